/*
 * Integer codes for the stages of a connection, from initial through disconnecting.
 */
package com.tencent.tws.pipe.ios;

/**
 * 连接状态
 */
public class ConnectState {
    public static final int STATE_INIT = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
}
