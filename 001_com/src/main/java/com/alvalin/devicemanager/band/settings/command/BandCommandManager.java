package com.alvalin.devicemanager.band.settings.command;

import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

import norvaria.BandHeartRate;
import norvaria.BandScreenOnReq;
import norvaria.BandSleep;
import norvaria.BandTargetStepReminderReq;

import qrom.component.log.QRomLog;

/**
 * The band's health and display settings: kept in the model's settings prefs (the keys the cloud
 * backup maps) and written to the band, over the band pipe (old protocol) or over BLE.
 */
public class BandCommandManager {
    private static final String TAG = "BandCommandManager";

    private static final String KEY_HEARTRATE = "key_heartrate_status";
    private static final String KEY_SEDENTARY = "key_sedentary_total_status";
    private static final String KEY_SEDENTARY_NO_TIPS = "key_sedentary_no_tips";
    private static final String KEY_SEDENTARY_START = "key_sedentary_start_time";
    private static final String KEY_SEDENTARY_END = "key_sedentary_end_time";
    private static final String KEY_SLEEP = "key_start_sleep_status";
    private static final String KEY_SLEEP_START = "key_sleep_start_time";
    private static final String KEY_SCREEN_ON = "key_screen_on_status";
    private static final String KEY_TARGET_STEP_REMINDER = "key_target_step_reminder";
    private static final String KEY_STEP_TARGET = "key_step_target";

    // band pipe commands
    private static final int CMD_SET_SEDENTARY = 10046;
    private static final int CMD_SET_AUTO_HEART_RATE = 10048;
    private static final int CMD_SET_SLEEP = 10049;
    private static final int CMD_SET_TARGET_STEP = 10051;
    private static final int CMD_SET_SCREEN_ON = 10057;
    private static final int CMD_READ_BATCH_SETTINGS = 10083;

    private static final int SEDENTARY_THRESHOLD_MINUTES = 60;

    public static class SedentarySettings {
        private boolean enabled;
        private boolean noTips;
        private String startTime;
        private String endTime;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        public boolean isNoTips() { return noTips; }
        public boolean isRestNotRemind() { return noTips; }
        public void setNoTips(boolean noTips) { this.noTips = noTips; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
    }

    public static class SleepSettings {
        private boolean enabled;
        private String startTime;

        public boolean isEnabled() { return enabled; }
        public void setEnabled(boolean enabled) { this.enabled = enabled; }
        /** "HH:mm" */
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getSleepTime() { return startTime; }
    }

    /** All settings, as stored. */
    public static class Settings {
        public boolean heartRateEnabled;
        public SedentarySettings sedentary;
        public SleepSettings sleep;
        public boolean screenOn;
        public boolean targetStepReminder;
        public int stepTarget;
    }

    private static String sp() {
        return SettingSpFactory.getSettingSpName();
    }

    private static boolean getBoolean(String key, boolean def) {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, sp(), key, def);
    }

