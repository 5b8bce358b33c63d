package com.alvalin.devicemanager.common.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.common.adapter.DeviceAdapter;
import com.alvalin.devicemanager.common.framework.DeviceModelFactory;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

/**
 * Unpairs the band: the bond check against the pairing the phone has recorded, and the unpair
 * itself (network check, then the model's unpair and data wipe, then the pairing screen). Models
 * override the network check to close the band's password first; they settle its promise through
 * mHandler (message 14).
 */
public class UnpairDevicePresenter implements UnpairContract.UnpairPresenter {
    private final static String LOG_TAG = "UnpairDevicePresenter";
    private static final int MSG_PASSWORD_CLOSED = 14;

    protected final Context context;
    protected final UnpairContract.UnpairView view;
    protected Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_PASSWORD_CLOSED) {
                ((Promise<Void>) msg.obj).resolve(null);
                return true;
            }
            return false;
        }
    });

    public UnpairDevicePresenter(Context context, UnpairContract.UnpairView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {
    }

    /** Shows the no-paired dialog when the phone has no pairing recorded for the band. */
    @Override
    public void checkBondState() {
        boolean hasPair = PaceDeviceManager.getInstance().hasPair();
        QRomLog.d(LOG_TAG, "checkBondState hasPair = " + hasPair);
        if (!hasPair) {
            view.showNoPairedWatchDialog();
        }
    }

    @Override
    public void onUnpairFinished() {
        confirmUnpair();
    }

    /** Runs the unpair: the network check first; without network the user is told so. */
    @Override
    public void confirmUnpair() {
        view.showProgressDialog();
        checkNetwork().success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onUnpaired();
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                QRomLog.d(LOG_TAG, "unpair check failed " + e);
                view.closeProgressDialog();
                if (!view.isDestroyed()) {
                    view.showNetErrorDialog();
                }
            }
        });
    }

    protected Future<Void> checkNetwork() {
        Promise<Void> promise = new Promise<>();
        if (NetworkUitls.isNetConnected()) {
            promise.resolve(null);
        } else {
            promise.reject(new RuntimeException("net work error"));
        }
        return promise.getFuture();
    }

    /** Closes the band's lock password when one is set; done at once otherwise. */
    protected Future<Void> closePasswordIfEnabled() {
        if (PasswordManager.getInstance().hasPassword()) {
            return PasswordManager.getInstance().closeRemote();
        }
        Promise<Void> promise = new Promise<>();
        promise.resolve(null);
        return promise.getFuture();
    }

    /** The model's unpair and data wipe, then the pairing screen. */
    protected void onUnpaired() {
        DeviceAdapter adapter = DeviceModelFactory.getInstance().getDeviceModelAdapter();
        QRomLog.d(LOG_TAG, "onUnpaired adapter = " + adapter);
        if (adapter != null) {
            adapter.unpairDevice();
        }
        view.closeProgressDialog();
        view.gotoReadyPairActivity();
    }
}
