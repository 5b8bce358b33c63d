package com.tencent.tws.pipe.android;

/**
 * Posted with a lost or failed connection: the device address and the reason status.
 */
public class ConnectLostPack {
	private String mDeviceAddress;
	private int mStatus;

	public String getDeviceAddress() {
		return mDeviceAddress;
	}

	public void setDeviceAddress(String deviceAddress) {
		mDeviceAddress = deviceAddress;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}
}
