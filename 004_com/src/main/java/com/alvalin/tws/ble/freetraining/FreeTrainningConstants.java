/*
 * Holds the table names and CREATE TABLE statements for free-training tracks and records, each
 * statement built once with String.format when the class loads.
 */
package com.alvalin.tws.ble.freetraining;

public class FreeTrainningConstants {
    public static final String RECORD_TABLE_NAME = "freetrain_record";
    public static final String TRACK_TABLE_NAME = "freetrain_track";

    /**
     * Placeholders are filled by position, so the name list must follow the type sequence. The 18
     * track columns run from _id (INTEGER PRIMARY KEY) to isDelete, with userId, device_id and
     * range_heartrate as TEXT and serverid as BIGINT.
     */
    public static final String CREATE_TABLE_TRACK = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER "
                    + ",%s TEXT ,%s TEXT ,%s INTEGER ,%s INTEGER ,%s LONG ,%s LONG "
                    + ",%s LONG ,%s INTEGER ,%s INTEGER ,%s INTEGER" + " ,%s TEXT ,%s INTEGER "
                    + ",%s BIGINT ,%s INTEGER ,%s INTEGER ,%s INTEGER );", TRACK_TABLE_NAME, "_id",
            "trackId", "userId", "device_id", "year", "month", "startTime", "endTime", "duration",
            "calories", "averageHeartRate", "deliver_status", "range_heartrate", "run_type",
            "serverid", "heart_flag", "pull_server_detail_flag", "isDelete");

    /**
     * The record table has 13 columns, and userId is the only NOT NULL one, so every inserted
     * record needs a user id.
     */
    public static final String CREATE_TABLE_RECORD = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s TEXT NOT NULL,%s TEXT "
                    + ",%s INTEGER ,%s LONG ,%s INTEGER ,%s INTEGER ,%s INTEGER ,%s INTEGER "
                    + ",%s INTEGER " + ",%s LONG " + ",%s INTEGER " + ",%s LONG " + ");",
            RECORD_TABLE_NAME, "_id", "userId", "device_id", "counts", "totalCostTime",
            "maxCalories", "maxCaloriesTrackid", "max_time_trackid", "totalCalories",
            "del_run_count", "del_duration", "del_total_calories", "max_time");
}
