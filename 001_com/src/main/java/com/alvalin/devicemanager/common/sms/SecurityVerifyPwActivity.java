/*
 * Screen where the user types an SMS security code on a custom keyboard, with a 60-second
 * countdown before a new code can be requested. onCreate reads the intent extras, builds the views
 * and the timer, and then creates a presenter chosen by the type extra. The presenter drives the
 * screen through the View2 callbacks. A completed code goes to the presenter for verification, and
 * success ends the activity with RESULT_OK. When the countdown ends, the text in mTextViewForget
 * becomes a clickable trigger for sending a new code.
 */
package com.alvalin.devicemanager.common.sms;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.activity.BasePasswordActivity;
import com.alvalin.devicemanager.common.utils.KeyboardUtil;
import com.alvalin.devicemanager.lanjing.wighget.PayPsdInputView;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class SecurityVerifyPwActivity extends BasePasswordActivity implements
        SecurityVerifyContract.View2, PayPsdInputView.PasswordCompareListener {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_MAC = "mac";
    public static final String EXTRA_PHONE = "phone";
    public static final int TYPE_PASSWORD = 0;
    public static final int TYPE_UNPAIR = 1;

    private static final String TAG = "SecurityVerifyPwActivity";
    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000. The timer ticks once per second over
     * this span.
     */
    private static final long TIME_CAN_SEND = 60 * 1000;
    private TextView mMsgSendTips;
    private PayPsdInputView mSecurityCodeView;
    private TextView mTextViewForget;
    private CountDownTimer mCountDownTimer;
    private String mPhoneNum;
    private KeyboardUtil mKeyboardUtil;
    private int mType;
    private SecurityVerifyContract.Presenter mPresenter;
    private String mMac;
    private String mPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_input);
        QRomLog.d(TAG, "onCreate");
        init();
        initData();
        initView();
        initPresenter();
    }

    private void init(){

        Intent intent = getIntent();
        // A missing type extra defaults to TYPE_PASSWORD. The mac and phone extras are only passed
        // on to the unpair presenter, and getStringExtra yields null when either is absent.
        mType = intent.getIntExtra(EXTRA_TYPE, TYPE_PASSWORD);
        mMac = intent.getStringExtra(EXTRA_MAC);
        mPhone = intent.getStringExtra(EXTRA_PHONE);
        QRomLog.d(TAG, "type " + mType + " mac : " + mMac + " mPhone "+ mPhone);
    }

    protected void initData() {

    }

    protected void setTitle(String title) {
        getTwsActionBar().setTitle(title);
    }

    protected void initView() {
        QRomLog.d(TAG, "initView");
        mMsgSendTips = (TextView) findViewById(R.id.security_txt_send);
        mTextViewForget = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        // Any type other than the two known values gets the same title as TYPE_PASSWORD.
        if (mType == TYPE_PASSWORD) {
            setTitle(getString(R.string.input_sms_code));
        } else if (mType == TYPE_UNPAIR) {
            setTitle(getString(R.string.unpair_device));
        } else {
            setTitle(getString(R.string.input_sms_code));
        }

        // The resend text starts out non-clickable; only the timer's onFinish enables it.
        mTextViewForget.setClickable(false);

        mSecurityCodeView = (PayPsdInputView) findViewById(R.id.scv_edittext);
        KeyboardView keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
        // KeyboardUtil ties the on-screen KeyboardView to the code field. The keyboard is shown at
        // once, so input can start without a tap.
        mKeyboardUtil = new KeyboardUtil(getApplicationContext(), keyboardView, mSecurityCodeView);
        mKeyboardUtil.showKeyboard();
        mSecurityCodeView.setInputLimit(getString(R.string.password_input_limit_bohai));
        // Touching the field hides the system soft keyboard and brings back the custom one.
        // Returning true consumes the event, so the field's own touch handling does not run.
        mSecurityCodeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSystemKeyboard(mSecurityCodeView);
                mKeyboardUtil.showKeyboard();
                return true;
            }
        });
        hideSystemKeyboard(mSecurityCodeView);
        // Registers this activity as the PasswordCompareListener, so the field's inputFinished,
        // onEqual and onDifference callbacks arrive here.
        mSecurityCodeView.setComparePassword(this);

        // Counts down 60000 ms in 1000 ms steps. The timer is started through startCountDownTimer
        // when the presenter starts, and again after each successful send.
        mCountDownTimer = new CountDownTimer(TIME_CAN_SEND, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                QRomLog.d(TAG, "onTick:" + Thread.currentThread() + "," + millisUntilFinished);
                // Set non-clickable on every tick, so the resend text cannot be used while the
                // countdown runs.
                mTextViewForget.setClickable(false);
                refreshSendSecurityTv(millisUntilFinished);
            }

            // When the countdown ends, the text switches to the common_black_80 color, shows the
            // resend label, and gets a click listener that calls resendCode.
            @Override
            public void onFinish() {
                mTextViewForget.setTextColor(getResources().getColor(R.color.common_black_80));
                String text = getResources().getString(R.string.password_send_security_code_text_ok);
                mTextViewForget.setText(text);
                mTextViewForget.setClickable(true);
                mTextViewForget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resendCode();
                    }
                });
            }
        };
    }

    /**
     * Only TYPE_PASSWORD and TYPE_UNPAIR get a presenter; for any other type, no presenter is
     * created or started.
     */
    private void initPresenter(){
        SecurityVerifyContract.Presenter presenter = null;
        if (mType == TYPE_PASSWORD) {
            presenter = new SecurityVerifyPwPresenter(getApplicationContext(), this);

        }  else if (mType == TYPE_UNPAIR) {
            presenter = new UnbindSmsPresenter(getApplicationContext(), this, mMac, mPhone);
        }

        if (presenter != null) {
            // For SecurityVerifyPwPresenter, start shows the formatted phone number and starts the
            // countdown.
            presenter.start();
        }
    }

    private void resendCode() {
        QRomLog.d(TAG, "sendMessageCode");
        // The presenter is only asked to send when checkNetAvalilable passes; otherwise nothing is
        // sent.
        if (checkNetAvalilable()) {
            mPresenter.sendSecurityCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its callbacks stop updating views once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

    }

    private void hideSystemKeyboard(View target) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    @Override
    public void onSendCodeSuccess() {
        QRomLog.d(TAG, "onSendCodeSuccess");
        showToast("发送成功");
        // The tip is filled from mPhoneNum, the formatted number stored earlier by updatePhone.
        String text = String.format(getResources().getString(R.string.password_send_security_code_text_tips), mPhoneNum);
        mMsgSendTips.setText(text);
        mMsgSendTips.setTextColor(getResources().getColor(R.color.common_black_50));
        mTextViewForget.setClickable(false);

        // Restarting the timer after each successful send blocks the next resend for another 60
        // seconds.
        mCountDownTimer.start();
    }

    @Override
    public void onSendCodeFail() {
        QRomLog.d(TAG, "onSendCodeFail");
        mMsgSendTips.setText("验证码发送失败");
        mMsgSendTips.setTextColor(getResources().getColor(R.color.pw_error_red));
    }

    @Override
    public void onEqual(String ensurePsd) {

    }

    @Override
    public void onDifference(String oldPsd, String newPsd) {

    }

    @Override
    public void inputFinished(String inputPsd) {
        QRomLog.d(TAG, "inputComplete put in:" + mSecurityCodeView.getPasswordString());
        // When the network check fails, the entered code is cleared and not sent for verification.
        if (!checkNetAvalilable()) {
            mSecurityCodeView.clearPassword();
            return;
        }
        // The code is read from the field itself, not from the inputPsd argument.
        mPresenter.verifyCode(mSecurityCodeView.getPasswordString());

    }


    private void refreshSendSecurityTv(long millisUntilFinished) {
        // Shows whole seconds left, truncated: 59500 ms gives "59" and 999 ms gives "0".
        String text = String.format(getResources().getString(R.string.password_send_security_code_text), "" + millisUntilFinished / 1000);
        mTextViewForget.setText(text);
        mTextViewForget.setTextColor(getResources().getColor(R.color.common_black_20));
    }

    @Override
    public void onVerifyCodeFailed() {
        QRomLog.d(TAG, "onVerifyCodeFailed");
        // Shows the password_net_error_msg dialog and keeps the typed code, unlike
        // onVerifyCodeFalse, which clears it.
        showNotifyDialog(this, getResources().getString(R.string.password_net_error_msg));
    }


    /**
     * Static, so any Activity can show a message dialog with a single Cancel button whose listener
     * does nothing itself.
     */
    public static void showNotifyDialog(Activity context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    @Override
    public void onVerifyCodeSuccess() {
        QRomLog.d(TAG, "onVerifyCodeSuccess");
        setResultSuccess();
    }

    @Override
    public void updatePhone(String phone) {
        mPhoneNum = phone;
        String text = String.format(
                getResources().getString(R.string.password_send_security_code_text_tips), mPhoneNum);
        mMsgSendTips.setText(text);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the custom keyboard if it is showing and consumes the key; only when
        // the keyboard is hidden does the press reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mKeyboardUtil.isShowing()) {

            mKeyboardUtil.hideKeyboard();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void startCountDownTimer() {
        mCountDownTimer.start();
    }

    @Override
    public void setResultSuccess() {
        // Reports RESULT_OK to the caller and closes the screen; onVerifyCodeSuccess leads here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(SecurityVerifyContract.Presenter presenter) {
        // mPresenter is only set here, when a presenter hands itself over, as
        // SecurityVerifyPwPresenter does in its constructor. Both resendCode and inputFinished
        // rely on it.
        mPresenter = presenter;

    }

    @Override
    public void onVerifyCodeFalse() {
        QRomLog.d(TAG, "onVerifyCodeFalse");
        mMsgSendTips.setText(getString(R.string.verify_code_fail));
        mMsgSendTips.setTextColor(getResources().getColor(R.color.pw_error_red));
        // Clears the field so the user can type the code again.
        mSecurityCodeView.clearPassword();

    }

    private void showToast(String text) {
        Toast.makeText(this, text, 0).show();
    }

    public void startActivityWithType(int type) {

        Intent intent = new Intent(this, PasswordManager.getInputActivity());
        intent.putExtra("EXTRA_TYPE", type);
        startActivity(intent);
    }

    private String addSeparatorForPhone(String phoneString) {
        String phone = phoneString;
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-"
                    + phone.substring(7, 11);
        }
        return phone;
    }

}
