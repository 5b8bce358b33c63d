/*
 * Wi-Fi transfer helper that also takes the peer's IP address and port.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public interface IWifiTransferHelper extends ITransferHelper {
    public void setIpAndPort(String ip, int port);
}
