/*
 * Idle state that overrides nothing, so each callback uses UpgradeState2's behaviour.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

public class IdleUpgradeState extends UpgradeState2 {
    public IdleUpgradeState(int state) {
        super(state);
    }
}
