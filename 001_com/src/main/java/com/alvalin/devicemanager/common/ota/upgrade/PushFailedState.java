/*
 * Handles a failed push: an error moves to state 21, startCheck to state 1, and a status code or a
 * download start records state 7. Version results are saved as upgrade records.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.util.BluetoothUtils;

public class PushFailedState extends UpgradeState2 {
    public PushFailedState(int state) {
        super(state);
    }

    @Override
    public void onTimeout(long size) {
        super.onTimeout(size);
    }

    @Override
    public void onError(String errorDesc) {
        super.onError(errorDesc);
        this.manager.switchToState(21);
    }

    @Override
    public void setStatusCode(int statusCode) {
        super.setStatusCode(statusCode);
        // The disconnect toast appears only with Bluetooth off; state 7 is switched to with the
        // status code and saved in both cases.
        if (!BluetoothUtils.isBluetoothOpened()) {
            this.manager.showToastByResId(R.string.ota_watch_upgrade_disconnect_transfer_fail, 2000);
        }
        this.manager.switchStateWithProgress(7, statusCode);
        this.manager.saveStateValue(7);
    }

    @Override
    public void onDownloadStart() {
        // Calls setStatusCode with code 5 instead of the base logging, so a download start here
        // also ends in state 7.
        setStatusCode(5);
    }

    @Override
    public void onDownloadEnd() {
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
