package com.tencent.tws.phoneside.calendar.tools;

import android.os.Build;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.phoneside.calendar.TheApplication;
import com.tencent.tws.phoneside.calendar.proto.CalendaBean;
import com.tencent.tws.phoneside.calendar.proto.CalendaInfo;
import com.tencent.tws.phoneside.calendar.proto.DeviceInfo;
import com.tencent.tws.phoneside.calendar.proto.E_OPERATE_TYPE;
import com.tencent.tws.phoneside.calendar.proto.E_PLATEFORM_TYPE;
import com.tencent.tws.phoneside.calendar.proto.E_REQUEST_CMD_TYPE;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * Re-baselines the watch's calendar when a new watch is paired by scan or the account changes:
 * the watch is told it now pairs with another phone/user (request 9, DIFF_DEVICE, which clears
 * its calendar), the local table is emptied and every upcoming event is diffed and sent again
 * as new. The watch is remembered under "switch_deviceInfo".
 */
public final class DeviceSyncManager {
    private static final String TAG = "DeviceSyncManager";
    private static DeviceSyncManager instance = null;

    public static synchronized DeviceSyncManager getInstance() {
        if (instance == null) {
            instance = new DeviceSyncManager();
        }
        return instance;
    }

    public void onFirstConnectByScan() {
        resyncWatch();
    }

    public void onAccountChanged() {
        resyncWatch();
    }

    private void resyncWatch() {
        Device device = DevMgr.getInstance().connectedDev();
        String watchDevice = device == null ? "" : device.devString();
        QRomLog.d(TAG, "calendar_phone_plugin resync watch:" + watchDevice);
        PreferenceUtil.putString(TheApplication.mContext, "switch_deviceInfo", watchDevice);
        CalendaInfo info = new CalendaInfo(System.currentTimeMillis(), E_OPERATE_TYPE._E_OPERATE_REQUEST, E_PLATEFORM_TYPE._E_TYPE_PLATEFORM_ANDROID, E_REQUEST_CMD_TYPE._E_REQUEST_CMD_DIFF_DEVICE, 0, new ArrayList<CalendaBean>(),
                new DeviceInfo(Build.MODEL, watchDevice, null), false);
        BluetoothSyncManager.getInstance().addCalendarInfo(info);
        CalendarInfoManager manager = CalendarInfoManager.getInstance();
        manager.getDatabase().delete("calendar_dm", null, null);
        manager.requestRefresh();
    }
}
