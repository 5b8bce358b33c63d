package com.tencent.tws.phoneside.dmupgrade;

/** Deletes the earlier downloaded packages, keeping the one being downloaded now. */
class DownloadTask implements Runnable {
    private final DMUpgradeWupManager manager;
    private final String fileName;

    DownloadTask(DMUpgradeWupManager manager, String fileName) {
        this.manager = manager;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        manager.deleteOtherFiles("tencentOTA/DMUpgrade", fileName);
    }
}
