/*
 * Mutable holder for one outgoing BLE message: the BleTwsMsg payload, what and type codes, and an
 * optional target device, all filled through setters and read by the sender.
 */
package com.tencent.tws.pipe.ios.framework;

import android.bluetooth.BluetoothDevice;

public class BleDataPack {
	private BluetoothDevice device;
	private BleTwsMsg bleTwsMsg;
	private int what;
	private int type;

	public BluetoothDevice getDevice() {
		return device;
	}

	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}

	public int getWhat() {
		return what;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public BleTwsMsg getBleTwsMsg() {
		return bleTwsMsg;
	}

	public void setBleTwsMsg(BleTwsMsg bleTwsMsg) {
		this.bleTwsMsg = bleTwsMsg;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
