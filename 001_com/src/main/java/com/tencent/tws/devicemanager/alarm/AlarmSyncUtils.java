/*
 * Pushes the phone's alarm list to the connected wearable, picking one of two wire formats by
 * DeviceModelHelper.isNewProtocal. The new path builds AlarmSettings with times in epoch seconds,
 * writes them through WriteDataUtils and stores the write outcome in settings preferences, which
 * isLastPushToDeviceState reads back. The band path builds AlarmSetting with times in milliseconds
 * and sends them through MsgSender. Both paths read the sleep-reminder switch and its "HH:mm"
 * start time from the same preferences and, when enabled, append one extra sleep alarm after the
 * user alarms.
 */
package com.tencent.tws.devicemanager.alarm;

import android.text.TextUtils;

import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.WriteDataUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import norvaria.AlarmSetting;
import norvaria.AlarmSettingArray;

import tws.component.log.TwsLog;

public class AlarmSyncUtils {
    private static final String TAG = "AlarmSyncUtils";

    /**
     * 同步闹钟到手环/手表
     */
    public static boolean syncAlarms(List<NewAlarmInfo> list) {
        // The result is true only when the chosen device manager reports a connection and the data
        // has been handed off; it does not mean the device accepted it.
        if (DeviceModelHelper.getInstance().isNewProtocal()) {
            return syncAlarmsNewProtocol(list);
        }
        return syncBandAlarms(list);
    }

