/*
 * Singleton around the shared FileTransferManagerV2. It forwards that manager's listener events to
 * one TransferCallback and records whether the pipe is connected. sendFile replaces the callback,
 * installs the listener again and starts the send. state changes only on pipe connect and
 * disconnect events or through setState.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import com.tencent.tws.filetransfermanager.protoband.FileTransferManagerV2;

import qrom.component.log.QRomLog;

public class WifiTransferManager {
    private static final String TAG = "WifiTransferManager";
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_DISCONNECTED = 1;

    private FileTransferManagerV2 transferManager;
    private TransferCallback callback;
    private static WifiTransferManager instance = null;

    private int pendingType = 1;
    /**
     * The pipe is treated as disconnected until onPipeConnect arrives.
     */
    private int state = STATE_DISCONNECTED;

    /**
     * The instance is created lazily; the null check is repeated inside the lock so concurrent
     * first calls build only one.
     */
    public static WifiTransferManager getInstance() {
        if (instance == null) {
            synchronized (WifiTransferManager.class) {
                if (instance == null) {
                    instance = new WifiTransferManager();
                }
            }
        }
        return instance;
    }

    private WifiTransferManager() {
        transferManager = FileTransferManagerV2.getInstance();
        // Installed at construction, so pipe events are tracked before any file is sent.
        transferManager.setOnFtV2Listener(ftListener);
    }

    public TransferCallback getCallback() {
        return callback;
    }

    public void setCallback(TransferCallback callback) {
        this.callback = callback;
    }

    public void sendFile(String path, TransferCallback callback) {
        // The new callback receives every later event, including pipe connect and disconnect, not
        // just this file's events.
        this.callback = callback;
        // Installed again on each send, so this class receives the send's events even if another
        // listener was set on the shared manager since construction.
        transferManager.setOnFtV2Listener(ftListener);
        transferManager.sendFile(path);
    }


    private FileTransferManagerV2.OnFtV2Listener ftListener = new FileTransferManagerV2.OnFtV2Listener() {
        @Override
        public void onEnd(long total, long curLen) {
            QRomLog.d(TAG, "mOnFtV2Listener onEnd");
            if (callback != null) {
                // The total and current length are not forwarded.
                callback.onEnd2();
            }
        }

        @Override
        public void onError(int error) {
            QRomLog.d(TAG, "mOnFtV2Listener onError:" + error);
            if (callback != null) {
                callback.onFailed(error);
            }
        }

        @Override
        public void onProgress(int total, long curLen, long process) {
            QRomLog.d(TAG, "mOnFtV2Listener onProgress:" + total);
            if (callback != null) {
                // Only the first argument is forwarded as the progress value; curLen and process
                // are dropped.
                callback.onProgress2(total);
            }
        }

        @Override
        public void onPipeConnect() {
            QRomLog.d(TAG, "mOnFtV2Listener onPipeConnect");
            // State is updated before the callback, so isConnected() already returns true inside
            // onConnected.
            setState(STATE_CONNECTED);
            if (callback != null) {
                callback.onConnected();
            }
        }

        @Override
        public void onPipeDisconnect(int reason) {
            QRomLog.d(TAG, "mOnFtV2Listener onPipeDisconnect");
            // The disconnect reason is only used for logging context and is not passed on. State
            // becomes disconnected before the callback runs.
            setState(STATE_DISCONNECTED);
            if (callback != null) {
                callback.onDisconnected();
            }
        }
    };

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public interface TransferCallback {
        void onConnected();

        void onProgress2(int progress);

        void onDisconnected();

        void onFailed(int errorCode);

        void onEnd2();
    }
}
