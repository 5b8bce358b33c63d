package com.tencent.tws.phoneside.listener;

import com.alvalin.blecore.exception.BleException;
import com.alvalin.blecore.listener.AConnectionListener;

/**
 * Connection listener that ignores every event; subclasses override the ones they need.
 */
public class SimpleAConnectionListener extends AConnectionListener {

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnectFailure(BleException exception) {

    }

    @Override
    public void onHardToConnect() {

    }
}
