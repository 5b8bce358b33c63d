package com.alvalin.devicemanager.lanjing.wighget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A hidden-digit password field (six digits) that reports when it is full.
 */
public class PayPsdInputView extends EditText {
    private static final int MAX_LENGTH = 6;

    public interface PasswordCompareListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    private PasswordCompareListener listener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == MAX_LENGTH && listener != null) {
                    listener.inputFinished(s.toString());
                }
            }
        });
    }

    public void setComparePassword(PasswordCompareListener listener) {
        this.listener = listener;
    }

    /** The hint telling how many digits to enter. */
    public void setInputLimit(String limit) {
        setHint(limit);
    }

    public String getPasswordString() {
        return getText().toString();
    }

    public void clearInput() {
        setText("");
    }

    public void clearPassword() {
        setText("");
    }
}
