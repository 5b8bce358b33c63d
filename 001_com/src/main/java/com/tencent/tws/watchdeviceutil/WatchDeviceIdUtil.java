/*
 * Serves as the singleton entry point for the watch's device ID. It picks an ID type lazily,
 * creates the matching generator once, and passes byte and string requests to that generator under
 * the instance lock. Type detection always selects MAC, so the generator is a
 * DeviceIdByMacGenerator with type byte 1. When no ID is available, deviceIdString returns "NULL"
 * while deviceId returns null.
 */
package com.tencent.tws.watchdeviceutil;

import qrom.component.log.QRomLog;

/**
 * 获取目标设备ID工具类 单例
 * 
 */
public class WatchDeviceIdUtil {

	/**
	 * 目标设备ID类型
	 * 
	 * 
	 */
	public enum DEVICE_ID_TYPE {

		/** 设备ID无效,无法生成 */
		TYPE_INVALID,

		/** 根据CORE NETWORK DEV MAC 生成的设备ID */
		TYPE_GENBY_CORE_NETWORK_DEV,

		/** 根据厂商自定义PID SN生成的设备ID */
		TYPE_GENBY_VENDOR_PID_SN
	};

	/**
	 * 取得获取设备ID的工具类
	 * 
	 * @return 获取设备ID的工具类
	 */
	public static WatchDeviceIdUtil getInstance() {

		if (null == g_instance) {

			synchronized (g_oLockOfInstance) {

				if (null == g_instance) {
					g_instance = new WatchDeviceIdUtil();
				}
			}
		}

		return g_instance;
	}

	/**
	 * 取得设备ID的类型
	 * 
	 * @return 设备ID的类型
	 */
	public synchronized DEVICE_ID_TYPE getDeviceIdType() {

		DEVICE_ID_TYPE returnValue;
		{
			// The type is only set when the generator is first created. Before that the field
			// still holds ID_TYPE_INVALID, so this returns TYPE_INVALID, and afterwards it returns
			// TYPE_GENBY_CORE_NETWORK_DEV.
			switch (m_nDeviceIdType) {

			case ID_TYPE_INVALID: {
				returnValue = DEVICE_ID_TYPE.TYPE_INVALID;
				break;
			}
			case ID_TYPE_MAC: {
				returnValue = DEVICE_ID_TYPE.TYPE_GENBY_CORE_NETWORK_DEV;
				break;
			}
			case ID_TYPE_PID_SN: {
				returnValue = DEVICE_ID_TYPE.TYPE_GENBY_VENDOR_PID_SN;
				break;
			}
			default: {
				returnValue = DEVICE_ID_TYPE.TYPE_INVALID;
				break;
			}
			}
		}

		return returnValue;
	}

	/**
	 * 取得二进制型式的设备ID
	 * 
	 * @return 二进制型式的设备ID
	 */
	public synchronized byte[] deviceId() {

		byte[] returnValue = null;
		{
			BaseDeviceIdGenerator baseDeviceIdGen = getDeviceIdGenerator();
			if (null == baseDeviceIdGen) {

				QRomLog.e(TAG, "deviceId(),err,cant get DeviceIdGenerator");
			} else {
				// The generator caches only a successful ID. Null here means the Bluetooth address
				// could not be turned into bytes, and the next call tries again.
				returnValue = baseDeviceIdGen.getDeviceId();
			}
		}

		return returnValue;
	}

	/**
	 * 取得字符串型式的设备ID
	 * 
	 * @return 字符串型式的设备ID
	 */
	public synchronized String deviceIdString() {

		String strReturn = null;
		{
			BaseDeviceIdGenerator baseDeviceIdGen = getDeviceIdGenerator();
			if (null == baseDeviceIdGen) {
				QRomLog.e(TAG, "deviceIdString(),err,cant get DeviceIdGenerator");
				return INVALID_DEV_ID_STR;
			}

			strReturn = baseDeviceIdGen.getDeviceIdString();
			// Both null and empty results become INVALID_DEV_ID_STR, so callers always receive a
			// non-null string.
			if ((null == strReturn) || strReturn.isEmpty()) {
				strReturn = INVALID_DEV_ID_STR;
			}

		}
		return strReturn;
	}

	private final String TAG = getClass().getSimpleName();
	private static WatchDeviceIdUtil g_instance = null;
	private static Object g_oLockOfInstance = new Object();

	/**
	 * The generator is created on the first request and kept for later calls. A null from
	 * createDeviceIdGenerator is stored as null, so creation is attempted again next time.
	 */
	private BaseDeviceIdGenerator getDeviceIdGenerator() {
		BaseDeviceIdGenerator returnValue = m_oDeviceIdGenerator;
		{
			if (null != m_oDeviceIdGenerator) {

			} else {
				m_oDeviceIdGenerator = createDeviceIdGenerator();
				returnValue = m_oDeviceIdGenerator;
			}
		}
		return returnValue;
	}

	/**
	 * 确定设备ID的类型,目前固定使用MAC生成设备ID
	 */
	private void detectTypeId() {
		m_nDeviceIdType = ID_TYPE_MAC;
	}

	private BaseDeviceIdGenerator createDeviceIdGenerator() {
		BaseDeviceIdGenerator baseDeviceIdGenerator = null;

		{

			{
				// The type is detected only while it is still invalid. Once set to MAC, it never
				// changes.
				if (m_nDeviceIdType == ID_TYPE_INVALID) {
					detectTypeId();
				}
			}

			{
				switch (m_nDeviceIdType) {

				case ID_TYPE_MAC: {
					// The int code 1 is narrowed to the byte 1, which becomes the first byte of
					// every generated ID.
					baseDeviceIdGenerator = new DeviceIdByMacGenerator(Integer.valueOf(ID_TYPE_MAC).byteValue());
					break;
				}

				default: {
					baseDeviceIdGenerator = null;
					break;
				}

				}
			}
		}

		return baseDeviceIdGenerator;
	}

	private final int ID_TYPE_INVALID = -1;
	private final int ID_TYPE_MAC = 1;
	private final int ID_TYPE_PID_SN = 2;
	private int m_nDeviceIdType = ID_TYPE_INVALID;
	private BaseDeviceIdGenerator m_oDeviceIdGenerator = null;
	/**
	 * deviceIdString returns this string whenever no generator or no usable ID is available.
	 */
	public static String INVALID_DEV_ID_STR = "NULL";


}
