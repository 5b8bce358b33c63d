package com.tencent.tws.phoneside.ota;

import android.content.Context;

/**
 * The watch ROM upgrade screen (ota.upgrade.OTAActivity) as OTAPresenterImpl drives it: one call
 * per upgrade state.
 */
public interface OTAView {
	Context getContext();

	void showCheckVersionView();

	void showNewestVersion(String version);

	void showReadyToDownload();

	void showNewVersionFound();

	void showDownloading();

	void showDownloadError();

	void showDownloadPaused();

	void showDownloadEnd();

	void showPushing(boolean pushModePhone, int progress);

	void updateProgress(int progress);

	void showTransferFailed(int errCode);

	void showPushComplete();

	void showUpgrading();

	void showUpgradeFailed(int errorCode);

	void showUpgradeSuccess(String version);

	void showCheckingRom();

	void showWifiDisabled();

	void showBatteryLowToast();

	void showDeviceOffline();

	void showCheckInvalid();

	void showBlutoolCloseWarning();

	void showRomInfo(String version, String desc, String romUrl);

	void setButtonEnabled(boolean enabled);

	void showSetWifiDialog();

	void showWifiPushing();

	void showWifiTranslateText();
}
