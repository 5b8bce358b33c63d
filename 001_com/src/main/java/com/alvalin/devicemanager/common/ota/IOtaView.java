package com.alvalin.devicemanager.common.ota;

import android.content.Context;

/**
 * The watch upgrade screen as its presenter drives it: one view per upgrade state.
 */
public interface IOtaView {
    Context getContext();

    void setOTAButtonEnable(boolean isEnable);

    void showBluetoothClosedView();

    void showDMVersionLowView();

    void showDownloadCompletedView();

    void showForceFullVersionView();

    void showDownloadFailedView();

    void showDownloadPausedView();

    void showDownloadingView();

    void showLastVersionView(String nextOrCurVer);

    void showLowPowerView();

    void showNewVersionFoundView();

    void showPushCompletedView();

    void showPushError(int errorNo);

    void showPushingView(boolean isWifi, int progress);

    void showROMCheckingView();

    void showRomVersionCheckingView();

    void showUpgradeCompletedView(String curVersion);

    void showUpgradeError(int errorNo);

    void showUpgradingView();

    void showWiFiConnectProgressDialog();

    void showWiFiDisabledView();

    void showWifiConnectFailed();

    void showWifiConnectSuccessfully();

    void updateProgressView(int proceed);

    void updateVersionInfoView(String devVer, String detail, String webOtaDetailURL);

    void updateViewWhenDevDisconnectInUIThread();

    void updateWhenNetInvalidEx();
}
