/*
 * Callback contract a receiver implements to get raw data, per-task progress counts, completion
 * with the whole path, and per-task error codes.
 */
package com.tencent.tws.filetransfermanager.listener;

public interface DataReceivedListener {
    public void onDataReceived(byte[] data);

    public void onProgressUpdate(long taskId, String path, long updateBytes, long bytesCount);

    public void onTransferCompleted(long taskId, String wholePath);

    public void onRecvErr(long taskId, int errCode);
}
