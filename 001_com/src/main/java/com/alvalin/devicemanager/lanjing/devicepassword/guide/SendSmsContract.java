/*
 * Pairs the SMS-code presenter, whose sendCode starts sending a code, with the view callbacks it
 * drives: connection and phone-number notices, a progress dialog, and the success or error
 * outcome.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.guide;

import com.alvalin.devicemanager.common.storage.BasePresenter;
import com.alvalin.devicemanager.common.storage.BaseView;

public class SendSmsContract {
    public interface SendSmsPresenterContract extends BasePresenter {
        void sendCode();
    }

    public interface SendSmsViewContract extends BaseView<SendSmsPresenterContract> {
        void showNetNotConnected();

        void showDeviceNotConnected();

        void showAccountNoPhone();

        boolean isDestroy();

        void showProgressView(String message);

        void hideProgressDialog();

        void onSendCodeSuccess();

        void onSendCodeError();
    }

}
