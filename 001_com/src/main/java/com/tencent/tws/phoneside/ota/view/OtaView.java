package com.tencent.tws.phoneside.ota.view;

import com.tencent.tws.phoneside.controller.RomInfo;

/**
 * The states the band firmware screen shows for its presenter.
 */
public interface OtaView {

    void showCheckVersionView();

    void showNewestVersion();

    void showCheckInvalid();

    void showRomInfo(RomInfo romInfo);

    void showDownloadProgress(int progress);

    void showUpgradeSuccess();

    void showUpgradeFailed();
}
