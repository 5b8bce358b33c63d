/*
 * Minimal contract for an object that reports link state, sends a FileInfo and stops sending.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import com.tencent.tws.filetransfermanager.model.FileInfo;

public interface FileSender {
    public boolean isConnected();

    public void stopTransfer();

    public void sendFile(FileInfo fileInfo);
}
