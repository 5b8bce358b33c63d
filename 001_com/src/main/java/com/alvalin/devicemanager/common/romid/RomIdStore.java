/*
 * Keeps the ROM id, user id and an invalid flag in memory, backed by the sp_romid preferences file
 * so they survive restarts. Values are read once when the singleton is first built; each setter
 * writes to storage first and then updates the field, and getters only read the fields.
 */
package com.alvalin.devicemanager.common.romid;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tws.phoneside.TheApplication;

import qrom.component.log.QRomLog;

public class RomIdStore {
    public static final long DEFAULT_ROM_ID = 0;
    public static final String DEFAULT_USER_ID = "";

    private static final String TAG = RomIdStore.class.getSimpleName();
    private static final String PREFS_NAME = "sp_romid";

    private static final String KEY_ROM_ID = "romid";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_ROM_ID_INVALID = "romid_invalid";

    /**
     * These start at the defaults and are overwritten by loadRomIdInfo in the constructor; with an
     * empty file they stay 0, "" and false.
     */
    private long romId = DEFAULT_ROM_ID;
    private String userId = DEFAULT_USER_ID;
    private boolean romIdInvalid = false;

    private SharedPreferences preferences;

    private RomIdStore() {
        preferences = TheApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        loadRomIdInfo();
    }

    public static RomIdStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getRomId() {
        return romId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * True after a request failure or logout and false after a successful fetch, as set by
     * RomIdSyncManager.
     */
    public boolean isRomIdInvalid() {
        return romIdInvalid;
    }

    public void setRomId(long romId) {
        QRomLog.d(TAG, "[setRomId] romId=" + romId);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // field changes; its boolean result is ignored.
        preferences.edit().putLong(KEY_ROM_ID, romId).commit();
        this.romId = romId;
    }

    public void setUserId(String userId) {
        QRomLog.d(TAG, "[setUserId] userId=" + userId);
        preferences.edit().putString(KEY_USER_ID, userId).commit();
        this.userId = userId;
    }

    public void setRomIdInvalid(boolean romIdInvalid) {
        QRomLog.d(TAG, "[setRomIdInvalid] romidInvalid=" + romIdInvalid);
        preferences.edit().putBoolean(KEY_ROM_ID_INVALID, romIdInvalid).commit();
        this.romIdInvalid = romIdInvalid;
    }

    private void loadRomIdInfo() {
        romId = preferences.getLong(KEY_ROM_ID, DEFAULT_ROM_ID);
        userId = preferences.getString(KEY_USER_ID, DEFAULT_USER_ID);
        romIdInvalid = preferences.getBoolean(KEY_ROM_ID_INVALID, false);

        QRomLog.d(TAG, "[loadRomIdInfo] romId=" + romId + "userId=" + userId + "mRomIdInvalid=false");
    }

    private static class InstanceHolder {
        private static final RomIdStore INSTANCE = new RomIdStore();
    }
}
