package com.alvalin.devicemanager.band.notification.common;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

/**
 * The band's notification switches, kept in the model's settings prefs under the keys the cloud
 * backup maps (sp_key_allow_all, sp_key_wechat, sp_key_new_qq, sp_key_phone, sp_key_sms).
 */
public class NotificationConfig {
    private static final String KEY_ALLOW_ALL = "sp_key_allow_all";
    private static final String KEY_WECHAT = "sp_key_wechat";
    private static final String KEY_QQ = "sp_key_new_qq";
    private static final String KEY_PHONE = "sp_key_phone";
    private static final String KEY_SMS = "sp_key_sms";
    private static final String KEY_CALL = "sp_key_call";
    private static final String KEY_MISSED_CALL = "sp_key_missed_call";
    private static final String KEY_SEDENTARY = "sp_key_sedentary";
    private static final String KEY_ONLY_WHEN_IDLE = "sp_key_only_when_idle";
    private static final String KEY_LAST_SYNC_TIME = "sp_key_last_sync_time";

    private boolean get(String key, boolean def) {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), key, def);
    }

    private void put(String key, boolean value) {
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), key, value);
    }

    public boolean isAllNotificationEnabled() { return get(KEY_ALLOW_ALL, true); }
    public void setAllNotificationEnabled(boolean enable) { put(KEY_ALLOW_ALL, enable); }
    public boolean isWechatEnabled() { return get(KEY_WECHAT, true); }
    public void setWechatEnabled(boolean enable) { put(KEY_WECHAT, enable); }
    public boolean isQQEnabled() { return get(KEY_QQ, true); }
    public void setQQEnabled(boolean enable) { put(KEY_QQ, enable); }
    public boolean isPhoneNotifyEnabled() { return get(KEY_PHONE, true); }
    public void setPhoneNotifyEnabled(boolean enable) { put(KEY_PHONE, enable); }
    public boolean isSmsNotifyEnabled() { return get(KEY_SMS, true); }
    public void setSmsNotifyEnabled(boolean enable) { put(KEY_SMS, enable); }
    public boolean isCallNotifyEnabled() { return get(KEY_CALL, true); }
    public void setCallNotifyEnabled(boolean enable) { put(KEY_CALL, enable); }
    public boolean isMissedCallNotifyEnabled() { return get(KEY_MISSED_CALL, true); }
    public void setMissedCallNotifyEnabled(boolean enable) { put(KEY_MISSED_CALL, enable); }
    public boolean isSedentaryNotifyEnabled() { return get(KEY_SEDENTARY, false); }
    public void setSedentaryNotifyEnabled(boolean enable) { put(KEY_SEDENTARY, enable); }
    public boolean isOnlyNotifyWhenIdle() { return get(KEY_ONLY_WHEN_IDLE, false); }

    public long getLastSyncTime() {
        return SharedPreferencesUtils.getLong(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_SYNC_TIME, 0L);
    }

    public void setLastSyncTime(long time) {
        SharedPreferencesUtils.putLongWithApply(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), KEY_LAST_SYNC_TIME, time);
    }
}
