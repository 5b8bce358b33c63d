package com.tencent.tws.phoneside;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tencent.tws.api.ILbsApiService;

import qrom.component.log.QRomLog;

/**
 * The test screen's connection to LBSService: keeps the service's binder when LBSService connects.
 */
class LbsServiceConnection implements ServiceConnection {

    private final NotificationActivity activity;

    LbsServiceConnection(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        QRomLog.d(activity.logTag, "onServiceConnected ::::::::::::::::: bind_lbs_service_result!");
        if (name.getClassName().equalsIgnoreCase("com.tencent.tws.phoneside.business.LBSService")) {
            QRomLog.d(activity.logTag, "onServiceConnected ::::::::::::::::: bind_lbs_service_success!");
            activity.lbsApiService = ILbsApiService.Stub.asInterface(service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        QRomLog.d(activity.logTag, "onServiceDisconnected");
    }
}
