/*
 * Base for the OTA upgrade states: each instance carries a state number and the manager from
 * OtaManager.getInstance(), and implements the OTAUpgradeCallback methods. The default bodies only
 * log a label with the class name and state, except setProgress, which records entry and may save
 * and broadcast the state, and onFinish, which starts an asynchronous OTA check. Most overrides
 * call super first, so the log line comes before their own transitions, which they make by asking
 * the manager to switch state.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.ota.modules.TwsOtaLog;

public class UpgradeState2 implements OTAUpgradeCallback {
    /**
     * Written only by setProgress, which stores its size argument here.
     */
    private long enterTime;
    /**
     * Fixed after construction; it appears in every log line and is the value setProgress saves
     * and sends.
     */
    private int state;
    /**
     * Package-private so subclasses in this package call switchToState and other manager methods
     * on it directly.
     */
    OtaManager manager;

    public UpgradeState2(int state) {
        // Overwritten by the constructor argument below, so no instance keeps -1.
        this.state = -1;
        this.manager = OtaManager.getInstance();
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Log labels differ from method names; for example, setFileSize logs OnNoVersionFound and
     * onDownloadStart logs OnDeviceDisconnect, so search logs by label.
     */
    @Override
    public void setFileSize(long bytes) {
        TwsOtaLog.logError("OnNoVersionFound " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onDownloadStart() {
        TwsOtaLog.logError("OnDeviceDisconnect " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onDownloadEnd() {
        TwsOtaLog.logError("OnDeviceConnect " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onPushStart() {
        TwsOtaLog.logError("OnBeginDownload " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onPushEnd() {
        TwsOtaLog.logError("OnDownloadFailed " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onUpgradeStart() {
        TwsOtaLog.logError("OnDownloadComplete " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onUpgradeEnd() {
        TwsOtaLog.logError("OnBeginPushReqest " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void setStatusCode(int statusCode) {
        TwsOtaLog.logError("OnPushError " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onError(String errorDesc) {
        TwsOtaLog.logError("OnPushComplete " + errorDesc + " " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onCancel() {
        TwsOtaLog.logError("OnBeginUpgrade " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onProgress(int progress) {
        TwsOtaLog.logError("OnUpgradeError " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onPause() {
        TwsOtaLog.logError("OnUpgradeComplete " + getClass().getName() + " state=" + this.state);
    }

    /**
     * Marks entry into this state. size is kept in enterTime; only when autoSwitch is true the state
     * is saved and sent, with size, to the upgrade screen's handler.
     */
    @Override
    public void setProgress(long size, boolean autoSwitch) {
        TwsOtaLog.logError("enter state " + getClass().getName() + " state=" + this.state);
        this.enterTime = size;
        if (autoSwitch) {
            this.manager.saveStateValue(this.state);
            this.manager.sendMessageWithArg(this.state, size);
        }
    }

    @Override
    public void onResume() {
        TwsOtaLog.logError("exit state " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onSizeKnown(long size) {
        TwsOtaLog.logError("OnDownloadProgress " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onTimeout(long timeout) {
        TwsOtaLog.logError("OnPushProgress " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onVersionResult(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck, String url, boolean hasNewVersion) {
        TwsOtaLog.logError("OnNewVersion " + getClass().getName() + " state=" + this.state);
    }

    /**
     * Passes both arguments to saveUpgradeRecord; the subclasses shown supply hasNewVersion as the
     * second argument.
     */
    protected void handleUpgradeInfo(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck) {
        this.manager.saveUpgradeRecord(upgradeInfo, isAutoCheck);
    }

    @Override
    public void onPushProgress(int progress) {
        TwsOtaLog.logError("onNetStateChange " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onDeviceUpgrade(Device device, SoftUpgradeInfo upgradeInfo) {
        TwsOtaLog.logError("OnRemoteUpgradeBegin " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onFinish() {
        TwsOtaLog.logError("beginOTACheck " + getClass().getName() + " state=" + this.state);
        // Unlike the other default callbacks this one acts, so any state that keeps it starts an
        // asynchronous check on WatchOtaChecker.
        WatchOtaChecker.getInstance().startCheckAsync();
    }

    @Override
    public void startCheck() {
        TwsOtaLog.logError("OnBeginCheckVersion " + getClass().getName() + " state=" + this.state);
    }

    @Override
    public void onRetry() {
        TwsOtaLog.logError("OnPushReqTimeout " + getClass().getName() + " state=" + this.state);
    }
}
