/*
 * Static helpers that store and read single typed values in one private SharedPreferences file,
 * opening it from the caller's Context on every call. Each save builds its own editor and finishes
 * with apply(), so the next read sees the new value at once while the disk write happens in the
 * background. Each read returns the caller's default when the key is absent.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: 键值对工具类
 */

public class PublicSharedPreferencesUtil {
    /**
     * Every method opens this same file, so all value types share one key namespace, and reading a
     * key as a different type than it was saved with throws ClassCastException.
     */
    private final static String FILE_NAME = "health_band";

    /**
     * Each save stands alone, so saving several keys means several editors and several apply()
     * calls, with no atomic grouping.
     */
    public static void saveIntData(Context context, String key, int data) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(key, data);
        // apply() updates memory at once and writes to disk asynchronously, so it returns no
        // success flag.
        editor.apply();
    }

    public static void saveBooleanData(Context context, String key, boolean data) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public static void saveStringData(Context context, String key, String data) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, data);
        editor.apply();
    }

    public static void saveFloatData(Context context, String key, float data) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putFloat(key, data);
        editor.apply();
    }

    public static void saveLongData(Context context, String key, long data) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(FILE_NAME,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putLong(key, data);
        editor.apply();
    }

    /**
     * Reads are served from the loaded file, so a value saved a moment earlier through apply() is
     * already visible.
     */
    public static long getLongData(Context context, String key, long defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return editor.getLong(key, defValue);
    }

    public static int getIntData(Context context, String key, int defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return editor.getInt(key, defValue);
    }

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return editor.getBoolean(key, defValue);
    }

    /**
     * Reads the key as a String and behaves the same as getStringData; a String default selects
     * this overload over the boolean one.
     */
    public static String getBooleanData(Context context, String key, String defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return editor.getString(key, defValue);
    }

    public static float getFloatData(Context context, String key, float defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return editor.getFloat(key, defValue);
    }

    /**
     * Reads a float value like the overload above; a whole-number default such as 0 picks this one.
     */
    public static float getFloatData(Context context, String key, long defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        // The long default is widened to float, so defaults above 2^24 lose precision; for
        // example, 16777217 becomes 16777216.
        return editor.getFloat(key, defValue);
    }

    public static String getStringData(Context context, String key, String defValue) {
        SharedPreferences editor = context.getSharedPreferences(FILE_NAME, Activity.MODE_PRIVATE);
        return editor.getString(key, defValue);
    }


}
