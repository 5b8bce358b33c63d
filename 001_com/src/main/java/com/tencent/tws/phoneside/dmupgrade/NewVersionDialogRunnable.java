package com.tencent.tws.phoneside.dmupgrade;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ota.DownloadManager;
import com.tencent.tws.phoneside.ota.upgrade.PreferenceHelper;

import qrom.component.log.QRomLog;

/**
 * A new version was found: asks the user to download it (a forced upgrade can only be left through
 * the buttons, Cancel closes the screen); an automatic check that is not forced downloads it silently
 * on Wi-Fi.
 */
class NewVersionDialogRunnable implements Runnable {
    private static final String TAG = "DM_UPGRADE.DMUpgradeWupManager";
    private final DMUpgradeWupManager manager;
    private final byte upgradeType;
    private final boolean isAutoCheck;
    private final String title;
    private final String message;
    private final long versionNo;
    private final long buildNo;
    private final DownloadManager downloadManager;
    private final long downloadId;
    private final String downloadUrl;

    NewVersionDialogRunnable(DMUpgradeWupManager manager, byte upgradeType, boolean isAutoCheck,
            String title, String message, long versionNo, long buildNo, DownloadManager downloadManager,
            long downloadId, String downloadUrl, String changeLog) {
        this.manager = manager;
        this.upgradeType = upgradeType;
        this.isAutoCheck = isAutoCheck;
        this.title = title;
        this.message = message;
        this.versionNo = versionNo;
        this.buildNo = buildNo;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.downloadUrl = downloadUrl;
    }

    private void download() {
        manager.beginDownload(versionNo, buildNo, downloadManager, downloadId, downloadUrl, 2);
        PreferenceHelper.putBoolean(manager.context, "IS_UPGRADE_NOTIFY_CANCEL", false);
    }

    @Override
    public void run() {
        boolean isForceInstall = manager.forceCheck || upgradeType == 0;
        PreferenceHelper.putBoolean(manager.context, "IS_FORCE_INSTALL", isForceInstall);
        if (!isAutoCheck || isForceInstall) {
            if (manager.activity == null) {
                QRomLog.d(TAG, "onNewVersionFound mActivity == null");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);
            builder.setTitle(title);
            builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    download();
                }
            });
            if (isForceInstall) {
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (manager.activity != null) {
                            manager.activity.finish();
                        }
                    }
                });
                builder.setMessage(manager.context.getString(R.string.dm_upgrade_force_content));
            } else {
                builder.setNegativeButton(R.string.Cancel, null);
                builder.setMessage(message);
            }
            builder.show();
            manager.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (manager.checkCallback != null) {
                        manager.checkCallback.onCheckResult(manager.forceInstall);
                    }
                }
            }, 1000);
        } else if (NetUtil.getNetState() == NetUtil.NetState.NET_WIFI) {
            download();
        }
    }
}
