/*
 * Common lifecycle for a transfer channel to the band. A helper is initialised with a Context and
 * given a file. It connects a pipe that reports to a TransferStateListener, starts or stops
 * sending, and is then uninitialised. Bluetooth and Wi-Fi helpers implement it.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.content.Context;

import com.tencent.tws.filetransfermanager.model.FileInfo;

/**
 * 为了给表带提供蓝牙还是WIFI的实现类的抽象
 */
public interface ITransferHelper {
    public void init(Context context);

    public void setTransferFile(FileInfo file);

    public void reset();

    public void unInit();

    public int getConnectState();

    public void setConnectPipeListener(TransferStateListener pipeListener);

    public void connectPipe();

    public void startTransfer();

    public void stopTransfer();

    public void sendFile(FileInfo file);

    public boolean isConnected();

}
