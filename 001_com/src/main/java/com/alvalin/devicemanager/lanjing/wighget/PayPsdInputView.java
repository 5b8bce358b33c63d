package com.alvalin.devicemanager.lanjing.wighget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A hidden-digit password field that reports when it holds as many digits as its limit (six unless set).
 */
public class PayPsdInputView extends EditText {
    private int maxLength = 6;

    public interface PasswordCompareListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    private PasswordCompareListener listener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == maxLength && listener != null) {
                    listener.inputFinished(s.toString());
                }
            }
        });
    }

    public void setComparePassword(PasswordCompareListener listener) {
        this.listener = listener;
    }

    /** How many digits the password has. */
    public void setInputLimit(String limit) {
        maxLength = Integer.parseInt(limit.trim());
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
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
