package com.tencent.tws.phoneside.devicesettings;

import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.BandInfo;
import com.tencent.tws.phoneside.controller.OTAUpgradeManager;

import qrom.component.log.QRomLog;

/**
 * The band's info on the device settings screen: once its firmware version (306) is known, the
 * server is asked whether a newer ROM exists; the screen's upgrade callback shows the answer.
 */
class BandVersionListener implements BDeviceManager.BDevicesInfoCallback {

    private final DeviceSettingsActivity activity;

    BandVersionListener(DeviceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBDevicesInfo(int flag, BandInfo bandInfo) {
        QRomLog.d("DeviceSettingsActivity", "onGetBDevicesInfo flag = " + flag);
        if (flag == 306) {
            OTAUpgradeManager.getInstance().checkRunappVersion(false, activity.upgradeCallback);
        }
    }
}
