/*
 * Asks the user to confirm sending a verification code to the account's phone before a forgotten
 * password is reset. onCreate reads the phone number and sets up an action bar whose only control
 * is a cancel button. It shows the number split into groups and starts a SendSmsPresenter that
 * reports back through the view contract. Continue asks the presenter to send the code, and on
 * success SecurityVerifyPwActivity opens for a result. Its RESULT_OK becomes this activity's
 * RESULT_OK, so the caller can go on to add a new password.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TwsLottieDialog;

import com.alvalin.blecore.model.BluetoothLeDevice;
import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.activity.BasePasswordActivity;
import com.alvalin.devicemanager.common.sms.SecurityVerifyPwActivity;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.TextUtils;

public class SendSmsGuideActivity extends BasePasswordActivity implements View.OnClickListener,
    SendSmsContract.SendSmsViewContract {

    private static final String TAG = SendSmsGuideActivity.class.getSimpleName();
    private TextView mTvContinue;
    private TextView mTvMiddleTip;
    private Button mCancelBtn;
    /**
     * Extra keys; of these, this class writes only EXTRA_USER_DEVICE, in onActivityResult.
     */
    public static final String EXTRA_USER_NAME = "EXTRA_TIP";
    public static final String EXTRA_USER_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_USER_DEVICE = "EXTRA_USER_DEVICE";
    private BluetoothLeDevice mUserDevice;
    private String mUserName;
    private String mUserPhone;
    /**
     * Request code for SecurityVerifyPwActivity; a RESULT_OK from it ends this screen.
     */
    private static int REQUEST_SMS_CODE = 100;
    private ActionBar mActionBar;
    /**
     * Assigned only in setPresenter; Continue calls sendCode on it, so it must be set before the
     * first tap.
     */
    private SendSmsContract.SendSmsPresenterContract mSmsPresenter;
    private TwsLottieDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sms_guide);
        // init runs before initView, because initView formats mUserPhone into the tip.
        init();
        initActionBar();
        initView();
    }

    private void init() {
        mUserPhone = AccountManager.getInstance().getPhoneNumber();
    }

    private void initActionBar() {
        mActionBar = getTwsActionBar();
        mActionBar.setTitle(getString(R.string.authentication));
        mActionBar.getActionBarHome().setVisibility(View.GONE);
        mActionBar.setDisplayShowHomeEnabled(false);
        // The action bar's close view serves as Cancel; tapping it finishes without setting a
        // result, which the caller's RESULT_OK check ignores.
        mCancelBtn = (Button) mActionBar.getCloseView(false);
        mCancelBtn.setText(getString(com.tencent.tws.sharelib.R.string.cancel));
        mCancelBtn.setVisibility(View.VISIBLE);
        mCancelBtn.setOnClickListener(this);
    }

    private void initView() {
        mTvContinue = (TextView) findViewById(R.id.tv_continue);
        mTvMiddleTip = (TextView) findViewById(R.id.tv_middle_tip);
        mTvContinue.setOnClickListener(this);
        mTvMiddleTip.setText(getString(R.string.pw_send_sms_tip, addSeparatorForPhone(mUserPhone)));
        // Started last, once the tip text and the Continue listener are in place.
        new SendSmsPresenter(getApplicationContext(), this).start();
    }

    private String addSeparatorForPhone(String phone) {
        // Groups the first 11 characters as 3-4-4, so "12345678901" becomes "123-4567-8901".
        // Characters past the eleventh are dropped, and null, empty or shorter strings come back
        // unchanged.
        return !TextUtils.isEmpty(phone) && phone.length() >= 11 ?
                (phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11)) : phone;
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so only the exact cancel button and continue text react.
        if (view == mCancelBtn) {
            finish();
        } else if (view == mTvContinue) {
            onClickContinue();
        }
    }

    private void onClickContinue() {
        mSmsPresenter.sendCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification is passed on; any other result leaves this screen open.
        if (requestCode == REQUEST_SMS_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_USER_DEVICE, mUserDevice);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setPresenter(SendSmsContract.SendSmsPresenterContract presenter) {
        mSmsPresenter = presenter;
    }

    @Override
    public void showNetNotConnected() {
        Toast.makeText(GlobalObj.g_appContext, getString(R.string.dfu_net_msg),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeviceNotConnected() {
        PasswordManager.showDeviceDisconnectedTip();
    }

    @Override
    public void showAccountNoPhone() {
        Toast.makeText(GlobalObj.g_appContext, getString(R.string.error_password_send_security_code_no_phone),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isDestroy() {
        // Activity.isDestroyed is true only once onDestroy has been reached.
        return isDestroyed();
    }

    @Override
    public void showProgressView(String message) {
        // The dialog is created on first use and reused afterwards with a new message.
        if (mProgressDialog == null) {
            mProgressDialog = TwsLottieDialog.show(this, message, true, null);
        } else {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    @Override
    public void onSendCodeSuccess() {
        startToSecurityVerifyActivity();
    }

    private void startToSecurityVerifyActivity() {
        Intent intent = new Intent(SendSmsGuideActivity.this, SecurityVerifyPwActivity.class);
        startActivityForResult(intent, REQUEST_SMS_CODE);
    }

    @Override
    public void onSendCodeError() {
        // Every send failure is reported with the same no-network toast.
        showNetNotConnected();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
