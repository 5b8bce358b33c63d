package com.tencent.tws.phoneside.alarm.utils;

import com.tencent.tws.pipe.ring.model.AlarmInfo;

import java.util.Calendar;

/**
 * Tells which stored alarms can no longer ring.
 */
public class AlarmFilter {

    /**
     * A one-time alarm (repeat type 0) whose date and time are not after now; repeating alarms
     * never expire.
     */
    public static boolean isExpired(AlarmInfo alarm) {
        if (alarm == null || alarm.RepeatType != 0) {
            return false;
        }
        Calendar alarmTime = Calendar.getInstance();
        alarmTime.set(alarm.Year, alarm.Mouth - 1, alarm.Day, alarm.Hour, alarm.Munite, 0);
        return alarmTime.getTimeInMillis() <= System.currentTimeMillis();
    }
}
