/*
 * Converts user settings between a flat name-to-string map and the app's local settings.
 * SETTING_KEY_MAP pairs each "norvaria." setting name with a local preference key.
 * saveUserSettingsToSP walks it from names to keys to store incoming values, and
 * readUserSettingsFromSP walks it back to build the same kind of map from current local state.
 * filterUserSettings drops foreign names and equal compares two such maps. A separate boolean in
 * the settings preferences records whether settings have been pulled.
 */
package com.alvalin.devicemanager.band.usersync;

import android.text.TextUtils;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.alvalin.devicemanager.band.notification.common.NotificationConfig;
import com.alvalin.devicemanager.band.notification.nodisturb.NoDisturbConfig;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * 用户设置Map的相关操作
 */

public class UserSettingsMapUtils {

    private static final String TAG = "UserSettingsMapUtils";

    //设备推送消息总开关开关，对应SP里的key即sp_key_allow_all
    private static final String KEY_NOTIFICATION = "norvaria.notification";
    //设备QQ消息推送
    private static final String KEY_NOTIFICATION_QQ = "norvaria.notificationQQ";
    //设备微信消息推送
    private static final String KEY_NOTIFICATION_WECHAT = "norvaria.notificationWechat";
    //设备来电推送
    private static final String KEY_NOTIFICATION_CALL = "norvaria.notificationInComingCall";
    //设备短信推送
    private static final String KEY_NOTIFICATION_SMS = "norvaria.notificationSMS";
    //免打扰
    private static final String KEY_NO_DISTURB = "norvaria.noDisturb";
    //免打扰开始时间
    private static final String KEY_NO_DISTURB_START = "norvaria.noDisturbStart";
    //免打扰结束时间
    private static final String KEY_NO_DISTURB_END = "norvaria.noDisturbEnd";
    //连续心率检测
    private static final String KEY_AUTO_HEART_RATE = "norvaria.autoHeartRate";
    //久坐提醒总开关
    private static final String KEY_SEDENTARY = "norvaria.sedentary";
    //午睡不提醒
    private static final String KEY_REST_NOT_REMIND = "norvaria.restNotRemind";
    //久坐提醒开始时间
    private static final String KEY_SEDENTARY_START = "norvaria.sedentaryStart";
    //久坐提醒结束时间
    private static final String KEY_SEDENTARY_END = "norvaria.sedentaryEnd";
    //睡眠提醒开关
    private static final String KEY_SLEEP_REMIND = "norvaria.sleepRemind";
    //睡眠提醒时间
    private static final String KEY_SLEEP_TIME = "norvaria.sleepTime";

    //抬手亮屏
    private static final String KEY_RAISE_LIGHT_SWITCH = "norvaria.raiseLightSwitch";
    //步数同步提醒
    private static final String KEY_STEP_SYNC_REMIND = "norvaria.stepSyncRemind";
    //呼吸灯开关
    private static final String KEY_BREATHING_LIGHT_SWITCH = "norvaria.breathingLightSwitch";
    //步数目标提示
    private static final String KEY_STEP_TARGET_TIPS = "norvaria.stepTargetTips";


    /**
     * The left side is the setting name used in the exchanged maps and the right side is the local
     * preference key. The instance-initializer block fills it once, when the class loads. All
     * names and all keys are distinct, so BiMap.put never evicts an earlier pair here and all 19
     * pairs stay.
     */
    private static final BiMap<String, String> SETTING_KEY_MAP = new BiMap<String, String>() {
        {
            put(KEY_NOTIFICATION, "sp_key_allow_all");
            put(KEY_NOTIFICATION_QQ, "sp_key_new_qq");
            put(KEY_NOTIFICATION_WECHAT, "sp_key_wechat");
            put(KEY_NOTIFICATION_CALL, "sp_key_phone");
            put(KEY_NOTIFICATION_SMS, "sp_key_sms");
            put(KEY_NO_DISTURB, "key_no_disturb_total_status");
            put(KEY_NO_DISTURB_START, "key_no_disturb_start_time");
            put(KEY_NO_DISTURB_END, "key_no_disturb_end_time");
            put(KEY_AUTO_HEART_RATE, "key_heartrate_status");
            put(KEY_SEDENTARY, "key_sedentary_total_status");
            put(KEY_REST_NOT_REMIND, "key_sedentary_no_tips");
            put(KEY_SEDENTARY_START, "key_sedentary_start_time");
            put(KEY_SEDENTARY_END, "key_sedentary_end_time");
            put(KEY_SLEEP_REMIND, "key_start_sleep_status");
            put(KEY_SLEEP_TIME, "key_sleep_start_time");

            put(KEY_RAISE_LIGHT_SWITCH, "key_screen_on_status");
            put(KEY_STEP_SYNC_REMIND, "key_step_sync_reminder");
            put(KEY_BREATHING_LIGHT_SWITCH, "key_target_step_reminder");
            put(KEY_STEP_TARGET_TIPS, "key_step_target");
        }
    };

