package com.tencent.tws.phoneside.ota;

import android.content.Context;

import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * Reads and writes the upgrade settings (NEED_UPGRADE, PREF_UPGRADE_TYPE, LAST_VERSION_CODE, red dots)
 * in the OTA preferences file that the upgrade checkers write.
 */
public class OtaPrefs {

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return SharedPreferencesUtils.getBoolean(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return SharedPreferencesUtils.getInt(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferencesUtils.putBooleanWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, value);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferencesUtils.putIntWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, value);
	}
}
