/*
 * Unpair presenter for one device model that keeps the base bond check but overrides checkNetwork.
 * When offline it returns an already-rejected future. Otherwise it tries to close the device
 * password and either rejects with that error or passes the pending promise to the inherited
 * handler in a message.
 */
package com.alvalin.devicemanager.common.settings;

import android.content.Context;
import android.os.Message;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class UnpairLanjingPresenter extends UnpairDevicePresenter {

    private final static String LOG_TAG = "UnpairDevicePresenter.lanjing";

    public UnpairLanjingPresenter(Context context, UnpairContract.UnpairView view) {
        super(context, view);
    }

    @Override
    protected void onUnpaired() {
        super.onUnpaired();
    }

    @Override
    protected Future<Void> checkNetwork() {

        final Promise<Void> promise = new Promise<>();
        if (!NetworkUitls.isNetConnected()) {
            // Rejecting before returning means no password request is attempted while offline.
            promise.reject(new RuntimeException("net work error"));
            return promise.getFuture();
        }

        closePasswordIfEnabled().success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                handlePasswordClosed(result);
            }

            public void handlePasswordClosed(Void result) {
                QRomLog.d(LOG_TAG, "close password success");
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    // password-closed message
                    msg.what = 14;
                    // The promise travels in msg.obj, so this method does not resolve it on
                    // success.
                    msg.obj = promise;
                    mHandler.sendMessage(msg);
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(LOG_TAG, "close password fail " + e);
                promise.reject(e);
            }
        });
        return promise.getFuture();

    }
}
