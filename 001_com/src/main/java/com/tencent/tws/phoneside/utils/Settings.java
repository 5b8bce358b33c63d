/*
 * Stores notification and offline-period preferences in the private SharedPreferences file named
 * by SETTINGS, and decides whether a notification of a given kind should be pushed. The instance
 * from getInstance holds one Context. Every getter and setter reopens that file, and each write is
 * committed at once. isNotify combines the always-push flag, isUsingPhone (screen on and not
 * locked), the offline switch and isOfflineTime, which compares times encoded as HHMM integers.
 * The offline window defaults to 22:00–06:00; getStartTime, getEndTime or checkSetTime write that
 * default into preferences when no start or end hour is stored.
 */
package com.tencent.tws.phoneside.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.tencent.tws.util.PermissionUtils;

import java.util.Calendar;

import tws.component.log.TwsLog;

/**
 * @Description: 单例模式，SharedPreferences配置类，获取SharedPreferences中的数值
 */

public class Settings {
    /**
     * Built from the runtime class's simple name, so a subclass would log under its own name.
     */
    private  final String TAG = this.getClass().getSimpleName();
    
    /**
     * These names are the file and keys that every method below reads and writes. They are not
     * final, so reassigning one changes the file or key that all later calls use.
     */
    public static String SETTINGS = "settings";
    public static String KEY_ALWAYS_PUSH = "key_always_push"; // 是否始终推送
    public static String KEY_OPEN_OFFLINE = "key_open_offline"; // 是否启动离线时段
    /**
     * Hours and minutes are kept as strings such as "22" and "00"; isOfflineTime joins hour and
     * minute text into one number.
     */
    public static String KEY_START_TIME_HOUR = "key_start_time_hour"; // 离线开始时间
                                                                      // --》 时
    public static String KEY_START_TIME_MINUTE = "key_start_time_minute";// 离线开始时间
                                                                         // --》
                                                                         // 分
    public static String KEY_END_TIME_HOUR = "key_end_time_hour";// 离线结束时间 --》
                                                                 // 时
    public static String KEY_END_TIME_MINUTE = "key_end_time_minute";// 离线结束时间
                                                                     // --》 分

    public static String KEY_CALL_NOTIFY = "key_call_notify"; // 来电提醒
    public static String KEY_MSG_NOTIFY = "key_msg_notify"; // 未接电话和信息提醒
    public static String KEY_CALENDAR_SYNC = "key_calendar_sync"; // 日程同步
    public static String KEY_CALENDAR_NOTIFY = "key_calendar_notify";// 日程提醒
    public static String KEY_APP_NOTIFY = "key_app_notify";// APP通知提醒
    public static String KEY_LEAVE_NOTIFY = "key_leave_notify";// 离开提醒
    public static String KEY_WECHAT_NOTIFY = "key_wechat_notify";// 微信
    public static String KEY_QQ_NOTIFY = "key_qq_notify";// QQ

    public static String KEY_USER_SET_CITY = "key_user_set_city";
    public static String KEY_ACTIVE_HANG_UP = "key_active_hang_up"; //主动挂电话
    public static String KEY_IS_LOGIN = "key_is_login"; // 记录是否登录

    private Context mContext;
    /**
     * Volatile together with the second null check in getInstance means no thread can see a partly
     * built instance.
     */
    private static volatile Settings g_instance = null;
    private static Object g_lock = new Object();

    /**
     * The context given to the first call is kept for the life of the process and used for all
     * preference and system-service lookups.
     */
    private Settings(Context ctx) {
        mContext = ctx;
    }

