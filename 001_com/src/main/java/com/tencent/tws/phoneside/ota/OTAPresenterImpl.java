package com.tencent.tws.phoneside.ota;

import android.content.Context;

import com.alvalin.devicemanager.common.ota.IOtaView;
import com.alvalin.devicemanager.common.ota.OtaUpgradePresenter;

/**
 * OTAPresenter over the upgrade presenter of OtaManager (OtaUpgradePresenter): each state it shows
 * goes to the OTAView call that shows the same state.
 */
public class OTAPresenterImpl implements OTAPresenter {
	private final OtaUpgradePresenter presenter;

	public OTAPresenterImpl(final OTAView view) {
		presenter = new OtaUpgradePresenter(new IOtaView() {
			public Context getContext() { return view.getContext(); }
			public void setOTAButtonEnable(boolean isEnable) { view.setButtonEnabled(isEnable); }
			public void showBluetoothClosedView() { view.showBlutoolCloseWarning(); }
			public void showDMVersionLowView() { view.showNewVersionFound(); }
			public void showDownloadCompletedView() { view.showDownloadEnd(); }
			public void showForceFullVersionView() { view.showReadyToDownload(); }
			public void showDownloadFailedView() { view.showDownloadError(); }
			public void showDownloadPausedView() { view.showDownloadPaused(); }
			public void showDownloadingView() { view.showDownloading(); }
			public void showLastVersionView(String nextOrCurVer) { view.showNewestVersion(nextOrCurVer); }
			public void showLowPowerView() { view.showBatteryLowToast(); }
			public void showNewVersionFoundView() { view.showReadyToDownload(); }
			public void showPushCompletedView() { view.showPushComplete(); }
			public void showPushError(int errorNo) { view.showTransferFailed(errorNo); }
			public void showPushingView(boolean isWifi, int progress) { view.showPushing(isWifi, progress); }
			public void showROMCheckingView() { view.showCheckingRom(); }
			public void showRomVersionCheckingView() { view.showCheckVersionView(); }
			public void showUpgradeCompletedView(String curVersion) { view.showUpgradeSuccess(curVersion); }
			public void showUpgradeError(int errorNo) { view.showUpgradeFailed(errorNo); }
			public void showUpgradingView() { view.showUpgrading(); }
			public void showWiFiConnectProgressDialog() { view.showSetWifiDialog(); }
			public void showWiFiDisabledView() { view.showWifiDisabled(); }
			public void showWifiConnectFailed() { view.showWifiTranslateText(); }
			public void showWifiConnectSuccessfully() { view.showWifiPushing(); }
			public void updateProgressView(int proceed) { view.updateProgress(proceed); }
			public void updateVersionInfoView(String devVer, String detail, String webOtaDetailURL) {
				view.showRomInfo(devVer, detail, webOtaDetailURL);
			}
			public void updateViewWhenDevDisconnectInUIThread() { view.showDeviceOffline(); }
			public void updateWhenNetInvalidEx() { view.showCheckInvalid(); }
		});
	}

	/** Shows the manager's current state. */
	@Override
	public void start() {
		presenter.refreshView();
	}

	/** Drops the upgrade notification while the screen is in front. */
	@Override
	public void resume() {
		presenter.cancelUpgrade();
	}

	/** Automatic checks run only while the screen is paused. */
	@Override
	public void setPaused(boolean paused) {
		presenter.setDownloadOnWifi(paused);
	}

	@Override
	public void destroy() {
		presenter.onDestroy();
	}

	@Override
	public void onBackPressed() {
		presenter.onResume();
	}

	@Override
	public void onWifiTranslateClick() {
		presenter.onUpgradeClick();
	}

	@Override
	public void onDownloadButtonClick() {
		presenter.onButtonClick();
	}
}
