package com.tencent.tws.phoneside.alarm;

import android.content.DialogInterface;

/**
 * Cancel of the delete dialog: the alarms and the selection stay.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {

    private final AlarmActivity activity;

    CancelDeleteListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
