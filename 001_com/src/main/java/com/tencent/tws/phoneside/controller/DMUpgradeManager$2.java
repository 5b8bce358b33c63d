package com.tencent.tws.phoneside.controller;

import android.content.DialogInterface;

/**
 * Dialog button handler that installs the APK from the download id captured when the dialog was
 * built.
 */
class DMUpgradeManager$2 implements DialogInterface.OnClickListener {
    final /* synthetic */ DMUpgradeManager this$0;
    final /* synthetic */ long val$downloadId;
    
    DMUpgradeManager$2(DMUpgradeManager dmUpgradeManager, long j) {
        this.this$0 = dmUpgradeManager;
        this.val$downloadId = j;
    }
    
    public void onClick(DialogInterface dialogInterface, int i) {
        this.this$0.installApk(this.this$0.mContext, this.val$downloadId);
    }
}
