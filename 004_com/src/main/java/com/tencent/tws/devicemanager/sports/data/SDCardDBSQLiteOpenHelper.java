/*
 * Defines and maintains the sports SQLite database FTSport.db at schema version 0x2c. Each table
 * schema is built once as a format string, and the tables are grouped by sport into paired create
 * and drop helpers. onCreate runs every create helper on a fresh database. An upgrade from any
 * older version drops and rebuilds all six groups, so every stored row is discarded. A downgrade
 * drops only the six tables defined here and then reruns onCreate.
 */
package com.tencent.tws.devicemanager.sports.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvalin.tws.ble.common.SportConstant;
import com.alvalin.tws.swim.data.SwimConstant;

import qrom.component.log.QRomLog;

public class SDCardDBSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * GPS point table. Each %s is filled in order: first the table name, then _id, then the ten
     * value columns, so adding a column needs both a new placeholder and a new argument. Because
     * _id is INTEGER PRIMARY KEY, SQLite assigns it when an insert leaves it out. Under SQLite's
     * type affinity rules, LONG gives NUMERIC affinity and DOUBLE gives REAL.
     */
    private static final String CREATE_TABLE_WAYPOINT = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY," +
                    "%s INTEGER NOT NULL,%s TEXT NOT NULL,%s LONG NOT NULL,%s DOUBLE NOT NULL," +
                    "%s DOUBLE NOT NULL,%s DOUBLE NOT NULL,%s DOUBLE NOT NULL,%s INTEGER NOT NULL," +
                    "%s INTEGER NOT NULL,%s INTEGER NOT NULL);",
            "run_waypoint", "_id",
            "trackId", "userId", "time",
            "latitude", "longitude",
            "altitude", "inSpeed",
            "deliver_status", "ispause", "heartRate");

    /**
     * Repeats the run_waypoint columns and types under the name compress_data. The two schemas are
     * separate strings, so a change to one does not reach the other.
     */
    private static final String CREATE_TABLE_COMPRESS = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY," +
                    "%s INTEGER NOT NULL,%s TEXT NOT NULL,%s LONG NOT NULL,%s DOUBLE NOT NULL," +
                    "%s DOUBLE NOT NULL,%s DOUBLE NOT NULL,%s DOUBLE NOT NULL,%s INTEGER NOT NULL," +
                    "%s INTEGER NOT NULL,%s INTEGER NOT NULL);",
            "compress_data", "_id",
            "trackId", "userId",
            "time", "latitude",
            "longitude", "altitude",
            "inSpeed", "deliver_status",
            "ispause", "heartRate");

    /**
     * Maps a trackId to serverid. Only trackId is NOT NULL, so userId, isdelete, server_delete and
     * serverid may all be stored as null.
     */
    private static final String CREATE_TABLE_SERVER_ID = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY," +
                    "%s INTEGER NOT NULL,%s TEXT ,%s INTEGER ,%s INTEGER ,%s TEXT);",
            "client_server", "_id", "trackId",
            "userId", "isdelete",
            "server_delete", "serverid");

    /**
     * latitude through time are required, while perkilometer, distance and inspeed may be null.
     */
    public static final String CREATE_TABLE_INSPEED_SD = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s TEXT NOT NULL," +
                    "%s DOUBLE NOT NULL,%s DOUBLE NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL," +
                    "%s INTEGER ,%s DOUBLE ,%s DOUBLE );",
            "inspeed_sport_data",
            "_id", "trackId",
            "userId", "latitude",
            "longitude", "deliver_status",
            "time", "perkilometer",
            "distance", "inspeed");

    /**
     * Heart-rate samples per track: a time, a value, a static value, an action type and an action
     * value. All five are required.
     */
    public static final String CREATE_TABLE_FIT_HEARTRATE = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL," +
                    "%s TEXT NOT NULL,%s LONG NOT NULL," +
                    "%s INTEGER NOT NULL,%s INTEGER NOT NULL," +
                    "%s INTEGER NOT NULL,%s INTEGER NOT NULL);",
            "fit_heart_rate", "_id",
            "trackId", "userId",
            "fit_heart_time", "fit_heart_value",
            "fit_heart_static", "fit_action_type",
            "fit_action_value");

    /**
     * Per-track fit_array and fit_number values, stored as required integers.
     */
    public static final String CREATE_TABLE_FIT_COUNT_DATA = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY," +
                    "%s INTEGER NOT NULL,%s TEXT NOT NULL," +
                    "%s INTEGER NOT NULL,%s INTEGER NOT NULL);",
            "fit_count", "_id",
            "trackId", "userId",
            "fit_array", "fit_number");

    private final String TAG = "SDCardDBSQLiteOpenHelper";

    public SDCardDBSQLiteOpenHelper(Context context) {
        // Opens FTSport.db with the default cursor factory at version 0x2c (44). SQLiteOpenHelper
        // calls onUpgrade when the stored version is lower than this and onDowngrade when it is
        // higher.
        super(context, "FTSport.db", null, 0x2c);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database has no schema yet (stored version 0), and builds every table
        // group.
        createWayPointData(db);
        createInspeedData(db);
        createFitData(db);
        createSwimData(db);
        createRideData(db);
        createBleRunningData(db);
    }

    /**
     * 轨迹点数据
     */
    private void deleteWayPointData(SQLiteDatabase db) {
        // Drops both GPS point tables together, the same pair that createWayPointData builds.
        String dropRunWayPointTable = "DROP TABLE IF EXISTS run_waypoint;";
        db.execSQL(dropRunWayPointTable);
        db.execSQL("DROP TABLE IF EXISTS compress_data;");
    }

    private void createWayPointData(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_WAYPOINT);
        db.execSQL(CREATE_TABLE_COMPRESS);
    }

    /**
     * inspeed运动
     */
    private void deleteInspeedData(SQLiteDatabase db) {
        // Removes the server id table and the inspeed table, the pair that createInspeedData
        // builds.
        db.execSQL("DROP TABLE IF EXISTS client_server;");
        db.execSQL("DROP TABLE IF EXISTS inspeed_sport_data;");
    }

    private void createInspeedData(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SERVER_ID);
        db.execSQL(CREATE_TABLE_INSPEED_SD);
    }

    /**
     * Fit
     */
    private void deleteFitData(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS fit_heart_rate;");
        db.execSQL("DROP TABLE IF EXISTS fit_count;");
    }

    private void createFitData(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FIT_HEARTRATE);
        db.execSQL(CREATE_TABLE_FIT_COUNT_DATA);
    }

    /**
     * Swim
     */
    private void createSwimData(SQLiteDatabase db) {
        // The swim table's SQL comes from SwimConstant, while deleteSwimData drops swim_wheels by
        // its literal name.
        db.execSQL(SwimConstant.SWIM_CREATE_WHEELS_TABLE);
    }

    private void deleteSwimData(SQLiteDatabase db) {
        String dropSwimTable = "DROP TABLE IF EXISTS swim_wheels;";
        db.execSQL(dropSwimTable);
    }

    private void createRideData(SQLiteDatabase db) {
        // The ride table SQL comes from SportConstant; deleteRideData drops ble_sport_gps,
        // real_heart and real_inspeed by literal name.
        db.execSQL(SportConstant.CREATE_TABLE_WAYPOINT);
        db.execSQL(SportConstant.CREATE_TABLE_RT_HEART);
        db.execSQL(SportConstant.CREATE_INSPEED_TABLE);
    }

    private void deleteRideData(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS ble_sport_gps;");
        db.execSQL("DROP TABLE IF EXISTS real_heart;");
        db.execSQL("DROP TABLE IF EXISTS real_inspeed;");
    }

    private void createBleRunningData(SQLiteDatabase db) {
        // deleteBleRunningData drops ble_steps and ble_sport_inspeed by literal name.
        db.execSQL(SportConstant.CREATE_STEPS_TABLE);
        db.execSQL(SportConstant.CREATE_KMSPEED_TABLE);
    }

    private void deleteBleRunningData(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS ble_steps;");
        db.execSQL("DROP TABLE IF EXISTS ble_sport_inspeed;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        QRomLog.d(TAG, String.format("onUpgrade oldVersion=%s newVersion=%s", oldVersion, newVersion));
        if (database != null) {
            // SQLiteOpenHelper calls onUpgrade only when the stored version is below 0x2c, so this
            // test holds on every upgrade call. Each group is dropped before it is created because
            // the CREATE statements in this class use IF NOT EXISTS, and without the drop an
            // existing table would keep its old layout. As a result, every row in these tables is
            // lost.
            if (oldVersion < 0x2c) {
                deleteWayPointData(database);
                createWayPointData(database);
                deleteInspeedData(database);
                createInspeedData(database);
                deleteFitData(database);
                createFitData(database);
                deleteSwimData(database);
                createSwimData(database);
                deleteRideData(database);
                createRideData(database);
                deleteBleRunningData(database);
                createBleRunningData(database);
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QRomLog.d(TAG, "onDowngrade oldVersion:" + oldVersion + ",newVersion:" + newVersion);

        // Drops only the six tables defined in this class. The swim, ride and BLE running tables
        // are not dropped before onCreate runs all the create statements again, so the six dropped
        // tables come back empty with the current schema.
        if (db != null) {
            String dropRunWayPointTable = "DROP TABLE IF EXISTS run_waypoint;";
            db.execSQL(dropRunWayPointTable);

            String dropRunCompressTable = "DROP TABLE IF EXISTS compress_data;";
            db.execSQL(dropRunCompressTable);

            String dropInspeedServerIdTable = "DROP TABLE IF EXISTS client_server;";
            db.execSQL(dropInspeedServerIdTable);

            String dropInspeedTable = "DROP TABLE IF EXISTS inspeed_sport_data;";
            db.execSQL(dropInspeedTable);

            String dropFitHeartRateTable = "DROP TABLE IF EXISTS fit_heart_rate;";
            db.execSQL(dropFitHeartRateTable);

            String dropFitCountTable = "DROP TABLE IF EXISTS fit_count;";
            db.execSQL(dropFitCountTable);

            onCreate(db);
        }
    }
}
