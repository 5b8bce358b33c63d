package com.tencent.tws.phoneside.devicesettings;

import android.view.View;

/**
 * The action bar's right button of the device settings screen (shown only where the action bar
 * shows it): closes the screen.
 */
class RightButtonClickListener implements View.OnClickListener {

    private final DeviceSettingsActivity activity;

    RightButtonClickListener(DeviceSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
