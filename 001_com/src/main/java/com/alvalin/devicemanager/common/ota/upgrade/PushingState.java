/*
 * Handles a push in progress: a timeout moves to state 6, startCheck to state 1, and a version
 * result is saved through handleUpgradeInfo with hasNewVersion as its flag.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;

public class PushingState extends UpgradeState2 {
    public PushingState(int state) {
        super(state);
    }

    @Override
    public void onTimeout(long size) {
        super.onTimeout(size);
        this.manager.switchToState(6);
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager.switchToState(1);
    }

    @Override
    public void onVersionResult(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck, String url, boolean hasNewVersion) {
        super.onVersionResult(upgradeInfo, isAutoCheck, url, hasNewVersion);
        handleUpgradeInfo(upgradeInfo, hasNewVersion);
    }
}
