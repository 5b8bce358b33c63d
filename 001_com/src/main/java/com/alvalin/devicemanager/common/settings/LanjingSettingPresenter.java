/*
 * Settings presenter variant that runs the shared start sequence, then asks the view for its
 * Lanjing-specific section.
 */
package com.alvalin.devicemanager.common.settings;

import android.content.Context;

public class LanjingSettingPresenter extends DeviceSettingPresenter {
    public LanjingSettingPresenter(Context ctx, SettingsContract.SettingsView view) {
        super(ctx, view);
    }

    @Override
    public void start() {
        super.start();
        view.showLanjingView();
    }
}
