/*
 * Defines the int codes for watch settings, history kinds, phone OS and movement modes. Each
 * on/off switch uses 0 for off and 1 for on, and wear hand, OS type and movement mode also start
 * at 0, so the same small number means different things in different groups. Only the history
 * types sit apart, in the 100 to 103 range.
 */
package com.alvalin.protocal.common;

public class SettingsConstant {
    public static final int SLEEP_MONITOR_SWITCH_SETTINGS_DISNABLE = 0;
    public static final int SLEEP_MONITOR_SWITCH_SETTINGS_ENABLE = 1;
    public static final int RAISE_HAND_SCREEN_ON_SWITCH_SETTINGS_DISNABLE = 0;
    public static final int RAISE_HAND_SCREEN_ON_SWITCH_SETTINGS_ENABLE = 1;
    public static final int AUTO_HRM_SWITCH_SETTINGS_DISNABLE = 0;
    public static final int AUTO_HRM_SWITCH_SETTINGS_ENABLE = 1;
    public static final int BREACH_LED_SWITCH_SETTINGS_DISNABLE = 0;
    public static final int BREACH_LED_SWITCH_SETTINGS_ENABLE = 1;
    public static final int OFF_THE_WRIST_SWITCH_SETTINGS_DISNABLE = 0;
    public static final int OFF_THE_WRIST_SWITCH_SETTINGS_ENABLE = 1;

    public static final int WEAR_HAND_SETTINGS_LEFT = 0;
    public static final int WEAR_HAND_SETTINGS_RIGHT = 1;


    /**
     * History kinds use 100 to 103, so they never collide with the 0 and 1 switch values or the 0
     * to 5 movement modes.
     */
    public static final int HISTORY_TYPE_STEP = 100;
    public static final int HISTORY_TYPE_SLEEP = 101;
    public static final int HISTORY_TYPE_HEARTRATE = 102;
    public static final int HISTORY_TYPE_SET = 103;

    public static final int PHONE_OS_TYPE_IOS = 0;
    public static final int PHONE_OS_TYPE_ANDROID = 1;

    /**
     * Movement modes run from 0 to 5, with 0 meaning no mode.
     */
    public static final int MOVEMENT_MODE_NONE = 0;
    public static final int MOVEMENT_MODE_WALK = 1;
    public static final int MOVEMENT_MODE_RUNNING = 2;
    public static final int MOVEMENT_MODE_INDOOR_RUNNING = 3;
    public static final int MOVEMENT_MODE_CYCLING = 4;
    public static final int MOVEMENT_MODE_SWIMMING = 5;
}
