/*
 * Stores and reads cycling data in the local SQLite database through one shared instance: per-ride
 * rows live in the ride_track table and one aggregate row per user and device lives in
 * ride_record. Both database handles are taken once from DataBaseController when the instance is
 * first built and are reused by every method. Most writers first run an existence query through
 * isCurrentItemInDataBase or isRideRecordInDataBase and only then insert, update or delete.
 * composeRecord folds one track into a previous aggregate in memory, and the caller persists the
 * result with updateRecord or insertRideRecordValues. The only method that reads the second
 * handle, isCurrentWayPointsExist, looks up GPS points in ble_sport_gps.
 */
package com.alvalin.tws.ride.gps;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alvalin.tws.sports.DataBaseController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DataCalculate;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import tws.component.log.TwsLog;

/**
 * Lazily created singleton; each caller gets the same instance and therefore the same two database
 * handles.
 */
public class RideDBManager {

    private static final String TAG = "RideDBManager";

    /**
     * Created on the first getInstance call and reset to null by unInit, so the next getInstance
     * builds a new instance and re-reads both handles.
     */
    private static RideDBManager mInstance = null;

    /**
     * Zero-length array used only as the monitor object for double-checked creation in
     * getInstance.
     */
    public static final byte[] Ride_SYNC_STATUS = new byte[0];

    public static String mDeviceId = null;

    /**
     * Handle for the ride_track and ride_record tables; every method here except
     * isCurrentWayPointsExist and isCurrentInspeedInserted reads it, and most return a failure
     * value when it is null.
     */
    private SQLiteDatabase mLocalWriteDatabase;
    /**
     * Handle used only by isCurrentWayPointsExist to query ble_sport_gps.
     */
    private SQLiteDatabase mSdcardWriteDatabase;

    /**
     * Both handles are captured once here, so a handle that DataBaseController replaces later is
     * not seen until unInit and a new getInstance.
     */
    private RideDBManager() {
        mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();
        mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();
    }

    /**
     * The first null test avoids locking once the instance exists; the second test, under the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static RideDBManager getInstance() {
        if (mInstance == null) {
            synchronized (Ride_SYNC_STATUS) {
                if (mInstance == null) {
                    mInstance = new RideDBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only clears the static reference; it does not close either database handle.
     */
    public void unInit() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 删除当前用户所有轨迹
     */
    public boolean deleteAllRideTrack(String userId) {
        // Deletes every ride_track row whose userId matches, across all devices; true means no
        // rows existed or at least one was removed, false means no database or a delete that
        // removed nothing.
        boolean bRet = true;

        if (mLocalWriteDatabase == null) {
            bRet = false;
        } else {

            String whereClause = "userId =? ";
            String[] whereResult = {userId};

            // Runs a full-row query only to count matches, so that a user with no tracks takes the
            // success branch without calling delete.
            Cursor cursor = mLocalWriteDatabase.query("ride_track", null,
                    whereClause, whereResult, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {

                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor);
                bRet = true;
            } else {

                // The delete reuses the same where clause and argument as the count query, so it
                // removes exactly the rows that were counted.
                int flag = mLocalWriteDatabase.delete("ride_track", whereClause, whereResult);

                // The cursor is only closed after the delete; closing it in either branch keeps
                // the count query from leaving an open cursor.
                closeCursor(cursor);

                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
                    bRet = true;
                } else {
                    bRet = false;
                }
            }

        }

