/*
 * Reads and writes sleep-or-sport status points keyed by user, device and timestamp. Reads go
 * through the application ContentResolver at DBConstant.CONTENT_POINT_SLEEP_SPORT_URI. Inserts
 * write straight into the sleepSportStatus table through a HealthKitDBHelper that this manager
 * builds itself. insertSleepOrSportStatusData calls isExist first and skips the insert when a row
 * with the same user, device and timestamp is found.
 */
package com.tencent.tws.devicemanager.healthkit.dbmgr;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.db.HealthKitDBHelper;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.Log;

import tws.component.log.TwsLog;

/**
 * 新增睡眠和运动状态的数据库操作
 *
 */
public class SleepSportStatusDBManager {

    private static final String TAG = "SleepSportStatusDBManager";

    /**
     * This is the lazily created shared manager. It is volatile so the double-checked read in
     * getInstance sees a fully built object.
     */
    private static volatile SleepSportStatusDBManager instance;
    private HealthKitDBHelper mSqliteOpenHelper;
    private static Object lock = new Object();

    public static SleepSportStatusDBManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SleepSportStatusDBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a separate helper rather than using HealthKitDBHelper.getInstance. Calling
     * getReadableDatabase here opens the file at once, so onCreate or onUpgrade runs during
     * construction instead of at the first query.
     */
    public SleepSportStatusDBManager() {
        if (mSqliteOpenHelper == null) {
            mSqliteOpenHelper = new HealthKitDBHelper(GlobalObj.g_appContext);
            mSqliteOpenHelper.getReadableDatabase();
        }
    }

    /**
     * Returns null only when no helper exists. Callers check for null and give up quietly.
     */
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        if (mSqliteOpenHelper == null) {
            TwsLog.d(TAG, "getWritableDatabase mSqliteOpenHelper == null");
        } else {
            SQLiteDatabase database = mSqliteOpenHelper.getWritableDatabase();
            if (database != null) {
                db = database;
            }
        }
        return db;
    }

    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = null;
        if (mSqliteOpenHelper == null) {
            TwsLog.d(TAG, "getReadableDatabase mSqliteOpenHelper == null");
        } else {
            SQLiteDatabase database = mSqliteOpenHelper.getReadableDatabase();
            if (database != null) {
                db = database;
            }
        }
        return db;
    }

    /**
     * The isClosed check lets this run in a finally block even when the cursor is already closed.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public int querySleepOrSportStatus(final String userId, final String deviceId, final long timestamp) {
        int status = 0;
        // A missing id returns 0, the same value as "no row found", so callers cannot tell these
        // cases apart.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "querySleepOrSportStatus: userId == null or deviceId = null");
            return status;
        }

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // The readable database is used only as a check here. The query itself goes through
            // the ContentResolver.
            if (db == null) {
                return status;
            }
            String selection = "userId = ? AND deviceid = ? AND timestamp = ?";

            // Selection arguments are strings, so the timestamp is passed as its decimal text. For
            // example, 1500000000000L becomes "1500000000000".
            String userIdArray[] = {userId, deviceId, String.valueOf(timestamp)};

            TwsLog.d(TAG, "querySleepOrSportStatus selection: userId=" + userId
                    + " timestamp=" + timestamp);
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_POINT_SLEEP_SPORT_URI, null, selection, userIdArray, null);

            TwsLog.d(TAG, "[query]isNeedPullStepHistoryData: DB_TABLE = sleepSportStatus,selection = " + selection + ", POINT_TIMESTAMP =  " + timestamp + ", KEY_DEVICE_ID = " + deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            // Only the first matching row is read, and its type column becomes the result. Any
            // exception leaves the result at 0.
            if(cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex("type"));
                TwsLog.d(TAG, "querySleepOrSportStatus : type = " + status);
            }
        } catch (Exception e) {
            TwsLog.d(TAG, "querySleepOrSportStatus : e.printStackTrace() = " + Log.getStackTraceString(e));
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    public boolean isExist(final String userId, final String deviceId, final long timestamp) {
        boolean isExist = false;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceId)) {
            TwsLog.d(TAG, "isExist: userId == null or deviceId = null");
            return isExist;
        }

        Cursor cursor = null;

        try {
            String selection = "userId = ? AND deviceid = ? AND timestamp = ?";
            String userIdArray[] = {userId, deviceId, String.valueOf(timestamp)};

            TwsLog.d(TAG, "querySleepOrSportStatus selection: userId=" + userId
                    + " timestamp=" + timestamp);
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_POINT_SLEEP_SPORT_URI, null, selection, userIdArray, null);

            TwsLog.d(TAG, "[query]isNeedPullStepHistoryData: DB_TABLE = sleepSportStatus,selection = " + selection + ", POINT_TIMESTAMP =  " + timestamp + ", KEY_DEVICE_ID = " + deviceId + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            // Any matching row, counted by the provider, makes the key count as already present.
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
                TwsLog.d(TAG, "querySleepOrSportStatus : exist........");
            }
        } catch (Exception e) {
            TwsLog.d(TAG, "querySleepOrSportStatus : e.printStackTrace() = " + Log.getStackTraceString(e));
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return isExist;
    }

    /**
     * synchronized keeps two calls on the same manager from both passing the existence check
     * before either one inserts. The method returns -1 for a duplicate, a missing database or a
     * failed insert, and otherwise returns the new row id.
     */
    public synchronized long insertSleepOrSportStatusData(String userId, String deviceId, long timestamp, int type) {
        long resValue = -1;
        String table = "sleepSportStatus";
        boolean isExist = isExist(userId, deviceId, timestamp);
        if (isExist) {
            TwsLog.d(TAG, "insertSleepOrSportStatusData exist..........return");
            return resValue;
        }

        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null)
                return resValue;
            TwsLog.d(TAG, "insertSleepOrSportStatusData type = " + type + ", timestamp = " + timestamp);

            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("deviceid", deviceId);
            values.put("timestamp", timestamp);
            values.put("type", type);
            // value is always written as 0. The caller's status goes into type, which
            // querySleepOrSportStatus reads back.
            values.put("value", 0);

            // insertOrThrow raises an exception on failure instead of returning -1. The catch
            // below leaves resValue at -1.
            resValue = db.insertOrThrow(table, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resValue;
    }
}
