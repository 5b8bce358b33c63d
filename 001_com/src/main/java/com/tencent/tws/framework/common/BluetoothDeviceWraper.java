/*
 * Adapts an Android BluetoothDevice to the Device interface, with identity based on the hardware
 * address. equals compares addresses, while hashCode and devString are both built from the same
 * "DEVICE_BLUETOOTH@" plus address string. As a result, two wrappers of one address are equal and
 * hash alike, so they collapse in sets and maps.
 */
package com.tencent.tws.framework.common;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceWraper implements Device{

	private BluetoothDevice m_oDevice;
	public BluetoothDeviceWraper(BluetoothDevice oDevice)
	{
		m_oDevice = oDevice;
	}
	@Override
	public enumDeviceType deviceType() {
		return Device.enumDeviceType.DEVICE_BLUETOOTH;
	}

	@Override
	public Object deviceObj() {
		return m_oDevice;
	}
	/**
	 * Other Device implementations never equal a wrapper, even if they share the address.
	 */
	@Override
	public boolean equals(Object other)
	{
		if(this == other) return true;
			
		if(other == null) return false;
		
		if(!(other instanceof BluetoothDeviceWraper)) return false;
		
		BluetoothDevice oDevice = (BluetoothDevice)((BluetoothDeviceWraper)other).deviceObj();
		String svtAdd = oDevice.getAddress();
		
		String selfAdd = m_oDevice.getAddress();
		
		return svtAdd.equals(selfAdd);
	}
	@Override
	public int hashCode()
	{
		// The hash is built from the same address that equals compares, so equal wrappers always
		// produce equal hashes.
		String devicestr = Device.enumDeviceType.DEVICE_BLUETOOTH.toString() + "@" + m_oDevice.getAddress();
		
		return devicestr.hashCode();
	}
	
	@Override
	public String devString() {
		return Device.enumDeviceType.DEVICE_BLUETOOTH.toString() + "@" + m_oDevice.getAddress();
	}

}
