/*
 * Binds the abstract receiver to the Bluetooth-pipe FileTransferReceiverImpl singleton.
 */
package com.tencent.tws.filetransfermanager;

public class FileTransferReceiver extends AbstractFileTransferReceiver {

    @Override
    protected FileTransferReceiverImpl getFileTransferReceiverImpl() {
        return FileTransferReceiverImpl.getBluetoothInstance();
    }

}
