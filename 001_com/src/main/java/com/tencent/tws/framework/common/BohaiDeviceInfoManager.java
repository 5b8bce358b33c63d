/*
 * Persists a paired flag and a device id string in the "host_default_sp_file" preferences through
 * SharedPreferencesUtils, using the global app context. The class is a lazily created singleton
 * with no cached state, so every getter reads preferences afresh.
 */
package com.tencent.tws.framework.common;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

public class BohaiDeviceInfoManager {
	private static final String TAG = "BohaiDeviceInfoManager";
	private static final String BOHAI_HAS_PAIR = "bohai_has_pair";
	private static final String BOHAI_DEVICE_ID = "bohai_device_id";

	/**
	 * commit writes synchronously, so hasPair called right after this sees the new value.
	 */
	public void setHasPair(boolean isSelected) {
		QRomLog.d(TAG, "setHasPair:isSelected =  " + isSelected);
		SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,
				"host_default_sp_file", BOHAI_HAS_PAIR,
				isSelected).commit();
	}
	
	public boolean hasPair() {
		boolean isSelected = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
				"host_default_sp_file", BOHAI_HAS_PAIR);
		QRomLog.d(TAG, "hasPair:isSelected =  " + isSelected);
		return isSelected;
	}
	
	private BohaiDeviceInfoManager() {
	}

	
	/**
	 * The holder class is loaded, and the instance created, only on the first getInstance call,
	 * with thread-safety from class initialisation.
	 */
	private static class SingletonHolder {
		static final BohaiDeviceInfoManager INSTANCE = new BohaiDeviceInfoManager();
	}

	// Singleton mode for getting this instance
	public static BohaiDeviceInfoManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * The fourth argument is the default returned when no id has been saved yet.
	 */
	public String getDeviceId() {
		String deviceFriendName = SharedPreferencesUtils.getString(
				GlobalObj.g_appContext,
				"host_default_sp_file",
				BOHAI_DEVICE_ID, "");
		QRomLog.d(TAG, "getDeviceId is "+deviceFriendName);
		return deviceFriendName;
	}
	
	/**
	 * 保存手表的deviceid
	 */
	public void setDeviceId(String deviceId) {
		SharedPreferencesUtils.putString(GlobalObj.g_appContext, "host_default_sp_file", BOHAI_DEVICE_ID, deviceId).commit();
		QRomLog.d(TAG, "setDeviceId is "+deviceId);
	}
}
