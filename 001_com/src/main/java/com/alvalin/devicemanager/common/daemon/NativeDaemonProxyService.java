package com.alvalin.devicemanager.common.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import qrom.component.log.QRomLog;

/**
 * Retries the connection to the native daemon off the caller's thread, then stops itself.
 * DaemonManager starts it after a failed connect (up to its retry limit).
 */
public class NativeDaemonProxyService extends Service {

    private static final String TAG = "NativeDaemonProxyService";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        QRomLog.i(TAG, "onStartCommand startId = " + startId);
        new Thread(new Runnable() {
            public void run() {
                DaemonManager.getInstance().tryConnectDaemon(getApplicationContext());
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
