/*
 * Stores small pieces of app state as key/value pairs in private SharedPreferences: a message
 * number, a power value, connection flags, an alarm type, a string list, missed-call and SMS
 * timestamps, weather bytes and a network status. Every method is static and opens the preferences
 * file itself, so callers need only a Context and there is no required call order. Every key lives
 * in one file except the volume level, which goes to a separate multi-process file. Each setter
 * commits at once, and getters return a fallback value when their key has never been written.
 */
package com.tencent.tws.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SharePreferUtil {
    /**
     * Name of the preferences file used by every method except setLocalPhoneVolume. The key
     * strings below are what is written to disk, so changing any of them leaves earlier saved
     * values unreachable.
     */
    private static final String SHARE_PREFER_UTIL = "share_perfer_util";
    private static final String LATEST_SMS_READED_TIME = "latest_sms_readed_time";
    private static final String LATEST_SMS_RECEIVED_TIME = "latest_sms_received_sms_time";
    private static final String LATEST_MISSED_CALL_READED_TMIE = "latest_missed_call_readed_time";
    private static final String LATEST_MISSED_CALL = "latest_missed_call";
    private static final String ALARAM_TYPE = "alarm_type";
    private static final String WHITE_LIST = "white_list";
    private static final String IS_ACTIVE_DISCONNECT = "is_active_disconnect";
    private static final String IS_CONNECTED_DEV = "is_connected";
    private static final String MSG_NUMBER = "msg_number";
    private static final String POWER_VALUE = "power_value";
    /**
     * Separate preferences file that holds only the volume level.
     */
    private static final String SHARE_PREFER_MUSIC = "sp_music";
    private static final String VOLUME_LEVEL = "volume_level";
    private static final String WEATHER_DATA = "weather_data";
    private static final String LAST_POWER_VALUE_STAT_TIME = "last_power_value_stae_time";
    private static final String LAST_NETWORK_STATUS = "last_network_status";

    public static void setMsgNumber(Context c, String number) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(MSG_NUMBER, number);
        // commit blocks the calling thread until the file is written, unlike apply; every setter
        // in this class follows the same pattern.
        editor.commit();
    }

    public static String getMsgNumber(Context c) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        // Returns a fixed placeholder string when no number has been stored.
        String number = sp.getString(MSG_NUMBER, "12345678901");
        return number;
    }

    public static void setPowerValue(Context c, int powerValue) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(POWER_VALUE, powerValue);
        editor.commit();
    }

    public static int getPowerValue(Context c) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        // Returns 0 when no power value has been saved.
        int powerValue = sp.getInt(POWER_VALUE, 0);
        return powerValue;
    }

    public static boolean isDevDisconnect(Context c) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        // Reads the key that setDevConnected writes, so the result is the last value passed there,
        // or false if it was never called.
        boolean isConnected = sp.getBoolean(IS_CONNECTED_DEV, false);
        return isConnected;
    }

    public static void setDevConnected(Context c, boolean connected) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(IS_CONNECTED_DEV, connected);
        editor.commit();
    }

    public static boolean isActiveDisconnect(Context c) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        return sp.getBoolean(IS_ACTIVE_DISCONNECT, false);
    }

    public static void setActiveDisconnect(Context c, boolean isActiveDisconnect) {
        SharedPreferences sp = c.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(IS_ACTIVE_DISCONNECT, isActiveDisconnect);
        editor.commit();
    }

    public static void setWhiteList(Context context, List<String> list) {
        // The list is serialized as a single JSON array string, which keeps order and duplicates,
        // and getWhiteList reads it back.
        JSONArray jsonArray = new JSONArray(list);
        Editor editor = context.getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE)
                .edit();
        editor.putString(WHITE_LIST, jsonArray.toString());
        editor.commit();

    }

    public static List<String> getWhiteList(Context context) {
        // A new list is built on each call, so callers can modify it without changing the stored
        // value.
        List<String> list = new ArrayList<String>();

        SharedPreferences preferences = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        String jsonStr = preferences.getString(WHITE_LIST, "");
        try {
            // If the stored text is not a JSON array, this constructor throws and the list stays
            // empty.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); ++i) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // missing or malformed data yields the entries read so far
        }
        return list;
    }

    public static void setAlarmType(Context context, int alarmType) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(ALARAM_TYPE, alarmType);
        editor.commit();
    }

    public static int getAlarmType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);

        // Falls back to 3 when no alarm type has been saved.
        return sp.getInt(ALARAM_TYPE, 3);
    }

    public static void setLatestMissedCallTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(LATEST_MISSED_CALL, time);
        editor.commit();
    }

    public static long getLatestMissedCallTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        // Returns 0 both when the key is unset and when 0 was stored, so callers cannot tell these
        // two cases apart.
        return sp.getLong(LATEST_MISSED_CALL, 0);
    }

    public static void setLatestMissedCallReadedTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Kept under a key separate from LATEST_MISSED_CALL; the two timestamps are independent
        // and neither setter changes the other.
        editor.putLong(LATEST_MISSED_CALL_READED_TMIE, time);
        editor.commit();
    }

    public static long getLatestMissedCallReadedTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        return sp.getLong(LATEST_MISSED_CALL_READED_TMIE, 0);
    }

    public static void setLatestSmsReceivedTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The received time and the read time for SMS use separate keys, and each setter writes
        // only its own key.
        editor.putLong(LATEST_SMS_RECEIVED_TIME, time);
        editor.commit();
    }

    public static long getLatestSmsReceivedTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        return sp.getLong(LATEST_SMS_RECEIVED_TIME, 0);
    }

    public static long getLatestSmsReadedTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        return sp.getLong(LATEST_SMS_READED_TIME, 0);
    }

    public static void setLatestSmsReadedTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(LATEST_SMS_READED_TIME, time);
        editor.commit();
    }

    public static byte[] getWeahterData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        // A null default separates "never stored" from stored data, and in that case the method
        // returns null rather than an empty array.
        String data = sp.getString(WEATHER_DATA, null);
        if (data == null) {
            return null;
        }
        // Decodes with the same DEFAULT flag that setWeahterData uses to encode; malformed text
        // makes Base64.decode throw IllegalArgumentException.
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static void setWeahterData(Context context, byte[] data) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The bytes are Base64-encoded because SharedPreferences holds strings, not byte arrays.
        // DEFAULT inserts line breaks, and decode accepts them on the way back.
        editor.putString(WEATHER_DATA, Base64.encodeToString(data, Base64.DEFAULT));
        editor.commit();
    }

    public static void setLastPowerValueStatTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(LAST_POWER_VALUE_STAT_TIME, time);
        editor.commit();
    }

    public static long getLastPowerValueStatTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFER_UTIL,
                Context.MODE_PRIVATE);
        // Returns 0 when no statistics time has been recorded.
        return sp.getLong(LAST_POWER_VALUE_STAT_TIME, 0);
    }

    public static void setLocalPhoneVolume(Context c, int value) {
        // MODE_MULTI_PROCESS makes getSharedPreferences check the file on disk again, so another
        // process reading this volume sees updates. The value goes to SHARE_PREFER_MUSIC, not the
        // main file.
        SharedPreferences share = c.getSharedPreferences(SHARE_PREFER_MUSIC,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        Editor editor = share.edit();
        editor.putInt(VOLUME_LEVEL, value);
        editor.commit();
    }

    public static void setLastNetworkStatus(Context c, int status) {
        SharedPreferences sp = c
                .getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(LAST_NETWORK_STATUS, status);
        editor.commit();
    }

    public static int getLastNetworkStatus(Context c) {
        SharedPreferences sp = c
                .getSharedPreferences(SHARE_PREFER_UTIL, Context.MODE_PRIVATE);
        // Returns 0 when no network status has been saved.
        return sp.getInt(LAST_NETWORK_STATUS, 0);
    }
}
