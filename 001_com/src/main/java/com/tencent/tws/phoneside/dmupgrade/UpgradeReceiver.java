package com.tencent.tws.phoneside.dmupgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.phoneside.ota.upgrade.PreferenceHelper;

/**
 * The download notification's taps: "continue_download_dm" resumes a broken download when there is a
 * network, "install_apk" installs the downloaded package.
 */
class UpgradeReceiver extends BroadcastReceiver {
    private final DMUpgradeWupManager manager;

    UpgradeReceiver(DMUpgradeWupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        long downloadId = PreferenceHelper.getLong(manager.context, "PREF_DMUPGRADE_DOWNLOADID");
        if ("continue_download_dm".equals(action)) {
            manager.notificationBuilder.setContentIntent(null);
            manager.notification = manager.notificationBuilder.build();
            if (NetUtil.isNetConnected()) {
                DMUpgradeWupManager.downloadManager.resumeDownload(downloadId);
            }
        } else if ("install_apk".equals(action)) {
            DMUpgradeWupManager.installApk(manager.context, DMUpgradeWupManager.downloadManager, downloadId);
        }
    }
}
