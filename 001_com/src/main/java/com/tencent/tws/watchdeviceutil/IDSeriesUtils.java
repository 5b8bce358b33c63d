/*
 * Reads a device model ID from NVRAM through a binder service reached by reflection, inside a
 * lazily created singleton. getId reads ID_TAG_OFFSET (4) bytes at ID_TAG_START (148) of record
 * AP_CFG_REEB_PRODUCT_INFO_LID (36) and converts them with GTKUtils.bytesToInt. The value is
 * cached only after a successful read, so failures return 0 and are retried on the next call.
 */
package com.tencent.tws.watchdeviceutil;

import android.os.IBinder;

import com.jalvero.nvram.GTKUtils;
import com.jalvero.nvram.NvRAMAgent;

import java.lang.reflect.Method;

import qrom.component.log.QRomLog;

/**
 * 获取设备的型号ID
 * 
 * 
 */
public class IDSeriesUtils {

	/**
	 * get the instance of IDSeriesUtils
	 */
	public static IDSeriesUtils getInstance() {

		if (null == g_instance) {

			// The check is repeated inside the lock so that two threads racing past the first
			// check still create only one instance.
			synchronized (g_oLockOfInstance) {

				if (null == g_instance) {
					g_instance = new IDSeriesUtils();
				}
			}
		}

		return g_instance;
	}

	/**
	 * 获取设备ID
	 */
	public synchronized int getId() {

		if (m_bHadGetId) {
			return m_nID;
		}

		try {

			NvRAMAgent nvram = getNVRAMAgent();
			// Without the service, the current m_nID is returned, which stays 0 until a read
			// succeeds, and m_bHadGetId stays false.
			if (null == nvram) {

				return m_nID;
			}

			byte[] linshi = nvram.readNvramContent( AP_CFG_REEB_PRODUCT_INFO_LID, ID_TAG_START, ID_TAG_OFFSET);
			m_nID = GTKUtils.bytesToInt(linshi);

			m_bHadGetId = true;

			QRomLog.i(TAG, "get dev model id " + m_nID);

		} catch (Exception e) {
			QRomLog.e(TAG, "getIds fail!", e);
		}

		return m_nID;
	}

	private NvRAMAgent getNVRAMAgent() {

		NvRAMAgent nvram = null;

		try {
			// ServiceManager is not part of the public SDK, so it is loaded by name. Its static
			// getService is then invoked with a null receiver.
			Class<?> clazz = getClass().getClassLoader().loadClass("android.os.ServiceManager");
			Method getService = clazz.getMethod("getService", String.class);
			IBinder iBinder = (IBinder) getService.invoke(null,	new String("NvRAMAgent"));
			if (iBinder == null) {
				QRomLog.e(TAG, "cant get NvRAMAgent from getService");
			} else {
				nvram = NvRAMAgent.Stub.asInterface(iBinder);
			}
		} catch (Exception e) {
			QRomLog.e(TAG, "getNVRAMAgent, exception " + e.toString());
			nvram = null;
		}

		return nvram;
	}

	private static final String TAG = "IDSeriesUtils";
	private static final int ID_TAG_VALUE_DEFUALT = 0; // 默认值
	private static final int ID_TAG_START = 148;
	private static final int ID_TAG_OFFSET = 4;  
	private static final int AP_CFG_REEB_PRODUCT_INFO_LID = 36;

	/**
	 * Starts at 0, the same as ID_TAG_VALUE_DEFUALT, and only changes after a successful NVRAM
	 * read.
	 */
	private int m_nID = 0;
	private static IDSeriesUtils g_instance = null;
	private static Object g_oLockOfInstance = new Object();
	
	private boolean m_bHadGetId = false;
}
