/*
 * Holds the table names, shared column names and CREATE TABLE statements for ride tracks and ride
 * records, all built once with String.format when the class loads.
 */
package com.alvalin.tws.ride.gps;

public class RideConstant {
	
	public static final String TRACK_TABLE_NAME = "ride_track"; 
	public static final String RECORD_TABLE_NAME = "ride_record";
	/**
	 * Column names reused inside the CREATE statements, so code referring to these constants
	 * matches the table's spelling.
	 */
	public static final String REALTIME_FLAG = "realtime_flag";
	public static final String KEY_VALID_DURATION = "valid_duration";
	public static final String GPS_FLAG = "gps_flag";
	
	public static final String SPEED_FLAG = "speed_flag";
	
	/**
	 * Column types follow placeholder order, not names: the 26 arguments fill the 26 %s slots in
	 * sequence, so run_type, the 20th, gets TEXT, and adding a name without its type shifts every
	 * later column. IF NOT EXISTS leaves an existing table and its old columns untouched.
	 */
	public static final String CREATE_TABLE_TRACK = String.format(
			"CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER ," +
			"%s TEXT ,%s TEXT ," +
			"%s INTEGER ,%s INTEGER ," +
			"%s LONG ,%s LONG ,%s INTEGER ," +
			"%s LONG ,%s INTEGER ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER ," +
			"%s TEXT ,%s INTEGER ,%s INTEGER ," +
			"%s INTEGER ,%s INTEGER ,%s INTEGER ," +
			"%s INTEGER );", 
			TRACK_TABLE_NAME,
			"_id",
			
			"trackId",
			"userId",
			"device_id",
			"year",
			
			"month",
			"startTime",
			"endTime",
			"distance",
			
			"duration",
			KEY_VALID_DURATION,
			"calories",
			
			"averageSpeed",
			"averageHeartRate",
			
			"deliver_status",
			"max_inspeed",
			
			"max_heartrate",
			"range_heartrate",
			"run_type",
			
			"isDelete",
			REALTIME_FLAG,
			
			GPS_FLAG,
			SPEED_FLAG,
			"altitude",
			"run_inchina"
			);
	    
	/**
	 * Same positional scheme with 21 slots; userId, device_id, counts and maxdistance_id are the
	 * only NOT NULL columns, so an insert lacking any of them fails.
	 */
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
			
			"userId","device_id",
			"counts","maxdistance_id",
			"maxspeed_id",
			
			"latest_trackid",
			"totalCostTime","totalDistance",
			"maxCalories","maxCaloriesTrackid",
			
			"max_time_trackid",
			"totalCalories","maxDistance",
			"maxSpeed",
			
			"del_run_count","del_duration",
			"del_total_distance","del_total_calories",
			"max_time");
}
