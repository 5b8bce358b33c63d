/*
 * Events delivered to the owner of a ConnectionHandler; BleClientBaseModule hands itself to its
 * ConnectionHandler as this callback. They cover readiness to subscribe, characteristic changes,
 * state changes, descriptor writes and a descriptor UUID query.
 */
package com.tencent.tws.pipe.ios.client;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.tencent.tws.pipe.ios.framework.ConnectionState;

import java.util.UUID;

public  interface ConnectionHandlerCallback {
	public abstract void onReadyToSubscribe(BluetoothGatt gatt);
	public abstract void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);
	public abstract void onConnectionStateChange(ConnectionState state);
	public abstract void onDescriptorWriteSuccess(String uuid);
	public abstract UUID getDescriptor();
	
}
