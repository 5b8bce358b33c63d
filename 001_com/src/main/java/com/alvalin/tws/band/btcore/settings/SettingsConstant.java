/*
 * Named integer values for band settings: 0 and 1 for wear hand and for each on/off feature
 * switch, movement modes 0 to 5, run start and stop states, history data types 100 to 104 and
 * phone OS types.
 */
package com.alvalin.tws.band.btcore.settings;

public class SettingsConstant {

	public static final int WEAR_HAND_SETTINGS_LEFT = 0;
	public static final int WEAR_HAND_SETTINGS_RIGHT = 1;
	
	public static final int RAISE_HAND_SCREEN_ON_SWITCH_SETTINGS_DISNABLE = 0;
	public static final int RAISE_HAND_SCREEN_ON_SWITCH_SETTINGS_ENABLE = 1;
	
	public static final int AUTO_HRM_SWITCH_SETTINGS_DISNABLE = 0;
	public static final int AUTO_HRM_SWITCH_SETTINGS_ENABLE = 1;
	
	public static final int SLEEP_MONITOR_SWITCH_SETTINGS_DISNABLE = 0;
	public static final int SLEEP_MONITOR_SWITCH_SETTINGS_ENABLE = 1;
	
	public static final int OFF_THE_WRIST_SWITCH_SETTINGS_DISNABLE = 0;
	public static final int OFF_THE_WRIST_SWITCH_SETTINGS_ENABLE = 1;
	
	public static final int BREACH_LED_SWITCH_SETTINGS_DISNABLE = 0;
	public static final int BREACH_LED_SWITCH_SETTINGS_ENABLE = 1;

	/**
	 * Movement modes are consecutive from 0, with MOVEMENT_MODE_NONE as 0, so a zeroed value reads
	 * as no mode.
	 */
	public static final int MOVEMENT_MODE_NONE = 0;
	public static final int MOVEMENT_MODE_WALK = 1;
	public static final int MOVEMENT_MODE_RUNNING = 2;
	public static final int MOVEMENT_MODE_INDOOR_RUNNING = 3;
	public static final int MOVEMENT_MODE_CYCLING = 4;
	public static final int MOVEMENT_MODE_SWIMMING = 5;

	/**
	 * Run states start at 1, so 0 matches neither start nor stop.
	 */
	public static final int RUNNING_STATE_START_RUN = 1;
	public static final int RUNNING_STATE_STOP_RUN = 2;

	
	/**
	 * HISTORY_TYPE_SLEEP is the fixed type that setSleepHistoryStub in NorvaRiaManagerImpl passes
	 * to nativeSetHistoryStubValue.
	 */
	public static final int HISTORY_TYPE_STEP = 100;
	public static final int HISTORY_TYPE_SLEEP = 101;
	public static final int HISTORY_TYPE_HEARTRATE = 102;
	public static final int HISTORY_TYPE_SET = 103;
	public static final int HISTORY_TYPE_RIDING = 104;

	public static final int PHONE_OS_TYPE_IOS = 0;
	public static final int PHONE_OS_TYPE_ANDROID = 1;
}
