/*
 * Shows an alert dialog whose body is an inflated layout holding a message and a checkbox. Setters
 * called before the dialog is created cannot reach the views yet, so they park values in pending
 * fields. onCreate inflates the layout, finds the views, replays those values and then calls
 * super.onCreate. After that, the setters and getCheckBoxState work directly on the views.
 */
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.CheckBox;
import com.tencent.tws.sharelib.R;

public class CheckBoxDialog extends AlertDialog {

    /**
     * Both stay null until onCreate finds them, and the setters test them to choose between the
     * view and the pending fields.
     */
    private TextView messageView;
    private CheckBox checkBox;

    private CharSequence pendingMessage;
    private CharSequence pendingCheckBoxMsg;
    private boolean checkBoxState = false;
    
    public CheckBoxDialog(Context context) {
        this(context, R.style.Theme_tws_Second_Dialog);
    }
    
    public CheckBoxDialog(Context context, int style) {
        super(context, style);
    }
    
    public static CheckBoxDialog show(Context context, CharSequence title,
            CharSequence msg, CharSequence checkBoxMsg) {
        return show(context, title, msg, checkBoxMsg, false);
    }
    
    public static CheckBoxDialog show(Context context, CharSequence title,
            CharSequence msg, CharSequence checkBoxMsg, boolean checkBoxState) {
        // These setters run before show, so they only fill the pending fields that onCreate
        // applies later.
        CheckBoxDialog dialog = new CheckBoxDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCheckBoxMsg(checkBoxMsg);
        dialog.setCheckBoxState(checkBoxState);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater flater = LayoutInflater.from(getContext());
        View view = flater.inflate(R.layout.alert_dialog_checkbox,
                null);
        // If inflation returns null, the views stay null and the setters keep storing pending
        // values.
        if (view != null) {
            messageView = (TextView) view
                    .findViewById(R.id.message);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            // 重新设置view
            setView(view);
        }

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        if (pendingCheckBoxMsg != null) {
            setCheckBoxMsg(pendingCheckBoxMsg);
        }

        // Applied even when never set, so the box starts unchecked by default.
        setCheckBoxState(checkBoxState);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        // A null message is ignored, so it cannot clear text that is already shown or stored.
        if (message == null) {
            return;
        }
        if (messageView != null) {
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }

    public void setCheckBoxMsg(CharSequence msg) {
        if (msg == null) {
            return;
        }
        if (checkBox != null) {
            checkBox.setText(msg);
        } else {
            pendingCheckBoxMsg = msg;
        }
    }

    public void setCheckBoxState(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        } else {
            this.checkBoxState = checked;
        }
    }

    public boolean getCheckBoxState() {
        if (checkBox == null) {
            return checkBoxState;
        }
        return checkBox.isChecked();
    }
}
