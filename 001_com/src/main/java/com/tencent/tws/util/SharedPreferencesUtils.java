/*
 * Gives named SharedPreferences files a single access point, plus typed getters and setters for
 * the keys the app stores: device connection, iOS BLE pairing, platform and device type, messaging
 * timestamps, weather bytes, alarms, OTA version checks and operation-message display state. Every
 * access goes through the singleton's getSharedPreferences, which validates the context and file
 * name and caches the SharedPreferences object in an in-memory map. Static helpers take an
 * explicit Context, while the OTA, operation-message and alarm-push helpers read
 * GlobalObj.g_appContext, so that field must be set before they run. Structured values are stored
 * as strings: Gson JSON for the server-accept map, a JSONArray for the white list, and Base64 text
 * for weather bytes and Java-serialized alarm objects.
 */
package com.tencent.tws.util;

import TRom.GetOperationMsgRsp;
import TRom.OperationMsgInfo;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.tws.framework.global.GlobalObj;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import qrom.component.log.QRomLog;

public class SharedPreferencesUtils {
    private static final String TAG = "SharedPreferencesUtils";

    public static final String SP_NOTIFICATION_NAME = "sp_notification";

    public static final String SP_NOTIFICATION_NAME_BOHAI = "sp_notification_bohai";

    public static final String SP_NOTIFICATION_NAME_LANJING = "sp_notification_lanjing";

    /**
     * Key and file-name values are what is actually written to disk, spelling included, so
     * changing one makes previously stored data unreachable under the new name.
     */
    private static final String SHARE_MUSIC_PACK = "share_musci_pack";

    private static final String BLUETOOTH_DEVICE_ADDRESS = "bluetooth_device_address";

    private static final String SHARE_PREFER_MUSIC = "sp_music";

    private static final String ADDRESS = "device_address";

    private static final String MUSIC_PACK = "musci_pack";

    private static final String MUSIC_NAME = "music_name";

    private static final String MSG_NUMBER = "msg_number";

    private static final String POWER_VALUE = "power_value";

    private static final String CONNECTION_TYPE = "CONNECTION_TYPE";

    /**
     * One shared file backs many unrelated keys below (message number, power value, connection
     * flags, white list, alarm type, call and SMS times, weather, network status), opened under
     * differing cache modes that still resolve to this same file name.
     */
    private static final String SHARE_PREFER_UTIL = "share_perfer_util";

    private static final String TYPE_NAME = "TYPE_NAME";

    private static final String IS_CONNECTED_DEV = "is_connected";

    private static final String IS_ACTIVE_DISCONNECT = "is_active_disconnect";

    private static final String CURRENT_PLAY_MUSIC = "current_music";

    private static final String WHITE_LIST = "white_list";

    private static final String ALARAM_TYPE = "alarm_type";

    private static final String LATEST_MISSED_CALL = "latest_missed_call";

    private static final String LATEST_MISSED_CALL_READED_TMIE = "latest_missed_call_readed_time";

    private static final String LATEST_SMS_RECEIVED_TIME = "latest_sms_received_sms_time";

    private static final String LATEST_SMS_READED_TIME = "latest_sms_readed_time";

    private static final String WEATHER_DATA = "weather_data";

    private static final String LAST_POWER_VALUE_STAT_TIME = "last_power_value_stae_time";

    private static final String LAST_NETWORK_STATUS = "last_network_status";

    public static final String HEARTRATE_SEND_TO_PHONE_TIME = "heartrate_send_to_phone_time";

    private static final String VOLUME_LEVEL = "volume_level";

    private static final String SETTING_ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    public static final String HEALTH_STEP_TARGET = "step_target";

    /**
     * Holds the OTA check state read and written by the instance methods getLastReqTime through
     * saveNewVersionData, always opened with the global application context.
     */
    private static final String SP_OTA_FILE_NAME = "sp_ota";
    public static final String SP_OTA_NOTIFY_NAME = "sp_ota_notify";

    public static final String SP_HEALTH_FILE_NAME = "health_file";

    private static final String SP_SERVER_ACCEPT = "sp_server_accept";

    private static final String KEY_SERVER_ACCEPT_NAME_MAP = "key_server_accept_name_map";

    public static final String SP_HEALTH_SETTINGS_NAME = "sp_health_settings";

    public static final String SP_HEALTH_SETTINGS_NAME_BOHAI = "sp_health_settings_bohai";

    public static final String SP_HEALTH_SETTINGS_NAME_LANJING = "sp_health_settings_lanjing";

    private static final String SP_KEY_LAST_REQ_TIME = "sp_key_last_req_time";

    public static final String SP_KEY_NEW_VER_NUM = "sp_key_new_ver_num";

    public static final String SP_KEY_NEW_VER_BUILD_NUM = "sp_key_new_ver_build_num";

    private static final String SP_KEY_NEW_VER_NOTIFY_NUM = "sp_ley_new_ver_notify_num";

