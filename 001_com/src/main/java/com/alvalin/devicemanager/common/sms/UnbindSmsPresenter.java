/*
 * Drives the unbind SMS verification screen: start shows the phone number and asks PairManager to
 * send a code, and verifyCode submits the user's entry for the current account. Both requests
 * share smsCodeListener, which turns each reported state into a message for a main-looper handler,
 * so result callbacks reach the view on the main thread. The handler closes the progress dialog
 * that the request opened, then calls the matching view method. The constructor already calls
 * setPresenter on the view, so view is non-null afterwards.
 */
package com.alvalin.devicemanager.common.sms;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.devicemanager.pair.PairManager;

public class UnbindSmsPresenter implements SecurityVerifyContract.Presenter {


    private static final String TAG = "SecurityVerifyPwPresenter";

    /**
     * Codes carried in Message.what from smsCodeListener to handler; each selects one view
     * callback in handleMessage.
     */
    private static final int MSG_RESULT_SUCCESS = 0;
    private static final int MSG_VERIFY_FAILED = 1;
    private static final int MSG_SEND_CODE_SUCCESS = 2;
    private static final int MSG_SEND_CODE_FAIL = 3;
    private static final int MSG_VERIFY_CODE_FALSE = 4;


    private final Context context;
    private final SecurityVerifyContract.View2 view;
    private String account;
    private String phone;


    /**
     * Registers itself with the view at once, so the view can call back before start runs; account
     * and phone can later be replaced through onInputChanged and onInputCleared.
     */
    public UnbindSmsPresenter(Context context, SecurityVerifyContract.View2 view, String account, String phone) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        this.account = account;
        this.phone = phone;
    }



    /**
     * Bound to the main looper so listener callbacks, on whatever thread PairManager uses, reach
     * the view on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Closed first for every message, because each message answers a request that opened
            // the dialog in requestSmsCode or verifyCode.
            if (view != null) {
                view.closeProgressDialog();
            }
            switch (msg.what) {

                case MSG_RESULT_SUCCESS:
                    handleResultSuccess(msg);
                    break;
                case MSG_VERIFY_FAILED:
                    handleVerifyCodeFailed(msg);
                    break;
                case MSG_SEND_CODE_SUCCESS:
                    handleSendCodeSuccess(msg);
                    break;
                case MSG_SEND_CODE_FAIL:
                    handleSendCodeFail(msg);
                    break;
                case MSG_VERIFY_CODE_FALSE:
                    handleVerifyCodeFalse(msg);
                    break;
            }
        }
    };

    private void handleVerifyCodeFalse(Message msg) {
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

    private void handleVerifyCodeFailed(Message msg) {
        if (view != null) {
            view.onVerifyCodeFailed();
        }
    }

    private void handleResultSuccess(Message msg) {

        if (view != null) {
            view.setResultSuccess();
        }
    }




    @Override
    public void start() {
        // The phone is shown before the request so the number is visible while the progress dialog
        // is up; the first code is sent with no user action.
        view.updatePhone(phone);
        requestSmsCode();
    }


    private void requestSmsCode() {

        view.showProgressDialog();
        PairManager.getInstance().sendUnbindSmsCode(account, smsCodeListener);
    }

    @Override
    public void verifyCode(String code) {

        view.showProgressDialog();
        // Uses the same listener as sending, so the verify outcome arrives as STATE_VERIFY_SUCCESS
        // or STATE_VERIFY_FAILED and goes through handler like a send result.
        PairManager.getInstance().verifyUnbindSmsCode(account, code, smsCodeListener);

    }

    @Override
    public void sendSecurityCode() {
        // Resend path, identical to the first request, including a new progress dialog.
        requestSmsCode();
    }

    @Override
    public void onInputChanged(String account) {
        // Replaces the account used by later send and verify calls; requests already made keep the
        // old value.
        this.account = account;
    }

    @Override
    public void onInputCleared(String phone) {
        this.phone = phone;
    }



    // Maps the SMS code states reported by PairManager to handler messages
    PairManager.IOnSmsCodeStateListener smsCodeListener = new PairManager.IOnSmsCodeStateListener() {
        // Runs on the caller's thread and only builds a Message, leaving all view work to handler.
        // A state outside the five cases sends nothing, so the progress dialog stays open.
        @Override
        public void onSmsCodeStateChange(int state) {
            switch (state) {
                case STATE_SEND_SUCCESS:
                    Message msg01 = Message.obtain();
                    msg01.what = MSG_SEND_CODE_SUCCESS;
                    handler.sendMessage(msg01);
                    break;
                case STATE_SEND_FAILED:
                    Message msg02 = Message.obtain();
                    msg02.what = MSG_VERIFY_FAILED;
                    handler.sendMessage(msg02);
                    break;
                case STATE_VERIFY_SUCCESS:
                    Message msg03 = Message.obtain();
                    msg03.what = MSG_RESULT_SUCCESS;
                    handler.sendMessage(msg03);
                    break;
                case STATE_VERIFY_FAILED:
                    Message msg04 = Message.obtain();
                    msg04.what = MSG_VERIFY_FAILED;
                    handler.sendMessage(msg04);
                    break;
                case STATE_NET_ERROR:
                    Message msg05 = Message.obtain();
                    msg05.what = MSG_VERIFY_CODE_FALSE;
                    handler.sendMessage(msg05);
                    break;
            }

        }
    };



}
