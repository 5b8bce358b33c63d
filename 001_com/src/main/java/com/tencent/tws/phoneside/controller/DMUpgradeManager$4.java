package com.tencent.tws.phoneside.controller;

import android.content.DialogInterface;

import com.tencent.tws.phoneside.utils.PreferencesUtils;

class DMUpgradeManager$4 implements DialogInterface.OnClickListener {
    final /* synthetic */ DMUpgradeManager this$0;

    DMUpgradeManager$4(DMUpgradeManager dmUpgradeManager) {
        this.this$0 = dmUpgradeManager;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The previous download is removed before a new one starts, so only one download id is
        // tracked.
        long j = PreferencesUtils.getLong(this.this$0.mContext, "run_app_upgrade_download_id");
        this.this$0.getDownloader().removeDownload(j);

        // Version, build number and URL are read from preferences at click time, not when the
        // dialog was shown.
        long j2 = PreferencesUtils.getLong(this.this$0.mContext, "run_app_upgrade_version");
        long j3 = PreferencesUtils.getLong(this.this$0.mContext, "run_app_upgrade_build_no");
        String string = PreferencesUtils.getString(this.this$0.mContext, "run_app_upgrade_url");

        this.this$0.beginDownloadNewVersion(105, j2, j3, string, 2);
    }
}
