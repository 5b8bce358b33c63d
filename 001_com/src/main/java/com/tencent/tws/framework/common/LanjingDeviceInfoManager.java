/*
 * Stores and reads back a device ID string and a "has pair" flag in the shared preferences file
 * "host_default_sp_file", through one lazily created instance. Both setters commit right away.
 * getDeviceId returns an empty string when no ID has been stored.
 */
package com.tencent.tws.framework.common;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

public class LanjingDeviceInfoManager {

    private static final String TAG = "LanjingDeviceInfoManager";
    private static final String LANJING_DEVICE_ID = "lanjing_device_id";
    private static final String LANJING_HAS_PAIR = "lanjing_has_pair";

    public void setHasPair(boolean pair) {
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext, "host_default_sp_file",
                LANJING_HAS_PAIR, pair).commit();
    }

    public boolean hasPair() {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                "host_default_sp_file", LANJING_HAS_PAIR);
    }

    private LanjingDeviceInfoManager() {
    }

    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder class, and class
     * initialization is thread-safe, so no explicit lock is needed.
     */
    static private class SingletonHolder {
        static final LanjingDeviceInfoManager INSTANCE = new LanjingDeviceInfoManager();
    }

    public static LanjingDeviceInfoManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取蓝鲸设备ID,本地没有存储时返回空串
     * @return  蓝鲸设备ID
     */
    public String getDeviceId() {
        // The empty-string default lets callers test for a missing ID with isEmpty() instead of a
        // null check.
        String devId = SharedPreferencesUtils.getString(GlobalObj.g_appContext,
                "host_default_sp_file", LANJING_DEVICE_ID, "");
        QRomLog.d(TAG, "getDeviceId is " + devId);
        return devId;
    }

    public void setDeviceId(String devId) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext, "host_default_sp_file",
                LANJING_DEVICE_ID, devId).commit();
        QRomLog.d(TAG, "setDeviceId is " + devId);
    }
}
