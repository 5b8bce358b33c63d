package com.tencent.tws.api;

/**
 * Told by TwsApiConnector when its API service is connected, lost, or of a version too old.
 */
public interface ITwsApiConnectCallBack
{
    void onConnect(TwsApiConnector connector);

    void onDisconnect();

    void onApiUncompatible();
}