    private static void putBoolean(String key, boolean value) {
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext, sp(), key, value);
    }

    private static String getString(String key, String def) {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext, sp(), key, def);
    }

    private static void putString(String key, String value) {
        SharedPreferencesUtils.putStringWithApply(GlobalObj.g_appContext, sp(), key, value);
    }

    private static boolean isNewProtocal() {
        return DeviceModelHelper.getInstance().isNewProtocal();
    }

    private static IPaceProtocal protocal() {
        return SmartBle.getInstance().getProtocal();
    }

    /** "9:00" or "09:30" -> hour 9; the hour pickers' index. */
    public static int timeToIndex(String time) {
        try {
            return Integer.parseInt(time.split(":")[0].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Hour index -> "9:00". */
    public static String indexToTime(int index) {
        return index + ":00";
    }

    private static int minuteOf(String time) {
        try {
            return Integer.parseInt(time.split(":")[1].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static boolean isHeartRateEnabled() {
        return getBoolean(KEY_HEARTRATE, true);
    }

    public static void setHeartRateEnabled(boolean enabled) {
        putBoolean(KEY_HEARTRATE, enabled);
        syncHeartRateSettings();
    }

    public static boolean isScreenOn() {
        return getBoolean(KEY_SCREEN_ON, true);
    }

    public static void setScreenOn(boolean on) {
        putBoolean(KEY_SCREEN_ON, on);
        syncScreenOnSettings();
    }

    public static boolean isTargetStepReminderEnabled() {
        return getBoolean(KEY_TARGET_STEP_REMINDER, true);
    }

    public static void setTargetStepReminderEnabled(boolean enabled) {
        putBoolean(KEY_TARGET_STEP_REMINDER, enabled);
        syncStepTargetSettings();
    }

    public static int getStepTarget() {
        return SharedPreferencesUtils.getInt(GlobalObj.g_appContext, sp(), KEY_STEP_TARGET, 8000);
    }

    public static void setStepTarget(int steps) {
        SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext, sp(), KEY_STEP_TARGET, steps);
        syncStepTargetSettings();
    }

    public static SedentarySettings getSedentarySettings() {
        SedentarySettings s = new SedentarySettings();
        s.setEnabled(getBoolean(KEY_SEDENTARY, false));
        s.setNoTips(getBoolean(KEY_SEDENTARY_NO_TIPS, false));
        s.setStartTime(getString(KEY_SEDENTARY_START, "9:00"));
        s.setEndTime(getString(KEY_SEDENTARY_END, "18:00"));
        return s;
    }

    /** Stores the sedentary settings and writes them to the band. */
    public static void applySedentarySettings(SedentarySettings s) {
        putBoolean(KEY_SEDENTARY, s.isEnabled());
        putBoolean(KEY_SEDENTARY_NO_TIPS, s.isNoTips());
        putString(KEY_SEDENTARY_START, s.getStartTime());
        putString(KEY_SEDENTARY_END, s.getEndTime());
        syncSedentarySettings();
    }

    public static SleepSettings getSleepSettings() {
        SleepSettings s = new SleepSettings();
        s.setEnabled(getBoolean(KEY_SLEEP, false));
        s.setStartTime(getString(KEY_SLEEP_START, "22:00"));
        return s;
    }

    /** Stores the sleep reminder and writes its switch to the band. */
    public static void saveSleepSettings(SleepSettings s) {
        putBoolean(KEY_SLEEP, s.isEnabled());
        putString(KEY_SLEEP_START, s.getStartTime());
        syncSleepSettings();
    }

    public static Settings getSettings() {
        Settings s = new Settings();
        s.heartRateEnabled = isHeartRateEnabled();
        s.sedentary = getSedentarySettings();
        s.sleep = getSleepSettings();
        s.screenOn = isScreenOn();
        s.targetStepReminder = isTargetStepReminderEnabled();
        s.stepTarget = getStepTarget();
        return s;
    }

    /** Writes the given settings to the band over BLE (new protocol) in one go. */
    public static void applySettings(Settings s) {
        if (!isNewProtocal() || protocal() == null) {
            return;
        }
        QRomLog.d(TAG, "applySettings");
        protocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_HRM_AUTO_DETECE, s.heartRateEnabled);
        protocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_RAISE_HAND_SCREEN_ON, s.screenOn);
        writeSedentary(s.sedentary);
        protocal().writeStepAim(s.stepTarget);
    }

    /** The settings only the BLE protocol has: the step-target report. */
    public static void syncNewProtocolSettings() {
        if (isNewProtocal() && protocal() != null) {
            protocal().writeStepAutoReport(isTargetStepReminderEnabled(), getStepTarget(), 1);
        }
    }

    /** Writes every stored setting to the band. */
    public static void syncSettings() {
        syncHeartRateSettings();
        syncSedentarySettings();
        syncSleepSettings();
        syncStepTargetSettings();
        syncScreenOnSettings();
    }

    /** Asks the band (band pipe) for its settings; the answer comes back as a settings return. */
    public static void loadSettings() {
        if (!isNewProtocal()) {
            MsgSender.getInstance().sendCmdWithoutJce(CMD_READ_BATCH_SETTINGS, null, null);
        }
    }

    public static void syncHeartRateSettings() {
        boolean on = isHeartRateEnabled();
        if (isNewProtocal()) {
            if (protocal() != null) {
                protocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_HRM_AUTO_DETECE, on);
            }
        } else {
            MsgSender.getInstance().sendObjectWithoutJce(CMD_SET_AUTO_HEART_RATE, new BandHeartRate(on ? 1 : 0), null);
        }
    }

    public static void syncScreenOnSettings() {
        boolean on = isScreenOn();
        if (isNewProtocal()) {
            if (protocal() != null) {
                protocal().writeSwitch(IPaceProtocal.SwtichType.SWITCH_RAISE_HAND_SCREEN_ON, on);
            }
        } else {
            MsgSender.getInstance().sendObjectWithoutJce(CMD_SET_SCREEN_ON, new BandScreenOnReq(on ? 1 : 0), null);
        }
    }

    public static void syncSleepSettings() {
        if (!isNewProtocal()) {
            MsgSender.getInstance().sendObjectWithoutJce(CMD_SET_SLEEP, new BandSleep(getSleepSettings().isEnabled() ? 1 : 0), null);
        }
    }

    public static void syncStepTargetSettings() {
        if (isNewProtocal()) {
            syncNewProtocolSettings();
            if (protocal() != null) {
                protocal().writeStepAim(getStepTarget());
            }
        } else {
            MsgSender.getInstance().sendObjectWithoutJce(CMD_SET_TARGET_STEP, new BandTargetStepReminderReq(getStepTarget()), null);
        }
    }

    public static void syncSedentarySettings() {
        SedentarySettings s = getSedentarySettings();
        if (isNewProtocal()) {
            writeSedentary(s);
        } else {
            norvaria.SedentarySettings data = new norvaria.SedentarySettings();
            data.setEnable(s.isEnabled() ? 1 : 0);
            data.setStartTime(timeToIndex(s.getStartTime()));
            data.setEndTime(timeToIndex(s.getEndTime()));
            data.setExclude(s.isNoTips() ? 1 : 0);
            MsgSender.getInstance().sendObjectWithoutJce(CMD_SET_SEDENTARY, data, null);
        }
    }

    private static void writeSedentary(SedentarySettings s) {
        if (protocal() == null) {
            return;
        }
        protocal().writeSedentary(timeToIndex(s.getStartTime()), minuteOf(s.getStartTime()),
                timeToIndex(s.getEndTime()), minuteOf(s.getEndTime()), SEDENTARY_THRESHOLD_MINUTES, s.isEnabled(), true);
    }
}
