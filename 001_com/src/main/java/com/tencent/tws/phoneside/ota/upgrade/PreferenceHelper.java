package com.tencent.tws.phoneside.ota.upgrade;

import android.content.Context;

import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * Writes and reads the phone-app upgrade state in the OTA preferences file (the file OtaPrefs reads).
 * Missing numbers read as -1, missing strings as null.
 */
public class PreferenceHelper {
    private static final String NAME = SharedPreferencesUtils.SP_TENCENT_OTA_COMMON_NAME;

    public static long getLong(Context context, String key) {
        return SharedPreferencesUtils.getLong(context, NAME, key);
    }

    public static long getLongOrDefault(Context context, String key, long defValue) {
        return SharedPreferencesUtils.getLong(context, NAME, key, defValue);
    }

    public static int getInt(Context context, String key) {
        return SharedPreferencesUtils.getInt(context, NAME, key);
    }

    public static String getString(Context context, String key) {
        return SharedPreferencesUtils.getString(context, NAME, key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharedPreferencesUtils.getBoolean(context, NAME, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferencesUtils.putLongWithApply(context, NAME, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferencesUtils.putIntWithApply(context, NAME, key, value);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferencesUtils.putStringWithApply(context, NAME, key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferencesUtils.putBooleanWithApply(context, NAME, key, value);
    }
}