    /**
     * The pull file keeps the last pull time, MD5 and icon path; the status file uses message IDs
     * as keys, so the two are kept apart and the status file can be cleared wholesale.
     */
    private static final String SP_OPER_MSG_PULL_NAME = "oper_msg_pull_sp";

    private static final String SP_OPER_MSG_STATUS_NAME = "oper_msg_status_sp";

    private static final String SP_KEY_LAST_PULL_TIME = "sp_key_last_pull_time";

    private static final String SP_KEY_MD5 = "sp_key_md5";
    private static final String SP_KEY_ICONS_PATH = "sp_key_icons_path";

    public static final String SP_WECHATPAY_NAME = "sp_wechatpay";

    public static final String KEY_WECHATPAY_CLICK_CANCEL = "key_click_cancel";

    public static final String SP_ALARM_NAME = "sp_alarm";

    public static final String KEY_ALARMS_LAST_ROM_ID = "key_alarms_last_rom_id";

    public static final String KEY_ALARMS_PUSH = "key_alarms_push";

    public static final String KEY_ALARMS_PULL = "key_alarms_pull";

    public static final String KEY_ALARM_DATA = "data";

    public static final String KEY_FIRST_SET = "first_set";

    /**
     * Returned by getDefaultSP; the health band, health history, kronaby and health settings names
     * below likewise each have a dedicated getter.
     */
    public static final String SP_DEFAULT_FILE_NAME = "host_default_sp_file";

    public static final String SP_HEALTH_HAND_NAME = "health_band";

    public static String SP_TENCENT_OTA_COMMON_NAME = "TencentOTACommon";

    public static String CLICK_PAUSE_BUTTONString = "CLICK_PAUSE_BUTTONString";

    public static String SP_SPORT_FILE_NAME = "preferrence_sport";

    public static final String SP_HEALTH_HISTORY_NAME = "health_history";

    private static final String SP_IOS_FIRST_CONN = "sp_ios_first_connect";

    private static final String KEY_IS_FIRST = "key_is_first";

    private static final String SP_IOS_BLE_LAST_CONNECTED = "sp_ios_ble_last_connect";

    private static final String KEY_IOS_BLE_MAC_ADDRESS = "key_ios_ble_mac_address";

    private static final String SP_PLATFORM_TYPE = "sp_platform_type";

    private static final String KEY_PLATFORM_TYPE = "key_plat_form_type";

    private static final String KEY_DEVICE_TYPE = "key_device_type";

    public static final String SP_KRONABY_FILE_NAME = "kronaby_sp";

    /**
     * Keyed by getHashKey's package_name_mode string, so one file opened under two modes occupies
     * two entries that refer to the same underlying file; the map is never evicted.
     */
    private HashMap<String, SharedPreferences> mPrefsCache = new HashMap<>();

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and therefore
     * creates the single instance, on the first getInstance call and does so exactly once.
     */
    private static class SharedPreferenceUtilsHolder {
        private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();
    }

    public static SharedPreferencesUtils getInstance() {
        return SharedPreferenceUtilsHolder.instance;
    }

    /**
     * Returns the file's whole key-to-value map; a missing file yields an empty map rather than
     * null.
     */
    public static Map<String, ?> getAll(Context context, String name) {
        return getInstance().getSharedPreferences(context, name).getAll();
    }

    /**
     * Passing null as default means a missing key returns null, unlike several typed helpers below
     * that default to the empty string.
     */
    public static String getString(Context context, String name, String key) {
        return getString(context, name, key, null);
    }

    public static String getString(Context context, String name, String key, String defValue) {
        return getInstance().getSharedPreferences(context, name).getString(key, defValue);
    }

    public static Set<String> getStringSet(Context context, String name, String key, Set<String> defValues) {
        return getInstance().getSharedPreferences(context, name).getStringSet(key, defValues);
    }

    /**
     * A missing key yields -1, so callers cannot tell an absent key from a stored -1.
     */
    public static int getInt(Context context, String name, String key) {
        return getInt(context, name, key, -1);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return getInstance().getSharedPreferences(context, name).getInt(key, defValue);
    }

    /**
     * Same -1 default convention as getInt.
     */
    public static long getLong(Context context, String name, String key) {
        return getLong(context, name, key, -1);
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return getInstance().getSharedPreferences(context, name).getLong(key, defValue);
    }

