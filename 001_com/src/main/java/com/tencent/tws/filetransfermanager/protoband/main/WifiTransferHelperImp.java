/*
 * Adapts the FileTransferManagerV2 singleton to IWifiTransferHelper. init registers a callback
 * that turns the manager's events into TransferStateListener calls, running wifi error numbers
 * through ErrorCode.handleWifiErrorCode on the way. Sends, connection checks and resets all go
 * straight to the manager. unInit removes the callback and resets the manager.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.content.Context;

import com.tencent.tws.filetransfermanager.model.FileInfo;
import com.tencent.tws.filetransfermanager.protoband.FileTransferManagerV2;

import qrom.component.log.QRomLog;

public class WifiTransferHelperImp implements IWifiTransferHelper {
    private static final String TAG = "WifiTransferHelperImp";
    private FileTransferManagerV2 mFileTransferManagerV2 = null;
    private TransferStateListener mTransferStateListener;
    private String mFilePath;
    private FileTransferManagerV2.OnFtV2Listener mOnFtV2Listener;

    public WifiTransferHelperImp() {
        mFileTransferManagerV2 = FileTransferManagerV2.getInstance();

    }

    /**
     * Starts as disconnected and changes only through the pipe callbacks registered in init,
     * whereas isConnected asks the manager directly.
     */
    private int mConnectState = TransferUtil.CONNECT_STATE_DISCONNECTED;

    @Override
    public void init(Context context) {
        QRomLog.d(TAG, "init");
        // Callbacks are received only after init. Apart from the connect state they record, they
        // are dropped while no TransferStateListener is set.
        mOnFtV2Listener = new FileTransferManagerV2.OnFtV2Listener() {
            @Override
            public void onEnd(long crcLong, long rawSize) {
                // The CRC and raw size are not forwarded; the listener receives null.
                if (mTransferStateListener != null)
                    mTransferStateListener.onSuccess(null);
            }

            @Override
            public void onProgress(int totalNum, long sendOffset, long fileSize) {
                // The manager's totalNum is passed as the progress argument, and the offset and
                // file size become the current and maximum sizes.
                if (mTransferStateListener != null)
                    mTransferStateListener.onUpgradeProgress(totalNum, sendOffset, fileSize);
            }

            @Override
            public void onPipeConnect() {
                mConnectState = TransferUtil.CONNECT_STATE_CONNECTED;
                if (mTransferStateListener != null)
                    mTransferStateListener.onConnected();
            }

            @Override
            public void onPipeDisconnect(int reason) {
                QRomLog.d(TAG, "onPipeDisconnect " + reason);
                mConnectState = TransferUtil.CONNECT_STATE_DISCONNECTED;
                if (mTransferStateListener != null)
                    mTransferStateListener.onDisconnected();
            }

            @Override
            public void onError(int errno) {
                if (mTransferStateListener != null) {
                    // The manager's error number is converted before it reaches the listener.
                    mTransferStateListener.onError(ErrorCode.handleWifiErrorCode(errno));
                }
            }
        };
        mFileTransferManagerV2.setOnFtV2Listener(mOnFtV2Listener);
    }

    @Override
    public void connectPipe() {
        QRomLog.d(TAG, "connectPipe " + mFileTransferManagerV2.isWifiPipeConnect());
        if (mFileTransferManagerV2.isWifiPipeConnect()) {//已经连接的需要回调调用者
            if (mTransferStateListener != null) {
                mTransferStateListener.onConnected();
            }
        } else {
            mFileTransferManagerV2.startConnect();
        }
    }

    @Override
    public void startTransfer() {
        // Resends whichever FileInfo was set last by setTransferFile or sendFile, always to the
        // fixed target path given here.
        mFileTransferManagerV2.sendFile(mFileInfo, "1:/system/ota/origin/");
    }

    @Override
    public void setConnectPipeListener(TransferStateListener listener) {
        mTransferStateListener = listener;
    }

    private FileInfo mFileInfo;

    @Override
    public void setTransferFile(FileInfo fileInfo) {
        QRomLog.d(TAG, "setTransferFile:" + fileInfo);
        // A null fileInfo throws a NullPointerException at getFilePath.
        mFileInfo = fileInfo;
        mFilePath = fileInfo.getFilePath();
    }

    @Override
    public void stopTransfer() {
        QRomLog.d(TAG, "stopTransfer");
    }

    @Override
    public int getConnectState() {
        return mConnectState;
    }


    @Override
    public void sendFile(FileInfo fileinfo) {
        // The file is recorded so a later startTransfer sends it again, while this call uses the
        // file's own target path.
        mFileInfo = fileinfo;
        mFileTransferManagerV2.sendFile(fileinfo, fileinfo.getFileTargetPath());
    }

    @Override
    public boolean isConnected() {
        return mFileTransferManagerV2.isWifiPipeConnect();
    }


    @Override
    public void reset() {
        QRomLog.d(TAG, "reset");
        mFileTransferManagerV2.reset();
    }

    @Override
    public void unInit() {
        QRomLog.d(TAG, "unInit");
        // The callback is removed before the reset, so the listener hears no events from it.
        mFileTransferManagerV2.setOnFtV2Listener(null);
        mFileTransferManagerV2.reset();
    }

    @Override
    public void setIpAndPort(String ip, int port) {
        mFileTransferManagerV2.setIpAndPort(ip, port);
    }
}
