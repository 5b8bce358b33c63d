/*
 * An Android service that exposes the receiving side of a file transfer to bound clients and
 * forwards every call to an implementation object supplied by a subclass. onCreate runs the
 * implementation's init and onDestroy runs its onDestroy, so the service lifecycle drives the
 * implementation. Clients bind, call getService on the returned binder to reach this instance, and
 * then call its methods directly.
 */
package com.tencent.tws.filetransfermanager;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.tws.filetransfermanager.listener.DataReceivedListener;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;

import java.io.File;

/**
 * File Transfer接收端的通信层
 */
public abstract class AbstractFileTransferReceiver extends Service {
    private final FileTransferReceiverBinder mBinder = new FileTransferReceiverBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        getFileTransferReceiverImpl().init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getFileTransferReceiverImpl().onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * This is called in onCreate and on every delegated call. State set up by init is seen by
     * later calls only if this returns the same object each time.
     */
    protected abstract FileTransferReceiverImpl getFileTransferReceiverImpl();


    public void setOnCmdBufferReceivedListener(DataReceivedListener onProgressListener) {
        getFileTransferReceiverImpl().setOnCmdBufferReceivedListener(onProgressListener);
    }

    /* ---------------------------------------------------------------------------------------- */
    /* ---------------------- 以下是 File Transfer Manager 接口 ------------------------------- */
    /* ---------------------------------------------------------------------------------------- */
    /**
     * 退出时把所有的资源都释放掉
     */
    public void cleanUp() {
        getFileTransferReceiverImpl().cleanUp();
    }

    /**
     * 按文件请求准备接收，数据保存到saveFile
     */
    public void prepareToReceive(FTSetupRequest ftSetupRequest, File saveFile) {
        getFileTransferReceiverImpl().prepareToReceive(ftSetupRequest, saveFile);
    }

    /**
     * 当接收端收到数据后，把buffer存进去
     */
    public void onFileDataReceived(byte[] buffer) {
        getFileTransferReceiverImpl().onFileDataReceived(buffer);
    }


    /**
     * service binder
     */
    public class FileTransferReceiverBinder extends Binder {
        /**
         * Returns the outer service itself. The method is package-private, so only code in this
         * package can reach the service this way.
         */
        AbstractFileTransferReceiver getService() {
            return AbstractFileTransferReceiver.this;
        }
    }

}
