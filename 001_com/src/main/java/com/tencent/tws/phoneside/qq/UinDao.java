/*
 * Persists the current uin and the last sync time in a private SharedPreferences file, through one
 * lazily created instance that holds a single editor. Each setter commits synchronously before
 * returning. getLastSyncTime returns 0 until a time has been stored.
 */
package com.tencent.tws.phoneside.qq;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手表登录UIN相关对应数据接口
 * 包括UIN和上次同步时间戳相关数据
 * 
 */
public class UinDao {
    private static final String LOG_TAG = "QQ.PHONE_DM.UinDao";

    private static UinDao instance;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public static UinDao getInstance(Context c) {
        if (instance == null) {
            instance = new UinDao(c);
        }

        return instance;
    }

    private UinDao(Context c) {
        context = c;
        prefs = context.getSharedPreferences(SessionPrefs.spFileName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getUin() {
        String uin = prefs.getString(SessionPrefs.currentUinKey, "");

        return uin;
    }

    public void setUin(String uin) {
        editor.putString(SessionPrefs.currentUinKey, uin);
        editor.commit();
    }

    public void setLastSyncTime(long time) {
        // The sync time is stored under SessionPrefs.sessionPrefName, a different key from the
        // uin. Both values live in the same file, and each commit writes the whole pending edit.
        editor.putLong(SessionPrefs.sessionPrefName, time);
        editor.commit();
    }

    public long getLastSyncTime() {
        long time = prefs.getLong(SessionPrefs.sessionPrefName, 0);

        return time;
    }
}
