/*
 * Callbacks a firmware-update presenter uses to drive its screen through each stage: checking for
 * a version, finding one or none, progress and result, and prompts for lost network, Bluetooth,
 * device link or low battery. LanjingOTAActivity implements it and switches its own panels from
 * each callback.
 */
package com.alvalin.devicemanager.common.ota.view;

import com.tencent.tws.devicemanager.ota.config.RomInfo;

public interface DfuView {

	/**
	 * 检查版本界面
	 */
	void checkView();

	/**
	 * 无新版本
	 */
	void nothingNewVersion(String currentVersion);
	
	/**
	 * 检查版本失败
	 */
	void checkoutNewVersionFail();

	/**
	 * 找到新版本
	 */
	void findNewVersion(RomInfo pushRomInfo, boolean isContinue);

	/**
	 * 开始更新
	 */
	void startUpdate(int progress);

	/**
	 * 更新成功
	 */
	void updateSuccess(String versionDisplay);

	/**
	 * 更新失败
	 */
	void updateFail();

	/**
	 * 网络未连接
	 */
	void onNetNoConnect();
	
	void updatePushRomUI(boolean isContinue);

	void updateDownloadUI();

	void updateLeftTime(String leftTimeString);

	void showNotWifiDialog();

	void showFilePushSuccess();

	void showLoading();

	void hideLoading();
	
	void showDeviceUpdating();

	void showReadPowerFail();

	void showSpaceInsufficient();

	void hideDialog();

	void onBatLow();

	void onNetError();
	
	void onDisconnected();
	
	void onBtClosed();

	void goToWifiSetActivity();

}
