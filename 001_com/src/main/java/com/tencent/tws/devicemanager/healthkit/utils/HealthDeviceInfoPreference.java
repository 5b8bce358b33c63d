/*
 * Static helpers that read and write single values in private SharedPreferences files, one key per
 * call. Each put opens the file, edits one key and calls commit, which writes synchronously on the
 * calling thread and returns whether the write succeeded. Each getter without a default passes a
 * fixed default to its overload. The public key constants name the entries callers store.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class HealthDeviceInfoPreference {

    /**
     * File name used by the string, string-set, boolean and long accessors.
     */
    private static final String HEALTH_PREFRENCE_NAME = "HealthDeviceInfoPreference";
    public static final String HEALTH_SP_FIRST_SEND_FLAG = "health_sp_first_send";
    public static final String HEALTH_SP_FRESH_BANDING_FLAG = "health_sp_fresh_banding_flag";
    public static final String HEALTH_SP_QRCODE = "health_sp_qrcode";
    public static final String HEALTH_SP_SDEVICEID = "health_sp_sdeviceid";
    public static final String HEALTH_SP_SDEVICETYPE = "health_sp_sdevicetype";
    public static final String HEALTH_SP_GOAL_VALUE = "health_sp_goal_value";
    public static final String HEALTH_SP_LAST_LOGIN_ACCOUNT = "health_sp_last_login_account";


    public static boolean putString(Context context, String key, String value) {
        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = versionSp.edit();
        editor.putString(key, value);
        return editor.commit();

    }

    /**
     * Replaces any set already stored under key in one commit.
     */
    public static boolean putStringSet(Context context, String key, Set<String> values) {

        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = versionSp.edit();
        editor.putStringSet(key, values);
        return editor.commit();
    }


    public static boolean putInt(Context context, String key, int value) {

        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_SP_GOAL_VALUE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = versionSp.edit();
        editor.putInt(key, value);
        return editor.commit();

    }


    /**
     * Returns -1 when the key is absent, so a stored -1 looks the same as a missing entry.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {

        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_SP_GOAL_VALUE,
                Context.MODE_PRIVATE);

        return versionSp.getInt(key, defaultValue);

    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {

        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);

        return versionSp.getString(key, defaultValue);

    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = versionSp.edit();
        editor.putBoolean(key, value);
        return editor.commit();

    }

    /**
     * Returns false when the key is absent, the same as a stored false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {

        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);

        return versionSp.getBoolean(key, defaultValue);

    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = versionSp.edit();
        editor.putLong(key, value);
        return editor.commit();

    }

    /**
     * Returns -1 when the key is absent.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, -1l);

    }

    /**
     * The third argument is the default, returned when key has no entry.
     */
    public static long getLong(Context context, String key, long value) {
        SharedPreferences versionSp = context.getSharedPreferences(HEALTH_PREFRENCE_NAME,
                Context.MODE_PRIVATE);
        return versionSp.getLong(key, value);

    }
}
