package com.tencent.tws.filetransfermanager.protoband.main;

/**
 * Callbacks from a file sender about the pipe connection and the current file's transfer.
 */
public interface TransferStateListener {
    /**
     * 连接成功
     */
    void onConnected();

    /**
     * 连接断开
     */
    void onDisconnected();


    /**
     * 传输出错
     *
     * @param errorCode
     */
    void onError(int errorCode);

    /**
     * 传输完成
     *
     * @param data
     */
    void onSuccess(Object data);

    /**
     * 传输进度
     *
     * @param progress
     */
    void onUpgradeProgress(int progress, long curSize, long maxSize);

}
