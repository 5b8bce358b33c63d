/*
 * Sets up the Wi-Fi step for OTA upgrades. When the base presenter reports the watch's Wi-Fi
 * address and port, this class switches the shared MainTransferManagerV2 to pipe mode and connects
 * the pipe. It then hands the address to the view once transferListener sees the pipe come up.
 * Handler messages 121 and 122 are armed with 30-second delays and cancelled by the pipe and stop
 * outcomes, and by release. createResolvedFuture first stops the current transfer, unless the
 * manager is already in Wi-Fi mode or stopped. pipeListenerSet records whether this class still
 * owns the pipe listener, so release only clears a listener it installed.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import android.content.Context;

import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.filetransfermanager.protoband.main.MainTransferManagerV2;
import com.tencent.tws.filetransfermanager.protoband.main.TransferStateListener;

import qrom.component.log.QRomLog;

/**
 * ota升级使用的wifi设置逻辑
 */

public class OtaWifiSetPresenter extends WifiSetPresenter {
    /**
     * Address and port from the last onWifiConnected; onConnected passes them to the view once the
     * pipe is up.
     */
    private String wifiName2;
    private int wifiPort;
    /** True while the transfer manager's pipe listener is transferListener. */
    private boolean pipeListenerSet;

    public OtaWifiSetPresenter(Context context, WifiSetContract.WifiSetContractView view) {
        super(context, view);
    }

    @Override
    protected void onWifiConnected(String wifiName, int port) {
        // The base class runs first, then the transfer manager is configured in a fixed order:
        // switch type, set the target, install the listener, then connect. The listener is in
        // place before connectPipe, so no pipe event is missed.
        super.onWifiConnected(wifiName, port);
        MainTransferManagerV2.getInstance().switchType(1);
        MainTransferManagerV2.getInstance().setIpAndPort(wifiName, port);
        MainTransferManagerV2.getInstance().setConnectPipeListener(transferListener);
        pipeListenerSet = true;
        MainTransferManagerV2.getInstance().connectPipe();
        // These values are stored only after connectPipe returns.
        wifiName2 = wifiName;
        wifiPort = port;
        // Arms message 121 for 30 s. onConnected, onDisconnected, a non-ignored onError and
        // release all cancel it.
        updateWifiView();
    }

    private void updateWifiView() {
        // The pending message is removed before it is posted again, so repeated calls restart the
        // 30-second delay rather than queueing several copies.
        handler.removeMessages(121);
        handler.sendEmptyMessageDelayed(121, 30 * 1000L);
    }


    private void initWifiManager() {
        handler.removeMessages(121);
    }

    @Override
    protected void onConnectionError(int errorCode) {
        super.onConnectionError(errorCode);
        // Error code 4 is only logged, and the flow keeps waiting. Any other code reports failure
        // and then posts message 125 through loadWifiPassword.
        if (errorCode == 4) {
            QRomLog.d("WifiSetPresenter", "handleWifiConnectionError wait wifi connect");
            return;
        }
        notifyFailure();
        loadWifiPassword();
    }

    private void loadWifiPassword() {
        sendMessageById(125);
    }

    @Override
    protected Future<Void> createResolvedFuture() {
        final Promise<Void> promise = new Promise<>();
        // No stop is needed when the manager is already in Wi-Fi mode or its transfer is stopped,
        // so the returned future is resolved at once.
        if (MainTransferManagerV2.getInstance().isWifiType() || MainTransferManagerV2.getInstance().isStopTransfer()) {
            promise.resolve(null);
        } else {
            QRomLog.d("WifiSetPresenter", "checkStartSendWifiPassword stopBle");
            // Otherwise the current transfer is stopped first. The returned promise settles only
            // when the stop promise does.
            final Promise<Void> stopPromise = MainTransferManagerV2.getInstance().stopTransferWithPromise();
            // Message 122 is armed for 30 s while the stop is pending. Both outcomes cancel it
            // through writeWifiDisconnectCmd.
            sendEmptyMessageDelayed(122, 30000);
            // On success the promise resolves with the stop result. The stop promise is then
            // removed from the manager so it is not kept there.
            stopPromise.getFuture().success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    QRomLog.d("WifiSetPresenter", "checkStartSendWifiPassword stop success");
                    writeWifiDisconnectCmd();
                    promise.resolve(result);
                    MainTransferManagerV2.getInstance().removeStopPromiss(stopPromise);
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable throwable) {
                    QRomLog.d("WifiSetPresenter", "checkStartSendWifiPassword stop fail");
                    // If the stop fails, the transfer is restarted before the caller's promise is
                    // rejected with the same throwable.
                    MainTransferManagerV2.getInstance().startTransfer();
                    writeWifiDisconnectCmd();
                    MainTransferManagerV2.getInstance().removeStopPromiss(stopPromise);
                    promise.reject(throwable);
                }
            });
        }
        return promise.getFuture();
    }

    private void writeWifiDisconnectCmd() {
        // Cancels only the pending message 122; it sends nothing.
        handler.removeMessages(122);
    }

    @Override
    public void release() {
        super.release();
        // Both delayed messages are cancelled here, so neither can fire after the screen is gone.
        writeWifiDisconnectCmd();
        initWifiManager();
        // After a success the caller owns the pipe and may already have set its own listener.
        if (pipeListenerSet) {
            MainTransferManagerV2.getInstance().setConnectPipeListener(null);
        }
    }


    /**
     * Receives pipe events after onWifiConnected installs it. A successful connect ends this
     * class's use of the pipe.
     */
    private TransferStateListener transferListener = new TransferStateListener() {
        @Override
        public void onConnected() {
            QRomLog.d("WifiSetPresenter", " connect watch wifi success");
            // The pipe came up, so pending message 121 is cancelled before the view is told.
            initWifiManager();
            // The pipe is handed to the caller, which sets its own listener for the transfer.
            MainTransferManagerV2.getInstance().setConnectPipeListener(null);
            pipeListenerSet = false;
            // The view receives the address and port saved in onWifiConnected. WifiSetActivity
            // returns them as its result.
            view.onConnectSuccess(wifiName2, wifiPort);
        }

        @Override
        public void onDisconnected() {
            QRomLog.d("WifiSetPresenter", " connect watch wifi onDisconnected");
            initWifiManager();
            notifyFailure();
        }

        @Override
        public void onError(int errorCode) {
            QRomLog.d("WifiSetPresenter", " connect watch wifi onError " + errorCode);
            // Codes 1008, 1009 and 1010 are only logged; any other code cancels message 121 and
            // reports failure.
            if (errorCode == 1008
                    || errorCode == 1009
                    || errorCode == 1010) {
                return;
            }
            initWifiManager();
            notifyFailure();
        }

        @Override
        public void onUpgradeProgress(int i, long done, long total) {
            QRomLog.d("WifiSetPresenter", " onUpgradeProgress ");
        }

        @Override
        public void onSuccess(Object object) {
            QRomLog.d("WifiSetPresenter", " onSuccess ");
        }
    };
}
