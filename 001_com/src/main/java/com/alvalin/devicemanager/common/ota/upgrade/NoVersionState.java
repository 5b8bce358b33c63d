/*
 * Handles the no-new-version case: a file size switches to state 0 with the byte count, an upgrade
 * start moves to state 5, and version results are saved.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;

public class NoVersionState extends UpgradeState2 {
    public NoVersionState(int state) {
        super(state);
    }

    @Override
    public void onVersionResult(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck, String url, boolean hasNewVersion) {
        super.onVersionResult(upgradeInfo, isAutoCheck, url, hasNewVersion);
        handleUpgradeInfo(upgradeInfo, hasNewVersion);
    }

    @Override
    public void setFileSize(long bytes) {
        super.setFileSize(bytes);
        // The byte count travels with the switch to state 0, and the true argument is passed along
        // with it.
        this.manager.switchState(0, bytes, true);
    }

    @Override
    public void onSizeKnown(long totalSize) {
    }

    @Override
    public void onUpgradeStart() {
        super.onUpgradeStart();
        this.manager.switchToState(5);
    }
}
