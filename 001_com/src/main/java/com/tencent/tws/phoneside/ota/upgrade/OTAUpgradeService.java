/*
 * Starts the watch version check when the service is started. If DevMgr reports a connected
 * device, UpgradeManager.beginVersionCheck runs at once. Otherwise a DeviceConnectReceiver for the
 * device-connected action is registered, at most once per process because of the static flag.
 */
package com.tencent.tws.phoneside.ota.upgrade;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

/**
 * 启动时若设备已连接则开始检查设备版本；若设备尚未连接，
 * 则等待设备连接成功的广播后再检查。
 */
public class OTAUpgradeService extends Service {

    /**
     * Static, so it is shared across service instances in the process. It is set false on the
     * first registration and never reset here, so later starts without a device register nothing.
     */
    private static boolean receiverPending = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QRomLog.w("OTAUpgradeService", "beginVersionCheckInner");
        Device connectedDev = DevMgr.getInstance().connectedDev();
        QRomLog.w("OTAUpgradeService", "connected device is " + connectedDev);
        if (connectedDev == null) {
            if (receiverPending) {
                receiverPending = false;
                IntentFilter filter = new IntentFilter();
                filter.addAction("Action.Tws.device_connected");
                Context context = GlobalObj.g_appContext;
                BroadcastReceiver receiver = new DeviceConnectReceiver(this);
                // Registered on the application context, so the receiver does not depend on this
                // service instance's context.
                context.registerReceiver(receiver, filter);
            }
        } else {
            UpgradeManager.getInstance().beginVersionCheck();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
