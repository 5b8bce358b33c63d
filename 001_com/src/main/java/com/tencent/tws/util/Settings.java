/*
 * Keeps app settings in one private SharedPreferences file named by SETTINGS, and decides from
 * them whether an event should raise a notification. Callers get the single instance through
 * getInstance, then read and write typed values by key. Missing values read as an empty string,
 * false or 0. isNotify combines the always-push flag, whether the phone is in active use, and the
 * offline window. That window's start and end are stored as two-digit hour and minute strings, and
 * default to 22:00 and 06:00 when the hour is missing.
 */
package com.tencent.tws.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import java.util.Calendar;

import tws.component.log.TwsLog;

public class Settings {

    /**
     * Name of the preferences file that every getter and setter opens; changing it leaves values
     * already stored under the old name unread.
     */
    public static String SETTINGS = "settings";
    
    public static String KEY_ALWAYS_PUSH = "key_always_push";
    public static String KEY_OPEN_OFFLINE = "key_open_offline";

    /**
     * Hour and minute are stored as separate strings; isOfflineTime joins them, so "22" and "00"
     * become the number 2200.
     */
    public static String KEY_START_TIME_HOUR = "key_start_time_hour";
    public static String KEY_START_TIME_MINUTE = "key_start_time_minute";

    public static String KEY_END_TIME_HOUR = "key_end_time_hour";
    public static String KEY_END_TIME_MINUTE = "key_end_time_minute";
    
    public static String KEY_CALL_NOTIFY = "key_call_notify";       //来电提醒
    public static String KEY_MSG_NOTIFY = "key_msg_notify";         //短信提醒
    public static String KEY_CALENDAR_SYNC = "key_calendar_sync";   //日历同步提醒
    public static String KEY_CALENDAR_NOTIFY = "key_calendar_notify";//日历同步到手表提醒
    public static String KEY_APP_NOTIFY = "key_app_notify";         //App通知
    public static String KEY_LEAVE_NOTIFY = "key_leave_notify";     //远离提醒
    public static String KEY_WECHAT_NOTIFY = "key_wechat_notify";      //微信消息提醒
    public static String KEY_QQ_NOTIFY = "key_qq_notify";           //QQ提醒
    
    public static String KEY_USER_SET_CITY = "key_user_set_city";   //用户主动设置的城市
    public static String KEY_ACTIVE_HANG_UP = "key_active_hang_up"; //主动挂断
    
    public static String KEY_IS_LOGIN = "key_is_login";//是否登录过，默认是false
    
    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    private Settings(Context context) {
        this.mContext = context;
    }

    /**
     * volatile so the double-checked test in getInstance sees a fully built instance without
     * taking the lock on every call.
     */
    private static volatile Settings g_instance = null;
    private static Object g_lock = new Object();

