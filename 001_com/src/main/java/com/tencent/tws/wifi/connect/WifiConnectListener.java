/*
 * Callback that receives an int status, such as a ConnectStatus code.
 */
package com.tencent.tws.wifi.connect;

public interface WifiConnectListener {
    void onConnectCallback(int status);
}
