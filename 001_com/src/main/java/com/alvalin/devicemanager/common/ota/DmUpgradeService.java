package com.alvalin.devicemanager.common.ota;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import qrom.component.log.QRomLog;

/**
 * Runs the app's scheduled upgrade check (started by DMUpgradeWupManager's alarm); the force action
 * checks even when the last check is recent.
 */
public class DmUpgradeService extends Service {
    private static final String TAG = "DmUpgradeService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            boolean force = "action_dm_force_upgrade_check".equals(intent.getAction());
            QRomLog.d(TAG, "onStartCommand force = " + force);
            DMUpgradeWupManager.getInstance().checkVersion(null, force, true);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
