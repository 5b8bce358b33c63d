package com.alvalin.blecore.listener;

import com.alvalin.blecore.exception.BleException;

/**
 * Hears the band connection's progress.
 */
public abstract class AConnectionListener implements IBaseListener {

    public abstract void onConnecting();

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onConnectFailure(BleException exception);

    public abstract void onHardToConnect();

    public void onMtuChanged(int mtu, int status) {
    }
}
