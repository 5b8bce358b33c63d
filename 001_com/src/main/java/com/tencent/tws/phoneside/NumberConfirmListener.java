package com.tencent.tws.phoneside;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.SharePreferUtil;

/**
 * The number dialog's confirm button: stores the typed number as the test SMS sender.
 */
class NumberConfirmListener implements DialogInterface.OnClickListener {

    private final NotificationActivity activity;
    private final View dialogView;

    NumberConfirmListener(NotificationActivity activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText text = (EditText) dialogView.findViewById(R.id.editPhone);
        SharePreferUtil.setMsgNumber(activity, text.getText().toString());
    }
}
