package com.tencent.tws.phoneside.health.activity;

import android.content.DialogInterface;

/**
 * Cancel of the "install Qq" dialog on the health settings screen: only closes the dialog.
 */
class QqCancelListener implements DialogInterface.OnClickListener {

    private final HealthkitSettingsActivity activity;

    QqCancelListener(HealthkitSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
