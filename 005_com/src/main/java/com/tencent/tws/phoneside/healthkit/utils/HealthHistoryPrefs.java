package com.tencent.tws.phoneside.healthkit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The health plug-in's history preferences (file "healthkit_history", apart from the host's
 * "health_history", whose band manager keeps its own pull flag under the same key): pull flags,
 * first-start flags, tab indexes.
 */
public class HealthHistoryPrefs {
    public static final String NAME = "healthkit_history";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    public static void setLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        setLong(context, key, value);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
