/*
 * Waiting state that overrides nothing, relying wholly on UpgradeState2's callbacks.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

public class WaitingUpgradeState extends UpgradeState2 {
    public WaitingUpgradeState(int state) {
        super(state);
    }
}
