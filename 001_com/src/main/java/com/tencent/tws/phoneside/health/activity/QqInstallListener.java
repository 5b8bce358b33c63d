package com.tencent.tws.phoneside.health.activity;

import android.content.DialogInterface;

import com.tencent.tws.phoneside.download.store.TMAssistantUtil;

/**
 * Install of the "install Qq" dialog on the health settings screen: opens the app store for
 * com.tencent.mobileqq on the screen's executor and closes the dialog.
 */
class QqInstallListener implements DialogInterface.OnClickListener {

    private final HealthkitSettingsActivity activity;

    QqInstallListener(HealthkitSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.executor.execute(new Runnable() {
            @Override
            public void run() {
                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mobileqq", 100, false, false, activity);
            }
        });
        dialog.dismiss();
    }
}
