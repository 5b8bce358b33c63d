/*
 * Static get and put helpers over two private SharedPreferences files. Each put commits
 * synchronously and returns commit's success flag.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import android.content.Context;
import android.content.SharedPreferences;

public class HealthSpStore {

    /**
     * Defaults to -1, which callers use as "no value".
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }
    /**
     * Ints are written to the "health_sp_goal_value" file, not to HealthDeviceInfoPreference like
     * the other types. getInt reads the same file, so ints round-trip correctly.
     */
    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences preference = context.getSharedPreferences("health_sp_goal_value", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        return editor.commit();
    }
    /**
     * No matching getLong exists here; values written here are read back only through
     * SharedPreferences directly.
     */
    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences preference = context.getSharedPreferences("HealthDeviceInfoPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(key, value);
        return editor.commit();
    }
    /**
     * Passing null removes the key in Android SharedPreferences, so a later getString returns its
     * default; the device-type and QR-code clearing relies on this.
     */
    public static boolean putString(Context context, String key, String value) {
        SharedPreferences preference = context.getSharedPreferences("HealthDeviceInfoPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        return editor.commit();
    }
    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences preference = context.getSharedPreferences("HealthDeviceInfoPreference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }
    public static int getInt(Context context, String key, int def) {
        SharedPreferences preferences = context.getSharedPreferences("health_sp_goal_value",
                Context.MODE_PRIVATE);
        return preferences.getInt(key, def);
    }
    /**
     * A default of null lets callers treat an absent key and a cleared key the same way.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }
    public static String getString(Context context, String key, String def) {
        SharedPreferences preferences = context.getSharedPreferences("HealthDeviceInfoPreference", Context.MODE_PRIVATE);
        return preferences.getString(key, def);
    }
    public static boolean getBoolean(Context context, String key, boolean def) {
        SharedPreferences preferences = context.getSharedPreferences("HealthDeviceInfoPreference", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, def);
    }
}
