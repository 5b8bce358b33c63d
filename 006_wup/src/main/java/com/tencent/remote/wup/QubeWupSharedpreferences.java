package com.tencent.remote.wup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * wup 状态的轻量存储：上次获取ip列表的时间、上次的wifi BSSID
 */
public class QubeWupSharedpreferences {

    private static final String PREF_NAME = "qube_wup_pref";
    private static final String KEY_LAST_IPLIST_TIME = "last_iplist_time";
    private static final String KEY_LAST_WIFI_BSSID = "last_wifi_bssid";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static long getLastIPListTime(Context context) {
        return getPref(context).getLong(KEY_LAST_IPLIST_TIME, 0);
    }

    public static void setLastIPListTime(Context context, long time) {
        getPref(context).edit().putLong(KEY_LAST_IPLIST_TIME, time).apply();
    }

    public static String getLastWifiBssidInfo(Context context) {
        return getPref(context).getString(KEY_LAST_WIFI_BSSID, null);
    }

    public static void setLastWifiBssidInfo(Context context, String bssid) {
        getPref(context).edit().putString(KEY_LAST_WIFI_BSSID, bssid).apply();
    }
}
