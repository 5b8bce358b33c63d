/*
 * Callbacks for a device's connection lifecycle, bonding, characteristic notifications and MTU
 * changes. Failures arrive as BleException values passed in, not as thrown exceptions.
 */
package com.alvalin.blecore.gatt;

import com.alvalin.blecore.exception.BleException;

import java.util.UUID;

public interface DeviceListener {


    void onConnectionStateChange(int status, int newState);

    void onConnecting();

    void onConnected();

    void onConnectFailure(BleException exception);

    void onDisconnecting();

    void onDisconnected(int initiated);

    void onBonded();

    void onCharacteristicChanged(UUID service, UUID character, byte[] value);

    void onMtuChanged(int mtu, int status);
}
