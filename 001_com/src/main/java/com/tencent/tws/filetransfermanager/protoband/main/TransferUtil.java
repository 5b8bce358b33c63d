/*
 * Connection state codes; WifiTransferHelperImp stores one as its state.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public class TransferUtil {
    public static final int CONNECT_STATE_CONNECTED = 1;
    public static final int CONNECT_STATE_DISCONNECTED = 2;
}
