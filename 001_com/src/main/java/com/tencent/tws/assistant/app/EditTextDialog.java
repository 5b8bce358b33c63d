/*
 * Shows an alert dialog with an inflated message line and an editable text field. Values set
 * before creation are held in pending fields and in the inputType field. onCreate inflates the
 * layout and finds the views, then applies the message, the text and the input type in that order
 * before calling super.onCreate. The static show helpers set the title, message and input type but
 * never the field's text.
 */
package com.tencent.tws.assistant.app;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tws.sharelib.R;

public class EditTextDialog extends AlertDialog {

    /**
     * Null until onCreate locates them; each setter checks these to decide whether to update the
     * view or store the value.
     */
    private TextView messageView;
    private EditText editText;

    private CharSequence pendingMessage;
    private CharSequence pendingEditTextText;
    /**
     * Defaults to plain text input and is reapplied in every onCreate.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public EditTextDialog(Context context) {
        this(context, R.style.Theme_tws_Second_Dialog);
    }

    public EditTextDialog(Context context, int style) {
        super(context, style);
    }

    public static EditTextDialog show(Context context, CharSequence title, CharSequence msg) {
        return show(context, title, msg, InputType.TYPE_CLASS_TEXT);
    }

    public static EditTextDialog show(Context context, CharSequence title, CharSequence msg,
            int inputType) {
        EditTextDialog dialog = new EditTextDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setInputType(inputType);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater flater = LayoutInflater.from(getContext());
        View view = flater.inflate(R.layout.alert_dialog_edittext,
                null);
        if (view != null) {
            messageView = (TextView) view
                    .findViewById(R.id.message);
            editText = (EditText) view.findViewById(R.id.edittext);
            // 重新设置view
            setView(view);
        }

        if (pendingMessage != null) {
            setMessage(pendingMessage);
        }
        if (pendingEditTextText != null) {
            setEditTextText(pendingEditTextText);
        }
        setInputType(inputType);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (message == null) {
            return;
        }
        if (messageView != null) {
            // Made visible whenever a message is set, whatever visibility the inflated layout gave
            // it.
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            pendingMessage = message;
        }
    }
    
    public void setInputType(int inputType) {
        if(editText != null) {
            editText.setInputType(inputType);
        } else {
            this.inputType = inputType;
        }
    }

    /**
     * Returns null until the dialog has been created.
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * Unlike setMessage, a null msg is passed to the EditText rather than ignored. Before
     * creation, a null msg replaces any pending text, and a null pending value is not replayed.
     */
    public void setEditTextText(CharSequence msg) {
        if (editText != null) {
            editText.setText(msg);
            int len = editText.getText().length();
            if (len >= 0) {
                try {
                    // Puts the cursor after the last character: for the text "abc", len is 3 and
                    // the selection goes to position 3.
                    editText.setSelection(len);
                } catch (IndexOutOfBoundsException e) {
                    // 光标位置越界时忽略
                }
            }
        } else {
            pendingEditTextText = msg;
        }
    }

}
