package com.tencent.tws.phoneside.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

class DMUpgradeManager$5 extends BroadcastReceiver {
    final /* synthetic */ DMUpgradeManager this$0;

    DMUpgradeManager$5(DMUpgradeManager dmUpgradeManager) {
        this.this$0 = dmUpgradeManager;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra gives -1, which is passed through unchanged to resume or install.
        long longExtra = intent.getLongExtra("downloadId", -1L);
        QRomLog.d(DMUpgradeManager.TAG, "mNoticeReceiver action:" + action + " downloadId:" + longExtra);

        if (action.equals("continue_download_run_app")) {
            // The content intent is cleared and the title reset before the notification is
            // rebuilt, so the stored notification shows the downloading state.
            this.this$0.mBuilder.setContentIntent(null);
            this.this$0.mBuilder.setContentTitle(this.this$0.mContext.getString(R.string.run_app_upgrade_downloading_notice));
            this.this$0.mRunAppNotification = this.this$0.mBuilder.build();
            this.this$0.getDownloader().resumeDownload(longExtra);
        } else if (action.equals("install_apk")) {
            this.this$0.installApk(this.this$0.mContext, longExtra);
        }
    }
}
