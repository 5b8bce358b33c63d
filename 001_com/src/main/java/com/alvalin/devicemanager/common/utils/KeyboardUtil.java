/*
 * Drives an on-screen numeric KeyboardView that feeds keys either into an EditText or into a
 * SecurityCodeView, depending on which constructor is used. Each constructor loads both number
 * layouts and attaches one of the two listeners. That listener turns key codes into edits on its
 * target, and the cancel key hides the view. The isEnable flag gates inserting and deleting but
 * not hiding. setNumberKeyboard4 can swap layouts on the shared view at any time after
 * construction.
 */
package com.alvalin.devicemanager.common.utils;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alvalin.devicemanager.bohai.password.lock.SecurityCodeView;
import com.tencent.tws.gdevicemanager.R;

public class KeyboardUtil {

    private Context mContext;
    private Keyboard mNumberKeyboard;
    private Keyboard mNumberKeyboard4;
    private KeyboardView mKeyboardView;
    private EditText mEditText;
    private SecurityCodeView mSecurityCodeView;
    private static final String TAG = "KeyboardUtil";
    /**
     * Gates typing and deleting in both listeners; while false, cancel still hides the keyboard.
     */
    private boolean isEnable = true;
    /**
     * Still false when either constructor reads it, so the keyboard_numbers layout shows until
     * setNumberKeyboard4(true) is called.
     */
    private boolean mIsNumberKeyboard4 = false;


    /**
     * Edits the EditText at the selection start: delete removes the character before it, and other
     * codes are inserted as the char with that code value, so code 49 inserts "1".
     */
    private KeyboardView.OnKeyboardActionListener editTextListener = new SimpleOnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {

            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();

            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if(isEnable){
                    if (editable != null && editable.length() > 0) {
                        // Nothing is deleted when the cursor sits at position 0, even if text
                        // follows it.
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                }
            } else {
                if(isEnable){
                    // key code 1001 inserts nothing
                    if(primaryCode != 1001){
                        editable.insert(start, Character.toString((char) primaryCode));
                    }
                }
            }
        }
    };

    /**
     * Uses the same key mapping as the EditText listener, but hands each character to the
     * SecurityCodeView rather than editing at a cursor.
     */
    private KeyboardView.OnKeyboardActionListener securityCodeViewListener = new SimpleOnKeyboardActionListener() {
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if(isEnable){
                    mSecurityCodeView.deleteLast();
                }
            } else {
                if(isEnable){
                   if(primaryCode != 1001){
                       mSecurityCodeView.add(Character.toString((char) primaryCode));
                   }
                }
            }
        }
    };

    /**
     * Builds the EditText variant: mSecurityCodeView stays null, and only editTextListener is
     * attached, which never reads it.
     */
    public KeyboardUtil(Context context, KeyboardView keyboardView, EditText editText) {
        mContext = context;
        mEditText = editText;
        mKeyboardView = keyboardView;
        mNumberKeyboard = new Keyboard(mContext, R.xml.keyboard_numbers);
        mNumberKeyboard4 = new Keyboard(mContext, R.xml.keyboard_numbers_4);
        if (mIsNumberKeyboard4) {
            mKeyboardView.setKeyboard(mNumberKeyboard4);
        } else {
            mKeyboardView.setKeyboard(mNumberKeyboard);
        }
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(editTextListener);
    }

    /**
     * Builds the SecurityCodeView variant: mEditText stays null, and securityCodeViewListener
     * never reads it.
     */
    public KeyboardUtil(Context context, KeyboardView keyboardView, SecurityCodeView securityCodeView) {
        mContext = context;
        mSecurityCodeView = securityCodeView;
        mKeyboardView = keyboardView;
        mNumberKeyboard = new Keyboard(mContext, R.xml.keyboard_numbers);
        mNumberKeyboard4 = new Keyboard(mContext, R.xml.keyboard_numbers_4);
        if (mIsNumberKeyboard4) {
            mKeyboardView.setKeyboard(mNumberKeyboard4);
        } else {
            mKeyboardView.setKeyboard(mNumberKeyboard);
        }
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(securityCodeViewListener);
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    /**
     * Switches the shown layout immediately, because both Keyboard objects were already built in
     * the constructor.
     */
    public void setNumberKeyboard4(boolean isNumberKeyboard4) {
        mIsNumberKeyboard4 = isNumberKeyboard4;
        if (mIsNumberKeyboard4) {
            mKeyboardView.setKeyboard(mNumberKeyboard4);
        } else {
            mKeyboardView.setKeyboard(mNumberKeyboard);
        }
        return;
    }

    /**
     * True when the lower-cased string is a contiguous run of the alphabet, so "AbC" matches but
     * "ac" does not.
     */
    private boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        if (wordStr.contains(str.toLowerCase()))
            return true;
        else
            return false;
    }

    /**
     * Both INVISIBLE and GONE count as not showing.
     */
    public boolean isShowing() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only a VISIBLE view is changed, and it becomes GONE, so it also gives up its layout space.
     */
    public void hideKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.VISIBLE) {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Either hidden state is brought back to VISIBLE; calling this while already showing does
     * nothing.
     */
    public void showKeyboard() {
        int visibility = mKeyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            mKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty implementations of all eight listener callbacks, so the two listener fields above only
     * need to override onKey.
     */
    public static class SimpleOnKeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }
}
