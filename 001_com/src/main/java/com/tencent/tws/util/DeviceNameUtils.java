/*
 * Makes a display name for a band from its Bluetooth address. It picks the Alvalin format or the
 * Pace Band format depending on whether DeviceModelHelper reports the new protocol.
 */
package com.tencent.tws.util;

import android.bluetooth.BluetoothAdapter;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

public class DeviceNameUtils {

	public static final String PACE_BAND = "Pace Band";
	
	public static final String ALVALIN = "Alvalin";
	
	public static String getDeviceName(String address) {
		if (DeviceModelHelper.getInstance().isNewProtocal()) {
			return getNewDeviceName(address);
		} else {
			return getOldDeviceName(address);
		}
	}
	
	public static String getNewDeviceName(String address) {
		String deviceName = "Alvalin";
		// checkBluetoothAddress accepts only the uppercase form with colons, so a null, lowercase
		// or malformed address gives the plain default name.
		if (BluetoothAdapter.checkBluetoothAddress(address)) {
			address = address.toUpperCase().replace(":", "") ;
			String deviceType = "0"+ DeviceModelHelper.getInstance().getServiceId();
			// "0" plus the service id, then the last three hex digits. With "12:34:56:78:9A:BC"
			// and service id 5, this gives "Alvalin 05ABC".
			address = deviceType + address.substring(address.length() - 3, address.length());
			deviceName = ALVALIN + " " + address;
		}
		
		return deviceName;
	}
	
	public static String getOldDeviceName(String address) {
		String deviceName = "Pace Band";
		if (BluetoothAdapter.checkBluetoothAddress(address)) {
			address = address.toUpperCase().replace(":", "") ;
			// Keeps the last four hex digits, so "12:34:56:78:9A:BC" becomes "Pace Band 9ABC".
			address = address.substring(address.length() - 4, address.length());
			deviceName = PACE_BAND + " " + address;
		}
		
		return deviceName;
	}
	
	

}
