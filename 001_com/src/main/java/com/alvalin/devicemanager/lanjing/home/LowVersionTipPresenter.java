/*
 * Supplies the band-specific title, message and tip text to the upgrade dialog that
 * UpgradeDialogView builds. Every string is read through GlobalObj.g_appContext rather than the
 * activity passed in, and the message embeds the current ROM file path.
 */
package com.alvalin.devicemanager.lanjing.home;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alvalin.devicemanager.common.home.UpgradeDialogView;
import com.alvalin.devicemanager.common.rom.RomUpgradeManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

public class LowVersionTipPresenter extends UpgradeDialogView {

    public LowVersionTipPresenter(Activity activity) {
        super(activity);
    }

    @NonNull
    @Override
    protected String getForceUpgradeTitle() {
        return GlobalObj.g_appContext.getString(R.string.band_version_too_low_title);
    }

    @NonNull
    @Override
    protected String getForceUpgradeMessage() {
        // The path is passed as the format argument of band_version_too_low_des.
        String romFilePath = RomUpgradeManager.getInstance().getRomFilePath();
        return GlobalObj.g_appContext.getString(R.string.band_version_too_low_des, romFilePath);
    }

    @NonNull
    @Override
    protected String getUpgradeTipText() {
        return GlobalObj.g_appContext.getString(R.string.band_has_upgrade_version);
    }
}
