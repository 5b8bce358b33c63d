/*
 * Persists small connection and media settings in private SharedPreferences files, one file per
 * topic, with a setter and a getter for each value. Setters write through commit(), which saves
 * synchronously and blocks the calling thread until the disk write ends; its boolean result is
 * ignored. Getters fall back to fixed defaults or to ones the caller supplies. The server accept
 * name map is stored as Gson JSON.
 */
package com.tencent.tws.pipe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class SharedPreferenceUtils {
    /**
     * The string values of these file and key names are the on-disk identifiers; changing any of
     * them makes earlier saved data unreachable.
     */
    private static final String SP_SERVER_ACCEPT = "sp_server_accept";
    private static final String KEY_IS_FIRST = "key_is_first";
    private static final String KEY_PLATFORM_TYPE = "key_plat_form_type";
    private static final String SP_PLATFORM_TYPE = "sp_platform_type";
    private static final String KEY_DEVICE_TYPE = "key_device_type";
    private static final String KEY_SERVER_ACCEPT_NAME_MAP = "key_server_accept_name_map";
    private static final String SP_IOS_FIRST_CONN = "sp_ios_first_connect";
    private static final String SP_IOS_BLE_LAST_CONNECTED = "sp_ios_ble_last_connect";
    private static final String KEY_IOS_BLE_MAC_ADDRESS = "key_ios_ble_mac_address";

    // 设备地址
    private static final String ADDRESS = "device_address";
    /**
     * BLUETOOTH_DEVICE_ADDRESS names the file, and ADDRESS is the key inside it.
     */
    private static final String BLUETOOTH_DEVICE_ADDRESS = "bluetooth_device_address"; // 设备属性

    // 音乐
    private static final String CURRENT_PLAY_MUSIC = "current_music";
    private static final String MUSIC_NAME = "music_name";

    // 连接方式
    private static final String CONNECTION_TYPE = "CONNECTION_TYPE";
    private static final String TYPE_NAME = "TYPE_NAME";

    private static final String SHARE_MUSIC_PACK = "share_musci_pack";
    private static final String MUSIC_PACK = "musci_pack";

    /**
     * 保存上一次连接的IOS设备蓝牙地址
     */
    public static void setIosConnectLastMac(Context context, String iosBleMac) {
        SharedPreferences preferences = context.getSharedPreferences(SP_IOS_BLE_LAST_CONNECTED,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null mac is allowed; putString with null removes the key, so later reads return null.
        editor.putString(KEY_IOS_BLE_MAC_ADDRESS, iosBleMac);
        editor.commit();
    }

    /**
     * 获取上一次连接的IOS设备的mac
     */
    public static String getIosBleConnectLastMac(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_IOS_BLE_LAST_CONNECTED,
                Context.MODE_PRIVATE);
        // Returns null if nothing was ever saved, but "" after clearIosBleLastMac, so an emptiness
        // check must cover both.
        String mac = preferences.getString(KEY_IOS_BLE_MAC_ADDRESS, null);
        return mac;
    }

    public static void clearIosBleLastMac(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_IOS_BLE_LAST_CONNECTED,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores an empty string rather than removing the key, so later reads return "" and not
        // null.
        editor.putString(KEY_IOS_BLE_MAC_ADDRESS, "");
        editor.commit();
    }

    public static void setIosFirstConn(Context context, boolean isFirst) {
        SharedPreferences preferences = context.getSharedPreferences(SP_IOS_FIRST_CONN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_IS_FIRST, isFirst);
        editor.commit();
    }

    public static boolean isIosFirstConn(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_IOS_FIRST_CONN, Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as a first connection until
        // setIosFirstConn(false) is called.
        return preferences.getBoolean(KEY_IS_FIRST, true);
    }

    public static void setPlatformType(Context context, int type) {
        // Platform type and device type share the sp_platform_type file under separate keys.
        SharedPreferences preferences = context.getSharedPreferences(SP_PLATFORM_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_PLATFORM_TYPE, type);
        editor.commit();
    }

    public static int getPlatformType(Context context, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(SP_PLATFORM_TYPE, Context.MODE_PRIVATE);
        // The caller's default is returned only when no value has been saved.
        return preferences.getInt(KEY_PLATFORM_TYPE, defaultValue);
    }

    public static void setDeviceType(Context context, int type) {
        SharedPreferences preferences = context.getSharedPreferences(SP_PLATFORM_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_DEVICE_TYPE, type);
        editor.commit();
    }

    public static int getDeviceType(Context context, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(SP_PLATFORM_TYPE, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_DEVICE_TYPE, defaultValue);
    }

    public static void setServerAcceptNameMap(Context context, HashMap<String, String> map) {
        // A null map is ignored and leaves the previously saved map in place; to empty it, pass an
        // empty map or call clearServerAcceptAll.
        if (map == null) return;
        // Gson writes the map as a JSON object; a map holding a to b becomes {"a":"b"}.
        String json = new Gson().toJson(map);
        SharedPreferences preferences = context.getSharedPreferences(SP_SERVER_ACCEPT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SERVER_ACCEPT_NAME_MAP, json);
        editor.commit();
    }

    public static HashMap<String, String> getServerAcceptNameMap(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SERVER_ACCEPT, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_SERVER_ACCEPT_NAME_MAP, null);
        HashMap<String, String> map = null;
        // A missing or empty JSON string yields a new empty map rather than null.
        if (TextUtils.isEmpty(json)) {
            map = new HashMap<String, String>();
        } else {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the HashMap<String, String> type
                // arguments that erasure would drop, so Gson builds the right map type.
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                map = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                map = new HashMap<String, String>();
            }
        }
        return map;
    }

    public static void clearServerAcceptAll(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SERVER_ACCEPT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // clear() wipes every key in sp_server_accept; in this class that file holds only the name
        // map.
        editor.clear();
        editor.commit();
    }

    /**
     * 保存设备地址
     */
    public static void setDevicePreference(Context context, String address) {
        SharedPreferences preferences = context.getSharedPreferences(BLUETOOTH_DEVICE_ADDRESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ADDRESS, address);
        editor.commit();
    }

    /**
     * 获取设备地址
     */
    public static String getDevicePreference(Context context) {
        SharedPreferences myPreference = context.getSharedPreferences(BLUETOOTH_DEVICE_ADDRESS, Context.MODE_PRIVATE);
        // Returns "" when no address was saved.
        return myPreference.getString(ADDRESS, "");
    }

    // 音乐播放器
    public static void setMusicPackage(Context context, String name) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(SHARE_MUSIC_PACK, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(MUSIC_PACK, name);
        editor.commit();
    }

    public static String getMusicPackage(Context context) {
        SharedPreferences myPreference = context.getSharedPreferences(SHARE_MUSIC_PACK, Context.MODE_PRIVATE);
        // Both music getters return "" when nothing was saved.
        return myPreference.getString(MUSIC_PACK, "");
    }

    public static void setMusicName(Context context, String name) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(CURRENT_PLAY_MUSIC, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(MUSIC_NAME, name);
        editor.commit();
    }

    public static String getMusicName(Context context) {
        SharedPreferences myPreference = context.getSharedPreferences(CURRENT_PLAY_MUSIC, Context.MODE_PRIVATE);
        return myPreference.getString(MUSIC_NAME, "");
    }

    public static void setConnectType(Context context, int type) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(CONNECTION_TYPE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Any int is stored as given; no range is checked.
        editor.putInt(TYPE_NAME, type);
        editor.commit();
    }

    public static int getConnectType(Context context) {
        SharedPreferences myPreference = context.getSharedPreferences(CONNECTION_TYPE, Context.MODE_PRIVATE);
        // Defaults to 1 when no connection type was saved.
        return myPreference.getInt(TYPE_NAME, 1);
    }
}