        return bRet;
    }

    public boolean deleteRideTrack(int trackid) {
        // Deletes by trackId alone, so rows with that id are removed for every user and device;
        // the return rules match deleteAllRideTrack.
        boolean bRet = true;

        if (mLocalWriteDatabase == null) {
            bRet = false;
        } else {

            String whereClause = "trackId =? ";
            // The int id is turned into a string because selection arguments are bound as strings;
            // for example trackid 42 binds as "42".
            String[] whereResult = {String.valueOf(trackid)};

            Cursor cursor = mLocalWriteDatabase.query("ride_track", null,
                    whereClause, whereResult, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {

                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor);
                bRet = true;
            } else {

                int flag = mLocalWriteDatabase.delete("ride_track", whereClause, whereResult);

                closeCursor(cursor);

                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
                    bRet = true;
                } else {
                    bRet = false;
                }
            }

        }

        return bRet;
    }

    /**
     * 清除所有Ride记录数据
     */
    public boolean deleteRideRecord() {
        // Clears the whole ride_record table for all users and devices; an empty table counts as
        // success.
        boolean bRet = true;

        if (mLocalWriteDatabase == null) {
            bRet = false;
        } else {

            // A query with no selection counts every row in ride_record.
            Cursor cursor = mLocalWriteDatabase.query("ride_record", null,
                    null, null, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {

                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor);
                bRet = true;
            } else {

                int flag = mLocalWriteDatabase.delete("ride_record", null, null);

                closeCursor(cursor);

                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideRecord success, flag value:" + flag);
                    bRet = true;
                } else {
                    bRet = false;
                }
            }

        }

        return bRet;
    }

    /**
     * 判断当前账号、当前设备的记录是否在数据库中存在
     */
    private boolean isRideRecordInDataBase(String UserId, String tableName, String mDeviceId) {
        // Returns true when at least one ride_record-style row matches both userId and device_id;
        // a missing local database answers false.
        boolean bRet = false;

        String whereClause = "userId = ?  AND device_id = ? ";
        // String.valueOf turns a null UserId into the text "null" rather than failing here.
        String[] whereResult = {String.valueOf(UserId), mDeviceId};

        if (mLocalWriteDatabase == null) {
            return bRet;
        }

        Cursor cursor = mLocalWriteDatabase.query(tableName, null,
                whereClause, whereResult, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {

            closeCursor(cursor);
            bRet = false;
        } else {
            closeCursor(cursor);
            bRet = true;
        }

        return bRet;
    }

    /**
     * Inserts the aggregate row only when none exists yet for the record's user and device; an
     * existing row is left untouched and the method still returns true. A null record or empty
     * user id returns false without touching the database.
     */
    public boolean insertRideRecordValues(LocalRideRecord mLocalRideRecord) {
        boolean bRet = true;

        // Checking the user id first matters because the existence query below binds it as a
        // selection argument.
        if (mLocalRideRecord == null || TextUtils.isEmpty(mLocalRideRecord.getUserid())) {
            bRet = false;
        } else {

            // The duplicate check runs before the null-database check; it returns false when the
            // database is missing, so control falls into the else branch and the null check there
            // yields false.
            if (isRideRecordInDataBase(mLocalRideRecord.getUserid(), "ride_record", mLocalRideRecord.getDeviceId())) {
                TwsLog.d(TAG, "current record is inserted." );
            } else {

                if (mLocalWriteDatabase == null) {
                    bRet = false;
                } else {
                    // Column names map one-to-one onto the getters; updateRecord writes the same
                    // set except device_id, which stays fixed after insert because it is part of
                    // the row's key.
                    ContentValues map = new ContentValues();

                    map.put("userId", mLocalRideRecord.getUserid());
                    map.put("counts", mLocalRideRecord.getCounts());
                    map.put("device_id", mLocalRideRecord.getDeviceId());
                    map.put("totalCostTime", mLocalRideRecord.getTotalCostTime());
                    map.put("totalDistance", mLocalRideRecord.getTotalDistance());
                    map.put("maxCalories", mLocalRideRecord.getMaxCalories());
                    map.put("maxCaloriesTrackid", mLocalRideRecord.getMaxCaloriesTrackid());
                    map.put("totalCalories", mLocalRideRecord.getTotalCalories());
                    map.put("maxDistance", mLocalRideRecord.getMaxDistance());
                    map.put("maxSpeed", mLocalRideRecord.getMaxSpeed());
                    map.put("max_time", mLocalRideRecord.getMaxTime());
                    map.put("max_time_trackid", mLocalRideRecord.getMaxTime_trackId());

                    map.put("maxdistance_id", mLocalRideRecord.getMaxDistanceTrackid());
                    map.put("maxspeed_id", mLocalRideRecord.getMaxSpeedTrackid());
                    map.put("latest_trackid", mLocalRideRecord.getLastTrackid());
                    map.put("del_run_count", mLocalRideRecord.getiDelRunCount());

                    map.put("del_duration", mLocalRideRecord.getlDelDuration());
                    map.put("del_total_distance", mLocalRideRecord.getfDelTotalDistance());
                    map.put("del_total_calories", mLocalRideRecord.getiDelTotalCalories());


                    // SQLiteDatabase.insert returns the new row id or -1 on failure, so any value
                    // at or below zero is reported as false.
                    long flag = mLocalWriteDatabase.insert("ride_record", null, map);
                    if (flag <= 0) {
                        bRet = false;
                    }
                }
            }

        }

        return bRet;
    }

    /**
     * 获取当前用户RideRecord数据
     */
    public LocalRideRecord queryRideRecord(String userid, String deviceId) {
        // Returns the ride_record row for this user and device, or null when the user id is empty,
        // the database is missing, no row matches, or reading a column throws.
        Cursor cursor = null;
        LocalRideRecord mRideRecord = null;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is empty");
        } else {

            // select 语句where中的查询条件
            String whereClause = "userid=? AND device_id =? ";

            // select 语句中where中查询条件的数据
            String[] whereResult = {userid, deviceId};


            if (mLocalWriteDatabase != null) {
                // ride_record is expected to hold one row per user and device; when several match,
                // only the first is read.
                cursor = mLocalWriteDatabase.query("ride_record", null, whereClause, whereResult, null, null, null);

                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        Log.d(TAG, "query record data size = " + cursor.getCount());
                        cursor.moveToFirst();

                        // The user id is read back from the stored row and passed to
                        // getRideRecord, which sets it on the result.
                        String userID = cursor.getString(cursor.getColumnIndexOrThrow("userId"));

                        mRideRecord = getRideRecord(userID, cursor);

                    }
                } catch (Exception e) {
                    // Exceptions such as a missing column from getColumnIndexOrThrow are printed
                    // and swallowed, leaving mRideRecord null for the caller.
                    e.printStackTrace();
                } finally {

                    // Closing in finally releases the cursor on both the normal and the exception
                    // path.
                    closeCursor(cursor);
                }

            }
        }

        return mRideRecord;
    }

    /**
     * Copies the current cursor row into a new LocalRideRecord; the caller must already have moved
     * the cursor onto a row. device_id is not copied, so the result carries no device id.
     */
    private LocalRideRecord getRideRecord(String userID, Cursor cursor) {
        LocalRideRecord mRideRecord;
        mRideRecord = new LocalRideRecord();
        mRideRecord.setUserid(userID);

        // The first columns use getColumnIndexOrThrow, so a missing one throws
        // IllegalArgumentException, which queryRideRecord catches.
        mRideRecord.setCounts(cursor.getInt(cursor.getColumnIndexOrThrow("counts")));
        mRideRecord.setTotalCostTime(cursor.getLong(cursor.getColumnIndexOrThrow("totalCostTime")));
        mRideRecord.setTotalDistance(cursor.getLong(cursor.getColumnIndexOrThrow("totalDistance")));
        mRideRecord.setTotalCalories(cursor.getInt(cursor.getColumnIndexOrThrow("totalCalories")));
        mRideRecord.setMaxDistance(cursor.getLong(cursor.getColumnIndexOrThrow("maxDistance")));
        mRideRecord.setMaxTime(cursor.getInt(cursor.getColumnIndexOrThrow("max_time")));
        mRideRecord.setMaxTime_trackId(cursor.getInt(cursor.getColumnIndexOrThrow("max_time_trackid")));
        // From here getColumnIndex is used, which returns -1 for a missing column instead of
        // throwing.
        mRideRecord.setMaxDistanceTrackid(cursor.getInt(cursor.getColumnIndex("maxdistance_id")));

        mRideRecord.setLastTrackid(cursor.getInt(cursor.getColumnIndex("latest_trackid")));
        mRideRecord.setMaxSpeedTrackid(cursor.getInt(cursor.getColumnIndex("maxspeed_id")));
        mRideRecord.setMaxCalories(cursor.getInt(cursor.getColumnIndex("maxCalories")));
        mRideRecord.setMaxCaloriesTrackid(cursor.getInt(cursor.getColumnIndex("maxCaloriesTrackid")));

        mRideRecord.setMaxSpeed(cursor.getLong(cursor.getColumnIndex("maxSpeed")));

        // The del_ columns hold totals kept for deleted rides; they are read back here and written
        // by updateSpecificRecordItem and updateRecord.
        mRideRecord.setfDelTotalDistance(cursor.getLong(cursor.getColumnIndex("del_total_distance")));
        mRideRecord.setiDelRunCount(cursor.getInt(cursor.getColumnIndex("del_run_count")));
        mRideRecord.setiDelTotalCalories(cursor.getInt(cursor.getColumnIndex("del_total_calories")));
        mRideRecord.setlDelDuration(cursor.getLong(cursor.getColumnIndex("del_duration")));
        return mRideRecord;
    }

    /**
     * 修改当前GPS状态
     */
    public boolean updateRideGpsStatus(String UserId, int trackID, int mRideFlag) {
        // Sets gps_flag on one track of the current device; returns true when the track does not
        // exist, because nothing needed changing.
        boolean bRet = true;

        // Existence is checked with userId, trackID and the current device, and the device id is
        // fetched from DeviceModelHelper for both the check and the update.
        if (isCurrentItemInDataBase(UserId, trackID, "ride_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
            // The update matches on trackId and device_id only; userId is part of the existence
            // check but not of this where clause.
            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = {String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                bRet = false;
            } else {
                ContentValues map = new ContentValues();
                map.put("gps_flag", mRideFlag);

                // update returns the number of rows changed; zero after a successful existence
                // check is reported as false.
                int flag = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    bRet = false;
                }
            }
        }

        return bRet;
    }

    /**
     * 修改当前速度状态
     */
    public boolean updateRideSpeedStatus(String userId, int trackID, int mSpeedFlag) {
        // Same flow as updateRideGpsStatus but writes speed_flag; a track that does not exist
        // returns true.
        boolean bRet = true;
        if (isCurrentItemInDataBase(userId, trackID, "ride_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = {String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                bRet = false;
            } else {
                ContentValues map = new ContentValues();
                map.put("speed_flag", mSpeedFlag);

                int flag = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    bRet = false;
                }
            }
        }

        return bRet;
    }

    /**
     * 修改当前心率状态
     */
    public boolean updateRideRealHeartStatus(String userId, int trackID, int mHeartFlag) {

        // Same flow as updateRideGpsStatus but writes realtime_flag, the column that
        // getSingleLocalRideTrack reads into setRealTimeHeart.
        boolean bRet = true;
        if (isCurrentItemInDataBase(userId, trackID, "ride_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = {String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                bRet = false;
            } else {
                ContentValues map = new ContentValues();
                map.put("realtime_flag", mHeartFlag);

                int flag = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    bRet = false;
                }
            }
        }

        return bRet;
    }

    /**
     * 修改当前Track的删除状态
     */
    public boolean updateTrackWithDelete(String userID, int trackID, int iStatus) {
        // Sets isDelete on one track of the current device, the column that getUnDeleteRideTracks
        // and getAllRideTrack filter on; a missing track returns true.
        boolean bRet = true;
        if (isCurrentItemInDataBase(userID, trackID, "ride_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
            // Unlike the flag updaters, this where clause also includes userId, so it matches
            // exactly the row found by the existence check.
            String updateTAG = "userId=? AND trackId=? AND device_id=?";
            String[] updateValue = {userID, String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                bRet = false;
            } else {
                ContentValues map = new ContentValues();
                map.put("isDelete", iStatus);

                // An exception thrown by the update is caught without logging and leaves bRet at
                // its initial true.
                try {

                    int flag = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);

                    TwsLog.d(TAG, "flag:" + flag);
                    if (flag <= 0) {
                        bRet = false;
                    }
                } catch (Exception e) {
                }
            }
        }

        return bRet;
    }

    /**
     * 按删除状态获取Track Item
     */
    public ArrayList<LocalRideTrack> getUnDeleteRideTracks(String userId, String deviceId, int iDelete) {
        // Lists the tracks of a user and device whose isDelete equals iDelete; returns null, not
        // an empty list, when the user id is empty, the database is missing or no rows match.
        Cursor cursor = null;
        ArrayList<LocalRideTrack> mTrackArrayList = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {

            if (mLocalWriteDatabase == null) {
                mTrackArrayList = null;
            } else {
                String whereClause = "userId=? AND device_id=? AND isDelete=?";
                // iDelete is bound as text, for example 0 becomes "0", and SQLite compares it
                // against the column's stored value.
                String[] whereResult = {userId, deviceId, String.valueOf(iDelete)};

                cursor = mLocalWriteDatabase.query("ride_track", null,
                        whereClause, whereResult, null, null, null);

                if (cursor == null || cursor.getCount() == 0) {
                    mTrackArrayList = null;
                    closeCursor(cursor);

                } else {
                    mTrackArrayList = new ArrayList<LocalRideTrack>();
                    LocalRideTrack mRideTrack = null;
                    // A fresh cursor is positioned before the first row, so the first moveToNext
                    // lands on row one and the loop visits every row once.
                    while (cursor.moveToNext()) {
                        mRideTrack = getSingleLocalRideTrack(cursor);

                        mTrackArrayList.add(mRideTrack);
                    }

                    closeCursor(cursor);
                }
            }
        }

        return mTrackArrayList;
    }

    /**
     * 按上传状态获取数据
     */
    public ArrayList<LocalRideTrack> getUnLoadRideTracks(String userId, String deviceId, int iDelete) {
        // Lists tracks by upload state: the third argument is matched against deliver_status, the
        // column that updateDeliverToServerSuccess sets to 1. It returns null on the same
        // conditions as getUnDeleteRideTracks.
        Cursor cursor = null;
        ArrayList<LocalRideTrack> mTrackArrayList = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {

            if (mLocalWriteDatabase == null) {
                mTrackArrayList = null;
            } else {
                // select 语句where中的查询条件
                String whereClause = "userId=? AND device_id=? AND deliver_status=?";

                // select 语句中where中查询条件的数据
                String[] whereResult = {userId, deviceId, String.valueOf(iDelete)};

                cursor = mLocalWriteDatabase.query("ride_track", null,
                        whereClause, whereResult, null, null, null);

                if (cursor == null || cursor.getCount() == 0) {
                    mTrackArrayList = null;
                    closeCursor(cursor);

                } else {
                    mTrackArrayList = new ArrayList<LocalRideTrack>();

                    LocalRideTrack mRideTrack = null;
                    while (cursor.moveToNext()) {
                        mRideTrack = getSingleLocalRideTrack(cursor);

                        mTrackArrayList.add(mRideTrack);
                    }

                    closeCursor(cursor);
                }
            }
        }

        return mTrackArrayList;
    }

    /**
     * Same query as getUnDeleteRideTracks with isDelete fixed at 0; returns null when nothing
     * matches.
     */
    public ArrayList<LocalRideTrack> getAllRideTrack(String userId, String deviceId) {
        Cursor cursor = null;
        ArrayList<LocalRideTrack> mTrackArrayList = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {

            if (mLocalWriteDatabase == null) {
                mTrackArrayList = null;
            } else {
                // select 语句where中的查询条件
                String whereClause = "userId=? AND device_id=? AND isDelete=?";

                // select 语句中where中查询条件的数据
                String[] whereResult = {userId, deviceId, String.valueOf(0)};

                cursor = mLocalWriteDatabase.query("ride_track", null,
                        whereClause, whereResult, null, null, null);

                if (cursor == null || cursor.getCount() == 0) {
                    mTrackArrayList = null;
                    closeCursor(cursor);

                } else {
                    mTrackArrayList = new ArrayList<LocalRideTrack>();

                    LocalRideTrack mRideTrack = null;
                    while (cursor.moveToNext()) {
                        mRideTrack = getSingleLocalRideTrack(cursor);

                        mTrackArrayList.add(mRideTrack);
                    }

                    closeCursor(cursor);
                }
            }
        }

        return mTrackArrayList;
    }

    /**
     * Builds a LocalRideTrack from the cursor's current row, which the caller must have
     * positioned. Every column goes through getColumnIndexOrThrow, so a schema without any one of
     * these columns throws IllegalArgumentException. deliver_status, which insertRideTrack writes,
     * is not read back here.
     */
    private LocalRideTrack getSingleLocalRideTrack(Cursor cursor) {
        LocalRideTrack mRideTrack = new LocalRideTrack();

        mRideTrack.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
        mRideTrack.setUserid(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
        mRideTrack.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
        mRideTrack.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
        mRideTrack.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
        mRideTrack.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("startTime")));
        mRideTrack.setEndTime(cursor.getLong(cursor.getColumnIndexOrThrow("endTime")));
        mRideTrack.setDistance(cursor.getInt(cursor.getColumnIndexOrThrow("distance")));
        mRideTrack.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
        mRideTrack.setCalories(cursor.getInt(cursor.getColumnIndexOrThrow("calories")));
        mRideTrack.setAverageSpeed(cursor.getInt(cursor.getColumnIndexOrThrow("averageSpeed")));
        mRideTrack.setAverageHeartRate(cursor.getInt(cursor.getColumnIndexOrThrow("averageHeartRate")));
        mRideTrack.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
        mRideTrack.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
        mRideTrack.setValideTime(cursor.getInt(cursor.getColumnIndexOrThrow("valid_duration")));
        mRideTrack.setHeartFiveSection(cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate")));
        mRideTrack.setRunType(cursor.getInt(cursor.getColumnIndexOrThrow("run_type")));
        mRideTrack.setGpsFlag(cursor.getInt(cursor.getColumnIndexOrThrow("gps_flag")));
        mRideTrack.setSpeedFlag(cursor.getInt(cursor.getColumnIndexOrThrow("speed_flag")));
        mRideTrack.setRealTimeHeart(cursor.getInt(cursor.getColumnIndexOrThrow("realtime_flag")));
        mRideTrack.setAltitude(cursor.getInt(cursor.getColumnIndexOrThrow("altitude")));
        return mRideTrack;
    }

    /**
     * 查询当前用户该TrackID的数据是否存在
     */
    private boolean isCurrentInspeedInserted(String TrackDbName, String userID, int trackID, SQLiteDatabase mDatabase) {
        // Existence test on any table in any database the caller passes, keyed on userId and
        // trackId with no device filter; the database argument is used without a null check.
        boolean bRet = false;

        String whereClause = "userId = ?  AND trackId = ? ";
        String[] whereResult = {userID, String.valueOf(trackID)};
        TwsLog.d(TAG, "start the cursor");
        Cursor cursor = mDatabase.query(TrackDbName, null,
                whereClause, whereResult, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "the cursor count is 0");
            closeCursor(cursor);
            bRet = false;
        } else {
            closeCursor(cursor);
            bRet = true;
        }

        return bRet;
    }

    /**
     * 根据trackid获得当前RideTrack数据
     */
    public LocalRideTrack getRideTrackFromTrackID(String UserId, int trackid, String deviceId) {

        // Returns the first ride_track row for this trackId, user and device, or null when the
        // user id is empty, the database is missing or nothing matches.
        Cursor cursor = null;
        LocalRideTrack mRideTrack = null;

        if (TextUtils.isEmpty(UserId)) {
            TwsLog.d(TAG, "current account is null");
        } else {

            if (mLocalWriteDatabase == null) {
                mRideTrack = null;
            } else {
                // select 语句where中的查询条件
                String whereClause = "trackId=? AND userId=? AND device_id=?";

                // select 语句中where中查询条件的数据
                String[] whereResult = {String.valueOf(trackid), UserId, deviceId};

                cursor = mLocalWriteDatabase.query("ride_track", null,
                        whereClause, whereResult, null, null, null);

                if (cursor == null || cursor.getCount() == 0) {
                    mRideTrack = null;
                    closeCursor(cursor);
                } else {
                    // moveToNext from the initial position moves to the first row; the non-zero
                    // count tested above guarantees that row exists.
                    cursor.moveToNext();
                    mRideTrack = getSingleLocalRideTrack(cursor);
                    closeCursor(cursor);
                }
            }
        }

        return mRideTrack;
    }

    /**
     * 判断当前账号、设备、TrackID对应的数据在表中是否存在
     */
    public boolean isCurrentItemInDataBase(String userId, int trackid, String TrackDbName, String deviceId) {
        // True when the given table holds at least one row for this trackId, device and user; the
        // query runs on the local database handle without a null check, so callers test that
        // handle around it.
        boolean bRet = false;

        String whereClause = "trackId = ?  AND device_id = ?  AND userId=?";
        String[] whereResult = {String.valueOf(trackid), deviceId, userId};

        // When called inside insertRideTrack's transaction, this query runs on the same
        // connection, so it also sees rows inserted earlier in that transaction and a list with a
        // repeated track inserts it only once.
        Cursor cursor = mLocalWriteDatabase.query(TrackDbName, null,
                whereClause, whereResult, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {

            closeCursor(cursor);
            bRet = false;
        } else {
            closeCursor(cursor);
            bRet = true;
        }

        return bRet;
    }

    /**
     * Folds one finished track into the previous aggregate and returns a new LocalRideRecord
     * without writing it. mLastRecord and mTracks must be non-null because their getters are
     * called without checks. Example: previous counts 3, totalDistance 5000, maxDistance 1500,
     * maxCalories 60, totalCalories 200; a track with distance 2000 and calories 80 gives counts
     * 4, totalDistance 7000, maxDistance 2000, maxCalories 80 and totalCalories 280, with both
     * track ids set to this track.
     */
    public LocalRideRecord composeRecord(String UserId, LocalRideTrack mTracks, LocalRideRecord mLastRecord) {
        LocalRideRecord mRideRecord = null;

        int counts = mLastRecord.getCounts();
        long totalCostTime = mLastRecord.getTotalCostTime();
        long totalDistance = mLastRecord.getTotalDistance();
        int maxCalories = mLastRecord.getMaxCalories();
        int totalcalories = mLastRecord.getTotalCalories();
        long maxDistance = mLastRecord.getMaxDistance();
        long maxSpeed = mLastRecord.getMaxSpeed();
        long maxTime = mLastRecord.getMaxTime();
        int maxTime_trackID = mLastRecord.getMaxTime_trackId();

        int maxCaloriesTrackid = mLastRecord.getMaxCaloriesTrackid();
        int maxDistanceTrackid = mLastRecord.getMaxDistanceTrackid();
        int maxSpeedTrackid = mLastRecord.getMaxSpeedTrackid();
        int latestTrackid = mLastRecord.getLastTrackid();

        // The deleted-ride totals are carried over unchanged; folding a new track never alters
        // them.
        long deltotalDistance = mLastRecord.getfDelTotalDistance();
        int delcounts = mLastRecord.getiDelRunCount();
        int delcalories = mLastRecord.getiDelTotalCalories();
        long delduration = mLastRecord.getlDelDuration();

        // The latest track id always becomes the incoming track's id, whatever its distance.
        latestTrackid = mTracks.getTrackid();
        long singledis = mTracks.getDistance();
        totalDistance = totalDistance + singledis;



        // Only tracks longer than 1000 in distance units can become the longest ride; an 800-unit
        // track still adds to totalDistance but never replaces maxDistance, and a tie leaves the
        // earlier track id in place.
        if (mTracks.getDistance() > 1000 && (maxDistance < singledis)) {
            maxDistance = singledis;
            maxDistanceTrackid = mTracks.getTrackid();
        }

        long mcruslatesMaxSpd = mTracks.getAverageSpeed();

        TwsLog.d(TAG, "composeRecord current maxSpeed:" + maxSpeed + ",tracks maxSpeed:" + mcruslatesMaxSpd);
        // The speed columns are only considered for tracks over 1000 distance units; a zero stored
        // maxSpeed takes the track's average speed as its first value.
        if (mTracks.getDistance() > 1000) {
            if (DataCalculate.isEqual(maxSpeed, 0.0)) {
                maxSpeed = mcruslatesMaxSpd;
                maxSpeedTrackid = mTracks.getTrackid();
            } else {
                if (maxSpeed > mcruslatesMaxSpd) {
                    maxSpeed = mcruslatesMaxSpd;
                    maxSpeedTrackid = mTracks.getTrackid();
                }
            }
        }

        TwsLog.d(TAG, "at last the maxSpeed:" + maxSpeed);

        // Duration is added to the running total; maxTime and its track id are copied through from
        // the previous record unchanged.
        long temptime = mTracks.getDuration();
        totalCostTime = totalCostTime + temptime;



        int templories = mTracks.getCalories();
        // A strictly larger calorie count is needed to move the maximum, so a tie keeps the
        // earlier track id.
        if (maxCalories < templories) {
            maxCalories = templories;
            maxCaloriesTrackid = mTracks.getTrackid();
        }

        totalcalories = totalcalories + templories;

        counts = counts + 1;

        mRideRecord = new LocalRideRecord();

        mRideRecord.setCounts(counts);
        mRideRecord.setMaxTime(maxTime);
        mRideRecord.setMaxTime_trackId(maxTime_trackID);

        mRideRecord.setMaxDistance(maxDistance);
        mRideRecord.setMaxSpeed(maxSpeed);
        mRideRecord.setMaxCalories(maxCalories);

        mRideRecord.setMaxCaloriesTrackid(maxCaloriesTrackid);
        mRideRecord.setTotalCalories(totalcalories);
        mRideRecord.setTotalCostTime(totalCostTime);

        // The device id comes from the currently selected device, not from mLastRecord or mTracks.
        mRideRecord.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        mRideRecord.setTotalDistance(totalDistance);
        mRideRecord.setUserid(UserId);

        mRideRecord.setLastTrackid(latestTrackid);
        mRideRecord.setMaxDistanceTrackid(maxDistanceTrackid);
        mRideRecord.setMaxSpeedTrackid(maxSpeedTrackid);

        mRideRecord.setfDelTotalDistance(deltotalDistance);
        mRideRecord.setiDelRunCount(delcounts);
        mRideRecord.setiDelTotalCalories(delcalories);
        mRideRecord.setlDelDuration(delduration);

        return mRideRecord;
    }

    /**
     * 删除当前用户根据TrackID对应的某一条track数据
     */
    public boolean deleteTrackItem(String UserId, int trackID, String mTrackDBName, String deviceId) {
        // Deletes one track matched by user, trackId and device; a track that is not found counts
        // as success.
        boolean bRet = true;

        if (mLocalWriteDatabase == null) {
            bRet = false;
        } else {
            // select 语句where中的查询条件
            String whereClause = "userId = ?  AND trackId=? AND device_id=?";

            // select 语句中where中查询条件的数据
            String[] whereResult = {UserId, String.valueOf(trackID), deviceId};

            // The existence query uses the table name passed in, while the delete below always
            // targets ride_track with the same where clause.
            Cursor cursor = mLocalWriteDatabase.query(mTrackDBName, null,
                    whereClause, whereResult, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {

                closeCursor(cursor);
                bRet = true;
            } else {
                int flag = mLocalWriteDatabase.delete("ride_track", whereClause, whereResult);
                closeCursor(cursor);
                if (flag > 0) {
                    TwsLog.d(TAG, "delete trakid flag:" + flag);
                    bRet = true;
                } else {
                    bRet = false;
                }
            }
        }

        return bRet;
    }

    /**
     * 修改SQLLITE3数据表当前record的删除统计数据
     */
    public boolean updateSpecificRecordItem(String userid, String mDeviceId, LocalRideRecord mLocalRideRecord) {
        // Writes only the four del_ totals of this user and device's ride_record row and leaves
        // every other column as stored; zero rows changed returns false.
        boolean bRet = true;

        if (TextUtils.isEmpty(userid) || mLocalRideRecord == null) {
            TwsLog.d(TAG, "current account is null");
            bRet = false;
        } else {
            String updateTAG = "userId=? AND device_id=?";
            // The parameter mDeviceId shadows the static field of the same name, so the caller's
            // value is what gets bound.
            String[] updateValue = {userid, mDeviceId};

            ContentValues map = new ContentValues();

            map.put("del_run_count", mLocalRideRecord.getiDelRunCount());
            map.put("del_duration", mLocalRideRecord.getlDelDuration());
            map.put("del_total_distance", mLocalRideRecord.getfDelTotalDistance());
            map.put("del_total_calories", mLocalRideRecord.getiDelTotalCalories());

            int flag = mLocalWriteDatabase.update("ride_record", map, updateTAG, updateValue);
            if (flag <= 0) {
                bRet = false;
            } else {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 修改SQLLITE3数据表当前record
     */
    public boolean updateRecord(String userid, LocalRideRecord mLocalRideRecord, String deviceId) {
        // Overwrites every aggregate column of the existing ride_record row for this user and
        // device; it does not create a row, so a missing row yields zero changes and false, and
        // insertRideRecordValues is the way to add one.
        boolean bRet = true;

        if (TextUtils.isEmpty(userid) || mLocalRideRecord == null) {
            TwsLog.d(TAG, "current account is null");
            bRet = false;
        } else {
            String updateTAG = "userId=? AND device_id=?";
            String[] updateValue = {userid, deviceId};

            ContentValues map = new ContentValues();
            // userId is rewritten from the record object, so a record whose user id differs from
            // the userid argument moves the row to that user.
            map.put("userId", mLocalRideRecord.getUserid());
            map.put("counts", mLocalRideRecord.getCounts());
            map.put("totalCostTime", mLocalRideRecord.getTotalCostTime());
            map.put("totalDistance", mLocalRideRecord.getTotalDistance());
            map.put("totalCalories", mLocalRideRecord.getTotalCalories());
            map.put("maxCalories", mLocalRideRecord.getMaxCalories());
            map.put("maxCaloriesTrackid", mLocalRideRecord.getMaxCaloriesTrackid());

            map.put("max_time", mLocalRideRecord.getMaxTime());
            map.put("max_time_trackid", mLocalRideRecord.getMaxTime_trackId());
            map.put("maxDistance", mLocalRideRecord.getMaxDistance());
            map.put("maxSpeed", mLocalRideRecord.getMaxSpeed());

            map.put("maxdistance_id", mLocalRideRecord.getMaxDistanceTrackid());
            map.put("maxspeed_id", mLocalRideRecord.getMaxSpeedTrackid());
            map.put("latest_trackid", mLocalRideRecord.getLastTrackid());

            map.put("del_run_count", mLocalRideRecord.getiDelRunCount());
            map.put("del_duration", mLocalRideRecord.getlDelDuration());
            map.put("del_total_distance", mLocalRideRecord.getfDelTotalDistance());
            map.put("del_total_calories", mLocalRideRecord.getiDelTotalCalories());

            int flag = mLocalWriteDatabase.update("ride_record", map, updateTAG, updateValue);
            if (flag <= 0) {
                bRet = false;
            } else {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 更新SQLLITE3数据表当前Track的delivery状态为已上传
     * @param trackid
     * @return
     */
    public boolean updateDeliverToServerSuccess(String userId, int trackid) {
        // Marks tracks as uploaded by setting deliver_status to 1; the match is on userId and
        // trackId only, so the same track id on several devices of that user is marked together.
        boolean bRet = false;

        if (mLocalWriteDatabase != null) {
            String updateTAG = "userId=? AND trackId=?";
            String[] updateValue = {userId, String.valueOf(trackid)};

            ContentValues map = new ContentValues();

            map.put("deliver_status", 1);

            int flag = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);
            if (flag > 0) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 更新SQLLITE3数据表当前Track的endTime
     * @param trackid
     * @return 更新的行数，数据库无效时为-100，账号为空时为-300
     */
    public int updateTrackStopTime(String userId, int trackid, int endTime) {
        // Returns the count of rows changed, 0 when none match, or the codes -100 for a missing
        // database and -300 for an empty user id, so callers can tell the failure kinds apart.
        int bRet = 0;

        // The database is checked before the account, so with both missing the result is -100.
        if (mLocalWriteDatabase == null) {

            bRet = -100;
        } else if (TextUtils.isEmpty(userId)) {

            bRet = -300;
        } else {
            String updateTAG = "userId=? AND trackId=?";
            String[] updateValue = {userId, String.valueOf(trackid)};

            ContentValues map = new ContentValues();

            map.put("endTime", endTime);

            bRet = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);

        }

        return bRet;
    }

    /**
     * 更新SQLLITE3数据表当前Track的alitude
     */
    public boolean updateRideAltutide(LocalRideTrack mTrackItem) {
        // Writes the altitude of one track; returns false for a null track, true when the track is
        // not stored for the current device, and otherwise true only if a row changed.
        boolean bRet = false;

        if (mTrackItem == null) {
        } else {
            // The existence check uses the track's own user but the currently selected device, not
            // the device id held on the track.
            if (!isCurrentItemInDataBase(mTrackItem.getUserid(), mTrackItem.getTrackid(), "ride_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
                bRet = true;
            } else {
                String updateTAG = "trackId=? AND device_id=? AND userId=?";
                String[] updateValue = {String.valueOf(mTrackItem.getTrackid()),
                        DeviceModelHelper.getInstance().getCurrentDeviceId(), mTrackItem.getUserid()};

                if (mLocalWriteDatabase == null) {
                    bRet = false;
                } else {
                    ContentValues map = new ContentValues();
                    map.put("altitude", mTrackItem.getAltitude());

                    int flag = mLocalWriteDatabase.update("ride_track", map, updateTAG, updateValue);
                    TwsLog.d(TAG, "flag:" + flag);
                    if (flag > 0) {
                        bRet = true;
                    }
                }
            }
        }

        return bRet;
    }

    /**
     * 导入Ride Track数据至RideTrack表，已存在的数据跳过
     */
    public boolean insertRideTrack(ArrayList<LocalRideTrack> mInsertTracks) {
        // Inserts a batch of tracks in one transaction, skipping any that already exist for the
        // same user, trackId and device; returns false for a null or empty list or a missing
        // database.
        boolean bRet = false;

        TwsLog.d(TAG, "start insert track");

        if (mInsertTracks == null || mInsertTracks.size() == 0 || mLocalWriteDatabase == null) {
            bRet = false;
        } else {

            try {
                // 开始事务

                mLocalWriteDatabase.beginTransaction();

                for (LocalRideTrack localRideTrack : mInsertTracks) {
                    // The duplicate check uses each track's own device id, so the same trackId may
                    // be stored once per device.
                    if (!isCurrentItemInDataBase(localRideTrack.getUserid(), localRideTrack.getTrackid(), "ride_track", localRideTrack.getDeviceId())) {
                        ContentValues map = new ContentValues();

                        map.put("trackId", localRideTrack.getTrackid());
                        map.put("userId", localRideTrack.getUserid());
                        map.put("device_id", localRideTrack.getDeviceId());

                        map.put("year", localRideTrack.getYear());
                        map.put("month", localRideTrack.getMonth());
                        map.put("startTime", localRideTrack.getStartTime());
                        map.put("endTime", localRideTrack.getEndTime());
                        map.put("distance", localRideTrack.getDistance());
                        map.put("duration", localRideTrack.getDuration());
                        map.put("calories", localRideTrack.getCalories());
                        map.put("averageSpeed", localRideTrack.getAverageSpeed());

                        map.put("averageHeartRate", localRideTrack.getAverageHeartRate());
                        map.put("valid_duration", localRideTrack.getValideTime());
                        map.put("deliver_status", localRideTrack.getDeliverStatus());
                        map.put("max_inspeed", localRideTrack.getMaxInspeed());
                        map.put("isDelete", localRideTrack.getIsDelete());
                        map.put("range_heartrate", localRideTrack.getHeartFiveSection());
                        map.put("run_type", localRideTrack.getRunType());

                        map.put("gps_flag", localRideTrack.getGpsFlag());
                        map.put("realtime_flag", localRideTrack.getRealTimeHeart());
                        map.put("speed_flag", localRideTrack.getSpeedFlag());

                        map.put("altitude", localRideTrack.getAltitude());
                        // insertOrThrow raises SQLException on failure instead of returning -1, so
                        // failures normally reach the catch block and roll the batch back.
                        long flag = mLocalWriteDatabase.insertOrThrow("ride_track", null, map);
                        if (flag <= 0) {
                            bRet = false;

                            TwsLog.d(TAG, "insert RideTrack fail " + map.toString());

                            // Returning here still runs the finally block, and because
                            // setTransactionSuccessful was not called, the rows inserted so far in
                            // this batch are rolled back.
                            return bRet;
                        }
                    }
                }
                bRet = true;
                TwsLog.d(TAG, "insert RideTrack success." );
                // Reached only after every track was inserted or skipped; from here endTransaction
                // commits.
                mLocalWriteDatabase.setTransactionSuccessful();

            } catch (Exception e) {
                bRet = false;
                e.printStackTrace();
                TwsLog.d(TAG, "insert RideTrack error. " + e.getMessage());
            } finally {
                // Runs on every path, including the early return, so the transaction opened above
                // is always ended.
                mLocalWriteDatabase.endTransaction();// 结束事务
            }
        }

        return bRet;
    }

    /**
     * True when ble_sport_gps on the second database holds any point for this track under the user
     * id from DeviceTypeController; there is no device filter, and a missing database answers
     * false.
     */
    public boolean isCurrentWayPointsExist(int trackid) {
        Cursor cursor = null;
        boolean bRet = false;

        if (mSdcardWriteDatabase == null) {
            bRet = false;
        } else {
            // select 语句where中的查询条件
            String whereClause = "trackId=? AND userId =? ";

            // select 语句中where中查询条件的数据
            String[] whereResult = {String.valueOf(trackid), DeviceTypeController.getInstance().getUserId()};

            cursor = mSdcardWriteDatabase.query("ble_sport_gps", null,
                    whereClause, whereResult, null, null, null, null);

            if (cursor == null || cursor.getCount() == 0) {

                closeCursor(cursor);
                bRet = false;
            } else {

                closeCursor(cursor);
                bRet = true;

            }

        }

        return bRet;
    }

    /**
     * 根据trackid获得当前RideTrack数据
     */
    public LocalRideTrack getCurrentTrackFromTrackID(String userId, int trackid, String deviceId) {
        // Returns the first ride_track row for the trackId, user and device, or null on an empty
        // user id, a missing database or no match; the flow is the same as getRideTrackFromTrackID
        // with the device id also logged.
        Cursor cursor = null;
        LocalRideTrack mRideTrack = null;

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            TwsLog.d(TAG, "deviceId:" + deviceId);

            if (mLocalWriteDatabase != null) {

                // select 语句where中的查询条件
                String whereClause = "trackId=? AND userId=? AND device_id=?";

                // select 语句中where中查询条件的数据
                String[] whereResult = {String.valueOf(trackid), userId, deviceId};
                cursor = mLocalWriteDatabase.query("ride_track", null, whereClause, whereResult, null, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    closeCursor(cursor);
                } else {
                    cursor.moveToNext();
                    mRideTrack = getSingleLocalRideTrack(cursor);
                    closeCursor(cursor);
                }
            }
        }

        return mRideTrack;
    }

    /**
     * Shared by every query in the class; skipping null or already closed cursors lets callers
     * invoke it in any branch without extra checks.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

}
