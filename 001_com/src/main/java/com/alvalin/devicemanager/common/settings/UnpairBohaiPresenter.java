/*
 * Unpair presenter for one device model. It adds an asynchronous bond-state read and, before
 * unpairing, requires a network connection and tries to close the device password. checkNetwork
 * returns a future that fails immediately when offline or when closing the password fails. On
 * success, the pending promise is handed to the inherited handler in a message instead of being
 * resolved here.
 */
package com.alvalin.devicemanager.common.settings;

import android.content.Context;
import android.os.Message;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.WriteDataUtils;

import qrom.component.log.QRomLog;

public class UnpairBohaiPresenter extends UnpairDevicePresenter {
    private final static String LOG_TAG = "UnpairDevicePresenter.bohai";

    public UnpairBohaiPresenter(Context context, UnpairContract.UnpairView view) {
        super(context, view);
    }

    @Override
    public void checkBondState() {
        // The base check runs first. The extra read's result arrives later, and only a false value
        // shows the no-paired-watch dialog.
        super.checkBondState();
        WriteDataUtils.getInstance()
                .readBondState()
                .success(new SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        handleBondState((Boolean) result);
                    }

                    public void handleBondState(Boolean isBind) {
                        QRomLog.d(LOG_TAG, "readBondState:" + "isBind = " + isBind);
                        if (!isBind) {
                            view.showNoPairedWatchDialog();
                        }
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed read is only logged, leaving the view as it was.
                        QRomLog.d(LOG_TAG, "readBondState:" + "error = " + e);
                    }
                });
    }

    @Override
    protected void onUnpaired() {
        super.onUnpaired();
    }

    @Override
    protected Future<Void> checkNetwork() {

        final Promise<Void> promise = new Promise<>();
        if (!NetworkUitls.isNetConnected()) {
            // The promise is rejected before it is returned, so callers get an already-failed
            // future and no password request is sent.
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
                    // Passing the promise in msg.obj leaves its resolution to whatever handles
                    // this message on mHandler; this method never resolves it on success.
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
