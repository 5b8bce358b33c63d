package com.tencent.tws.phoneside.calendar.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 日历插件的配置存储（dm_account, switch_deviceInfo），插件自己的文件，不与宿主的同名键混用
 */
public class PreferenceUtil {
    private static final String PREF_NAME = "calendar_phone_plugin";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).commit();
    }
}
