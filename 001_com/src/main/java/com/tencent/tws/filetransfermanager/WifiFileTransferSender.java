/*
 * Plugs the implementation returned by FileTransferSenderImpl.getWifiInstance into the sending
 * logic inherited from AbstractFileTransferSender.
 */
package com.tencent.tws.filetransfermanager;

public class WifiFileTransferSender extends AbstractFileTransferSender {
    @Override
    protected FileTransferSenderImpl getFileTransferSenderImpl() {
        return FileTransferSenderImpl.getWifiInstance();
    }
}
