/*
 * Reacts to remote-upgrade callbacks: device upgrade info goes to the manager, progress switches
 * to state 10 carrying the value, a pause moves to state 11, and a download end makes the manager
 * check the last watch upgrade. Unlike most sibling states, startCheck only logs and leaves the
 * state as it is.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;

public class RemoteUpgradeState extends UpgradeState2 {
    public RemoteUpgradeState(int state) {
        super(state);
    }

    @Override
    public void setProgress(long size, boolean autoSwitch) {
        super.setProgress(size, autoSwitch);
    }

    @Override
    public void onDeviceUpgrade(Device device, SoftUpgradeInfo upgradeInfo) {
        super.onDeviceUpgrade(device, upgradeInfo);
        this.manager.onUpgradeInfoChanged(device, upgradeInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.manager.switchToState(11);
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        this.manager.switchStateWithProgress(10, progress);
    }

    @Override
    public void onDownloadEnd() {
        super.onDownloadEnd();
        this.manager.checkLastWatchUpgrade();
    }

    @Override
    public void startCheck() {
        super.startCheck();
    }
}
