/*
 * Builds a device id from the band's MAC address, which it gets from PaceDeviceManager. It writes
 * the six colon-separated hex groups of that address as raw bytes into the given stream.
 * writeDeviceIdContent returns false when the address is null, empty, all zero or cannot be
 * parsed.
 */
package com.tencent.tws.util;

import android.bluetooth.BluetoothAdapter;

import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import java.io.ByteArrayOutputStream;

import qrom.component.log.QRomLog;

public class DeviceIdByMacGenerator extends BaseDeviceIdGenerator {
	private static String TAG = DeviceIdByMacGenerator.class.getName();

	public DeviceIdByMacGenerator(byte deviceIdType) {
		super(deviceIdType, TAG);
	}

	
		
	
	private String getBtMacAddress()
	{
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
		String strMac = btAdapter.getAddress();
		return strMac;
	}

	/**
	 * Parses one hex group: "9A" gives 154, which is stored as byte -102. A value outside 0 to
	 * 255, such as "-1" or "1FF", throws the same exception as text that cannot be parsed.
	 */
	private byte strToHex(String strData) throws NumberFormatException {
		Integer iData = Integer.valueOf(strData, 16);
		if (iData > 0xFF || iData < 0) {
			throw new NumberFormatException();
		}
		return iData.byteValue();
	}

	
	private final String INIT_MAC_ADDRESS = "00:00:00:00:00:00";
	
	@Override
	protected boolean writeDeviceIdContent(ByteArrayOutputStream out) {
		// 获取的手环MAC地址
		String strMacAddress = PaceDeviceManager.getInstance().getMacAddress();
        
        //get mac failure,return false
        if (strMacAddress == null || strMacAddress.isEmpty() || strMacAddress.equals(INIT_MAC_ADDRESS)) {
            QRomLog.e(TAG, "writeDeviceIdContent, strMacAddress = " + strMacAddress);
            return false;
        }
        
		// Logs every frame of the current call stack, which shows the caller that asked for the
		// id.
		StackTraceElement[] eleStackTraceElements = new Throwable().getStackTrace();
		for(int i=0; i<eleStackTraceElements.length; i++){
			QRomLog.i(TAG, "writeDeviceIdContent, strMacAddress = " + strMacAddress + ", i = " + i + ", eleStackTraceElements = " + eleStackTraceElements[i].toString());
		}
		
		QRomLog.i(TAG, "writeDeviceIdContent, strMacAddress = " + strMacAddress);

		String[] arrayMac = strMacAddress.split(":");

		try {
			for (String hex : arrayMac) {
				// If a later group fails to parse, the bytes written before it stay in out.
				out.write(strToHex(hex));
			}
		} 
		catch(NumberFormatException e) {
			return false;
		}
		return true;
	}

}
