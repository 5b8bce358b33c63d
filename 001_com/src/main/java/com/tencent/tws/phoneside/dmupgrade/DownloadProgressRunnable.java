package com.tencent.tws.phoneside.dmupgrade;

import android.content.DialogInterface;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ota.DownloadManager;
import com.tencent.tws.phoneside.ota.upgrade.PreferenceHelper;

import qrom.component.log.QRomLog;

/** The offered version is already downloaded and valid: offers to install it. */
class DownloadProgressRunnable implements Runnable {
    private static final String TAG = "DM_UPGRADE.DMUpgradeWupManager";
    private final DMUpgradeWupManager manager;
    private final String changeLog;
    private final DownloadManager downloadManager;
    private final long downloadId;

    DownloadProgressRunnable(DMUpgradeWupManager manager, String changeLog,
            DownloadManager downloadManager, long downloadId) {
        this.manager = manager;
        this.changeLog = changeLog;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        if (manager.activity == null) {
            QRomLog.d(TAG, "onLocalDownloaded mActivity == null");
            return;
        }
        String desc = changeLog;
        if (changeLog == null || changeLog.length() == 0) {
            desc = manager.context.getString(R.string.ota_watch_upgrade_no_update_info);
        }
        new AlertDialog.Builder(manager.activity).setTitle(R.string.dm_upgrade_new_version_title)
                .setMessage(desc)
                .setPositiveButton(R.string.notify_install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DMUpgradeWupManager.installApk(manager.context, downloadManager, downloadId);
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // declining a forced install closes the screen
                        if (PreferenceHelper.getBoolean(manager.context, "IS_FORCE_INSTALL", false)
                                && manager.activity != null) {
                            manager.activity.finish();
                        }
                    }
                })
                .show();
    }
}
