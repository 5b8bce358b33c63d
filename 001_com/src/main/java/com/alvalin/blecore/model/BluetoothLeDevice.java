package com.alvalin.blecore.model;

import android.bluetooth.BluetoothDevice;

/**
 * The band the app pairs with, kept by its address.
 */
public class BluetoothLeDevice implements java.io.Serializable {

    private final String mAddress;

    public BluetoothLeDevice(BluetoothDevice device) {
        this(device.getAddress());
    }

    BluetoothLeDevice(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public String toString() {
        return "BluetoothLeDevice{" + mAddress + "}";
    }
}
