package com.tencent.tws.wifi.pipe.utils;

/**
 * Connectors are passed as plain Object. onConnectLost also carries an error code.
 */
public interface IConnectionManager {

    /**
     * 设备连接接回调
     * @param connector
     */
    public void onDeviceConnected(Object connector);
    /**
     * 连接断开回调
     * @param connector
     */
    public void onConnectLost(Object connector,int errorCode);
    /**
     * 连接接收消息结束回调
     * @param connector
     */
    public void recvEnd(Object connector);
}
