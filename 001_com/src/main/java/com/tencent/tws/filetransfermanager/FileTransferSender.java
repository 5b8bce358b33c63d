/*
 * Binds the abstract sender to the Bluetooth-pipe FileTransferSenderImpl singleton.
 */
package com.tencent.tws.filetransfermanager;

public class FileTransferSender extends AbstractFileTransferSender {

    @Override
    protected FileTransferSenderImpl getFileTransferSenderImpl() {
        return FileTransferSenderImpl.getBluetoothInstance();
    }

}
