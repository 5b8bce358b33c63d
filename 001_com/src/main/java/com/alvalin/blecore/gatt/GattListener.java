package com.alvalin.blecore.gatt;

import java.util.UUID;

/**
 * What a {@link GattConnection} reports to its owner, on the connection's handler thread.
 */
interface GattListener {

    void onConnected();

    void onDisconnecting();

    /**
     * reason: 0 forced close, 1 Bluetooth turned on again, 2 link lost or timed out, 3 connecting
     * took too long, 4 connection stopped.
     */
    void onDisconnected(int reason);

    void onConnectionStateChange(int newState, int gattStatus);

    void onCharacteristicChanged(UUID service, UUID characteristic, byte[] value);

    void onMtuChanged(int mtu, int status);
}
