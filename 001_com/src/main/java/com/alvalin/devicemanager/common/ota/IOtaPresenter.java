package com.alvalin.devicemanager.common.ota;

/**
 * What the watch upgrade screen asks of its presenter.
 */
public interface IOtaPresenter {
    void refreshView();

    void setDownloadOnWifi(boolean isEnable);

    void cancelUpgrade();

    void onResume();

    void onDestroy();

    void onButtonClick();

    void onUpgradeClick();

    void resumeDownload();
}
