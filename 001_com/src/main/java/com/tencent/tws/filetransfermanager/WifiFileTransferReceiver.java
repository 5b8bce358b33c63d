/*
 * Binds this receiver to the Wi-Fi singleton by returning
 * FileTransferReceiverImpl.getWifiInstance().
 */
package com.tencent.tws.filetransfermanager;

public class WifiFileTransferReceiver extends AbstractFileTransferReceiver {

	@Override
	protected FileTransferReceiverImpl getFileTransferReceiverImpl() {
		return FileTransferReceiverImpl.getWifiInstance();
	}

}
