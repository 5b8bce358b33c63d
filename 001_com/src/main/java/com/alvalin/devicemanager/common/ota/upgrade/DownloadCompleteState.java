/*
 * Handles callbacks that arrive after a download completes, turning them into upgrade requests,
 * state changes, toasts and progress events on the manager. startCheck goes back to state 1, as in
 * the download and push states.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.util.BluetoothUtils;

public class DownloadCompleteState extends UpgradeState2 {
    public DownloadCompleteState(int state) {
        super(state);
    }

    @Override
    public void onUpgradeStart() {
        super.onUpgradeStart();
        // With Bluetooth off, no request is sent and state 22 is entered instead; onRetry enters
        // the same state.
        if (BluetoothUtils.isBluetoothOpened()) {
            this.manager.sendUpgradeRequest(10234L);
        } else {
            this.manager.switchToState(22);
        }
    }

    @Override
    public void onPushEnd() {
        super.onPushEnd();
        // showToastIfConnected decides whether the toast is shown; state 20 is entered in either
        // case.
        this.manager.showToastIfConnected(R.string.ota_watch_upgrade_net_exception);
        this.manager.switchToState(20);
    }

    @Override
    public void onVersionResult(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck, String url, boolean hasNewVersion) {
        super.onVersionResult(upgradeInfo, isAutoCheck, url, hasNewVersion);
        // hasNewVersion is passed as handleUpgradeInfo's second argument, so the saved record gets
        // that flag.
        handleUpgradeInfo(upgradeInfo, hasNewVersion);
    }

    @Override
    public void onSizeKnown(long totalSize) {
        super.onSizeKnown(totalSize);
    }

    @Override
    public void onPushProgress(int progress) {
        super.onPushProgress(progress);
        // Push progress goes to the task handler on every call, with no other checks.
        this.manager.onTaskEvent(progress);
    }

    @Override
    public void onUpgradeEnd() {
        super.onUpgradeEnd();
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager.switchToState(1);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        this.manager.switchToState(22);
    }
}
