/*
 * An Android service that exposes the sending side of a file transfer to bound clients and
 * forwards each call to an implementation object supplied by the subclass. onCreate runs the
 * implementation's init and onDestroy runs its onDestroy, and both are logged. Clients bind, reach
 * this instance through the binder's getService, start sending with either sendFile overload, pass
 * progress in through onProgressReceived, and stop with cancelSendingFile or cleanUp.
 */
package com.tencent.tws.filetransfermanager;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.tws.filetransfermanager.listener.onSenderErrListener;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.filetransfermanager.model.FTSetupResponse;

import qrom.component.log.QRomLog;

/**
 * File Transfer发送端的通信层
 */
public abstract class AbstractFileTransferSender extends Service {
    private static final String TAG = "AbstractFileTransferSender";
    private final FileTransferSenderBinder mBinder = new FileTransferSenderBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        QRomLog.v(TAG, "onCreate");
        init();
    }

    public void setSenderErrListener(onSenderErrListener onSenderErrListener) {
        getFileTransferSenderImpl().setSenderErrListener(onSenderErrListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QRomLog.v(TAG, "onDestroy");
        getFileTransferSenderImpl().onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        QRomLog.v(TAG, "onBind mBinder=" + mBinder);
        return mBinder;
    }

    /**
     * This is fetched afresh on each delegated call. The init in onCreate prepares the object that
     * later calls use only if this returns the same instance every time.
     */
    protected abstract FileTransferSenderImpl getFileTransferSenderImpl();

    private void init() {
        getFileTransferSenderImpl().init();
    }

    public void onProgressReceived(long curProgress) {
        getFileTransferSenderImpl().onProgressReceived(curProgress);
    }

    public void cancelSendingFile() {
        getFileTransferSenderImpl().cancelSendingFile();
    }

    /* ---------------------------------------------------------------------------------------- */
    /* ---------------------- 以下是 File Transfer Manager 接口 ------------------------------- */
    /* ---------------------------------------------------------------------------------------- */

    /**
     * 从curProgress处开始发送文件
     */
    public void sendFile(FTSetupRequest setupRequest, long curProgress) {
        getFileTransferSenderImpl().sendFile(setupRequest, curProgress);
    }

    /**
     * Works like the two-argument form but also passes the setup response on to the
     * implementation.
     */
    public void sendFile(FTSetupRequest setupRequest, FTSetupResponse setupResponse, long curProgress) {
        getFileTransferSenderImpl().sendFile(setupRequest, setupResponse, curProgress);
    }

    /**
     * 退出时把所有的资源都释放掉
     */
    public void cleanUp() {
        getFileTransferSenderImpl().cleanUp();
    }

    /**
     * service binder
     */
    public class FileTransferSenderBinder extends Binder {
        /**
         * Logs and returns the outer service. The method is package-private, so only code in this
         * package can reach the service this way.
         */
        AbstractFileTransferSender getService() {
            QRomLog.v(TAG, "getService = " + AbstractFileTransferSender.this);
            return AbstractFileTransferSender.this;
        }
    }

}
