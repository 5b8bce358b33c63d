package com.tencent.tws.phoneside.dmupgrade;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

/** The new package is downloaded and checked: offers to install it now. */
class DownloadSuccessRunnable implements Runnable {
    private static final String TAG = "DM_UPGRADE.DMUpgradeWupManager";
    private final DMUpgradeWupManager manager;
    private final Context context;
    private final long downloadId;

    DownloadSuccessRunnable(DMUpgradeWupManager manager, Context context, long downloadId) {
        this.manager = manager;
        this.context = context;
        this.downloadId = downloadId;
    }

    @Override
    public void run() {
        if (manager.activity == null) {
            QRomLog.d(TAG, "showDownloadSuccDlg mActivity == null");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
        builder.setMessage(R.string.dm_upgrade_download_complete);
        builder.setPositiveButton(R.string.dm_upgrade_immedia_install, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DMUpgradeWupManager.installApk(context, DMUpgradeWupManager.downloadManager, downloadId);
            }
        });
        builder.setNegativeButton(R.string.dm_upgrade_not_upgrade, null);
        builder.show();
    }
}
