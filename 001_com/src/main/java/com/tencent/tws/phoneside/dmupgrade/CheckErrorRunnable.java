package com.tencent.tws.phoneside.dmupgrade;

import android.content.DialogInterface;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ota.upgrade.PreferenceHelper;

import qrom.component.log.QRomLog;

/** The downloaded package failed its checks: offers to download it again. */
class CheckErrorRunnable implements Runnable {
    private static final String TAG = "DM_UPGRADE.DMUpgradeWupManager";
    private final DMUpgradeWupManager manager;

    CheckErrorRunnable(DMUpgradeWupManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.activity == null) {
            QRomLog.d(TAG, "onDownloadFail mActivity == null");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
        builder.setMessage(R.string.dm_upgrade_download_err_msg);
        builder.setPositiveButton(R.string.dm_upgrade_redownload, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                long downloadId = PreferenceHelper.getLong(manager.context, "PREF_DMUPGRADE_DOWNLOADID");
                DMUpgradeWupManager.downloadManager.deleteDownload(downloadId);
                manager.beginDownload(manager.remoteVersion, manager.remoteBuildNo,
                        DMUpgradeWupManager.downloadManager, downloadId, manager.packageUrl, 2);
                PreferenceHelper.putBoolean(manager.context, "IS_UPGRADE_NOTIFY_CANCEL", false);
            }
        });
        builder.setNegativeButton(R.string.ota_watch_upgrade_check_not_download, null);
        builder.show();
    }
}
