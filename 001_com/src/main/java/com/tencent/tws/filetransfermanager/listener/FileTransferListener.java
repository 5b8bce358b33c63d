package com.tencent.tws.filetransfermanager.listener;

/**
 * Progress and end of a file transfer, by task id.
 */
public interface FileTransferListener {
    public void onTransferProgress(long taskId, String fileName, long progress);

    public void onTransferError(long taskId, String fileName, int errorCode);

    public void onTransferComplete(long taskId, String filePath);

    public void onTransferCancel(long taskId, int reason);
}
