package com.tencent.tws.gdevicemanager.settings.sports.utils;

import android.content.Context;

import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * The band's health settings (heart rate, sedentary, sleep, target steps), kept in the settings
 * file of the current device model, where the alarm sync also reads the sleep reminder.
 */
public class SportsPreferences {

    public static String getString(Context context, String key, String defValue) {
        return SharedPreferencesUtils.getString(context, SettingSpFactory.getSettingSpName(), key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharedPreferencesUtils.getBoolean(context, SettingSpFactory.getSettingSpName(), key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return SharedPreferencesUtils.getInt(context, SettingSpFactory.getSettingSpName(), key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferencesUtils.putStringWithApply(context, SettingSpFactory.getSettingSpName(), key, value);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferencesUtils.putBooleanWithApply(context, SettingSpFactory.getSettingSpName(), key, value);
    }
}
