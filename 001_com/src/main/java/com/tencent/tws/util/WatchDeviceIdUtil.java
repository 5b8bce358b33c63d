/*
 * Produces the watch's device id string from one lazily built generator whose type comes from the
 * device model's service id. deviceIdString creates the generator on first use, which first runs
 * detectTypeId and so sets the value getDeviceIdType reports; until then that method returns
 * TYPE_INVALID. reset clears only the cached generator, so the next deviceIdString call reads the
 * service id again.
 */
package com.tencent.tws.util;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import qrom.component.log.QRomLog;

/**
 * Provides the watch device id, generated according to the detected device id type.
 * */
public class WatchDeviceIdUtil {
	private final String TAG = getClass().getSimpleName();
	
	private static WatchDeviceIdUtil g_instance = null;
	private static Object g_oLockOfInstance = new Object();
	
	public static String INVALID_DEV_ID_STR = "NULL";
	public static enum DEVICE_ID_TYPE{ TYPE_INVALID, TYPE_GENBY_CORE_NETWORK_DEV,TYPE_GENBY_VENDOR_PID_SN}
	
	private final int ID_TYPE_INVALID = -1;
	private final int ID_TYPE_MAC = 1;
	private final int ID_TYPE_PID_SN = 2;
				
		private int m_nDeviceIdType = ID_TYPE_INVALID;
		private BaseDeviceIdGenerator m_oDeviceIdGenerator = null;
		

	public WatchDeviceIdUtil(){}
	
	public static WatchDeviceIdUtil getInstance(){
		if(g_instance == null){
			synchronized (g_oLockOfInstance) {
				if(g_instance == null){
					g_instance = new WatchDeviceIdUtil();
				}
			}
		}
		return g_instance;		
	}
	
	
	/**
	 * Service id 2 maps to the vendor PID/SN type, 1 to the core network type, and -1 or any other
	 * value to TYPE_INVALID.
	 */
	public  synchronized DEVICE_ID_TYPE getDeviceIdType(){
		DEVICE_ID_TYPE enRetDevIdType = DEVICE_ID_TYPE.TYPE_INVALID;
		switch (m_nDeviceIdType) {
		case ID_TYPE_PID_SN:
			enRetDevIdType = DEVICE_ID_TYPE.TYPE_GENBY_VENDOR_PID_SN;
			break;
		case ID_TYPE_MAC:
			enRetDevIdType = DEVICE_ID_TYPE.TYPE_GENBY_CORE_NETWORK_DEV;
			break;
		}
		return enRetDevIdType;
	}
	
	public synchronized String deviceIdString(){
		BaseDeviceIdGenerator generator = getDeviceIdGenerator();
		String deviceId = null;
		// When detection yields -1 no generator is cached, so each later call repeats detection; a
		// null or empty id from a generator is also turned into "NULL".
		if(generator == null){
			QRomLog.e(TAG, "deviceIdString(),err,cant get DeviceIdGenerator");
			deviceId = INVALID_DEV_ID_STR;
		}else{
			deviceId =  generator.getDeviceIdString();
			if((deviceId == null) || deviceId.isEmpty()){
				deviceId = INVALID_DEV_ID_STR;
			}
		}

		return deviceId;
	}

	

	private BaseDeviceIdGenerator getDeviceIdGenerator(){
		BaseDeviceIdGenerator generator = null;
		if(m_oDeviceIdGenerator != null){
			generator = m_oDeviceIdGenerator;
		}else{
			m_oDeviceIdGenerator = createDeviceIdGenerator();
			generator = m_oDeviceIdGenerator;
		}
		return generator;
	}


	private BaseDeviceIdGenerator createDeviceIdGenerator(){
		detectTypeId();

		if(m_nDeviceIdType == ID_TYPE_INVALID){
			return null;
		}else{
			// The type is narrowed to a byte, which leaves 1 and 2 unchanged; both valid types get
			// a DeviceIdByMacGenerator.
			return new DeviceIdByMacGenerator(Integer.valueOf(m_nDeviceIdType).byteValue());
		}
	}
	
	/**
	 * Reads the device id type from the device model's service id.
	 */
	private void detectTypeId(){
		m_nDeviceIdType = DeviceModelHelper.getInstance().getServiceId();
	}
	/**
	 * Drops the cached generator so it is recreated on next use.
	 */
	public void reset(){
		m_oDeviceIdGenerator = null;
	}

}
