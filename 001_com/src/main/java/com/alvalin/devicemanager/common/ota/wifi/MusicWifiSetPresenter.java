/*
 * Sets up the Wi-Fi step for music transfer. Both hooks only forward to WifiSetPresenter, so this
 * class behaves exactly like its parent apart from its type.
 */
package com.alvalin.devicemanager.common.ota.wifi;

import android.content.Context;

/**
 * 音乐传输使用的wifi设置逻辑
 */

public class MusicWifiSetPresenter extends WifiSetPresenter {

    public MusicWifiSetPresenter(Context context, WifiSetContract.WifiSetContractView view) {
        super(context, view);
    }

    @Override
    protected void onWifiConnected(String wifiName, int port) {
        super.onWifiConnected(wifiName, port);
    }
    
    @Override
    protected void onConnectionError(int errorCode) {
        super.onConnectionError(errorCode);
    }

}
