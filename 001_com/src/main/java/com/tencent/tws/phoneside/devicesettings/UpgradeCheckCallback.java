package com.tencent.tws.phoneside.devicesettings;

import android.view.View;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.CheckUpgradeCallback;

import TRom.CommAppUpgradeRsp;

/**
 * The ROM check of the device settings screen: a newer ROM shows the red dot and "update found"
 * on the band version row, otherwise the row says the band has the latest version.
 */
class UpgradeCheckCallback implements CheckUpgradeCallback {

    private final DeviceSettingsActivity activity;

    UpgradeCheckCallback(DeviceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnHasNewVersion(final CommAppUpgradeRsp rsp) {
        // An answer without a package is no newer ROM.
        final boolean hasNew = rsp != null && rsp.getSPackageURL() != null && rsp.getSPackageURL().length() > 0;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.aboutBandVersionRedDot.setVisibility(hasNew ? View.VISIBLE : View.INVISIBLE);
                activity.aboutBandVersionTips.setText(hasNew ? R.string.update_found : R.string.the_latest_version);
            }
        });
    }

    @Override
    public void nothingVersion(int type) {
        OnHasNewVersion(null);
    }
}
