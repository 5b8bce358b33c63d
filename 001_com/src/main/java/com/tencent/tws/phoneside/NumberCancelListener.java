package com.tencent.tws.phoneside;

import android.content.DialogInterface;

/**
 * The number dialog's cancel button: the dialog closes and nothing is stored.
 */
class NumberCancelListener implements DialogInterface.OnClickListener {

    NumberCancelListener(NotificationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
