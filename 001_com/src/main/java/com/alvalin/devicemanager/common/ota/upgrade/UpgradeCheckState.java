/*
 * On entry, either shows the install dialog or sends a download-complete notice; startCheck
 * returns to state 1 and version results are saved.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;

public class UpgradeCheckState extends UpgradeState2 {
    public UpgradeCheckState(int state) {
        super(state);
    }

    @Override
    public void setProgress(long size, boolean autoSwitch) {
        super.setProgress(size, autoSwitch);
        // A waiting upgrade takes precedence: the notice is sent only when none is waiting and
        // auto check is on; with neither, entry does nothing extra.
        if (this.manager.isUpgradeWaiting()) {
            this.manager.showInstallDialog();
        } else if (this.manager.isAutoCheckEnabled()) {
            this.manager.notifyDownloadComplete();
        }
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