    public static float getFloat(Context context, String name, String key, float defValue) {
        return getInstance().getSharedPreferences(context, name).getFloat(key, defValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String name, String key) {
        return getBoolean(context, name, key, false);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return getInstance().getSharedPreferences(context, name).getBoolean(key, defValue);
    }

    /**
     * Each of these Editor-returning helpers opens a fresh editor from edit() and stages one
     * change; nothing is written until the caller invokes commit() or apply() on the returned
     * editor, and two helper calls produce two independent editors.
     */
    public static Editor putString(Context context, String name, String key, String value) {
        return getInstance().getSharedPreferences(context, name).edit().putString(key, value);
    }

    /**
     * The WithApply variants stage and apply in one step; apply updates the in-memory values at
     * once and writes to disk asynchronously, returning no success result.
     */
    public static void putStringWithApply(Context context, String name, String key, String value) {
        getInstance().getSharedPreferences(context, name).edit().putString(key, value).apply();
    }

    public static Editor putStringSet(Context context, String name, String key, Set<String> values) {
        return getInstance().getSharedPreferences(context, name).edit().putStringSet(key, values);
    }

    /**
     * Despite sharing the putStringWithApply name, this overload stores a string set; Java picks
     * it by the Set argument type.
     */
    public static void putStringWithApply(Context context, String name, String key, Set<String> values) {
        getInstance().getSharedPreferences(context, name).edit().putStringSet(key, values).apply();
    }

    public static Editor putInt(Context context, String name, String key, int value) {
        return getInstance().getSharedPreferences(context, name).edit().putInt(key, value);
    }

    public static void putIntWithApply(Context context, String name, String key, int value) {
        getInstance().getSharedPreferences(context, name).edit().putInt(key, value).apply();
    }

    public static Editor putLong(Context context, String name, String key, long value) {
        return getInstance().getSharedPreferences(context, name).edit().putLong(key, value);
    }

    public static void putLongWithApply(Context context, String name, String key, long value) {
        getInstance().getSharedPreferences(context, name).edit().putLong(key, value).apply();
    }

    public static Editor putFloat(Context context, String name, String key, float value) {
        return getInstance().getSharedPreferences(context, name).edit().putFloat(key, value);
    }

    public static void putFloatWithApply(Context context, String name, String key, float value) {
        getInstance().getSharedPreferences(context, name).edit().putFloat(key, value).apply();
    }

    public static Editor putBoolean(Context context, String name, String key, boolean value) {
        return getInstance().getSharedPreferences(context, name).edit().putBoolean(key, value);
    }

    public static void putBooleanWithApply(Context context, String name, String key, boolean value) {
        getInstance().getSharedPreferences(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns a staged removal; the key stays present until the editor is committed or applied.
     */
    public static Editor remove(Context context, String name, String key) {
        return getInstance().getSharedPreferences(context, name).edit().remove(key);
    }

    public static void removeWithApply(Context context, String name, String key) {
        getInstance().getSharedPreferences(context, name).edit().remove(key).apply();
    }

    /**
     * Staged clear of every key in the named file, again effective only after commit or apply.
     */
    public static Editor clear(Context context, String name) {
        return getInstance().getSharedPreferences(context, name).edit().clear();
    }

    public static void clearWithApply(Context context, String name) {
        getInstance().getSharedPreferences(context, name).edit().clear().apply();
    }

    /**
     * Builds the cache key from package, file name and mode; for package "a.b", file "sp_alarm"
     * and mode 0 it yields "a.b_sp_alarm_0".
     */
    private String getHashKey(Context context, String name, int mode) {
        return context.getPackageName() + '_' + name + "_" + mode;
    }

    /**
     * Throws IllegalAccessError, an Error rather than an Exception, so callers catching Exception
     * will not intercept a null context or an empty or null name.
     */
    private void safetyCheck(Context context, String name) {
        if (null == context || TextUtils.isEmpty(name)) {
            throw new IllegalAccessError("illegal parameter(context:" + context + ", name:" + name + ")");
        }
    }

    /**
     * Uses Context.MODE_PRIVATE (0) as the mode, so these calls share cache entries with any
     * explicit mode-0 request.
     */
    public SharedPreferences getSharedPreferences(Context context, String name) {
        return getSharedPreferences(context, name, Context.MODE_PRIVATE);
    }

    /**
     * Validates first, then looks up or fills the cache; the mode argument only changes the cache
     * key, so calls with modes 1, 2 and 5 elsewhere in this class reach the same file as mode 0.
     */
    public SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        safetyCheck(context, name);
        // The context's package name forms part of the key, so contexts of different packages
        // never share a cache entry.
        String hashKey = getHashKey(context, name, mode);
        QRomLog.d(TAG, "cal getSharedPreferences:hashKey=" + hashKey);
        // On a cache miss the platform opens the file and the result is stored, so later calls
        // with the same package, name and mode return this same object.
        SharedPreferences sharedPreferences = mPrefsCache.get(hashKey);
        if (null == sharedPreferences) {
            // the mode only distinguishes cache entries; the file is always opened private
            sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            mPrefsCache.put(hashKey, sharedPreferences);
        }
        return sharedPreferences;
    }

    /**
     * Convenience accessors that pin a fixed file name to the default private mode.
     */
    public static SharedPreferences getHealthBandSP(Context context) {
        return getInstance().getSharedPreferences(context, SharedPreferencesUtils.SP_HEALTH_HAND_NAME);
    }

    public static SharedPreferences getHealthHistorySP(Context context) {
        return getInstance().getSharedPreferences(context, SharedPreferencesUtils.SP_HEALTH_HISTORY_NAME);
    }

    public static SharedPreferences getKronabySP(Context context) {
        return getInstance().getSharedPreferences(context, SP_KRONABY_FILE_NAME);
    }

    public static SharedPreferences getDefaultSP(Context context) {
        return getInstance().getSharedPreferences(context, SharedPreferencesUtils.SP_DEFAULT_FILE_NAME);
    }

    public static SharedPreferences getHealthSettingsSP(Context context) {
        return getInstance().getSharedPreferences(context, SharedPreferencesUtils.SP_HEALTH_SETTINGS_NAME);
    }

    /**************************IOS设备蓝牙连接相关**************************/
    public static void setIosConnectLastMac(Context context, String mac) {
        // Stores the last connected BLE MAC asynchronously via apply.
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_IOS_BLE_LAST_CONNECTED);
        sharedPreferences.edit().putString(KEY_IOS_BLE_MAC_ADDRESS, mac).apply();
    }

    /**
     * Returns null when no MAC was ever stored, but the empty string after clearIosBleLastMac, so
     * callers need to treat both as "none".
     */
    public static String getIosBleConnectLastMac(Context context) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_IOS_BLE_LAST_CONNECTED);
        return sharedPreferences.getString(KEY_IOS_BLE_MAC_ADDRESS, null);
    }

    /**
     * Clears by writing the empty string rather than removing the key.
     */
    public static void clearIosBleLastMac(Context context) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_IOS_BLE_LAST_CONNECTED);
        sharedPreferences.edit().putString(KEY_IOS_BLE_MAC_ADDRESS, "").apply();
    }

    /**
     * Once set to false, isIosFirstConn keeps returning false until this is called again with
     * true.
     */
    public static void setIosFirstConn(Context context, boolean isFirstConn) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_IOS_FIRST_CONN);
        sharedPreferences.edit().putBoolean(KEY_IS_FIRST, isFirstConn).apply();
    }

    /**
     * Defaults to true, so a fresh install reports a first connection.
     */
    public static boolean isIosFirstConn(Context context) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_IOS_FIRST_CONN);
        return sharedPreferences.getBoolean(KEY_IS_FIRST, true);
    }

    /**************************平台相关**************************/
    public static void setPlatformType(Context context, int platformType) {
        // Platform and device type share one file under two separate keys; the caller supplies the
        // default on read.
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE);
        sharedPreferences.edit().putInt(KEY_PLATFORM_TYPE, platformType).apply();
    }

    public static int getPlatformType(Context context, int defaultValue) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE);
        return sharedPreferences.getInt(KEY_PLATFORM_TYPE, defaultValue);
    }

    /**
     * Writes the device-type key even though the parameter is named platformType.
     */
    public static void setDeviceType(Context context, int platformType) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE);
        sharedPreferences.edit().putInt(KEY_DEVICE_TYPE, platformType).apply();
    }

    /**
     * Reads the device-type key written by setDeviceType, falling back to the caller's default.
     */
    public static int getDeviceType(Context context, int defaultValue) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_PLATFORM_TYPE);
        return sharedPreferences.getInt(KEY_DEVICE_TYPE, defaultValue);
    }

    /**************************服务器权限不允许弹窗**************************/
    public static void setServerAcceptNameMap(Context context, HashMap<String, String> map) {
        // A null map is ignored and leaves the previously stored JSON untouched;
        // clearServerAcceptAll removes it.
        if (map != null) {
            Gson gson = new Gson();
            String json = gson.toJson(map);
            SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_SERVER_ACCEPT);
            sharedPreferences.edit().putString(KEY_SERVER_ACCEPT_NAME_MAP, json).apply();
        }
    }

    /**
     * Always returns a HashMap instance when the key is missing, empty or unparsable; a stored map
     * like {"a":"b"} round-trips through Gson JSON as {"a":"b"}.
     */
    public static HashMap<String, String> getServerAcceptNameMap(Context context) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_SERVER_ACCEPT);
        String json = sharedPreferences.getString(KEY_SERVER_ACCEPT_NAME_MAP, null);
        HashMap<String, String> map;
        // Missing key (null) and empty string both take this branch.
        if (TextUtils.isEmpty(json)) {
            map = new HashMap<>();
        } else {
            Gson gson = new Gson();
            try {
                map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                map = new HashMap<>();
            }
        }
        return map;
    }

    /**
     * Clears the whole server-accept file, not just the map key.
     */
    public static void clearServerAcceptAll(Context context) {
        SharedPreferences sharedPreferences = getInstance().getSharedPreferences(context, SP_SERVER_ACCEPT);
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Stored with apply; getDevicePreference returns the empty string when unset.
     */
    public static void setDevicePreference(Context context, String address) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, BLUETOOTH_DEVICE_ADDRESS);
        settings.edit().putString(ADDRESS, address).apply();
    }

    public static String getDevicePreference(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, BLUETOOTH_DEVICE_ADDRESS);
        return settings.getString(ADDRESS, "");
    }

    /**
     * Written with commit, which writes synchronously on the calling thread and returns a success
     * flag that is ignored here.
     */
    public static void setMusicPackage(Context context, String musicPak) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_MUSIC_PACK);
        settings.edit().putString(MUSIC_PACK, musicPak).commit();
    }

    public static String getMusicPackage(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_MUSIC_PACK);
        return settings.getString(MUSIC_PACK, "");
    }

    /**
     * No setter for this key appears here; when the key is absent the classic Bluetooth device
     * type is returned.
     */
    public static int getConnectType(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, CONNECTION_TYPE);
        return settings.getInt(TYPE_NAME, BluetoothDevice.DEVICE_TYPE_CLASSIC);
    }

    public static void setMsgNumber(Context context, String number) {
        // Mode 2 only selects a cache entry; the data lands in the shared util file.
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putString(MSG_NUMBER, number).commit();
    }

    public static String getMsgNumber(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        // Unset reads return the literal "00000000000" string rather than null or empty.
        return settings.getString(MSG_NUMBER, "00000000000");
    }

    public static void setPowerValue(Context context, int value) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putInt(POWER_VALUE, value).commit();
    }

    public static int getPowerValue(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        return settings.getInt(POWER_VALUE, 0);
    }

    /**
     * Returns the flag written by setDevConnected (key is_connected), defaulting to false; it is
     * opened under mode 1 while most util-file accessors use mode 2, but both map to the same
     * file.
     */
    public static boolean isDevDisconnect(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 1);
        return settings.getBoolean(IS_CONNECTED_DEV, false);
    }

    /**
     * Writes the same is_connected key that isDevDisconnect reads.
     */
    public static void setDevConnected(Context context, boolean isConnected) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 1);
        settings.edit().putBoolean(IS_CONNECTED_DEV, isConnected).commit();
    }

    /**
     * Defaults to false until setActiveDisconnect stores true.
     */
    public static boolean isActiveDisconnect(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        return settings.getBoolean(IS_ACTIVE_DISCONNECT, false);
    }

    public static void setActiveDisconnect(Context context, boolean bactivedisconnect) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putBoolean(IS_ACTIVE_DISCONNECT, bactivedisconnect).commit();
    }

    /**
     * Serializes the list as a JSON array string such as ["a","b"] and commits it synchronously.
     */
    public static void setWhiteList(Context context, List<String> list) {
        JSONArray jsonArray = new JSONArray(list);
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putString(WHITE_LIST, jsonArray.toString()).commit();
    }

    /**
     * Returns a new list each call; a missing key gives "" which fails to parse, so the result is
     * empty.
     */
    public static List<String> getWhiteList(Context context) {
        List<String> list = new ArrayList<>();
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        String data = settings.getString(WHITE_LIST, "");
        try {
            // A JSONException here, or from getString partway through the loop, is swallowed,
            // leaving whatever elements were added before it.
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
        }
        return list;
    }

    public static void setAlarmType(Context context, int type) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putInt(ALARAM_TYPE, type).commit();
    }

    public static int getAlarmType(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        // Unset reads return 3.
        return settings.getInt(ALARAM_TYPE, 3);
    }

    /**
     * The missed-call, missed-call-read, SMS-received and SMS-read timestamps each default to 0
     * when never stored.
     */
    public static void setLatestMissedCallTime(Context context, long latestMissedCallTime) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putLong(LATEST_MISSED_CALL, latestMissedCallTime).commit();
    }

    public static long getLatestMissedCallTime(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        return settings.getLong(LATEST_MISSED_CALL, 0);
    }

    public static void setLatestMissedCallReadedTime(Context context, long time) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putLong(LATEST_MISSED_CALL_READED_TMIE, time).commit();
    }

    public static long getLatestMissedCallReadedTime(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        return settings.getLong(LATEST_MISSED_CALL_READED_TMIE, 0);
    }

    public static void setLatestSmsReceivedTime(Context context, long time) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putLong(LATEST_SMS_RECEIVED_TIME, time).commit();
    }

    public static long getLatestSmsReceivedTime(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        return settings.getLong(LATEST_SMS_RECEIVED_TIME, 0);
    }

    public static long getLatestSmsReadedTime(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        return settings.getLong(LATEST_SMS_READED_TIME, 0);
    }

    public static void setLatestSmsReadedTime(Context context, long time) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putLong(LATEST_SMS_READED_TIME, time).commit();
    }

    /**
     * Reverses setWeahterData: the stored Base64 text is decoded back to the original bytes.
     */
    public static byte[] getWeahterData(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        String s = settings.getString(WEATHER_DATA, null);
        // Never stored means null, distinct from an empty array, which round-trips as an empty
        // string and decodes to zero bytes.
        if (s == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException if the stored text is not valid Base64.
        return Base64.decode(s, Base64.DEFAULT);
    }

    /**
     * Base64.DEFAULT inserts line breaks in long output; decoding with the same flag accepts them.
     */
    public static void setWeahterData(Context context, byte[] data) {
        String s = Base64.encodeToString(data, Base64.DEFAULT);
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL, 2);
        settings.edit().putString(WEATHER_DATA, s).commit();
    }

    public static void setLastPowerValueStatTime(Context context, long currentTimeMillis) {
        // Uses the two-argument overload, i.e. mode 0, a different cache entry from the mode-2
        // accessors but the same file.
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL);
        settings.edit().putLong(LAST_POWER_VALUE_STAT_TIME, currentTimeMillis).commit();
    }

    public static long getLastPowerValueStatTime(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_UTIL);
        return settings.getLong(LAST_POWER_VALUE_STAT_TIME, 0);
    }


    /**
     * Mode 5 again affects only the cache key; the value is committed to the music file under the
     * volume key.
     */
    public static void setLocalPhoneVolume(Context context, int value) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SHARE_PREFER_MUSIC, 5);
        settings.edit().putInt(VOLUME_LEVEL, value).commit();
    }

    public static void setLastNetworkStatus(Context context, int status) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SharedPreferencesUtils.SHARE_PREFER_UTIL, 2);
        settings.edit().putInt(LAST_NETWORK_STATUS, status).commit();
    }

    public static int getLastNetworkStatus(Context context) {
        SharedPreferences settings = getInstance().getSharedPreferences(context, SharedPreferencesUtils.SHARE_PREFER_UTIL, 2);
        return settings.getInt(LAST_NETWORK_STATUS, 0);
    }

    /**
     * Delegates with the fixed data key; the write inside is a synchronous commit on the caller's
     * thread.
     */
    public static void ayncSaveAlarmInfos(Context ctx, Object alarmInfos) {
        saveAlarmInfos(ctx, KEY_ALARM_DATA, alarmInfos);
    }

    /**
     * Serializes any object with Java serialization, Base64-encodes it and stores it as a string;
     * a non-serializable object raises NotSerializableException, an IOException, which is logged
     * and leaves the previous stored value intact.
     */
    private static void saveAlarmInfos(Context ctx, String strSpKey, Object alarmInfos) {
        SharedPreferences sp = getInstance().getSharedPreferences(ctx, SP_ALARM_NAME);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // ObjectOutputStream writes its stream header into baos at construction, before the
            // object itself is written.
            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(alarmInfos);
            // Base64 keeps the binary serialized form storable as a preference string;
            // readAlarmInfos reverses both steps.
            String strData = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            sp.edit().putString(strSpKey, strData).commit();
        } catch (IOException e) {
            // Only IOExceptions are caught; other runtime failures propagate to the caller.
            QRomLog.e(TAG, "[saveAlarmInfos] exception " + e.getMessage());
        }
    }

    /**
     * Returns null when nothing is stored or deserialization fails; otherwise the caller receives
     * an Object and must cast it to the type originally saved.
     */
    public static Object readAlarmInfos(Context ctx) {
        Object obj = null;
        SharedPreferences sp = getInstance().getSharedPreferences(ctx, SP_ALARM_NAME);
        String strData = sp.getString(SharedPreferencesUtils.KEY_ALARM_DATA, "");
        // An empty or missing value skips decoding entirely, so the result stays null.
        if (!TextUtils.isEmpty(strData)) {
            byte[] mobileBytes = Base64.decode(strData, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
            try {
                // Any exception, including ClassNotFoundException for a class no longer present,
                // is logged and yields null.
                ObjectInputStream in = new ObjectInputStream(bais);
                obj = in.readObject();
            } catch (Exception e) {
                QRomLog.d(TAG, "[readAlarmInfos] Exception:" + e.getMessage());
            }
        }
        return obj;
    }

    /**
     * Defaults to true until setFirstSet(ctx, false) is committed.
     */
    public static boolean firstSet(Context ctx) {
        SharedPreferences sp = getInstance().getSharedPreferences(ctx, SP_ALARM_NAME);
        boolean firstSet = sp.getBoolean(KEY_FIRST_SET, true);
        QRomLog.d(TAG, "[firstSet] firstSet=" + firstSet);
        return firstSet;
    }

    public static void setFirstSet(Context ctx, boolean firstSet) {
        SharedPreferences sp = getInstance().getSharedPreferences(ctx, SP_ALARM_NAME);
        sp.edit().putBoolean(KEY_FIRST_SET, firstSet).commit();
    }

    /**
     * Uses GlobalObj.g_appContext instead of a parameter, so calling before it is assigned trips
     * safetyCheck's IllegalAccessError.
     */
    public static void setAlarmPush(boolean alarmPushOn) {
        SharedPreferences sp = getInstance().getSharedPreferences(GlobalObj.g_appContext, SP_ALARM_NAME);
        sp.edit().putBoolean(KEY_ALARMS_PUSH, alarmPushOn).commit();
    }

    /**
     * Defaults to true when the push flag was never written.
     */
    public static boolean isAlarmPush(){
        SharedPreferences sp = getInstance().getSharedPreferences(GlobalObj.g_appContext, SP_ALARM_NAME);
        return sp.getBoolean(KEY_ALARMS_PUSH, true);
    }

    /**
     * Infers the stored type from the text: "true" or "false" become booleans, "42" becomes int
     * 42, while "True", "1.5" and "3000000000" (beyond int range) stay strings; a null or empty
     * value writes nothing.
     */
    public static void putDataWithApply(Context context, String spName, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            // The comparison is case-sensitive, so only the exact lowercase words are stored as
            // booleans.
            if (value.equals(Boolean.toString(true)) || value.equals(Boolean.toString(false))) {
                SharedPreferencesUtils.putBooleanWithApply(context, spName, key, Boolean.valueOf(value));
            } else if (isInt(value)) {
                // Storing as int means a later getString on this key throws ClassCastException;
                // readers must use the matching typed getter.
                SharedPreferencesUtils.putIntWithApply(context, spName, key, Integer.valueOf(value));
            } else {
                SharedPreferencesUtils.putStringWithApply(context, spName, key, value);
            }
        }
    }

    /**
     * Reports whether Integer.valueOf accepts the text, e.g. "-7" and "+5" pass while " 5" and
     * "1e3" fail.
     */
    private static boolean isInt(String value) {
        boolean result = false;
        try {
            // Integer.valueOf returns a boxed value or throws, so reaching this check already
            // means the text parsed.
            if (Integer.valueOf(value) != null) {
                result = true;
            }
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }

    /**
     * Instance method but resolves through the singleton and the global application context, so
     * every OTA accessor depends on GlobalObj.g_appContext being set.
     */
    private SharedPreferences getOtaSP() {
        return getInstance().getSharedPreferences(GlobalObj.g_appContext, SP_OTA_FILE_NAME);
    }

    /**
     * Returns 0 when no request time has been recorded.
     */
    public long getLastReqTime() {
        SharedPreferences sp = getOtaSP();
        long lastReqTime = sp.getLong(SP_KEY_LAST_REQ_TIME, 0);
        QRomLog.d(TAG, "[getLastReqTime] lastReqTime=" + lastReqTime);
        return lastReqTime;
    }

    public void setLastReqTime(long reqTime) {
        QRomLog.d(TAG, "[setLastReqTime] reqTime=" + reqTime);
        SharedPreferences sp = getOtaSP();
        sp.edit().putLong(SP_KEY_LAST_REQ_TIME, reqTime).commit();
    }

    public String getNewVersionNum() {
        SharedPreferences sp = getOtaSP();
        String newVerNum = sp.getString(SP_KEY_NEW_VER_NUM, "");
        QRomLog.d(TAG, "[getNewVersionNum] version=" + newVerNum);
        return newVerNum;
    }

    public void setNewVersionNum(String version) {
        QRomLog.d(TAG, "[setNewVersionNum] version=" + version);
        SharedPreferences sp = getOtaSP();
        sp.edit().putString(SP_KEY_NEW_VER_NUM, version).commit();
    }

    public String getNewVersionBuildNum() {
        SharedPreferences sp = getOtaSP();
        String newVerBuildNum = sp.getString(SP_KEY_NEW_VER_BUILD_NUM, "");
        QRomLog.d(TAG, "[getNewVersionBuildNum] buildNum=" + newVerBuildNum);
        return newVerBuildNum;
    }

    public void setNewVersionBuildNum(String buildNum) {
        QRomLog.d(TAG, "[setNewVersionBuildNum] buildNum=" + buildNum);
        SharedPreferences sp = getOtaSP();
        sp.edit().putString(SP_KEY_NEW_VER_BUILD_NUM, buildNum).commit();
    }

    public int getNewVersionNotifyNum() {
        SharedPreferences sp = getOtaSP();
        int num = sp.getInt(SP_KEY_NEW_VER_NOTIFY_NUM, 0);
        QRomLog.d(TAG, "[getNewVersionNotifyNum] notifyNum=" + num);
        return num;
    }

    public void setNewVersionNotifyNum(int notifyNum) {
        QRomLog.d(TAG, "[setNewVersionNotifyNum] notifyNum=" + notifyNum);
        SharedPreferences sp = getOtaSP();
        sp.edit().putInt(SP_KEY_NEW_VER_NOTIFY_NUM, notifyNum).commit();
    }

    /**
     * Read, increment and write in three steps, e.g. a stored count of 2 is committed as 3; an
     * unset count of 0 becomes 1.
     */
    public void increaseNewVersionNotifyNum() {
        int num = getNewVersionNotifyNum();
        ++num;
        QRomLog.d(TAG, "[increaseNewVersionNotifyNum] notifiedNum=" + num);
        SharedPreferences sp = getOtaSP();
        sp.edit().putInt(SP_KEY_NEW_VER_NOTIFY_NUM, num).commit();
    }

    /**
     * Three separate synchronous commits: version, build number, then resetting the notify count
     * to 0 so notifications restart for the new version.
     */
    public void saveNewVersionData(String version, String buildNum) {
        setNewVersionNum(version);
        setNewVersionBuildNum(buildNum);
        setNewVersionNotifyNum(0);
    }

    //=========================OperationMsg===========================

    private SharedPreferences getOperMsgPullSP() {
        // Both operation-message files are opened with the global application context.
        return getInstance().getSharedPreferences(GlobalObj.g_appContext, SP_OPER_MSG_PULL_NAME);
    }

    /**
     * The status file uses each message ID's decimal string as a key, so clearing it wipes all
     * recorded statuses at once.
     */
    private SharedPreferences getOperMsgStatusSP() {
        return getInstance().getSharedPreferences(GlobalObj.g_appContext, SP_OPER_MSG_STATUS_NAME);
    }

    /**
     * Returns the empty string when no MD5 has been saved.
     */
    public String getLastMd5() {
        SharedPreferences sp = getOperMsgPullSP();
        String md5 = sp.getString(SP_KEY_MD5, "");
        QRomLog.d(TAG, "[getLastMd5] md5=" + md5);
        return md5;
    }

    public long getLastPullTime() {
        SharedPreferences sp = getOperMsgPullSP();
        long lastPullTime = sp.getLong(SP_KEY_LAST_PULL_TIME, 0L);
        QRomLog.d(TAG, "[getLastPullTime] lastPullTime=" + lastPullTime);
        return lastPullTime;
    }

    /**
     * Records the current wall-clock time in milliseconds as the last pull time.
     */
    public void saveLastPullTime() {
        long pullTime = System.currentTimeMillis();
        SharedPreferences sp = getOperMsgPullSP();
        sp.edit().putLong(SP_KEY_LAST_PULL_TIME, pullTime).commit();
    }

    /**
     * Time and MD5 are committed in two separate writes to the same file.
     */
    public void saveMd5AndPullTime(String md5) {
        long pullTime = System.currentTimeMillis();
        SharedPreferences sp1 = getOperMsgPullSP();
        sp1.edit().putLong(SP_KEY_LAST_PULL_TIME, pullTime).commit();
        SharedPreferences sp2 = getOperMsgPullSP();
        sp2.edit().putString(SP_KEY_MD5, md5).commit();
    }

    /**
     * getIconsPath returns the empty string until a path is saved here.
     */
    public void saveIconsPath(String path) {
        SharedPreferences sp = getOperMsgPullSP();
        sp.edit().putString(SP_KEY_ICONS_PATH, path).commit();
    }

    public String getIconsPath() {
        SharedPreferences sp = getOperMsgPullSP();
        String path = sp.getString(SP_KEY_ICONS_PATH, "");
        return path;
    }

    /**
     * The key is the decimal form of the ID, so ID 12345 is stored under "12345"; repeating an ID
     * simply overwrites its flag.
     */
    public void changeMsgStatus(long lMsgID, boolean shown) {
        SharedPreferences sp = getOperMsgStatusSP();
        sp.edit().putBoolean(String.valueOf(lMsgID), shown).commit();
    }

    /**
     * Unknown IDs, and any after clearMsgStatusSP, read as not shown.
     */
    public boolean getMsgShown(long lMsgID) {
        SharedPreferences sp = getOperMsgStatusSP();
        boolean shown = sp.getBoolean(String.valueOf(lMsgID), false);
        return shown;
    }

    /**
     * Synchronously removes every message-status key.
     */
    public void clearMsgStatusSP() {
        SharedPreferences sp = getOperMsgStatusSP();
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }

    /**
     * Replaces the status set with exactly the response's messages, each marked not shown.
     */
    public void saveNewMsgShowStatus(GetOperationMsgRsp getOperationMsgRsp) {
        // Clearing first drops statuses of messages absent from the new response, so only current
        // IDs remain.
        clearMsgStatusSP();
        ArrayList<OperationMsgInfo> msgList = getOperationMsgRsp.getVMsgList();
        // The loop dereferences the response's message list directly, so the response must carry a
        // list.
        for (OperationMsgInfo msg : msgList) {
            changeMsgStatus(msg.getLMsgID(), false);
        }
    }
    //=====================OperationMsg===========================

    public static boolean isEnabledListenerPackage(Context context) {
        // Stays false; a match returns true early from inside the loop.
        boolean bRet = false;
        // The secure setting holds a colon-separated list of flattened component names, e.g.
        // "a.b/.S:c.d/c.d.T".
        String enabledNotificationListeners = Settings.Secure.getString(context.getContentResolver(),
                SETTING_ENABLED_NOTIFICATION_LISTENERS);
        String packageName = context.getPackageName();

        Log.v(TAG, "enabledNotificationListeners ::::::::::: " + enabledNotificationListeners);
        Log.v(TAG, "localpacakgeName is  ::::::::::: " + context.getPackageName());

        if (enabledNotificationListeners != null) {
            // Each piece is parsed separately; a package match on any one of them is enough.
            String[] components = enabledNotificationListeners.split(":");
            for (String component : components) {
                // unflattenFromString returns null for a piece without a slash, so such entries
                // are skipped.
                ComponentName componentName = ComponentName.unflattenFromString(component);

                if (componentName != null) {
                    // Only the package part is compared, so for package "c.d" the example string
                    // above returns true regardless of the service class.
                    if (packageName.equals(componentName.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // Reached when the setting is null or no listed component belongs to this package.
        return bRet;
    }
}
