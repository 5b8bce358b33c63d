package com.tencent.tws.phoneside.utils;

import android.content.Context;

import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * The phone side's settings (ROM upgrade state, "rom_version", ...), kept in the file the band
 * manager writes the ROM version to, so a value set there is read here.
 */
public class PreferencesUtils {

    private static final String NAME = SharedPreferencesUtils.SP_SPORT_FILE_NAME;

    /** False when absent. */
    public static boolean getBoolean(Context context, String key) {
        return SharedPreferencesUtils.getBoolean(context, NAME, key);
    }

    /** -1 when absent. */
    public static long getLong(Context context, String key) {
        return SharedPreferencesUtils.getLong(context, NAME, key);
    }

    /** Null when absent. */
    public static String getString(Context context, String key) {
        return SharedPreferencesUtils.getString(context, NAME, key);
    }

    public static String getString(Context context, String key, String defValue) {
        return SharedPreferencesUtils.getString(context, NAME, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferencesUtils.putBooleanWithApply(context, NAME, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferencesUtils.putIntWithApply(context, NAME, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferencesUtils.putLongWithApply(context, NAME, key, value);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferencesUtils.putStringWithApply(context, NAME, key, value);
    }
}
