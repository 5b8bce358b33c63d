/*
 * Settings presenter variant that runs the shared start sequence, then asks the view for its
 * Bohai-specific section.
 */
package com.alvalin.devicemanager.common.settings;

import android.content.Context;

public class BohaiSettingPresenter extends DeviceSettingPresenter {
    public BohaiSettingPresenter(Context ctx, SettingsContract.SettingsView view) {
        super(ctx, view);
    }

    @Override
    public void start() {
        super.start();
        view.showBohaiView();
    }
}