    //从设置Map中解析值到SP中
    public static void saveUserSettingsToSP(Map<String, String> settingsMap) {
        if (settingsMap == null || settingsMap.isEmpty()) {
            //settingsMap为空直接返回
            return;
        }

        // The five notification switches go through this object's setters. Every other known name
        // has its value stored unchanged, as a string, under the mapped local key.
        NotificationConfig notificationConfig = new NotificationConfig();

        for (Map.Entry<String, String> entry : settingsMap.entrySet()) {
            // Unknown names give null here and are skipped, so extra entries in the incoming map
            // are ignored rather than stored.
            String key = SETTING_KEY_MAP.getValue(entry.getKey());
            if (TextUtils.isEmpty(key)) {
                TwsLog.d(TAG, "[saveUserSettingsToSP] local has not the key " + key);
                continue;
            }
            // 需要special handling的
            if (key.equals("sp_key_allow_all")) {
                // Boolean.parseBoolean yields true only for "true" in any letter case. Any other
                // text, including null, turns the switch off: "TRUE" enables it and "1" disables
                // it.
                notificationConfig.setAllNotificationEnabled(Boolean.parseBoolean(entry.getValue()));
            } else if (key.equals("sp_key_wechat")) {
                notificationConfig.setWechatEnabled(Boolean.parseBoolean(entry.getValue()));
            } else if (key.equals("sp_key_new_qq")) {
                notificationConfig.setQQEnabled(Boolean.parseBoolean(entry.getValue()));
            } else if (key.equals("sp_key_phone")) {
                notificationConfig.setPhoneNotifyEnabled(Boolean.parseBoolean(entry.getValue()));
            } else if (key.equals("sp_key_sms")) {
                notificationConfig.setSmsNotifyEnabled(Boolean.parseBoolean(entry.getValue()));
            } else {
                // 默认保存SP值
                SharedPreferencesUtils.putDataWithApply(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), key, entry.getValue());
            }

        }
    }

    //设置标记是否从服务器拉过用户信息的标记
    public static void setPullUserSettingsFlag(boolean isPulled) {
        QRomLog.d(TAG, "setPullUserSettingsFlag isPulled = " + isPulled);
        // Stored under "pulledFlag" in the same settings preferences file as the settings
        // themselves, and written with apply.
        SharedPreferencesUtils.putBooleanWithApply(
                GlobalObj.g_appContext,
                SettingSpFactory.getSettingSpName(),
                "pulledFlag",
                isPulled);
    }

    //获取标记是否从服务器拉过用户信息的标记
    public static boolean getPullUserSettingsFlag() {
        // Defaults to false, so a fresh install reads as never pulled.
        return SharedPreferencesUtils.getBoolean(
                GlobalObj.g_appContext,
                SettingSpFactory.getSettingSpName(),
                "pulledFlag",
                false);
    }


    /**
     * Builds the name-to-string map from current local state, with one entry per pair of
     * SETTING_KEY_MAP, so the result has the same 19 names that filterUserSettings keeps. Each
     * value is String.valueOf of a boolean or number, so an enabled no-disturb switch becomes
     * "true", which saveUserSettingsToSP can parse back.
     */
    public static Map<String, String> readUserSettingsFromSP() {
        Map<String, String> result = new HashMap<>();

        // 读取notification
        NotificationConfig notificationConfig = new NotificationConfig();
        // getKey finds the name by its local key. Each key used in this method is present in
        // SETTING_KEY_MAP, so no entry gets a null name.
        result.put(SETTING_KEY_MAP.getKey("sp_key_allow_all"), String.valueOf(notificationConfig.isAllNotificationEnabled()));
        result.put(SETTING_KEY_MAP.getKey("sp_key_new_qq"), String.valueOf(notificationConfig.isQQEnabled()));
        result.put(SETTING_KEY_MAP.getKey("sp_key_wechat"), String.valueOf(notificationConfig.isWechatEnabled()));
        result.put(SETTING_KEY_MAP.getKey("sp_key_phone"), String.valueOf(notificationConfig.isPhoneNotifyEnabled()));
        result.put(SETTING_KEY_MAP.getKey("sp_key_sms"), String.valueOf(notificationConfig.isSmsNotifyEnabled()));

        // 读取免打扰
        NoDisturbConfig noDisturbConfig = NoDisturbConfig.getInstance();
        result.put(SETTING_KEY_MAP.getKey("key_no_disturb_total_status"), String.valueOf(noDisturbConfig.isEnabled()));
        result.put(SETTING_KEY_MAP.getKey("key_no_disturb_start_time"), String.valueOf(noDisturbConfig.getStartTime()));
        result.put(SETTING_KEY_MAP.getKey("key_no_disturb_end_time"), String.valueOf(noDisturbConfig.getEndTime()));

        result.put(SETTING_KEY_MAP.getKey("key_heartrate_status"), String.valueOf(BandCommandManager.isHeartRateEnabled()));

        // 读取久坐提醒
        BandCommandManager.SedentarySettings sedentarySettings = BandCommandManager.getSedentarySettings();
        result.put(SETTING_KEY_MAP.getKey("key_sedentary_total_status"), String.valueOf(sedentarySettings.isEnabled()));
        result.put(SETTING_KEY_MAP.getKey("key_sedentary_no_tips"), String.valueOf(sedentarySettings.isRestNotRemind()));
        result.put(SETTING_KEY_MAP.getKey("key_sedentary_start_time"), String.valueOf(sedentarySettings.getStartTime()));
        result.put(SETTING_KEY_MAP.getKey("key_sedentary_end_time"), String.valueOf(sedentarySettings.getEndTime()));

        // 读取睡眠提醒
        BandCommandManager.SleepSettings sleepSettings = BandCommandManager.getSleepSettings();
        result.put(SETTING_KEY_MAP.getKey("key_start_sleep_status"), String.valueOf(sleepSettings.isEnabled()));
        result.put(SETTING_KEY_MAP.getKey("key_sleep_start_time"), String.valueOf(sleepSettings.getStartTime()));

        result.put(SETTING_KEY_MAP.getKey("key_screen_on_status"), String.valueOf(BandCommandManager.isScreenOn()));
        // The step-sync reminder is read straight from the settings preferences with a default of
        // true, unlike its neighbours, which come from BandCommandManager.
        result.put(SETTING_KEY_MAP.getKey("key_step_sync_reminder"), String.valueOf(SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(), "key_step_sync_reminder", true)));
        result.put(SETTING_KEY_MAP.getKey("key_target_step_reminder"), String.valueOf(BandCommandManager.isTargetStepReminderEnabled()));
        result.put(SETTING_KEY_MAP.getKey("key_step_target"), String.valueOf(BandCommandManager.getStepTarget()));
        return result;
    }

    /**
     * Treats null and empty as the same, so equal(null, emptyMap) is true. Otherwise the sizes
     * must match and each value of map1 must equal map2's value for that key. A key missing from
     * map2 gives null there and fails the test. Values of map1 must be non-null, since equals is
     * called on them.
     */
    public static boolean equal(Map<String, String> map1, Map<String, String> map2) {
        if (map1 == map2 || (isEmpty(map1) && isEmpty(map2))) {
            TwsLog.d(TAG, "[equal] srcMaps and descMaps are both empty or the same object");
            return true;
        }
        if (isEmpty(map1) || isEmpty(map2)) {
            TwsLog.d(TAG, "[equal] srcMaps or descMaps is empty");
            return false;
        }

        // With equal sizes, checking only map1's keys is enough: if each one is found in map2, the
        // key sets are the same.
        if (map1.size() != map2.size()) {
            TwsLog.d(TAG, "[equal] srcMaps and descMaps have different size");
            return false;
        }

        for (Map.Entry<String, String> srcMapEntry : map1.entrySet()) {
            if (!srcMapEntry.getValue().equals(map2.get(srcMapEntry.getKey()))) {
                TwsLog.d(TAG, "[equal] srcMaps and descMaps are different");
                return false;
            }
        }

        TwsLog.d(TAG, "[equal] srcMaps and descMaps have same key-value");
        return true;

    }

    private static boolean isEmpty(Map<String, String> map) {
        return map == null || map.isEmpty();
    }

    //过滤掉map中不需要的项
    public static Map<String, String> filterUserSettings(Map<String, String> srcMap) {
        // Never returns null: a null srcMap yields an empty map. Only names on the left side of
        // SETTING_KEY_MAP survive, with their values copied unchanged, so the result can be
        // compared with readUserSettingsFromSP through equal.
        Map<String, String> resultMap = new HashMap<>();
        if (srcMap != null) {
            Iterator<Map.Entry<String, String>> iterator = srcMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (SETTING_KEY_MAP.containsKey(entry.getKey())) {
                    resultMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return resultMap;

    }

}
