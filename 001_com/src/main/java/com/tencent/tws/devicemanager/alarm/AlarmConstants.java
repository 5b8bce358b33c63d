/*
 * Holds alarm-related constants and one helper that tells whether an alarm is the act alarm, which
 * it recognises only by an AlarmNo equal to ACT_ALARM_NO.
 */
package com.tencent.tws.devicemanager.alarm;

import com.tencent.tws.pipe.ring.model.NewAlarmInfo;

public class AlarmConstants {
	public static final int NO_ALARM_NO = -1;
	public static final int ACT_ALARM_NO = 1000; //动速闹钟的Alarm no为1000
	public static final int ALL_DAYS_MASK = 127; // 01111111
	public static final int WEEKDAYS_MASK = 31; // 00011111

	//sharedPreference中的两个节点，保存手环的开始睡眠状态以及当前的睡眠时间
	public static final String KEY_START_SLEEP_STATUS = "key_start_sleep_status";
	public static final String KEY_SLEEP_START_TIME = "key_sleep_start_time";
	public static final String KEY_LAST_PUSH_TO_DEVICE_STATE = "key_last_push_to_device_state";
	public static final String DEFAULT_SLEEP_START = "22:00";

	/**
	 * Returns false for a null alarm, so callers can pass list entries without checking them
	 * first.
	 */
	public static boolean isActAlarm (NewAlarmInfo alarmInfo) {
		if (alarmInfo != null && alarmInfo.AlarmNo == ACT_ALARM_NO) {
			return true;
		}
		return false;
	}
}
