package com.tencent.tws.phoneside.ota.notify;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * The newest watch system version and build number known to the phone, as the version check
 * (WatchOtaChecker) saves them; empty until a check has saved one.
 */
public class DeviceVersionInfo {
	private static final DeviceVersionInfo sInstance = new DeviceVersionInfo();

	public static DeviceVersionInfo getInstance() {
		return sInstance;
	}

	public String getVersion() {
		return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SharedPreferencesUtils.SP_OTA_NOTIFY_NAME,
				SharedPreferencesUtils.SP_KEY_NEW_VER_NUM, "");
	}

	public String getBuildNo() {
		return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SharedPreferencesUtils.SP_OTA_NOTIFY_NAME,
				SharedPreferencesUtils.SP_KEY_NEW_VER_BUILD_NUM, "");
	}
}
