package com.alvalin.devicemanager.common.ota;

import android.content.Context;

/**
 * The watch upgrade screen: one view per upgrade state the presenter shows.
 */
public interface IOtaView {
    Context getContext();

    void showRomVersionCheckingView();

    void showLastVersionView(String nextOrCurVer);

    void showNewVersionFoundView();

    void showForceFullVersionView();

    void showDMVersionLowView();

    void showDownloadingView();

    void showDownloadFailedView();

    void showDownloadPausedView();

    void showDownloadCompletedView();

    void showPushingView(boolean isWifi, int progress);

    void showPushError(int errorNo);

    void showPushCompletedView();

    void showUpgradingView();

    void showUpgradeError(int errorNo);

    void showUpgradeCompletedView(String curVersion);

    void showROMCheckingView();

    void showWiFiDisabledView();

    void updateViewWhenDevDisconnectInUIThread();

    void updateWhenNetInvalidEx();

    void showBluetoothClosedView();

    void updateVersionInfoView(String devVer, String detail, String webOtaDetailURL);

    void setOTAButtonEnable(boolean isEnable);

    void showWiFiConnectProgressDialog();

    void showWifiConnectSuccessfully();

    void showWifiConnectFailed();

    void showLowPowerView();

    void updateProgressView(int proceed);
}
