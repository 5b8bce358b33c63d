/*
 * Contract for a Wi-Fi data pipe helper. It checks whether Wi-Fi is on, initialises the pipe with
 * an OnPipeInitCallback, and connects on a channel id. It registers Handler observers for big-data
 * messages and for connection changes, sends bytes tagged with a command code, and closes the
 * connection.
 */
package com.tencent.tws.wifi.pipe.factory;

import android.os.Handler;

public interface IWifiPipeHelperInterface {

    public boolean isWifiOpened();
    public int connectPipe(int channelId);
    public int closeConnection();

    public boolean registerMsgBigDataObserver(Handler handler);
    public boolean unRegisterMsgBigDataObserver(Handler handler);
    public boolean registerConnectionObserver(Handler handler);
    public boolean unregisterConnectionObserver(Handler handler);
    public int getPipeState();
    public void sendData(byte[] bytes, Handler handler, long cmdCode);

    public int initPipe(OnPipeInitCallback callback);

}
