package com.tencent.tws.framework.common;

/**
 * A peer messages are sent to or received from: this process itself, a Bluetooth device, or none.
 */
public interface Device {

	public enum enumDeviceType {
		DEVICE_LOCAL, DEVICE_BLUETOOTH, DEVIE_NULL
	}

	public enumDeviceType deviceType();

	// the object behind the device (a BluetoothDevice for DEVICE_BLUETOOTH), may be null
	public Object deviceObj();

	public String devString();
}
