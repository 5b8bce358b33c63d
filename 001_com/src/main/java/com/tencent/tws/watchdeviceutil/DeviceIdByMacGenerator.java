/*
 * Supplies the content of a device ID from the default Bluetooth adapter's address. Each
 * colon-separated field of the address is parsed as hex into one byte and written after the type
 * byte. No ID is produced when the address is null, empty or all zeros, or when any field is not a
 * hex number from 0 to 255.
 */
package com.tencent.tws.watchdeviceutil;

import android.bluetooth.BluetoothAdapter;

import java.io.ByteArrayOutputStream;

import qrom.component.log.QRomLog;

/**
 * 根据目标设备MAC生成的目标设备ID
 * 
 */
public class DeviceIdByMacGenerator extends BaseDeviceIdGenerator {

	private static String TAG = DeviceIdByMacGenerator.class.getName();	
	
	private final String INIT_MAC_ADDRESS = "00:00:00:00:00:00";

	/**
	 * @param bytetype 类型字节
	 */
	public DeviceIdByMacGenerator(byte bytetype) {
		super(bytetype, TAG);
	}

    private String getBtMacAddress() {
    	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.getAddress();
    }
    
	/**
	 * 十六进制字符串转字节
	 * @throws NumberFormatException
	 */
	private byte strToHex(String strArg) throws NumberFormatException {
		
		// Non-hex text throws NumberFormatException here, which the caller treats as failure. The
		// range check also rejects values such as "1FF" (511) or "-1".
		Integer n = Integer.valueOf(strArg, 16);
		if (n > 0xFF || n < 0x00) {
			throw new NumberFormatException();
		}
		// byteValue keeps the low eight bits, so "AB" (171) becomes the signed byte -85, which is
		// still written and shown as ab.
		return n.byteValue();
	}	

	@Override
	protected boolean writeDeviceIdContent(ByteArrayOutputStream btdata) {
		
		//根据MAC获取ID
		String strMacAddress = getBtMacAddress();     
		  
		//如果获取不到数值或者获取到了0值,返回false
		if (null == strMacAddress || strMacAddress.isEmpty()
				|| strMacAddress.equals(INIT_MAC_ADDRESS)) {
			
			QRomLog.e(TAG, "writeDeviceIdContent, strMacAddress = " + strMacAddress);
			return false;
		}

		// Logs every frame of the current call stack together with the address at info level.
		StackTraceElement[] eleStackTraceElements = new Throwable().getStackTrace();
		for(int i=0; i < eleStackTraceElements.length; i++) {
		    QRomLog.i(TAG, "writeDeviceIdContent, strMacAddress = " + strMacAddress + ", i = " + i + ", eleStackTraceElements = " + eleStackTraceElements[i].toString());
		}
		QRomLog.i(TAG, "writeDeviceIdContent, strMacAddress = " + strMacAddress);
		
		String[] strMacAddressDivides = strMacAddress.split(":");

		// Bytes written before a bad field stay in the stream, but returning false makes the base
		// class discard the whole result.
		try {
			for (String item : strMacAddressDivides) {
				btdata.write(strToHex(item));
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
