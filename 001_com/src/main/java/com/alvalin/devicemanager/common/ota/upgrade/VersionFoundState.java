/*
 * Handles the state after a version is found: a push start or a known size moves to state 3, an
 * upgrade start to state 5, startCheck to state 1, and version results are saved.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;

public class VersionFoundState extends UpgradeState2 {
    public VersionFoundState(int state) {
        super(state);
    }

    @Override
    public void onVersionResult(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck, String url, boolean hasNewVersion) {
        super.onVersionResult(upgradeInfo, isAutoCheck, url, hasNewVersion);
        handleUpgradeInfo(upgradeInfo, hasNewVersion);
    }

    @Override
    public void onPushStart() {
        super.onPushStart();
        this.manager.switchToState(3);
    }

    @Override
    public void onSizeKnown(long totalSize) {
        super.onSizeKnown(totalSize);
        this.manager.switchToState(3);
    }

    @Override
    public void onUpgradeStart() {
        super.onUpgradeStart();
        this.manager.switchToState(5);
    }

    @Override
    public void onPushProgress(int progress) {
        super.onPushProgress(progress);
        // Progress is forwarded on every call, without the pause-flag and status-code checks that
        // DownloadingState applies.
        this.manager.onTaskEvent(progress);
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager.switchToState(1);
    }
}
