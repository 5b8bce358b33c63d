/*
 * Handles a starting download: a push start moves to state 3, a push end to state 4, and
 * startCheck to state 1.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

public class DownloadStartState extends UpgradeState2 {
    public DownloadStartState(int state) {
        super(state);
    }

    @Override
    public void onPushStart() {
        super.onPushStart();
        this.manager.switchToState(3);
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager.switchToState(1);
    }

    @Override
    public void setProgress(long size, boolean autoSwitch) {
        super.setProgress(size, autoSwitch);
        // On entry, an active network type of 1 starts a check automatically; any other type only
        // gets the base entry handling.
        if (this.manager.getActiveNetworkType() == 1) {
            this.manager.autoStartCheck();
        }
    }

    @Override
    public void onPushEnd() {
        super.onPushEnd();
        this.manager.switchToState(4);
    }
}