    /**
     * Only the first caller's ctx is stored; contexts passed on later calls are ignored.
     */
    public static Settings getInstance(Context ctx) {
        if (g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new Settings(ctx);
                }
            }
        }
        return g_instance;
    }

    /**
     * All setValue overloads write into one key space. SharedPreferences throws ClassCastException
     * if a key is later read with a getter of a different type than it was stored with.
     */
    public void setValue(String key, String value) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its success flag is dropped.
        editor.commit();
    }

    public void setValue(String key, boolean value) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setValue(String key, int value) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * An absent key yields "", which getStartTime, getEndTime and checkSetTime treat as "not set
     * yet".
     */
    public String getValueString(String key) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        String ret = settings.getString(key, "");
        return ret;
    }

    /**
     * Does the same as setValue(String, boolean).
     */
    public void setValueBoolean(String key, boolean value) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * An absent key reads as false, so every notification switch counts as off until it is stored.
     */
    public boolean getValueBoolean(String key) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        boolean ret = settings.getBoolean(key, false);
        return ret;
    }

    /**
     * An absent key reads as 0.
     */
    public int getValueInt(String key) {
        SharedPreferences settings = mContext.getSharedPreferences(SETTINGS,
                Context.MODE_PRIVATE);
        int ret = settings.getInt(key, 0);
        return ret;
    }

    /**
     * Returns false without reading KEY_APP_NOTIFY whenever
     * PermissionUtils.isEnabledListenerPackage reports false for this context.
     */
    public boolean isAppNotifiyOpen(Context context) {
        if (!PermissionUtils.isEnabledListenerPackage(context)) {
            return false;
        }
        boolean ret = getValueBoolean(KEY_APP_NOTIFY);
        return ret;
    }

    /**
     * Only the hour is checked for emptiness. If it is empty, the defaults are stored and "22:00"
     * is returned; otherwise the stored texts are joined, so "23" and "30" give "23:30".
     */
    public String getStartTime() {
        boolean isEmpty = android.text.TextUtils.isEmpty(getValueString(KEY_START_TIME_HOUR));
        String time = "22:00";
        if (isEmpty) {
            setValue(KEY_START_TIME_HOUR, "22");
            setValue(KEY_START_TIME_MINUTE, "00");
        } else {
            time = getValueString(KEY_START_TIME_HOUR) + ":" + getValueString(KEY_START_TIME_MINUTE);
        }
        return time;
    }

    /**
     * Works like getStartTime, with the default "06:00" stored as "06" and "00".
     */
    public String getEndTime() {
        boolean isEmpty = android.text.TextUtils.isEmpty(getValueString(KEY_END_TIME_HOUR));
        String time = "06:00";
        if (isEmpty) {
            setValue(KEY_END_TIME_HOUR, "06");
            setValue(KEY_END_TIME_MINUTE, "00");
        } else {
            time = getValueString(KEY_END_TIME_HOUR) + ":" + getValueString(KEY_END_TIME_MINUTE);
        }
        return time;
    }

    // 检查是否有通知操作权限
    public boolean isNotify(String notify_action) {
        
        // Example: with always-push off and the phone unlocked with its screen on, the outer test
        // fails and false is returned without reading notify_action.
        boolean isNotify = false;
        // 始终推送或者非使用手机
        if (getValueBoolean(KEY_ALWAYS_PUSH) || !isUsingPhone()) {
            
            TwsLog.d(TAG, "isNotify, getValueBoolean(KEY_OPEN_OFFLINE) is : " + getValueBoolean(KEY_OPEN_OFFLINE));
            TwsLog.d(TAG, "isNotify, isOfflineTime is : " + isOfflineTime());
             // 未开启离线模式或者不处于离线时间段
            if (!(getValueBoolean(KEY_OPEN_OFFLINE) && isOfflineTime())) { 
                // 判断是否有对应的通知权限
                isNotify = getValueBoolean(notify_action);
                TwsLog.v(TAG, notify_action + " isNotify ::::::::::: " + isNotify);
    
            }
        }
        return isNotify;
    }

    // 判断是否在使用手机
    public boolean isUsingPhone() {
        // If the screen is off, the phone counts as not in use and the keyguard is not consulted.
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            return false;
        }
        KeyguardManager mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // A screen that is on but locked also counts as not in use.
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            return false;
        }
        return true;
    }

    // 判断时间是否处于离线时段
    public boolean isOfflineTime() {
        // Runs first so that the parses below always have stored strings to work with.
        checkSetTime();
        // The start and end texts are joined and parsed. "22"+"00" gives 2200, and "06"+"00" gives
        // "0600", which parses to 600.
        int starttime = Integer.valueOf(getValueString(KEY_START_TIME_HOUR) + getValueString(KEY_START_TIME_MINUTE));
        int endtime = Integer.valueOf(getValueString(KEY_END_TIME_HOUR) + getValueString(KEY_END_TIME_MINUTE));

        Calendar calendar = Calendar.getInstance();

        // The current hour is left unpadded and the minute is padded to two digits. So 07:05
        // becomes "7"+"05", which is 705, and 23:15 becomes 2315.
        int time = Integer.valueOf(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
                + String.valueOf(calendar.get(Calendar.MINUTE) < 10 ? "0" + calendar.get(Calendar.MINUTE) : calendar
                        .get(Calendar.MINUTE)));

        TwsLog.v(TAG, "startTime == " + starttime + " , endTime == " + endtime + " , currentTime == " + time);

        // A same-day window includes both ends; for example, 900 to 1700 matches 900 and 1700.
        if (starttime < endtime) {
            if (time >= starttime && time <= endtime) {

                return true;
            }
        } else if (starttime > endtime) {

            // A window that crosses midnight, from 2200 to 600, matches 2315 (23:15) and 30
            // (00:30) but not 705 (07:05).
            if ((time >= starttime && time <= 2359) || (time >= 0 && time <= endtime)) {

                return true;
            }
        } else if (starttime == endtime) {

            // When start equals end, only that one minute of the day counts as offline.
            if (starttime == time) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Checks start and end separately, so a missing end default is filled even when a start time
     * is already stored.
     */
    private void checkSetTime() {
        if (android.text.TextUtils.isEmpty(getValueString(KEY_START_TIME_HOUR))) {
            setValue(KEY_START_TIME_HOUR, "22");
            setValue(KEY_START_TIME_MINUTE, "00");
        }
        if (android.text.TextUtils.isEmpty(getValueString(KEY_END_TIME_HOUR))) {
            setValue(KEY_END_TIME_HOUR, "06");
            setValue(KEY_END_TIME_MINUTE, "00");
        }
    }

}
