/*
 * Passive state whose only override, setProgress, runs the base entry handling unchanged.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

public class PassiveUpgradeState extends UpgradeState2 {
    public PassiveUpgradeState(int state) {
        super(state);
    }

    @Override
    public void setProgress(long size, boolean autoSwitch) {
        super.setProgress(size, autoSwitch);
    }
}
