package com.tencent.tws.phoneside;

import android.content.DialogInterface;

/**
 * The unpair dialog's bottom buttons: the first unpairs the watch, the other only closes the
 * dialog.
 */
class UnpairClickListener implements DialogInterface.OnClickListener {

    private final WatchManageActivity activity;

    UnpairClickListener(WatchManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            activity.unpairDevice();
        }
    }
}
