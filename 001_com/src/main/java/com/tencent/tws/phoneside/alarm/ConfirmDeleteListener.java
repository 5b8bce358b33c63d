package com.tencent.tws.phoneside.alarm;

import android.content.DialogInterface;

/**
 * Confirm of the delete dialog: removes the selected alarms.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    private final AlarmActivity activity;

    ConfirmDeleteListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteSelected();
    }
}
