/*
 * Logs startCheck and moves the manager to state 1; onUpgradeEnd and onRetry add nothing beyond
 * the base class's logging.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

public class CheckingVersionState extends UpgradeState2 {
    public CheckingVersionState(int state) {
        super(state);
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager.switchToState(1);
    }

    @Override
    public void onUpgradeEnd() {
        super.onUpgradeEnd();
    }

    @Override
    public void onRetry() {
        super.onRetry();
    }
}
