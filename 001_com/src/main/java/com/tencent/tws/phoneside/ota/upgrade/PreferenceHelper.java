package com.tencent.tws.phoneside.ota.upgrade;

import android.content.Context;

import com.tencent.tws.phoneside.ota.OtaPrefs;
import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * The upgrade settings (NEED_UPGRADE, PREF_UPGRADE_TYPE, PREF_DMUPGRADE_*, red dots, check times)
 * in the OTA preferences file; OtaPrefs holds the boolean and int setters and getBoolean.
 */
public class PreferenceHelper extends OtaPrefs {

	/** -1 when absent. */
	public static long getLong(Context context, String key) {
		return SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key);
	}

	public static long getLongOrDefault(Context context, String key, long defValue) {
		return SharedPreferencesUtils.getLong(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, defValue);
	}

	/** -1 when absent. */
	public static int getInt(Context context, String key) {
		return SharedPreferencesUtils.getInt(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key);
	}

	/** null when absent. */
	public static String getString(Context context, String key) {
		return SharedPreferencesUtils.getString(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key);
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferencesUtils.putLongWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, value);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferencesUtils.putStringWithApply(context, SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME, key, value);
	}
}
