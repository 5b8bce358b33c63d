package com.alvalin.tws.ble.running;

/**
 * Tables of the band's running sessions (ble_running_track) and their totals (ble_running_record).
 */
public class BleRunningConstants {

	public static final String TRACK_TABLE_NAME = "ble_running_track";
	public static final String RECORD_TABLE_NAME = "ble_running_record";

	public static final String CREATE_TABLE_TRACK = String.format(
			"CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER ," +
			"%s TEXT ,%s TEXT ," +
			"%s INTEGER ,%s INTEGER ," +
			"%s LONG ,%s LONG ,%s INTEGER ," +
			"%s LONG ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER ," +
			"%s INTEGER ,%s TEXT ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER );",
			TRACK_TABLE_NAME,
			"_id",
			"trackId",
			"userId", "device_id",
			"year", "month",
			"startTime", "endTime", "distance",
			"duration", "calories",
			"averageSpeed", "averageHeartRate", "deliver_status",
			"isDelete", "range_heartrate", "run_type",
			"tatol_steps", "altitude", "gps_flag",
			"speed_flag", "realtime_flag", "step_flag");

	public static final String CREATE_TABLE_RECORD = String.format(
			"CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY," +
			"%s TEXT NOT NULL,%s TEXT NOT NULL," +
			"%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER ," +
			"%s INTEGER ,%s LONG ," +
			"%s LONG ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER ," +
			"%s LONG ,%s LONG ," +
			"%s INTEGER ,%s LONG ," +
			"%s LONG ,%s INTEGER ," +
			"%s LONG );",
			RECORD_TABLE_NAME,
			"_id",
			"userId", "device_id",
			"counts", "maxdistance_id",
			"maxspeed_id",
			"latest_trackid",
			"totalCostTime", "totalDistance",
			"maxCalories", "maxCaloriesTrackid",
			"max_time_trackid",
			"totalCalories", "maxDistance",
			"maxSpeed",
			"del_run_count", "del_duration",
			"del_total_distance", "del_total_calories",
			"max_time");
}
