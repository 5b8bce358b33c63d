/*
 * Keeps Wi-Fi passwords in one SharedPreferences file and answers lookups by SSID through a
 * Future. It has two storage schemes. The first is a pair of single values, the last SSID and its
 * password, written by saveWifiSsid and saveWifiPassword. The second is a JSON map from SSID to
 * password, held in memory in a 50-entry access-ordered Lru and rewritten in full on each
 * saveWifiInfo. getPassword picks the scheme by a boolean flag that saveWifiInfo sets, so after
 * the first map save it stops reading the single values. The one instance is built lazily through
 * a holder class, and its constructor loads the map.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

/**
 * BohaiWifiPasswordManager
 * <p/>
 * 明文
 */
public class BohaiWifiPasswordManager {

    private static final String TAG = BohaiWifiPasswordManager.class.getSimpleName();
    private static final String PREFERENCE_WIFI = "preferrence_wifisetting";
    private static final String KEY_SAVE_WIFI_PASSWORD = "key_save_wifi_password";
    private static final String KEY_SAVE_CONNECT_SUCCESS_SSID = "key_save_ssid";
    private static final String KEY_SSID_PASSWORD_MAP = "key_ssid_password_map";
    private static final String KEY_NEW_SAVE_TASK = "key_new_save_task";

    /**
     * Recency-ordered cache of SSID to password; the put that brings in a 51st distinct SSID drops
     * the least recently read or written entry.
     */
    private Lru<String, String> mWifiInfoMap = new Lru<>(50);
    private Gson mGson = new Gson();
    private boolean mInit = false;

    private BohaiWifiPasswordManager() {
        initPasswordMap();
    }

    private static class SingleTon {
        private static final BohaiWifiPasswordManager Instance = new BohaiWifiPasswordManager();
    }

    public static BohaiWifiPasswordManager getInstance() {
        return SingleTon.Instance;
    }


    private void initPasswordMap() {
        // Set before parsing, so a parse failure still counts as initialised and checkNeedInit
        // will not try again.
        mInit = true;
        String json = SharedPreferencesUtils.getString(GlobalObj.g_appContext, PREFERENCE_WIFI, KEY_SSID_PASSWORD_MAP, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                LinkedHashMap<String, String> map = mGson.fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
                // Gson builds a LinkedHashMap in JSON order, which was the Lru's access order at
                // save time, so putAll restores the recency order; an empty string leaves the map
                // empty.
                mWifiInfoMap.clear();
                mWifiInfoMap.putAll(map);
            } catch (Exception e) {
                QRomLog.d(TAG, "转换失败 error : " + e.getMessage());
            }
        }
    }

    /**
     * 当前是没有ssid
     */
    public String getWifiPassword() {
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(PREFERENCE_WIFI, Context.MODE_PRIVATE);
        String password = preferences.getString(KEY_SAVE_WIFI_PASSWORD, "");
        return password;
    }

    public Future<String> getPassword(String ssid) {

        Promise<String> promise = new Promise<>();

        // Only saveWifiInfo sets this flag. While it is false, a lookup succeeds only when ssid
        // equals the single saved SSID; for example, saved "home" and asked "home" resolves with
        // the single saved password.
        boolean needHis = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, PREFERENCE_WIFI, KEY_NEW_SAVE_TASK, false);
        if (needHis) {
            checkNeedInit();
            // The promise is settled before it is returned; get also marks the entry as recently
            // used, which containsKey does not.
            if (mWifiInfoMap.containsKey(ssid)) {
                promise.resolve(mWifiInfoMap.get(ssid));
            } else {
                promise.reject(new RuntimeException("not found"));
            }
        } else {
            if (TextUtils.equals(getWifiSsid(), ssid)) {
                promise.resolve(getWifiPassword());
            } else {
                promise.reject(new RuntimeException("not found"));
            }
        }

        return promise.getFuture();
    }

    private void checkNeedInit() {
        if (!mInit) {
            initPasswordMap();
        }
    }

    public void saveWifiInfo(String ssid, String password) {
        // The flag is committed before the map changes, and nothing in this class sets it back to
        // false.
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext, PREFERENCE_WIFI, KEY_NEW_SAVE_TASK, true).commit();
        mWifiInfoMap.put(ssid, password);
        saveMap(mWifiInfoMap);
    }

    private void saveMap(Lru<String, String> mWifiInfoMap) {

        // Gson writes the whole Lru as one JSON object in its current access order, and commit
        // writes it synchronously.
        String jsonForm = mGson.toJson(mWifiInfoMap);
        SharedPreferencesUtils.putString(GlobalObj.g_appContext, PREFERENCE_WIFI, KEY_SSID_PASSWORD_MAP, jsonForm).commit();

    }

    /**
     * 当前是没有ssid
     */
    public void saveWifiPassword(String wifiInfo) {
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(PREFERENCE_WIFI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SAVE_WIFI_PASSWORD, wifiInfo);
        editor.commit();
    }

    public String getWifiSsid() {
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(PREFERENCE_WIFI, Context.MODE_PRIVATE);
        String ssid = preferences.getString(KEY_SAVE_CONNECT_SUCCESS_SSID, "");
        return ssid;
    }

    public void saveWifiSsid(String wifiInfo) {
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(PREFERENCE_WIFI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_SAVE_CONNECT_SUCCESS_SSID, wifiInfo);
        editor.commit();
    }

    private static class Lru<K, V> extends LinkedHashMap<K, V> {
        private static final long serialVersionUID = 1231124242820219131L;
        private final int mMax;

        public Lru(final int max) {
            // The third argument, true, makes iteration follow access order rather than insertion
            // order, which is what makes the eldest entry the least recently used one.
            super(max, 0.75f, true);
            mMax = max;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry entry) {
            // Checked after each insert; with max 50, the put that makes the size 51 evicts the
            // least recently used entry.
            return size() > mMax;
        }
    }
}
