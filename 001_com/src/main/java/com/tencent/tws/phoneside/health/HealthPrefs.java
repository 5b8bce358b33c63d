package com.tencent.tws.phoneside.health;

import android.content.Context;

import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * The band's display settings (such as "band_time_mode"), in the band preferences file the band
 * settings screens share.
 */
public class HealthPrefs {

    public static int getInt(Context context, String key, int defValue) {
        return SharedPreferencesUtils.getInt(context, SharedPreferencesUtils.SP_HEALTH_HAND_NAME, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferencesUtils.putIntWithApply(context, SharedPreferencesUtils.SP_HEALTH_HAND_NAME, key, value);
    }
}
