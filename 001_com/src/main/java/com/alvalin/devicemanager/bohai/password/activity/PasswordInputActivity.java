/*
 * A numeric password screen that acts as the LockView of a handler chosen by the "EXTRA_TYPE"
 * extra. Input comes from a PayPsdInputView that is fed by an in-app KeyboardView through
 * KeyboardUtil, and the system soft keyboard is kept hidden. When the input view reports
 * inputFinished, the typed string goes to handler.handlePassword. The handler replies through
 * LockView callbacks that set tips, error text, the input limit, the keyboard layout and the
 * bottom link. The bottom link opens SendSmsGuideActivity, and a RESULT_OK from it is passed to
 * the handler's onSmsGuideSuccess.
 */
package com.alvalin.devicemanager.bohai.password.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TwsLottieDialog;
import android.widget.TwsSuccessDialog;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.lock.IPasswordHandle;
import com.alvalin.devicemanager.bohai.password.lock.LockPatternView;
import com.alvalin.devicemanager.bohai.password.lock.LockView;
import com.alvalin.devicemanager.bohai.password.lock.PasswordHandlerFactory;
import com.alvalin.devicemanager.common.utils.KeyboardUtil;
import com.alvalin.devicemanager.lanjing.devicepassword.guide.SendSmsGuideActivity;
import com.alvalin.devicemanager.lanjing.wighget.PayPsdInputView;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class PasswordInputActivity extends BasePasswordActivity implements LockView, PayPsdInputView.PasswordCompareListener {
    /**
     * The tag has the same value as the gesture screen's, so log lines from both screens share it.
     */
    private static final String TAG = "PasswordGestureActivity";
    /**
     * Identifies the SMS guide request; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE = 123;

    private PayPsdInputView mSecurityCodeView;
    private TextView mTipText1;
    private TextView mTipText2;
    private TextView mTvBottom;
    /**
     * Kept so onDestroy can dismiss the success dialog if the screen closes before the delayed
     * finish.
     */
    private TwsLottieDialog mSuccessDialog;

    private CountDownTimer mCountdownTimer = null;

    private KeyboardUtil mKeyboardUtil;
    private KeyboardView mKeyboardView;

    private IPasswordHandle mIpasswordHandle;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_pw_input);
        QRomLog.d(TAG, "onCreate");
        initData();
        initView();
    }

    protected void initData() {
        mIpasswordHandle = PasswordHandlerFactory.createHandler(
                getIntent().getIntExtra("EXTRA_TYPE", -1),
                this);
    }

    @Override
    public void setTitle(String title) {
        getTwsActionBar().setTitle(title);
    }

    @Override
    public void setPatternMode(LockPatternView.DisplayMode split) {
        //nothing
    }

    @Override
    public void setTips1(String str) {
        mTipText1.setVisibility(View.VISIBLE);
        mTipText1.setText(str);
    }

    @Override
    public void setTips2(String str) {
        mTipText2.setVisibility(View.VISIBLE);
        // The normal colour is reset here because setErrorTips2 turns the same text red; a later
        // setTips2 restores it.
        mTipText2.setTextColor(getResources().getColor(R.color.common_black_50));
        mTipText2.setText(str);
    }

    @Override
    public void reset() {
        // Clears the typed digits and closes any progress dialog, so a failed attempt leaves an
        // empty field.
        mSecurityCodeView.clearInput();
        closeProgressDialog();
    }

    @Override
    public void finishWithToast(String toast, final boolean success) {
        // showToast is empty on this screen, so only the success dialog below is seen.
        showToast(toast);
        mSuccessDialog = TwsSuccessDialog.show(this, toast, false, null);
        // The finish is posted on the input view 500 ms later so the dialog stays visible; only
        // success sets RESULT_OK, otherwise the activity's default RESULT_CANCELED is returned.
        mSecurityCodeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        }, 500);
    }

    @Override
    public void showToast(String str) {
    }

    @Override
    public void showNetError() {
        // Overriding this also redirects the base checkNetAvalilable, which calls showNetError, to
        // the stored non-cancelable dialog instead of the plain notify dialog.
        showNetErrorDialog();
    }

    @Override
    public void showBtDisconnect() {
      // Likewise, checkBtAvalilable now ends up in the stored disconnect dialog.
      showBtDisconnectDialog();
    }

    @Override
    public void showBtClosed() {
        showBtNotOpen();
    }

    @Override
    public void setErrorTips2(String str) {
        mTipText2.setText(str);
        // The red colour stays on until setTips2 sets the normal colour again.
        mTipText2.setTextColor(getResources().getColor(R.color.pw_error_red));
    }

    @Override
    public void setInputLimit(String limit) {
        mSecurityCodeView.setInputLimit(limit);
    }

    @Override
    public void setKeyboard(boolean isNumber9) {
        // The flag is inverted: true selects the 9-key layout by passing false, and false passes
        // true.
        mKeyboardUtil.setNumberKeyboard4(!isNumber9);
    }

    @Override
    public void setBottomText(String text) {
        mTvBottom.setText(text);
    }

    @Override
    public void setBottomVisible(boolean visible) {
        mTvBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goToSetPasswordActivity() {
        Intent intent = new Intent(this, PasswordManager.getInputActivity());
        // Type 10 selects the handler that the new screen builds in its initData. Request code 10
        // is not REQUEST_CODE, and this screen finishes at once after starting it.
        intent.putExtra("EXTRA_TYPE", 10);
        startActivityForResult(intent, 10);
        finish();
    }

    @Override
    public void setInputEnable(boolean isEnable) {
        QRomLog.d(TAG, "isEnable " + isEnable);
        // Enables or disables the in-app keyboard, which is the only way to type here.
        mKeyboardUtil.setEnable(isEnable);
    }

    @Override
    public void onDifference(String oldPsd, String newPsd) {

    }

    @Override
    public void onEqual(String psd) {

    }

    @Override
    public void inputFinished(String inputPsd) {
        // The password is read back from the view instead of taking inputPsd.
        String pwd = mSecurityCodeView.getPasswordString();

        QRomLog.d(TAG, "inputComplete");
        onPatternDetectedImp(pwd);
    }

    protected void initView() {
        QRomLog.d(TAG, "initView");
        mSecurityCodeView = (PayPsdInputView) findViewById(R.id.scv_edittext);
        mKeyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
        mKeyboardUtil = new KeyboardUtil(getApplicationContext(), mKeyboardView, mSecurityCodeView);
        // From here the input view calls inputFinished, onEqual and onDifference on this activity.
        mSecurityCodeView.setComparePassword(this);

        mTipText1 = (TextView) findViewById(R.id.gesture_text_1);
        mTipText2 = (TextView) findViewById(R.id.gesture_text_2);
        mTvBottom = (TextView) findViewById(R.id.tv_bottom);
        mTipText1.setVisibility(View.INVISIBLE);
        mTipText2.setVisibility(View.INVISIBLE);
        mTvBottom.setVisibility(View.GONE);
        // Focus moves to the first tip so that the password field does not start out focused.
        mTipText1.setFocusable(true);
        mTipText1.requestFocus();
        // Called after every view is bound, because the handler's callbacks write to them.
        mIpasswordHandle.init();

        mKeyboardUtil.showKeyboard();

        // Only the in-app keyboard is meant to appear, so the system keyboard is hidden here.
        hideSystemKeyboard(mSecurityCodeView);
        mSecurityCodeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mKeyboardUtil.showKeyboard();
                // Returning true consumes the touch, so the EditText never handles it itself and
                // the in-app keyboard opens instead.
                return true;
            }
        });

        mTvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(PasswordInputActivity.this,
                        SendSmsGuideActivity.class), REQUEST_CODE);
            }
        });

        // Draws the bottom link underlined.
        mTvBottom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void hideSystemKeyboard(EditText ed) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method service may be absent, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
        }
    }

    protected void onPatternDetectedImp(List<LockPatternView.PatternCell> pattern) {
        if (pattern != null) {
            mIpasswordHandle.handlePattern(pattern);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the in-app keyboard; a Back press while it is hidden goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyboardUtil.isShowing()) {
            mKeyboardUtil.hideKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }

        if (mSuccessDialog != null) {
            mSuccessDialog.dismiss();
        }

        // onDestroy checks for null because no handler may have been created.
        if (mIpasswordHandle != null) {
            mIpasswordHandle.release();
        }
    }

    protected void setTip1Text(String str) {
        mTipText1.setText(str);
    }

    protected void setGestureTimeout() {
        // Clears the typed digits after 2000 ms through the runnable below.
        mSecurityCodeView.postDelayed(mClearPatternRunnable, 2000);
    }

    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "mClearPatternRunnable");
            mSecurityCodeView.clearInput();
        }
    };


    /**
     * Parses each character as one digit, so a non-digit throws NumberFormatException. Example:
     * "045" gives the cells for 0, 4 and 5, in that order.
     */
    public static ArrayList<LockPatternView.PatternCell> stringToCells(String pwd) {
        ArrayList<LockPatternView.PatternCell> cells = new ArrayList<LockPatternView.PatternCell>();

        for (int i = 0; i < pwd.length(); i++) {
            int index = Integer.valueOf(pwd.charAt(i) + "");
            LockPatternView.PatternCell cell = intToCell(index);
            cells.add(cell);
        }

        return cells;
    }

    /*
     * 0 1 2
     * 3 4 5
     * 6 7 8
     * 9 对应中间位置 (1, 1)
     */
    public static LockPatternView.PatternCell intToCell(int index) {
        LockPatternView.PatternCell cell;
        if (index == 9) {
            cell = LockPatternView.PatternCell.of(1, 1);
        } else {
            int row = index % 3;
            // Example: index 5 gives row 5 % 3 = 2 and col (5 - 2) / 3 = 1, so the call is
            // PatternCell.of(1, 2). Index 4 gives of(1, 1), the same cell as 9.
            int col = (index - row) / 3;
            cell = LockPatternView.PatternCell.of(col, row);
        }
        return cell;
    }

    private void onPatternDetectedImp(String pwdString) {
        // An empty or null string is not passed to the handler.
        if (!TextUtils.isEmpty(pwdString)) {
            mIpasswordHandle.handlePassword(pwdString);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the SMS guide reaches the handler; any other request or
        // result code is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mIpasswordHandle.onSmsGuideSuccess();
        }
    }
}
