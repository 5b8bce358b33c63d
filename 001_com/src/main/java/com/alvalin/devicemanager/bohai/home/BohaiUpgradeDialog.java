package com.alvalin.devicemanager.bohai.home;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alvalin.devicemanager.common.home.UpgradeDialogView;

/**
 * Upgrade dialogs of the Bohai watch's home: the watch texts of UpgradeDialogView.
 */
public class BohaiUpgradeDialog extends UpgradeDialogView {

    public BohaiUpgradeDialog(@NonNull Activity activity) {
        super(activity);
    }
}
