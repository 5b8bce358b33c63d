package com.tencent.tws.phoneside.healthkit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import tws.component.log.TwsLog;

/**
 * The health kit's main database (new_health.db): day, month and total step summaries, sedentary
 * records and heart-rate training sessions.
 */
public class HealthDbHelper extends SQLiteOpenHelper {
    private final static String logTag = "HealthDbHelper" + LogConfig.TAG_SUFFIX;

    private final static String dbName = "new_health.db";
    private static final int dbVersion = 1;

    private static final String[] createTableSqls = {
            "CREATE TABLE IF NOT EXISTS day_health (_id INTEGER PRIMARY KEY, userId TEXT, totalStep INTEGER,"
                    + " totalDistance REAL, heartRateMin INTEGER, heartRateMax INTEGER, staticHeartRate INTEGER,"
                    + " stepTarget INTEGER, deliverStatus INTEGER, dayTime INTEGER);",
            "CREATE TABLE IF NOT EXISTS sedentary_data (_id INTEGER PRIMARY KEY, userId TEXT, deviceid TEXT,"
                    + " starttimestamp INTEGER, timestamp INTEGER, sedentaryTime INTEGER, deliverystatus INTEGER);",
            "CREATE TABLE IF NOT EXISTS month_health (_id INTEGER PRIMARY KEY, userId TEXT, time INTEGER,"
                    + " totalStep INTEGER, heartMin INTEGER, heartMax INTEGER, staticHeart INTEGER, targetStep INTEGER,"
                    + " stepDays INTEGER, averageStep INTEGER, finishDays INTEGER);",
            "CREATE TABLE IF NOT EXISTS total_step_history (_id INTEGER PRIMARY KEY, userId TEXT, totalDistance REAL,"
                    + " totalSteps INTEGER, bestSteps INTEGER, bestStepsDay INTEGER, finishDays INTEGER);",
            "CREATE TABLE IF NOT EXISTS heartrate_track (_id INTEGER PRIMARY KEY, trackId TEXT, userId TEXT,"
                    + " trainType INTEGER, startTime INTEGER, endTime INTEGER, duration INTEGER, maxHeartrate INTEGER,"
                    + " minHeartrate INTEGER, avgHeartrate INTEGER, trainLevel INTEGER, sectionDuration TEXT,"
                    + " birthday TEXT, height INTEGER, gender INTEGER, weight INTEGER, deliverystatus INTEGER);",
            "CREATE TABLE IF NOT EXISTS heartrate_point (_id INTEGER PRIMARY KEY, trackId TEXT, userId TEXT,"
                    + " time INTEGER, value INTEGER, heartrateAccuracy INTEGER, isPause INTEGER, deliverystatus INTEGER);"
    };

    public HealthDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TwsLog.d(logTag, "onCreate");
        for (String sql : createTableSqls) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
