package com.tencent.tws.phoneside.ota;

/**
 * What the watch ROM upgrade screen (ota.upgrade.OTAActivity) asks of its presenter.
 */
public interface OTAPresenter {
	void start();

	void resume();

	void setPaused(boolean paused);

	void destroy();

	void onBackPressed();

	void onWifiTranslateClick();

	void onDownloadButtonClick();
}
