package com.tencent.tws.devicemanager.alarm;

import com.tencent.tws.pipe.ring.model.NewAlarmInfo;

import java.util.Calendar;

/**
 * Builds the alarms the app adds by itself: the act (steps) alarm, and the default and sleep
 * alarms put in the list the first time the alarm screen opens. Each repeats, so its date fields
 * only record the day it was made.
 */
public class ActAlarmFactory {

    /** Act alarm: number 1000, 07:00 every day, on. */
    public static NewAlarmInfo createActAlarm() {
        return create(AlarmConstants.ACT_ALARM_NO, 7, 0, AlarmConstants.ALL_DAYS_MASK, true);
    }

    /** Default alarm: 07:00 on weekdays, off. */
    public static NewAlarmInfo createDefaultAlarm() {
        return create(0, 7, 0, AlarmConstants.WEEKDAYS_MASK, false);
    }

    /** Sleep alarm: at the default sleep start (22:00) every day, off. */
    public static NewAlarmInfo createSleepAlarm() {
        String[] hm = AlarmConstants.DEFAULT_SLEEP_START.split(":");
        return create(1, Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), AlarmConstants.ALL_DAYS_MASK, false);
    }

    private static NewAlarmInfo create(int alarmNo, int hour, int minute, int repeatType, boolean open) {
        Calendar c = Calendar.getInstance();
        return new NewAlarmInfo(alarmNo, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                hour, minute, repeatType, open, AlarmDataUtils.DEFAULT_REMARK);
    }
}
