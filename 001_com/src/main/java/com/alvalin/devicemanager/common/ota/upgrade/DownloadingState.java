/*
 * Follows an ongoing download, forwarding push progress to the manager's task handler only while
 * it is allowed, and moving to state 3 once the total size is known. startCheck returns to state
 * 1, and version results are saved as upgrade records.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.ota.modules.SoftUpgradeInfo;
import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.util.SharedPreferencesUtils;

public class DownloadingState extends UpgradeState2 {
    /**
     * Filled from OtaManager.getInstance() at construction, the same way the inherited manager
     * field is filled.
     */
    OtaManager manager2;

    public DownloadingState(int state) {
        super(state);
        this.manager2 = OtaManager.getInstance();
    }

    @Override
    public void onPushProgress(int progress) {
        super.onPushProgress(progress);
        // The status code is logged on every progress call, including calls that are then dropped.
        TwsOtaLog.logError("DownloadStatus: " + this.manager2.getDownloadStatusCode());
        // Progress passes only if the pause-click flag is false (false when never stored) and the
        // status code is 4; for example, status 4 with the flag set to true drops the event.
        if (!SharedPreferencesUtils.getBoolean(this.manager2.getContext(), SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, SharedPreferencesUtils.CLICK_PAUSE_BUTTONString, false) && this.manager2.getDownloadStatusCode() == 4) {
            this.manager2.onTaskEvent(progress);
        }
    }

    @Override
    public void onPushStart() {
        super.onPushStart();
    }

    @Override
    public void onSizeKnown(long totalSize) {
        super.onSizeKnown(totalSize);
        this.manager2.switchToState(3);
    }

    @Override
    public void startCheck() {
        super.startCheck();
        this.manager2.switchToState(1);
    }

    @Override
    public void onVersionResult(SoftUpgradeInfo upgradeInfo, boolean isAutoCheck, String url, boolean hasNewVersion) {
        super.onVersionResult(upgradeInfo, isAutoCheck, url, hasNewVersion);
        handleUpgradeInfo(upgradeInfo, hasNewVersion);
    }
}
