/*
 * Pairs a presenter and a view for entering an SMS security code. The view forwards the typed code
 * and resend requests to the Presenter, and the presenter reports send and verify outcomes back
 * through the View2 callbacks.
 */
package com.alvalin.devicemanager.common.sms;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.alvalin.devicemanager.common.storage.BaseView;

public interface SecurityVerifyContract {
    interface Presenter extends BasePresenter {

        void verifyCode(String pw);

        void sendSecurityCode();

        void onInputChanged(String input);

        void onInputCleared(String oldInput);

    }

    interface View2 extends BaseView<Presenter> {

        void setResultSuccess();

        void startCountDownTimer();

        void onVerifyCodeSuccess();

        /**
         * SecurityVerifyPwPresenter calls this for errors other than WupCodeExecetion, and calls
         * onVerifyCodeFalse for WupCodeExecetion.
         */
        void onVerifyCodeFailed();

        void onVerifyCodeFalse();

        void onSendCodeSuccess();

        void onSendCodeFail();

        void updatePhone(String phone);


        void showProgressDialog();

        void closeProgressDialog();
    }
}
