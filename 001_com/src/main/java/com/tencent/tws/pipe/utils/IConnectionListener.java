/*
 * Callbacks for Bluetooth pipe connection events: a device connecting, an aborted or lost
 * connection, and a watch already connected with another phone.
 */
package com.tencent.tws.pipe.utils;

import android.bluetooth.BluetoothDevice;

import com.tencent.tws.pipe.android.BasicPipe;

public interface IConnectionListener {

    //手表跟本手机是连接的 另外还有一个手机连了
    void onWatchIsConnectedWithAnotherPhone(BluetoothDevice bluetoothDevice);
    //连接成功
    void onDeviceConnected(BluetoothDevice bluetoothDevice, BasicPipe basicPipe);
    //连接无效
    void onConnectionAbort(BasicPipe basicPipe);
    //连接丢失
    void onConnectLost(BasicPipe basicPipe, int type);

}
