/*
 * Reads the connected device from DevMgr once, in the constructor, and on onDownloadStart logs,
 * then passes that device to the manager's onWatchReconnect.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;

public class DeviceConnectedState extends UpgradeState2 {
    Device device = null;

    public DeviceConnectedState(int state) {
        super(state);
        this.device = DevMgr.getInstance().connectedDev();
    }

    @Override
    public void onDownloadStart() {
        super.onDownloadStart();
        this.manager.onWatchReconnect(this.device);
    }
}
