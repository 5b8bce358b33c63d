package com.tencent.tws.phoneside.healthkit.mgr;

import android.content.Context;
import android.content.SharedPreferences;

public class HealthSpStore {

    public static int getInt(Context context, String sp_health_sp) {
        return getInt(context, sp_health_sp, -1);
    }
    public static boolean putInt(Context context, String health_sp_goal_value, int plan_goal_steps) {
        SharedPreferences preference = context.getSharedPreferences("health_sp_goal_value", 0);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(health_sp_goal_value, plan_goal_steps);
        return editor.commit();
    }
    public static boolean putLong(Context context, String health_sp_last_step_time, long now) {
        SharedPreferences preference = context.getSharedPreferences("HealthDeviceInfoPreference", 0);
        SharedPreferences.Editor editor = preference.edit();
        editor.putLong(health_sp_last_step_time, now);
        return editor.commit();
    }
    public static boolean putString(Context context, String health_sp_sdeviceid, String newdeviceid) {
        SharedPreferences preference = context.getSharedPreferences("HealthDeviceInfoPreference", 0);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(health_sp_sdeviceid, newdeviceid);
        return editor.commit();
    }
    public static boolean putBoolean(Context context, String health_sp_new_dm_dma, boolean b) {
        SharedPreferences preference = context.getSharedPreferences("HealthDeviceInfoPreference", 0);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(health_sp_new_dm_dma, b);
        return editor.commit();
    }
    public static int getInt(Context context, String health_sp_goal_value, int i) {
        SharedPreferences preferences = context.getSharedPreferences("health_sp_goal_value",
                0);
        return preferences.getInt(health_sp_goal_value, i);
    }
    public static String getString(Context context, String last_login_account) {
        return getString(context, last_login_account, null);
    }
    public static String getString(Context context, String health_sp_sdevicetype, String s) {
        SharedPreferences preferences = context.getSharedPreferences("HealthDeviceInfoPreference", 0);
        return preferences.getString(health_sp_sdevicetype, s);
    }
    public static boolean getBoolean(Context context, String health_sp_fresh_banding_flag, boolean b) {
        SharedPreferences preferences = context.getSharedPreferences("HealthDeviceInfoPreference", 0);
        return preferences.getBoolean(health_sp_fresh_banding_flag, b);
    }
}
