/*
 * Collects the string and integer constants of the health-kit feature in one place: a response
 * intent action with extra-name strings, motion and sedentary key strings, three table names under
 * one database name, column names, day counts for query periods, and heart-rate refresh and
 * control strings. It has no methods and holds no state.
 */
package com.tencent.tws.healthkit;

public class HealthKitConstants {
	public static final String HEALTHKIT_RESPONSE_ACTION = "Action.response.healthkit";
	public static final String HEALTHKIT_RESPONSE = "healthKitResponse";
	public static final String DELIVERY_STATUS = "deliverystatus";
	public static final String DEIVICE_ID = "deviceid";

	public final static String LOCATION = "location";
	public final static String MOTION_TYPE = "motionType";
	public final static String TIME_SEDENTARY = "starttimestamp";
	public final static String TIME_START_STAMP = "sedentaryTime";

	/**
	 * The three table-name strings. The column-name strings follow them, and
	 * HEALTHKIT_DATABASE_NAME gives the database name.
	 */
	public final static String STEP_COUNT_TABLE = "step_counter";
	public final static String STEP_INFO_TABLE = "step_info";
	public final static String HEART_RATE_TABLE = "heart_rate";

	public final static String ID = "id";
	public final static String HEALTH_TYPE = "type";
	public final static String HEALTH_VALUE = "value";
	public final static String STEP_KM = "km";
	public final static String STEP_CALORIE = "calorie";
	public final static String TIME_STAMP = "timestamp";
	public final static String STEP_GOAL = "goal";
	public final static String STEP_GOLDFOOTPRINITS = "goldfootprints";

	public final static String HEALTHKIT_DATABASE_NAME = "tws_healthkit";


	/**
	 * Each period value equals its length in days, from 1 to 7, so PERIOD_ONE_WEEK is 7 and a
	 * period can serve directly as a day count.
	 */
	public final static int PERIOD_ONE_DAY = 1;
	public final static int PERIOD_TWO_DAY = 2;
	public final static int PERIOD_THERE_DAY = 3;
	public final static int PERIOD_FOUR_DAY = 4;
	public final static int PERIOD_FIVE_DAY = 5;
	public final static int PERIOD_SIX_DAY = 6;
	public final static int PERIOD_ONE_WEEK = 7;

	//心率实时刷新
	public final static String LATEST_HEARTRATE_TIME = "latest_heartrate_time";
	public final static String LATEST_HEARTRATE_VALUE = "latest_heartrate_value";
	/**
	 * Extra-name pair for heart-rate control, kept next to the control action string.
	 */
	public static final String EXTRA_HEARTRATE_CONTROL_TYPE = "controlType";
	public static final String EXTRA_HEARTRATE_CONTROL_VALUE = "controlValue";
	public static final String ACTION_TRIGGER_HEARTRATE_CONTROL = "action.heartrate.control";

	public static final String ACTION_HEARTRATE_WATCHFACE_ACTIVE = "tencent.action.tws.HEART_RATE_ACTIVE";
}
