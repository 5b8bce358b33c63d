/*
 * Callback contract for the watch upgrade pipeline. Implementers receive a version-check result
 * and events grouped into download, push-to-device and upgrade phases. They also get retry,
 * cancel, pause, resume and finish signals, an error message, and raw status, file-size and
 * progress setters.
 */
package com.alvalin.devicemanager.common.ota.upgrade;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.ota.modules.SoftUpgradeInfo;

/**
 * 升级回调接口
 */
public interface OTAUpgradeCallback {
	/**
	 * Integer status constants. The numbering skips values such as 2, 8 and 13 to 18, so these do
	 * not form a dense range and must be compared by name, not used as indexes.
	 */
	int STATE_0 = 0;
	int STATE_1 = 1;
	int STATE_3 = 3;
	int STATE_4 = 4;
	int STATE_5 = 5;
	int STATE_6 = 6;
	int STATE_7 = 7;
	int STATE_9 = 9;
	int STATE_10 = 10;
	int STATE_11 = 11;
	int STATE_12 = 12;
	int STATE_19 = 19;
	int STATE_20 = 20;
	int STATE_21 = 21;
	int STATE_22 = 22;
	int STATE_23 = 23;
	int STATE_25 = 25;
	int STATE_26 = 26;
	int STATE_27 = 27;
	int STATE_28 = 28;
	int STATE_29 = 29;
	int STATE_31 = 31;
	int STATE_32 = 32;
	int STATE_33 = 33;
	int STATE_34 = 34;
	int STATE_35 = 35;
	int STATE_36 = 36;
     void startCheck();
     void setStatusCode(int status);
     void setFileSize(long fileSize);
     void setProgress(long progress, boolean isRomPack);

    void onDeviceUpgrade(Device dev, SoftUpgradeInfo info);

    void onVersionResult(SoftUpgradeInfo info, boolean isNewRomVersionOnServer, String newRomVersion, boolean isSpecVersion);

    void onError(String errorMsg);

    /**
     * 下载事件
     */
    void onDownloadStart();
    void onProgress(int progress);
    void onSizeKnown(long downloadSize);
    void onDownloadEnd();

    /**
     * 推送回调
     */
    void onPushProgress(int progress);
    void onTimeout(long expectedSize);

    void onPushStart();
    void onPushEnd();

    void onUpgradeStart();
    void onUpgradeEnd();
    void onRetry();
    void onCancel();
    void onPause();
    void onResume();
    void onFinish();
}
