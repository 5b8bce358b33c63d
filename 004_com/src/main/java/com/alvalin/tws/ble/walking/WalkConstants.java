/*
 * Holds the SQL that creates the two walking tables: the track table keeps one row per walk, and
 * the record table keeps one row of totals, bests and deleted-walk sums. It also holds column-name
 * keys shared with the code that reads and writes them. Each CREATE statement is built once by
 * String.format, which fills the %s placeholders in order from the argument list. The table name
 * therefore comes first, and each column name must sit at the same position as its type.
 */
package com.alvalin.tws.ble.walking;

import android.provider.BaseColumns;

public class WalkConstants {
    public static final String TRACK_TABLE_NAME = "walk_track";
    public static final String RECORD_TABLE_NAME = "walk_record";

    /**
     * The template has 26 column slots after the table name, and the list supplies 26 names,
     * starting with BaseColumns._ID as the primary key. Adding or removing a column needs a
     * matching change in both lists, or the types shift onto the wrong names. IF NOT EXISTS makes
     * this statement do nothing when the table already exists, so new columns never reach such a
     * table this way.
     */
    public static final String CREATE_TABLE_TRACK = String.format("CREATE TABLE IF NOT EXISTS %s ("
            + "%s INTEGER PRIMARY KEY"
            + ",%s INTEGER "
            + ",%s TEXT " // userid
            + ",%s TEXT " // 设备id
            + ",%s INTEGER " // 设备类型
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s LONG " // 开始时间
            + ",%s LONG " // 结束时间
            + ",%s INTEGER "
            + ",%s LONG " // 持续时间
            + ",%s INTEGER " // 总步数
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER " // 流水状态
            + ",%s TEXT "
            + ",%s INTEGER " // 运动类型
            + ",%s INTEGER "
            + ",%s BIGINT "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER " // gps
            + ",%s INTEGER " // 气压
            + ",%s INTEGER "
            + ");",

            TRACK_TABLE_NAME,
            BaseColumns._ID,
            "trackId",
            "userId",
            "device_id",
            "device_type",
            "year",
            "month",
            "startTime",
            "endTime",
            "distance",
            "duration",
            WalkConstants.KEY_TOTAL_STEPS,
            "calories",
            "averageSpeed",
            "averageHeartRate",
            "deliver_status",
            "range_heartrate",
            "run_type",
            "isDelete",
            "serverid",
            "step_flag", //step波
            "heart_flag",//心率波
            "speed_flag",//配速
            "gps_flag", //GPS完整性
            "altitude",//气压
            "run_inchina");
    /**
     * Here 21 column slots follow the primary key, and userId is the only column declared NOT
     * NULL, so an insert without a user id is rejected.
     */
    public static final String CREATE_TABLE_RECORD = String.format("CREATE TABLE IF NOT EXISTS %s ("
            + "%s INTEGER PRIMARY KEY"
            + ",%s TEXT NOT NULL" // userid
            + ",%s TEXT " // 设备id
            + ",%s INTEGER " // 总运动次数
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s LONG "
            + ",%s LONG "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s INTEGER "
            + ",%s LONG "
            + ",%s LONG "
            + ",%s INTEGER "
            + ",%s LONG "
            + ",%s LONG "
            + ",%s INTEGER "
            + ",%s LONG "
            + ",%s LONG "
            + ",%s LONG "
            + ");",

            RECORD_TABLE_NAME,
            BaseColumns._ID,
            "userId",
            "device_id",
            "counts",
            "maxdistance_id", //记录最大距离的ID
            "maxspeed_id", //记录最大速度的ID
            "latest_trackid", //最近一次成绩的ID
            "totalCostTime", //总时长
            "totalDistance", //总距离
            "maxCalories", //最大卡路里
            "maxCaloriesTrackid", //最大卡路里的ID
            "max_time_trackid", //最大时长ID
            "totalCalories", //记录总的卡路里信息
            "maxDistance", //最大距离
            "maxSpeed",  //最大速度
            "del_run_count",
            "del_duration",
            "del_total_distance",
            "del_total_calories",
            "total_steps",
            "del_total_steps",
            "max_time");
    /**
     * These keys spell the same names as the altitude column of the track table and the
     * total_steps and del_total_steps columns, so a rename has to change both places.
     */
    public static final String KEY_ALTITUDE = "altitude";
    /**
     * This is a compile-time constant, so CREATE_TABLE_TRACK above can use it and already sees
     * this value, even though the declaration comes later.
     */
    public static final String KEY_TOTAL_STEPS = "total_steps";
    public static final String KEY_DEL_TOTAL_STEPS = "del_total_steps";
}
