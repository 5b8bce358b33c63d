package com.tencent.tws.phoneside;

import android.app.Activity;
import android.app.Dialog;

/**
 * Closes a dialog that was shown while its screen was already closing, so the window is not left
 * behind.
 */
class DismissRunnable implements Runnable {

    private final Activity activity;
    private final Dialog dialog;

    DismissRunnable(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
