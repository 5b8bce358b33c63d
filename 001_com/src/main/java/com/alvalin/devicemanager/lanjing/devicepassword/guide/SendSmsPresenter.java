package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import TRom.paceunifyaccount.SecurityCodeNewReq;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class SendSmsPresenter implements SendSmsContract.SendSmsPresenterContract {

    private static final String TAG = "SendSmsPresenter";

    private final SendSmsContract.SendSmsViewContract view;

    private final Context context;

    private static final int SEND_SUCCESS = 0;

    private static final int SEND_FAILED = 1;

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            hideProgress();
            switch (msg.what) {
                case SEND_SUCCESS:
                    handleSendCodeSuccess(msg);
                    break;
                case SEND_FAILED:
                    handleSendCodeFailed();
                    break;
            }
        }

    };

    public SendSmsPresenter(Context context, SendSmsContract.SendSmsViewContract view) {
        this.context = context;
        this.view = view;

        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    private void handleSendCodeSuccess(Message msg) {
        QRomLog.d(TAG, "onSendCodeSuccess");
        if (!view.isDestroy()) {
            view.onSendCodeSuccess();
        }
    }

    private void handleSendCodeFailed() {
        QRomLog.d(TAG, "onSendCodeFailed");
        if (!view.isDestroy()) {
            view.onSendCodeError();
        }
    }

    private void hideProgress() {
        if (!view.isDestroy()) {
            view.hideProgressDialog();
        }
    }

    @Override
    public void sendCode() {
        QRomLog.d(TAG, "sendSmsCode");
        if (!hasPhoneNumber()) {
            QRomLog.d(TAG, "sendSmsCode account have not phone");
            view.showAccountNoPhone();
            return;
        }

        if (!NetworkUitls.isNetConnected()) {
            QRomLog.d(TAG, "sendSmsCode net error");
            view.showNetNotConnected();
            return;
        }

        if (!PaceDeviceManager.getInstance().isConnected()) {
            QRomLog.d(TAG, "sendSmsCode device not connected");
            view.showDeviceNotConnected();
            return;
        }
        SecurityCodeNewReq request = new SecurityCodeNewReq();
        String phoneNum = AccountManager.getInstance().getPhoneNumber();
        QRomLog.d(TAG, "sendSmsCode phoneNum:" + phoneNum);
        request.setSPhoneNum(phoneNum);

        view.showProgressView(context.getString(R.string.sending_sms_code));
        PasswordManager.getInstance().sendSecurityCode(phoneNum)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Message msg = Message.obtain();
                        msg.what = SEND_SUCCESS;
                        handler.sendMessage(msg);
                    }

                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        Message msg = Message.obtain();
                        msg.what = SEND_FAILED;
                        handler.sendMessage(msg);
                    }
                });
    }

    private boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(AccountManager.getInstance().getPhoneNumber());
    }
}
