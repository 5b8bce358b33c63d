package com.alvalin.devicemanager.band.test;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import qrom.component.log.QRomLog;

/**
 * Test service: logs each band connection and disconnection with how long the link lasted.
 */
public class DisconnectTestService extends Service {
    private static final String TAG = "DisconnectTestService";

    private long connectedTime;
    private int disconnectCount;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            long now = System.currentTimeMillis();
            if ("Action.Tws.device_connected".equals(action)) {
                connectedTime = now;
                QRomLog.i(TAG, "connected");
            } else {
                disconnectCount++;
                QRomLog.i(TAG, action + " #" + disconnectCount + " after "
                        + (connectedTime > 0 ? (now - connectedTime) : -1) + " ms");
                connectedTime = 0;
            }
        }
    };

    public static void startService(Context context) {
        context.startService(new Intent(context, DisconnectTestService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, DisconnectTestService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("Action.Tws.device_connected");
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
