/*
 * Defines the schema of the healthkit.db SQLite database and opens it through SQLiteOpenHelper at
 * schema version 2. Each table, trigger and index statement is a constant built once with
 * String.format or string joining. onCreate runs them in order when the file is first made, and
 * onUpgrade adds the sync_data table for a database at version 1. A process-wide instance comes
 * from getInstance, built lazily from the global application context.
 */
package com.tencent.tws.devicemanager.healthkit.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tws.framework.global.GlobalObj;

import tws.component.log.TwsLog;

public class HealthKitDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "HealthKitDBHelper";

    /**
     * The format arguments are the table name followed by the column names, in placeholder order.
     * A new column therefore needs both a %s and a matching name. A missing argument would throw
     * while the class is being initialised.
     */
    private static final String CREATE_DAY_HEALTH_TABLE = String
            .format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT,  %s TEXT NOT NULL, %s TEXT NOT NULL, %s INTEGER NOT NULL ,  %s INTEGER NOT NULL ,  %s FLOAT NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL, "
                    + " %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s LONG NOT NULL,  %s TEXT NOT NULL,  %s TEXT NOT NULL );", "day_health", "_id", "userId",
                    "deviceid", "bgStep", "curStep", "totalDistance", "heartRateMin", "heartRateMax", "staticHeartRate",
                    "stepTarget", "deliverStatus", "dayTime", "calories", "activityDuration", "hourStepData", "hourHRData");

    /**
     * This table spells its status column deliverystatus, while day_health uses deliverStatus, so
     * queries must use the spelling of each table. Under SQLite's type-name rules, LONG columns
     * get NUMERIC affinity, so whole numbers are still stored as integers.
     */
    private static final String CREATE_SEDENTARY_TABLE = String
            .format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT,  %s TEXT NOT NULL, %s TEXT NOT NULL, %s LONG NOT NULL,  %s LONG NOT NULL ,  %s LONG NOT NULL,  %s LONG NOT NULL,  %s TEXT NOT NULL,  %s INTEGER NOT NULL );", "sedentary_data",
                    "_id", "userId", "deviceid", "dayTime", "sedentaryDuration", "sedentaryStartTime",
                    "sedentaryStopTime", "sedentaryPoints", "deliverystatus");

    /**
     * One row per day of sleep. The four duration columns, the two sleep index columns and the
     * TEXT sleepPoints column are all NOT NULL, so an insert must supply every one of them.
     */
    private static final String CREATE_DAY_SLEEP_TABLE = String
            .format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT,  %s TEXT NOT NULL, %s TEXT NOT NULL, %s LONG NOT NULL,  %s LONG NOT NULL ,  %s LONG NOT NULL,  %s LONG NOT NULL,  %s LONG NOT NULL,  %s LONG NOT NULL,  %s LONG NOT NULL,  %s TEXT NOT NULL,  %s INTEGER NOT NULL );", "day_sleep",
                   "_id", "userId", "deviceid", "dayTime", "totalSleepDuration",
                    "deepDuration", "lightDuration", "wakeDuration", "startSleepIndex",
                    "stopSleepIndex", "sleepPoints", "deliverStatus");

    /** 同步data数据 */
    private static final String CREATE_SYNC_BRAND_TO_DM_STEPS_TABLE = String
            .format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT,  %s TEXT NOT NULL, %s TEXT NOT NULL, %s LONG NOT NULL,  %s LONG NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL );", "sync_data",
                    "_id", "userId", "deviceid", "dayTime", "syncTime",
                    "bgStep", "curStep", "increStep");

    /**
     * There is no primary key and no IF NOT EXISTS, so running this on a database that already has
     * the table raises SQLException. The STRING type name gets NUMERIC affinity in SQLite, so a
     * deviceid that looks like a number is stored as a number.
     */
    private static final String CREATE_HEALTH_TABLE = String.format(
            "CREATE TABLE %s (%s INTEGER,%s STRING,%s INTEGER,%s INTEGER,%s INTEGER,%s INTEGER);", "health_increment", "timestamp", "deviceid", "healthtype",
            "value", "accuracy", "deliverystatus");

    /**
     * The string is joined rather than formatted, so '%s' reaches SQLite as strftime's
     * seconds-since-epoch code. After each insert, the trigger deletes every row whose millisecond
     * timestamp is not later than now minus 30 days. For example, at 1,700,000,000 s the cutoff is
     * 1,697,408,000,000 ms.
     */
    private static final String CREATE_HEALTH_TRIGGER_TABLE = "CREATE TRIGGER table_trigger_health_increment AFTER INSERT ON "
            + "health_increment"
            + " BEGIN DELETE FROM "
            + "health_increment"
            + " WHERE timestamp NOT IN (SELECT timestamp FROM "
            + "health_increment"
            + " WHERE timestamp > strftime('%s','now','-"
            + String.valueOf(30) + " days') * 1000); END;";

    /**
     * _id is declared INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and may
     * reuse values freed by deletes.
     */
    private static final String CREATE_HEARTRATE_TABLE = String
            .format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s TEXT NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL);",
                    "heartrate_increment", "_id", "timestamp", "accuracy",
                    "value", "type", "motionType", "deliverystatus",
                    "deviceid", "location", "valuetype", "deliver_hearth_history");

    /**
     * After each insert, this trigger keeps only the 300 rows with the highest _id. For example,
     * the 301st row inserted causes the row with the lowest _id to be deleted.
     */
    private static final String CREATE_HEARTRATE_TRIGGER = "CREATE TRIGGER table_size_trigger_heartrate AFTER INSERT ON " + "heartrate_increment" + " BEGIN DELETE FROM " + "heartrate_increment"
            + " WHERE _id NOT IN (SELECT _id FROM " + "heartrate_increment" + " ORDER BY _id DESC LIMIT " + String.valueOf(300) + "); END;";

    /**
     * Applies the same 30-day pruning as the health_increment trigger, comparing millisecond
     * timestamps in heartrate_increment.
     */
    private static final String CREATE_DELETE_HEARTRATE_TRIGGER_TABLE = "CREATE TRIGGER table_delete_trigger_heartrate_increment AFTER INSERT ON "
            + "heartrate_increment"
            + " BEGIN DELETE FROM "
            + "heartrate_increment"
            + " WHERE timestamp NOT IN (SELECT timestamp FROM "
            + "heartrate_increment"
            + " WHERE timestamp > strftime('%s','now','-"
            + String.valueOf(30) + " days') * 1000); END;";

    /** 睡眠状态或者运动状态 */
    private static final String CREATE_SLEEP_OR_SPORT_STATUS_TABLE = String
            .format("CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT,  %s TEXT NOT NULL ,  %s TEXT NOT NULL ,  %s LONG NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL );", "sleepSportStatus",
                    "_id", "userId", "deviceid", "timestamp", "type", "value");

    /**
     * volatile makes a fully built helper visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile HealthKitDBHelper instance;

    //run
    public static final String CREATE_TABLE_RUN = String.format(
            "CREATE TABLE IF NOT EXISTS %s ( %s TEXT ,  %s TEXT ,  %s INTEGER ," +
                    "  %s INTEGER ,  %s LONG PRIMARY KEY , " +
                    " %s LONG ,  %s FLOAT ,  %s LONG ,  %s INTEGER ," +
                    " " + " %s INTEGER ,  %s FLOAT ,  %s INTEGER ," +
                    "  %s TEXT ,  %s INTEGER ,  %s TEXT NOT NULL ," +
                    "  %s TEXT );", "run_record", "trackId", "userId", "year", "month", "startTime", "endTime",
            "distance", "duration", "steps", "calories", "averageSpeed", "averageHeartRate",
            "country", "dev_type", "deviceid", "dev_name");


    public static final String CREATE_RUN_TABLE_INDEX = String.format("CREATE INDEX %s ON %s (%s);", "index_startTime", "run_record",
            "startTime");


    //riding
    public static final String CREATE_TABLE_RIDING = String.format(
            "CREATE TABLE IF NOT EXISTS %s ( %s LONG NOT NULL,  %s INTEGER " +
                    "NOT NULL,  %s TEXT NOT NULL, %s TEXT NOT NULL, " +
                    " %s LONG NOT NULL PRIMARY KEY,  %s LONG NOT NULL, " +
                    " %s LONG NOT NULL,  %s INTEGER NOT NULL,  %s INTEGER NOT NULL," +
                    "  %s INTEGER NOT NULL,  %s INTEGER NOT NULL," +
                    "  %s TEXT NOT NULL," +
                    "  %s INTEGER NOT NULL );", "riding_track", "trackId", "deviceType", "userId", "deviceid",
            "startTime", "duration", "validDuration", "calories", "averageHeartRate",
            "maxHeartRate", "minHeartRate", "HeartRatePoints", "deliverStatus");


    /** riding points record start stop info */
    public static final String CREATE_TABLE_RIDING_POINTS = String.format(
            "CREATE TABLE IF NOT EXISTS %s ( %s INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "  %s TEXT NOT NULL,  %s TEXT NOT NULL," +
                    "  %s LONG NOT NULL,  %s INTEGER NOT NULL," +
                    "  %s INTEGER NOT NULL );", "riding_track_point", "_id", "userId", "deviceId", "timestamp", "state", "deliverStatus");


    /**
     * The run and riding indexes have different names because SQLite index names share one
     * namespace across tables. There is no IF NOT EXISTS here, so the statement must run only once
     * per database.
     */
    public static final String CREATE_RIDING_TABLE_INDEX = String.format("CREATE INDEX %s ON %s (%s);", "index_startTime_riding", "riding_track",
            "startTime");

    /**
     * This is the monitor that getInstance locks on while it builds the shared helper.
     */
    private static Object lock = new Object();

    /**
     * Passing version 2 means that opening an existing file at version 1 calls onUpgrade with
     * oldVersion 1. The null argument selects the default cursor factory.
     */
    public HealthKitDBHelper(Context context) {
        super(context, "healthkit.db", null, 2);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building a helper. GlobalObj.g_appContext must be set before the first call.
     */
    public static HealthKitDBHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HealthKitDBHelper(GlobalObj.g_appContext);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TwsLog.d(TAG, "[onCreate]");
        // Each trigger and index runs after the table it refers to. A single try block covers
        // every statement, so an SQLException skips all the statements after the failing one and
        // is only logged. SQLiteOpenHelper then still records version 2.
        try {
            db.execSQL(CREATE_DAY_HEALTH_TABLE);
            db.execSQL(CREATE_DAY_SLEEP_TABLE);
            db.execSQL(CREATE_SEDENTARY_TABLE);
            db.execSQL(CREATE_HEALTH_TABLE);
            db.execSQL(CREATE_HEALTH_TRIGGER_TABLE);

            db.execSQL(CREATE_HEARTRATE_TABLE);
            db.execSQL(CREATE_DELETE_HEARTRATE_TRIGGER_TABLE);
            db.execSQL(CREATE_SLEEP_OR_SPORT_STATUS_TABLE);

            db.execSQL(CREATE_TABLE_RUN);
            db.execSQL(CREATE_RUN_TABLE_INDEX);

            db.execSQL(CREATE_TABLE_RIDING);
            db.execSQL(CREATE_RIDING_TABLE_INDEX);
            db.execSQL(CREATE_TABLE_RIDING_POINTS);
            // The sync_data table is created here as well, so a new database gets it without going
            // through onUpgrade.
            db.execSQL(CREATE_SYNC_BRAND_TO_DM_STEPS_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[onCreate] exception " + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TwsLog.d(TAG, "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // An old version of 1 gets sync_data, and IF NOT EXISTS makes this a no-op if the table is
        // already there. Any other old version gets no change.
        switch (oldVersion) {
            case 1:
                db.execSQL(CREATE_SYNC_BRAND_TO_DM_STEPS_TABLE);
                break;
            default:
                break;
        }
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
