/*
 * Holds one read result: the bytes read and the Bluetooth device they came from, each with a
 * getter and setter.
 */
package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothDevice;

public class ReceiverPack
{
	/*
	 * 远程设备
	 */
	private BluetoothDevice mRemoteDevice;
	public byte[] getArray() {
		return mArray;
	}

	public void setArray(byte[] array) {
		this.mArray = array;
	}

	/*
	 * 读取到的数据
	 */
	private byte[] mArray;
	
	public BluetoothDevice getDevice()
	{
		return mRemoteDevice;
	}
	
	public void setDevice(BluetoothDevice device)
	{
		this.mRemoteDevice = device;
	}
}
