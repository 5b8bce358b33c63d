/*
 * Keeps a target name and the chosen BluetoothDevice, and tests scanned devices against that name.
 */
package com.tencent.tws.pipe.ios.framework;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class TargetDevice {

	private String name;
	private BluetoothDevice bluetoothDevice;

	/**
	 * 判断是否分配的设备
	 */
	public boolean is2ConnDevice(BluetoothDevice device) {
		// Devices with no name never match. Otherwise a device matches when its name is a
		// substring of the target name, as target "Watch-01" matches device "Watch", or when the
		// target is "android_gatt_server", which matches any named device. name must be set before
		// this check.
		String deviceName = null;
		if (device != null) {
			deviceName = device.getName();
		}
		if (TextUtils.isEmpty(deviceName)) {
			return false;
		} else if (name.contains(deviceName)) {
			return true;
		} else if (name.equals("android_gatt_server")) {
			return true;
		}
		return false;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setDevice(BluetoothDevice device) {
		this.bluetoothDevice = device;
	}

	public boolean hasDevice() {
		return this.bluetoothDevice != null;
	}

	public BluetoothDevice getDevice() {
		return bluetoothDevice;
	}

	public void clearDevice() {
		this.bluetoothDevice = null;
	}

}
