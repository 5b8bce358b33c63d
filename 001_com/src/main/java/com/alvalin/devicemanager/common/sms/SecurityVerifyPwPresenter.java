/*
 * Presenter for the password flow's security-code screen. start shows the account's phone number,
 * formatted, and starts the view's countdown. verifyCode and sendSecurityCode show a progress
 * dialog, call PasswordManager, and turn each success or failure callback into a message code. A
 * Handler on the main looper receives those messages, closes the progress dialog and calls the
 * matching View2 method, so view updates run on the main thread whichever thread the callbacks
 * arrive on.
 */
package com.alvalin.devicemanager.common.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.exception.WupCodeExecetion;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class SecurityVerifyPwPresenter implements SecurityVerifyContract.Presenter {


    /**
     * Message codes posted from the PasswordManager callbacks to handler; each maps to exactly one
     * View2 callback.
     */
    private static final int MSG_VERIFY_SUCCESS = 0;
    private static final int MSG_VERIFY_FAILED = 1;
    private static final int MSG_SEND_CODE_SUCCESS = 2;
    private static final int MSG_SEND_CODE_FAIL = 3;
    private static final int MSG_VERIFY_FALSE = 4;


    private final Context appContext;

    private static final String TAG = "SecurityVerifyPwPresenter";
    private final SecurityVerifyContract.View2 view;

    public SecurityVerifyPwPresenter(Context context,
                                     SecurityVerifyContract.View2 securityVerifyView) {
        this.appContext = context;
        this.view = securityVerifyView;
        this.view.setPresenter(this);
    }

    /**
     * Built on the main looper, so handleMessage runs on the UI thread. As a field initializer it
     * exists before the constructor body runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
                @Override
        public void handleMessage(Message msg) {
                    // The progress dialog is closed for every message, including unknown codes,
                    // before dispatching.
                    if(view != null)
                        view.closeProgressDialog();
            switch (msg.what) {
                case MSG_VERIFY_SUCCESS:
                    handleVerifySuccess(msg);
                    break;
                case MSG_VERIFY_FAILED:
                    handleVerifyFailed(msg);
                    break;
                case MSG_SEND_CODE_SUCCESS:
                    handleSendCodeSuccess(msg);
                    break;

                case MSG_SEND_CODE_FAIL:
                    handleSendCodeFail(msg);
                    break;
                case MSG_VERIFY_FALSE:
                    handleVerifyFalse(msg);
                    break;
                default:
                    break;
            }
        }
    };

    private void handleVerifyFalse(Message msg) {
        if (view != null) {
            view.onVerifyCodeFalse();
        }
    }

    private void handleSendCodeSuccess(Message msg) {
        if (view != null) {
            view.onSendCodeSuccess();
        }
    }

    private void handleSendCodeFail(Message msg) {
        if (view != null) {
            view.onSendCodeFail();
        }
    }

    private void handleVerifyFailed(Message msg) {
        if (view != null) {
            view.onVerifyCodeFailed();
        }
    }

    private void handleVerifySuccess(Message msg) {
        if (view != null) {
            view.onVerifyCodeSuccess();
        }
    }

    @Override
    public void start() {
        // Only displays the number and starts the countdown; no code is sent here.
        String phone = AccountManager.getInstance().getPhoneNumber();
        view.updatePhone(formatPhone(phone));
        view.startCountDownTimer();
    }

    private String formatPhone(String phoneString) {
        String phone = phoneString;
        // Needs at least 11 characters. For example, "12345678901" becomes "123-4567-8901", and
        // any characters after the eleventh are dropped. Null, empty or shorter strings come back
        // unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-"
                    + phone.substring(7, 11);
        }
        return phone;
    }

    @Override
    public void verifyCode(String pw) {
        // The dialog is closed by handler once a verify callback posts its message.
        view.showProgressDialog();
        PasswordManager.getInstance().verifySecurityCode(pw)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Message msg = Message.obtain();
                        msg.what = MSG_VERIFY_SUCCESS;
                        handler.sendMessage(msg);
                    }


                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                // A WupCodeExecetion becomes MSG_VERIFY_FALSE, and the view clears the code and
                // shows verify_code_fail. Any other error becomes MSG_VERIFY_FAILED, and the view
                // shows the error dialog.
                if (error instanceof WupCodeExecetion) {
                    Message msg = Message.obtain();
                    msg.what = MSG_VERIFY_FALSE;
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    msg.what = MSG_VERIFY_FAILED;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void sendSecurityCode() {
        view.showProgressDialog();
        // The code is sent to the unformatted number from AccountManager, not to the dashed form
        // shown by start.
        String halfPhone = AccountManager.getInstance().getPhoneNumber();
        QRomLog.d(TAG, "sendMessageCode phoneNum:" + halfPhone);
        boolean isNetConnected = NetUtil.isNetConnected();
        // When offline it returns without calling PasswordManager and posts a send failure.
        if (!isNetConnected) {
            QRomLog.d(TAG, "sendMessageCode isNetConnected false");
            // This message also closes the progress dialog opened above.
            handler.sendEmptyMessage(MSG_SEND_CODE_FAIL);
            return;
        }
        PasswordManager.getInstance().sendSecurityCode(halfPhone)
                .success(new SuccessCallback<Void>() {

                    @Override
                    public void onSuccess(Void result) {
                        Message msg = Message.obtain();
                        msg.what = MSG_SEND_CODE_SUCCESS;
                        handler.sendMessage(msg);
                    }

                }).fail(new FailCallback() {

            @Override
            public void onFail(Throwable error) {
                // Every failure, whatever its type, is reported as a send failure.
                Message msg = Message.obtain();
                msg.what = MSG_SEND_CODE_FAIL;
                handler.sendMessage(msg);
            }

        });
    }

    @Override
    public void onInputChanged(String input) {

    }

    @Override
    public void onInputCleared(String oldInput) {

    }
}
