/*
 * Defines the table and column names for three swim tables (a per-user summary record, per-session
 * tracks, and the laps of each track) and builds their CREATE TABLE statements with String.format.
 * Each statement pairs its type list with its argument list purely by position, so the n-th
 * placeholder receives the n-th name. Private keys are used only inside these statements, while
 * public ones are also available to code that reads or writes those columns.
 */
package com.alvalin.tws.swim.data;

/**
 * Holds only constants and never executes any of the statements itself.
 */
public class SwimConstant {
    /**
     * 游泳记录表
     */
    public static final String SWIM_RECORD_TABLE_NAME = "swim_record";

    /**
     * CREATE_TABLE_RECORD takes 22 placeholders: the table name plus 21 columns. _id is the
     * primary key, userId and device_id are TEXT NOT NULL, counts and maxdistance_id are INTEGER
     * NOT NULL, and totalCostTime, totalDistance, maxDistance, maxSpeed, last_distance,
     * del_duration and max_time are LONG. del_total_distance is DOUBLE and all other columns are
     * nullable INTEGER. Only the argument order there decides each column's type, not the order of
     * these declarations.
     */
    private static final String KEY_RECORD_ID = "_id";
    private static final String KEY_RECORD_USERID = "userId";
    private static final String KEY_RECORD_DEVICEID = "device_id";
    private static final String KEY_RECORD_COUNT = "counts";
    private static final String KEY_RECORD_MAX_DISTANCE_ID = "maxdistance_id";
    private static final String KEY_RECORD_MAX_SPEED_ID = "maxspeed_id";
    private static final String KEY_RECORD_LAST_TRACK_ID = "latest_trackid";
    private static final String KEY_RECORD_TOTAL_COST_TIME = "totalCostTime";
    private static final String KEY_RECORD_TOTAL_DISTANCE = "totalDistance";
    private static final String KEY_RECORD_MAX_CALORY = "maxCalories";
    private static final String KEY_RECORD_MAX_CALORY_ID = "maxCaloriesTrackid";
    private static final String KEY_RECORD_MAX_TIME_ID = "max_time_trackid";
    private static final String KEY_RECORD_TOTAL_CALORY = "totalCalories";
    private static final String KEY_RECORD_MAX_DISTANCE = "maxDistance";
    private static final String KEY_RECORD_MAX_SPEED = "maxSpeed";
    private static final String KEY_RECORD_LATEST_DISTANCE = "last_distance";
    private static final String KEY_RECORD_DEL_RUN_COUNT = "del_run_count";
    private static final String KEY_RECORD_DEL_DURATION = "del_duration";
    private static final String KEY_RECORD_DEL_TOTAL_DISTANCE = "del_total_distance";
    private static final String KEY_RECORD_DEL_TOTAL_CALORIES = "del_total_calories";
    /**
     * KEY_RECORD_MAX_TIME is the last format argument, so max_time becomes the final record
     * column, typed LONG.
     */
    private static final String KEY_RECORD_MAX_TIME = "max_time";
    
    /**
     *  游泳轨迹表
     */
    public static final String SWIM_TRACK_TABLE_NAME = "swim_track";
    
    /**
     * These _id, userId and device_id track keys have the same text as the record keys above.
     */
    private static final String KEY_TRACK_ID = "_id";
    private static final String KEY_TRACK_USERID = "userId";
    private static final String KEY_TRACK_DEVICEID = "device_id";
    private static final String KEY_TRACK_TRACKID = "trackId";
    
    public static final String KEY_TRACK_MONTH = "month";
    public static final String KEY_TRACK_YEAR = "year";
    public static final String KEY_TRACK_WHEELS = "wheels";
    public static final String KEY_TRACK_WIDES = "width";
    public static final String KEY_TRACK_STARTTIME = "startTime";
    public static final String KEY_TRACK_ENDTIME = "endTime";
    public static final String KEY_TRACK_DURATION = "duration";
    public static final String KEY_TRACK_VALIDE_DURATION = "valid_duration";
    public static final String KEY_TRACK_DISTANCE = "distance";
    public static final String KEY_TRACK_CALORY = "calories";
    public static final String KEY_TRACK_AVERAGESPEED = "averageSpeed";
    public static final String KEY_DELIVERY_STATUS = "deliver_status";
    /**
     * Private, so serverid is named only in CREATE_TABLE_TRACK, where it is the one TEXT column
     * among the status columns.
     */
    private static final String KEY_SERVER_ID = "serverid";
    public static final String KEY_TRACK_IS_DELETE = "isDelete";
    
    /**
     * 游泳轨迹中的段落表
     */
    public static final String SWIM_WHEELS_TABLE = "swim_wheels";
    
