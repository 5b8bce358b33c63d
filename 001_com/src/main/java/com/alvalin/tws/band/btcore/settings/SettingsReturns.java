/*
 * Integer keys, one per kind of setting, numbered consecutively from 0x01 for time through 0x14
 * for history data interval, plus KEY_SETTINGS_RETURN at 0xf0, set apart from that run.
 */
package com.alvalin.tws.band.btcore.settings;

public class SettingsReturns {
	public static final int KEY_TIME_SETTINGS = 0x01;
	/**
	 * Alarm settings take three consecutive keys: 0x02 for setting, 0x03 for requesting and 0x04
	 * for returning them.
	 */
	public static final int KEY_ALARM_SETTINGS = 0x02;
	public static final int KEY_REQUEST_ALARM_SETTINGS = 0x03;
	public static final int KEY_RETURN_ALARM_SETTINGS = 0x04;
	public static final int KEY_PROFILE_SETTINGS = 0x05;
	public static final int KEY_SEDENTARY_REMINDER_SETTINGS = 0x06;
	public static final int KEY_WEAR_HAND_SETTINGS = 0x07;
	public static final int KEY_PHONE_OS_SETTINGS = 0x08;
	public static final int KEY_AUTO_HRM_SWITCH_SETTINGS = 0x09;
	public static final int KEY_RAISE_HAND_SCREEN_ON_SWITCH_SETTINGS = 0x0a;
	public static final int KEY_OFF_THE_WRIST_SWITCH_SETTINGS = 0x0b;
	public static final int KEY_SLEEP_MONITOR_SWITCH_SETTINGS = 0x0c;
	public static final int KEY_MOVEMENT_MODE_SETTINGS = 0x0d;
	public static final int KEY_MESSAGE_SWITCH_SETTIGNS = 0x0e;
	public static final int KEY_MAIN_INTERFACE_SETTIGNS = 0x0f;
	public static final int KEY_BREATH_LED_SETTINGS = 0x10;
	public static final int KEY_AUTO_UPDATE_STEP_DATA_SETTINGS = 0x11;
	public static final int KEY_GMT_TIME_SETTINGS = 0x12;
	
	public static final int KEY_TARGET_STEPS_SETTINGS = 0x13;
	public static final int KEY_HISTORY_DATA_INTERVAL_SETTINGS = 0x14;

	/**
	 * At 0xf0 this lies well outside 0x01 to 0x14, so it cannot collide with any per-setting key
	 * listed above.
	 */
	public static final int KEY_SETTINGS_RETURN = 0xf0;
}