    private static boolean syncAlarmsNewProtocol(List<NewAlarmInfo> list) {
        boolean ret = false;
        if (!PaceDeviceManager.getInstance().isConnected()) {
            TwsLog.d(TAG, "[syncAlarm2Device] device is disconnected, sync alarms failed");
        } else {
            boolean hasReminder = SharedPreferencesUtils.getBoolean(GlobalObj
                            .g_appContext, SettingSpFactory.getSettingSpName(),
                    "key_start_sleep_status", false);
            String sleepTime = SharedPreferencesUtils.getString(
                    GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(),
                    "key_sleep_start_time", "22:00");

            // User alarms come first, so their indexes start at 0, and the sleep reminder is
            // appended only after them.
            ArrayList<AlarmSettings> settings = buildAlarmSettings(list);
            if (hasReminder) {
                AlarmSettings sleepAlarm = buildSleepReminderAlarm(sleepTime);
                if (sleepAlarm != null) {
                    settings.add(sleepAlarm);
                }
            }

            // The write result arrives through the callbacks, while this method returns true right
            // after issuing the write, so callers must read isLastPushToDeviceState to learn
            // whether it succeeded.
            WriteDataUtils.getInstance().writeAlarms(settings)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void arg) {
                            saveLastPushState(true);
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable cause) {
                            saveLastPushState(false);
                        }
                    });
            TwsLog.d(TAG, "[syncAlarm2Device]new  sync alarms finish");
            ret = true;
        }
        return ret;
    }

    /**
     * commit writes synchronously, so a later isLastPushToDeviceState call sees the value.
     */
    private static void saveLastPushState(boolean succ) {
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,
                SettingSpFactory.getSettingSpName(),
                "key_last_push_to_device_state", succ).commit();
    }

    /**
     * Defaults to false when no push has yet recorded an outcome.
     */
    public static boolean isLastPushToDeviceState() {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                SettingSpFactory.getSettingSpName(),
                "key_last_push_to_device_state",
                false);
    }

    private static ArrayList<AlarmSettings> buildAlarmSettings(List<NewAlarmInfo> list) {
        ArrayList<AlarmSettings> settings = new ArrayList<>();
        // On Lanjing models closed alarms are also sent, marked with setOpen(false); on other
        // models only open alarms are included.
        final boolean lanjing = DeviceModelHelper.isLanjing(DeviceModelHelper.getInstance().
                getDeviceModel(GlobalObj.g_appContext));
        if (list != null) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                NewAlarmInfo info = list.get(i);
                if (info.isOpen || lanjing) {
                    Calendar cal = Calendar.getInstance();
                    // Repeating alarms keep today's date and set only hour and minute; one-time
                    // alarms also take their stored date, with the month converted to zero-based.
                    if (info.RepeatType == 0) {
                        cal.set(Calendar.YEAR, info.Year);
                        cal.set(Calendar.MONTH, info.Mouth - 1);
                        cal.set(Calendar.DAY_OF_MONTH, info.Day);
                    }
                    cal.set(Calendar.HOUR_OF_DAY, info.Hour);
                    cal.set(Calendar.MINUTE, info.Munite);
                    // Milliseconds are left as they are, but dividing by 1000 below drops them, so
                    // the value sent is whole epoch seconds.
                    cal.set(Calendar.SECOND, 0);
                    // The index counts only included alarms, so with alarms [closed, open, open]
                    // on a non-Lanjing model the sent indexes are 0 and 1.
                    index++;
                    final AlarmSettings.AlarmType type = info.AlarmNo == 1000
                            ? AlarmSettings.AlarmType.ALARM_TYPE_STEPS
                            : AlarmSettings.AlarmType.ALARM_TYPE_NORMAL;
                    //计算time
                    AlarmSettings alarmSettings = new AlarmSettings(
                            info.RepeatType, type, index, cal.getTimeInMillis() / 1000);
                    // An empty remark becomes the localized default; a null remark stays null and
                    // falls to the empty description.
                    if (!TextUtils.isEmpty(AlarmDataUtils.getRemarkOrDefault(info
                            .remark))) {
                        alarmSettings.setDescriptions(AlarmDataUtils.getRemarkOrDefault(info
                                .remark));
                    } else {
                        alarmSettings.setDescriptions("");
                    }

                    alarmSettings.setOpen(info.isOpen);
                    settings.add(alarmSettings);
                }
            }
        }
        return settings;
    }

    /**
     * Parses "HH:mm": "22:00" gives 22 and 0, while text with no colon fails on items[1] and a
     * non-number fails parsing, and both return null so no sleep alarm is added.
     */
    private static AlarmSettings buildSleepReminderAlarm(String sleepTime) {
        AlarmSettings sleepAlarm = null;
        if (TextUtils.isEmpty(sleepTime)) {
            TwsLog.d(TAG, "[buildSleepReminderAlarm] sleep time is empty");
        } else {
            String[] items = sleepTime.split(":");
            int hours = -1;
            int minutes = -1;
            try {
                hours = Integer.parseInt(items[0]);
                minutes = Integer.parseInt(items[1]);
            } catch (Exception e) {
                e.printStackTrace();
                TwsLog.d(TAG, "[buildSleepReminderAlarm] parse sleep time exception");
                return sleepAlarm;
            }

            TwsLog.d(TAG, "[buildSleepReminderAlarm] hours = " + hours + ", mins = " + minutes);
            // A parsed value of exactly -1, for example from "-1:30", is also rejected; other
            // out-of-range numbers are left to Calendar's lenient handling.
            if (hours != -1 && minutes != -1) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hours);
                cal.set(Calendar.MINUTE, minutes);
                // The reminder always takes today's date at the parsed time, with seconds zeroed,
                // and it is always sent as open.
                cal.set(Calendar.SECOND, 0);
                long id = 127; // 0111 1111
                long numberName = 9; // id 为9 的闹钟是睡眠提醒
                sleepAlarm = new AlarmSettings(id, AlarmSettings.AlarmType.ALARM_TYPE_SLEEP,
                        numberName, cal.getTimeInMillis()/1000);
                sleepAlarm.setDescriptions("");
                sleepAlarm.setOpen(true);
            }
        }
        return sleepAlarm;
    }

    /**
     * Public entry for the band path; it returns true once the message is passed to MsgSender,
     * with no delivery result recorded.
     */
    public static boolean syncBandAlarms(List<NewAlarmInfo> list) {
        boolean ret = false;
        if (!BDeviceManager.getInstance().ismConnectStatus()) {
            TwsLog.d(TAG, "[syncAlarm2Device] band is disconnected, sync alarms failed");
        } else {
            boolean hasReminder = SharedPreferencesUtils.getBoolean(GlobalObj
                            .g_appContext, SettingSpFactory.getSettingSpName(),
                    "key_start_sleep_status", false);
            String sleepTime = SharedPreferencesUtils.getString(
                    GlobalObj.g_appContext, SettingSpFactory.getSettingSpName(),
                    "key_sleep_start_time", "22:00");

            ArrayList<AlarmSetting> alarms = buildSettingList(list);
            if (hasReminder) {
                AlarmSetting sleepAlarm = buildSleepReminderSetting(sleepTime);
                if (sleepAlarm != null) {
                    alarms.add(sleepAlarm);
                }
            }
            AlarmSettingArray array = new AlarmSettingArray(alarms);
            MsgSender.getInstance().sendObjectWithoutJce(10011,
                    array, null);
            TwsLog.d(TAG, "[syncAlarm2Device] sync alarms finish");
            ret = true;
        }
        return ret;
    }

    /**
     * Same parsing and rejection rules as buildSleepReminderAlarm, but the time stays in
     * milliseconds for the band format.
     */
    private static AlarmSetting buildSleepReminderSetting(String sleepTime) {
        AlarmSetting sleepAlarm = null;
        if(TextUtils.isEmpty(sleepTime)) {
            TwsLog.d(TAG, "[buildSleepReminderAlarm] sleep time is empty");
        } else {
            String[] items = sleepTime.split(":");
            int hours = -1;
            int minutes = -1;
            try {
                hours = Integer.parseInt(items[0]);
                minutes = Integer.parseInt(items[1]);
            } catch (Exception e) {
                e.printStackTrace();
                TwsLog.d(TAG, "[buildSleepReminderAlarm] parse sleep time exception");
                return sleepAlarm;
            }

            TwsLog.d(TAG, "[buildSleepReminderAlarm] hours = " + hours + ", mins = " + minutes);
            if(hours != -1 && minutes != -1) {
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hours);
                cal.set(Calendar.MINUTE, minutes);
                cal.set(Calendar.SECOND, 0);
                long id = 127; // 0111 1111
                long numberName = 9; // id 为9 的闹钟是睡眠提醒
                sleepAlarm = new AlarmSetting(id, 1L, numberName, cal.getTimeInMillis());
            }
        }
        return sleepAlarm;
    }

    /**
     * Unlike buildAlarmSettings, closed alarms are always skipped here, and no remark is sent.
     */
    private static ArrayList<AlarmSetting> buildSettingList(List<NewAlarmInfo> list) {
        ArrayList<AlarmSetting> settings = new ArrayList<AlarmSetting>();
        if (list != null) {
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                NewAlarmInfo info = list.get(i);
                if (info.isOpen) {
                    Calendar cal = Calendar.getInstance();
                    if (info.RepeatType == 0) {
                        cal.set(Calendar.YEAR, info.Year);
                        cal.set(Calendar.MONTH, info.Mouth - 1);
                        cal.set(Calendar.DAY_OF_MONTH, info.Day);
                    }
                    cal.set(Calendar.HOUR_OF_DAY, info.Hour);
                    cal.set(Calendar.MINUTE, info.Munite);
                    cal.set(Calendar.SECOND, 0);
                    index++;
                    // AlarmNo 1000 maps to type 2, matching the steps type used on the new path,
                    // and all other alarms map to 0.
                    final long type = info.AlarmNo == 1000 ? 2L : 0L;
                    //计算time
                    AlarmSetting alarmSetting = new AlarmSetting(
                            info.RepeatType, type, index, cal.getTimeInMillis());
                    settings.add(alarmSetting);
                }
            }
        }
        return settings;
    }

}
