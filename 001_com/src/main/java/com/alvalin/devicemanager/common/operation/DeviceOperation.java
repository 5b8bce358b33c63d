package com.alvalin.devicemanager.common.operation;

import android.content.Context;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.alvalin.devicemanager.common.adapter.DeviceAdapter;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.SettingSpFactory;

import qrom.component.log.QRomLog;

/**
 * Base of the per-model teardowns: the steps every model shares (signed-in user, pairing record,
 * the model's settings).
 */
public abstract class DeviceOperation implements DeviceAdapter {
    private static final String TAG = "DeviceOperation";

    /** Signs the account out and drops the stored user info. */
    protected void clearUserData() {
        QRomLog.d(TAG, "clearUserData");
        AccountManager.getInstance().logout();
    }

    /** Forgets that a device was paired, so the start goes to pairing again. */
    protected void clearBindingData() {
        QRomLog.d(TAG, "clearBindingData");
        GlobalObj.g_appContext.getSharedPreferences(SplashScreenActivity.SP_PAIR, Context.MODE_PRIVATE).edit()
                .putBoolean(SplashScreenActivity.KEY_HAS_PAIR_SUCCESS, false).apply();
    }

    /** Drops the paired model's settings. */
    protected void clearDeviceCache() {
        QRomLog.d(TAG, "clearDeviceCache");
        GlobalObj.g_appContext.getSharedPreferences(SettingSpFactory.getSettingSpName(), Context.MODE_PRIVATE)
                .edit().clear().apply();
    }

    protected void clearDeviceData() {
        clearBindingData();
        clearDeviceCache();
    }
}
