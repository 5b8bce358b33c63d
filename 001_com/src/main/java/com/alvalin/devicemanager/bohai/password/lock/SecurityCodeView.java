package com.alvalin.devicemanager.bohai.password.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of digit boxes (its TextView children) filled one digit at a time from a keypad.
 */
public class SecurityCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private final StringBuilder code = new StringBuilder();
    private InputCompleteListener listener;

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    private int boxCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                count++;
            }
        }
        return count;
    }

    private void showCode() {
        int box = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setText(box < code.length() ? String.valueOf(code.charAt(box)) : "");
                box++;
            }
        }
    }

    public void add(String digit) {
        if (code.length() >= boxCount()) {
            return;
        }
        code.append(digit);
        showCode();
        if (code.length() == boxCount() && listener != null) {
            listener.inputComplete();
        }
    }

    public void deleteLast() {
        boolean deleted = code.length() > 0;
        if (deleted) {
            code.deleteCharAt(code.length() - 1);
            showCode();
        }
        if (listener != null) {
            listener.deleteContent(deleted);
        }
    }
}
