package com.tencent.tws.phoneside.controller;

class DMUpgradeManager$3 implements Runnable {
    final /* synthetic */ DMUpgradeManager this$0;
    final /* synthetic */ String val$saveFolder;
    final /* synthetic */ String val$targetFileName;

    /**
     * Folder and file name are fixed when the task is created, so the cleanup uses those values
     * even if it runs later.
     */
    DMUpgradeManager$3(DMUpgradeManager dmUpgradeManager, String str, String str2) {
        this.this$0 = dmUpgradeManager;
        this.val$saveFolder = str;
        this.val$targetFileName = str2;
    }

    public void run() {
        this.this$0.clearFolderFile(this.val$saveFolder, this.val$targetFileName);
    }
}
