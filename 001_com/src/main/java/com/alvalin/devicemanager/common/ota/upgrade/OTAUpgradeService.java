/*
 * An unbound service whose start command triggers an OTA version check through OtaManager. If a
 * device is already connected, the check starts at once. Otherwise a one-shot receiver for the
 * device-connected broadcast runs the check when a device arrives, then unregisters itself.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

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

public class OTAUpgradeService extends Service {
	private static final String TAG = "OTAUpgradeService";
    /**
     * Static, so only the first start without a device in this process registers a receiver. It is
     * never set back to true, so later starts without a device register nothing more.
     */
    private static boolean registerPending = true;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {


        QRomLog.w(TAG, "beginVersionCheckInner");
        Device device = DevMgr.getInstance().connectedDev();
        QRomLog.w(TAG, "connected device is "+device);
        if(device==null){
            // 等待设备连接后再检查
            if(registerPending) {
                registerPending=false;
                IntentFilter filter = new IntentFilter();
                filter.addAction("Action.Tws.device_connected");
                // Registered on the application context rather than on the service, so it outlives
                // this service instance until the broadcast arrives.
                GlobalObj.g_appContext.registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        GlobalObj.g_appContext.unregisterReceiver(this);
                        QRomLog.w(TAG, "BroadcastDef.DEVICE_CONNECTED beginVersionCheckInner");
                        OtaManager.getInstance().onCheckRequested();

                    }
                }, filter);
            }
        } else {
            //在检测之前确保连接已经建立
            OtaManager.getInstance().onCheckRequested();
        }
		return super.onStartCommand(intent, flags, startId);
	}
}
