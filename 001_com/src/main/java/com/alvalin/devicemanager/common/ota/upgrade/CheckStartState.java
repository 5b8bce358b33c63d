/*
 * Logs startCheck through the base class and moves the manager to state 1; setProgress only runs
 * the base entry handling.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

public class CheckStartState extends UpgradeState2 {
    public CheckStartState(int state) {
        super(state);
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager.switchToState(1);
    }

    @Override
    public void setProgress(long size, boolean autoSwitch) {
        super.setProgress(size, autoSwitch);
    }
}