    /**
     * The Context passed by the first caller is kept for the life of the process; contexts passed
     * in later calls are ignored.
     */
    public static Settings getInstance(Context context) {
        if (g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new Settings(context);
                }
            }
        }
        return g_instance;
    }

    public void setValue(String key, String value){
        SharedPreferences preference = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, and its success result is discarded here
        // and in the other setters.
        editor.commit();
    }
    
    public void setValue(String key, boolean value){
        SharedPreferences preference = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    
    public void setValue(String key, int value){
        SharedPreferences preference = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public String getValueString(String key){
        SharedPreferences preference = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        // An absent key reads as the empty string, which getStartTime, getEndTime and checkSetTime
        // treat as not yet set.
        String value = preference.getString(key, "");
        return value;
    }
    
    public void setValueBoolean(String key, boolean bln){
        SharedPreferences preference = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(key, bln);
        editor.commit();        
    }
    
    public boolean getValueBoolean(String key){
        SharedPreferences prefs = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }
    
    public int getValueInt(String key){
        SharedPreferences prefs = mContext.getSharedPreferences(SETTINGS,Context.MODE_PRIVATE);
        int value = prefs.getInt(key, 0);
        return value;
    }
    
    public boolean isAppNotifiyOpen(Context context){
        // Without this permission check passing, the stored KEY_APP_NOTIFY flag is never read and
        // the answer is false.
        if(!PermissionUtils.isEnabledListenerPackage(context)){
            return false;
        } else {
            return getValueBoolean(KEY_APP_NOTIFY);
        }
    }
    
    public String getStartTime(){
        String startTime = "";
        // Only the hour key is tested: when it is empty, both hour and minute are written with the
        // 22:00 default and that is returned; otherwise the stored parts are joined as
        // hour:minute.
        if(android.text.TextUtils.isEmpty(getValueString(KEY_START_TIME_HOUR))){
            setValue(KEY_START_TIME_HOUR, "22");
            setValue(KEY_START_TIME_MINUTE, "00");
            startTime = "22:00";
        } else {
            startTime = getValueString(KEY_START_TIME_HOUR) + ":" + getValueString(KEY_START_TIME_MINUTE);
        }
        return startTime;
    }
    
    public String getEndTime(){
        String endTime = "";
        // Same scheme as getStartTime, with a 06:00 default.
        if(android.text.TextUtils.isEmpty(getValueString(KEY_END_TIME_HOUR))){
            setValue(KEY_END_TIME_HOUR, "06");
            setValue(KEY_END_TIME_MINUTE, "00");
            endTime = "06:00";
        } else {
            endTime = getValueString(KEY_END_TIME_HOUR) + ":" + getValueString(KEY_END_TIME_MINUTE);
        }
        return endTime;
    }
    
    public boolean isNotify(String key){
        boolean isNotify = false;
        
        // While the phone is in use, nothing is sent unless KEY_ALWAYS_PUSH is set, and isNotify
        // stays false.
        if(getValueBoolean(KEY_ALWAYS_PUSH) || !isUsingPhone()) {
            //判断是否打开离线通知
            TwsLog.d(TAG, "isNotify, getValueBoolean(KEY_OPEN_OFFLINE) is : " + getValueBoolean(KEY_OPEN_OFFLINE));
            TwsLog.d(TAG, "isNotify, isOfflineTime is : " + isOfflineTime());
            // Inside the offline window with offline mode on, the result stays false; otherwise
            // the per-type flag named by key decides, and it is false when unset.
            if (getValueBoolean(KEY_OPEN_OFFLINE) && isOfflineTime()) {
                //离线模式下不进行通知
            } else {
                isNotify = getValueBoolean(key);
                TwsLog.v(TAG, key + " isNotify ::::::::::: " + isNotify); 
            }
        }
        
        return isNotify;
    }
    

    /** 
      * 判断用户是否正在使用手机
      * @return boolean    true为屏幕点亮且未锁屏，否则为false
      */
    public boolean isUsingPhone(){
        PowerManager pm = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
        // 如果屏幕是关闭的,则活跃度为非活跃状态
        if (!pm.isScreenOn()) { 
            return false;
        }
        KeyguardManager km = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // A shown keyguard counts as not using the phone, even with the screen on.
        if (km.inKeyguardRestrictedInputMode()) {
            // 如果屏幕是锁住的,则活跃度为非活跃状态
            return false;
        } else {
            return true;
        }
    }
    
    public boolean isOfflineTime(){
        // Defaults must be written first, or Integer.valueOf would throw NumberFormatException on
        // the empty strings of an unset key.
        checkSetTime();
        
        int startTime = 0;
        startTime = Integer.valueOf(getValueString(KEY_START_TIME_HOUR) + getValueString(KEY_START_TIME_MINUTE));
        int endTime = 0;
        endTime = Integer.valueOf(getValueString(KEY_END_TIME_HOUR) + getValueString(KEY_END_TIME_MINUTE));
        
        int currentTime = 0;
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // The hour is not padded but the minute is, giving the same HHMM number scale as the
        // stored times: 6:05 becomes "605", which parses to 605 and matches stored "06" plus "05".
        currentTime = Integer.valueOf(String.valueOf(hour) + (minute < 10 ? ("0" + minute) : String.valueOf(minute)));
        
        TwsLog.v(TAG, "startTime == " + startTime + " , endTime == " + endTime + " , currentTime == " + currentTime);
        
        // Same-day window with inclusive bounds: with start 800 and end 1200, currentTime 930
        // gives true and 1201 gives false.
        if(startTime < endTime){
            if(currentTime >= startTime && currentTime <= endTime){
                return true;
            } else {
                return false;
            }
        } else if(startTime > endTime){
            if((currentTime >= startTime && currentTime <= 2359)
                    || (currentTime >= 0000 && currentTime <= endTime)){
                return true;
            } else {
                return false;
            }
        } else if(startTime == endTime){
            if(startTime == currentTime){
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    
    /** 
      * 防止数据丢失判断，未设置时写入默认的起止时间
      */
    private void checkSetTime(){
        // Each bound is checked on its hour key alone and filled independently, so a missing start
        // never overwrites a stored end.
        if(android.text.TextUtils.isEmpty(getValueString(KEY_START_TIME_HOUR))){
            setValue(KEY_START_TIME_HOUR, "22");
            setValue(KEY_START_TIME_MINUTE, "00");
        }
        if(android.text.TextUtils.isEmpty(getValueString(KEY_END_TIME_HOUR))){
            setValue(KEY_END_TIME_HOUR, "06");
            setValue(KEY_END_TIME_MINUTE, "00");
        }
    }
}