   private static final String SWIM_ID = "_id";
   private static final String SWIM_USERID = "userId";
   private static final String SWIM_TRACKID = "trackId";
   private static final String SWIM_DEVICE_ID = "device_id";
   /**
    * Per SWIM_CREATE_WHEELS_TABLE, swim_deliver_status and swim_duration are INTEGER while
    * swim_type is TEXT.
    */
   public static final String SWIM_DELIVER_STATUS = "swim_deliver_status";
   public static final String SWIM_DURATION = "swim_duration";
   public static final String SWIM_TYPE = "swim_type";
    
   /**
    * 建游泳记录表
    */
    public static final String CREATE_TABLE_RECORD = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s TEXT NOT NULL,"
                    + "%s TEXT NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,"
                    + "%s INTEGER ,%s INTEGER ,%s LONG ," + "%s LONG ,%s INTEGER ,"
                    + "%s INTEGER ,%s INTEGER ,%s INTEGER ,%s LONG ,%s LONG ,%s LONG ,"
                    + "%s INTEGER ,%s LONG ,%s DOUBLE ,%s INTEGER ,%s LONG );", 
                    SWIM_RECORD_TABLE_NAME,KEY_RECORD_ID,KEY_RECORD_USERID,KEY_RECORD_DEVICEID,
                    KEY_RECORD_COUNT,KEY_RECORD_MAX_DISTANCE_ID,KEY_RECORD_MAX_SPEED_ID,
                    KEY_RECORD_LAST_TRACK_ID,KEY_RECORD_TOTAL_COST_TIME,KEY_RECORD_TOTAL_DISTANCE,
                    KEY_RECORD_MAX_CALORY,KEY_RECORD_MAX_CALORY_ID,KEY_RECORD_MAX_TIME_ID,
                    KEY_RECORD_TOTAL_CALORY,KEY_RECORD_MAX_DISTANCE,KEY_RECORD_MAX_SPEED,
                    KEY_RECORD_LATEST_DISTANCE,KEY_RECORD_DEL_RUN_COUNT,KEY_RECORD_DEL_DURATION,
                    KEY_RECORD_DEL_TOTAL_DISTANCE,KEY_RECORD_DEL_TOTAL_CALORIES,KEY_RECORD_MAX_TIME);
    
    
    /**
     * Takes 20 placeholders: the table name, written as the literal "swim_track" (the same text as
     * SWIM_TRACK_TABLE_NAME), and 19 columns, including run_type, which is given as a literal with
     * no key constant. By position, trackId and run_type are INTEGER, userId and device_id are
     * TEXT, startTime, endTime and duration are LONG, serverid is TEXT, and the rest are INTEGER.
     * With IF NOT EXISTS, running it against an existing table changes nothing, so a column added
     * here will not reach an already created table.
     */
    public static final String CREATE_TABLE_TRACK = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER ,%s INTEGER ,"
                    + "%s TEXT ,%s TEXT ,%s INTEGER ," + "%s INTEGER ,%s LONG ,%s LONG ,%s INTEGER ,"
                    + "%s LONG ,%s INTEGER ," + "%s INTEGER ,%s INTEGER ,%s INTEGER ,"
                    + "%s INTEGER ,%s INTEGER ,%s TEXT ,%s INTEGER );", 
            "swim_track", KEY_TRACK_ID, KEY_TRACK_TRACKID,"run_type",KEY_TRACK_USERID,KEY_TRACK_DEVICEID,
            KEY_TRACK_YEAR,KEY_TRACK_MONTH,KEY_TRACK_STARTTIME,KEY_TRACK_ENDTIME,KEY_TRACK_DISTANCE,
            KEY_TRACK_DURATION,KEY_TRACK_CALORY,KEY_TRACK_AVERAGESPEED,KEY_TRACK_WHEELS,
            KEY_TRACK_WIDES,KEY_DELIVERY_STATUS,KEY_TRACK_VALIDE_DURATION,KEY_SERVER_ID,KEY_TRACK_IS_DELETE);
    
    /**
     * Takes 8 placeholders: _id is the primary key, trackId and swim_deliver_status are INTEGER,
     * device_id, userId and swim_type are TEXT, and swim_duration is INTEGER. A lap refers to its
     * track only through the trackId value.
     */
    public static final String SWIM_CREATE_WHEELS_TABLE = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER ,"
                    + "%s INTEGER ,%s TEXT ,%s TEXT ,%s TEXT ,%s INTEGER );",
            SWIM_WHEELS_TABLE,SWIM_ID,SWIM_TRACKID,SWIM_DELIVER_STATUS,SWIM_DEVICE_ID,
            SWIM_USERID,SWIM_TYPE,SWIM_DURATION);
}
