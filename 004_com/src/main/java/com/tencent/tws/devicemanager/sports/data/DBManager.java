/*
 * Wraps two SQLite handles from DataBaseController, held in mSdcardWriteDatabase and
 * mLocalWriteDatabase, behind a lazily created singleton. It reads and writes run tracks, fit
 * tracks, waypoints, speed samples, medals, summary records and mappings from local track ids to
 * server ids. Most methods return a default early when the user id is empty or the needed handle
 * is null, then bind a parameterised where clause before querying or writing. Run tables also bind
 * the current device id. Inserts report an already stored track as success, and batch inserts
 * commit only when every row goes in.
 */
package com.tencent.tws.devicemanager.sports.data;

import Selvatia.CountData;
import Selvatia.FitSyncData;
import Selvatia.HeartRateData;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alvalin.tws.sports.DataBaseController;
import com.tencent.running.data.FitCountData;
import com.tencent.running.data.FitHeartRate;
import com.tencent.running.data.FitRecord;
import com.tencent.running.data.FitTrack;
import com.tencent.running.data.LocationInfo;
import com.tencent.running.data.Medal;
import com.tencent.running.data.Record;
import com.tencent.running.data.SportsData;
import com.tencent.running.data.TimeUtils;
import com.tencent.running.data.Track;
import com.tencent.running.data.TrackHide;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DataCalculate;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tws.component.log.TwsLog;

/**
 * 访问DB工具类
 */

public class DBManager {
    private final String TAG = "DBManager";
    /**
     * Singleton slot. getInstance fills it and unInit clears it, so the next getInstance after
     * unInit builds a new object that fetches both database handles again.
     */
    private static DBManager mInstance = null;
    /**
     * Public lock object for the double-checked creation in getInstance. Because it is public,
     * other code can synchronize on the same monitor.
     */
    public static final byte[] SYNC_STATUS = new byte[0];
    /**
     * Both handles are captured once in the constructor and either may be null, which is why
     * nearly every method checks one of them before use. Run waypoints, speed samples, compressed
     * points, fit heart-rate and fit count rows and the client_server mapping live on the sdcard
     * handle. Run tracks, hide flags, fit tracks, km speeds, records and medals live on the local
     * handle.
     */
    private SQLiteDatabase mSdcardWriteDatabase, mLocalWriteDatabase;
    /**
     * Set only by checkDatabaseInSD, to the file it checked or created. No other method reads it.
     */
    private File pathOfDB = null;

    /**
     * Private, so instances come only from getInstance. The handles are read at construction time,
     * so a handle that DataBaseController hands out later is not seen until unInit is called and
     * getInstance runs again.
     */
    private DBManager() {
        mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();
        mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();
    }

    /**
     * Double-checked lazy creation. The outer null test avoids taking the lock once the instance
     * exists. The inner test stops two threads that both saw null from each building an instance.
     */
    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (SYNC_STATUS) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Drops only the singleton reference; the database handles are not closed here. Objects
     * already obtained from getInstance keep working with their captured handles.
     */
    public void unInit() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 检查数据库文件在sdcard中是否存在，不存在则创建
     *
     * @param name 数据库文件路径
     */
    private void checkDatabaseInSD(String name) {
        // mkdir creates only the last level of DBConstants.DATABASE_PATH, so the parent
        // directories must already exist for the file creation below to succeed.
        File path = new File(DBConstants.DATABASE_PATH);
        if (!path.exists()) {
            path.mkdir();
        }

        // An existing file is left untouched; only a missing one is created empty.
        pathOfDB = new File(name);
        if (!pathOfDB.exists()) {
            try {
                pathOfDB.createNewFile();
            } catch (IOException e) {
                // An IOException is printed and not rethrown, so the caller receives no failure
                // signal and pathOfDB may name a file that does not exist.
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除track
     *
     * @param userID  需要删除trackid的账号
     */
    public boolean deleteTrackItem(String userID, int trackID, String tableName) {
        // Removes rows from tableName on the local handle matching user, track and current device
        // id. A pre-query separates two outcomes: no matching row returns true, because nothing is
        // left to delete. A delete that removes zero rows returns false. A null local handle also
        // returns false.
        boolean success = false;
        if (mLocalWriteDatabase == null) {
            return success;
        }

        // The device condition keeps rows that other devices stored under the same account out of
        // the delete. DeviceModelHelper supplies the id at call time.
        String whereClause = "userId = ?  AND trackId = ? AND device_id=?";
        String[] whereResult = new String[]{
                userID, String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        // All columns are fetched, but only the row count is used to decide whether a delete is
        // needed.
        Cursor cursor = mLocalWriteDatabase.query(tableName, null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return true;
        }

        // delete returns the number of removed rows; any value above 0 counts as success.
        int flag = mLocalWriteDatabase.delete(tableName, whereClause, whereResult);
        if (flag > 0) {
            TwsLog.d(TAG, "delete trakid flag:" + flag);
            success = true;
        }
        return success;
    }

    /**
     * 删除track
     *
     * @param userID  需要删除trackid的账号
     */
    public boolean deleteFitTrackItem(String userID, int trackID, String tableName) {
        // Same flow as deleteTrackItem but without the device_id condition. Fit rows for this user
        // and track are removed whatever device stored them, matching how the fit tables are keyed
        // throughout this class.
        boolean success = false;
        if (mLocalWriteDatabase == null) {
            return success;
        }

        String whereClause = "userId = ?  AND trackId = ? ";
        String[] whereResult = new String[]{
                userID, String.valueOf(trackID)
        };
        Cursor cursor = mLocalWriteDatabase.query(tableName, null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return true;
        }

        int flag = mLocalWriteDatabase.delete(tableName, whereClause, whereResult);
        if (flag > 0) {
            TwsLog.d(TAG, "delete trakid flag:" + flag);
            success = true;
        }
        return success;
    }

    /**
     * 查询该条记录的type类型
     */
    public int checkIndoorInTrack(int trackid, String userID) {
        // Returns the indoor column of the first run_track row for user, track and current device.
        // The value -1 marks an empty user id, a null local handle or no matching row, so callers
        // can tell "unknown" apart from any stored value.
        int type = -1;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return type;
        }

        if (mLocalWriteDatabase == null) {
            return type;
        }

        String whereClause = "userId = ?  AND trackId = ?  AND device_id=?";
        String[] whereResult = new String[]{
                userID, String.valueOf(trackid), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return type;
        }

        // A new cursor sits before the first row; moveToNext moves it onto the first row. Only
        // that row is read, even if several match.
        cursor.moveToNext();
        type = CommonDefine.RUNNING_OUTDOOR;
        type = cursor.getInt(cursor.getColumnIndex("indoor"));
        closeCursor(cursor);

        return type;
    }

    /**
     * 查询当前用户和trackid对应的勋章个数
     */
    public int checkMedalCountInTrack(int trackId, String userID) {
        // Returns the medal_count of the matching run_track row, or -1 for an empty user id, a
        // null handle or no row. getCurrentTrackLocalMedalCounts reads the same column but returns
        // 0 for the last two cases, so callers must know which one they use.
        int medalCount = -1;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return medalCount;
        }

        if (mLocalWriteDatabase == null) {
            return medalCount;
        }

        String whereClause = "userId = ?  AND trackId = ?  AND device_id=?";
        String[] whereResult = new String[]{
                userID, String.valueOf(trackId), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return medalCount;
        }

        cursor.moveToNext();
        // getColumnIndexOrThrow raises IllegalArgumentException naming the column if it is
        // missing, instead of returning -1.
        medalCount = cursor.getInt(cursor.getColumnIndexOrThrow("medal_count"));
        closeCursor(cursor);

        return medalCount;
    }

    /**
     * 获取需要在服务端删除的ID
     *
     * @param userID 需要查询的ID
     */
    public ArrayList<Integer> getNeedDeleteTrackID(String userID) {
        // Scans the user's client_server rows on the sdcard handle and collects the trackId of
        // each row whose isdelete equals CommonDefine.TRACK_NEED_DELETE. null is returned for an
        // empty user id, a null handle or a user with no rows. An empty list means the user has
        // rows but none are flagged, so callers must handle both results.
        if (TextUtils.isEmpty(userID)
                || mSdcardWriteDatabase == null) {
            return null;
        }

        String whereClause = "userId = ? ";

        String[] whereResult = new String[]{
                userID
        };

        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, whereClause,
                whereResult, null, null, null);
        if (null == cursor || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<Integer> mArrayList = new ArrayList<>();
        // The flag is tested in Java rather than in the where clause, so every row of the user is
        // read.
        while (cursor.moveToNext()) {
            int isDelete = cursor.getInt(cursor
                    .getColumnIndex("isdelete"));
            if (isDelete == CommonDefine.TRACK_NEED_DELETE) {
                int trackID = cursor.getInt(cursor
                        .getColumnIndex("trackId"));
                mArrayList.add(trackID);
            }
        }

        closeCursor(cursor);

        return mArrayList;
    }


    /**
     * 获取需要在服务端删除的ID
     *
     * @param userID 需要查询的ID
     */
    public ArrayList<Integer> getNeedDeleteFitTrackID(String userID) {
        // Fit counterpart of getNeedDeleteTrackID. It scans fit_track on the local handle and
        // tests the fit_track_delete column, which updateNeedFitDeleteStatus writes.
        if (TextUtils.isEmpty(userID)
                || mLocalWriteDatabase == null) {
            return null;
        }

        String whereClause = "userId = ? ";

        String[] whereResult = new String[]{
                userID
        };

        Cursor cursor = mLocalWriteDatabase.query("fit_track", null, whereClause,
                whereResult, null, null, null);
        if (null == cursor || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<Integer> mArrayList = new ArrayList<>();
        while (cursor.moveToNext()) {
            int isDelete = cursor.getInt(cursor
                    .getColumnIndex("fit_track_delete"));
            if (isDelete == CommonDefine.TRACK_NEED_DELETE) {
                int trackID = cursor.getInt(cursor
                        .getColumnIndex("trackId"));
                mArrayList.add(trackID);
            }
        }

        closeCursor(cursor);

        return mArrayList;
    }

    /**
     * True when client_server has at least one row for this user and track. No device condition
     * applies, because insertClientAndServer writes no device id. updateNeedDeleteStatus calls it
     * first, so an update on a missing mapping returns false without touching the table.
     */
    public boolean isCurrentServerIDExist(String userid, int trackID) {
        boolean flag = false;
        if (TextUtils.isEmpty(userid)) {
            return flag;
        }

        if (mSdcardWriteDatabase == null) {
            return flag;
        }

        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userid, String.valueOf(trackID)
        };

        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 更新某一条记录的删除状态
     *
     * @param userid 需要更新的user
     * @param serid  需要更新的ID
     */
    public boolean updateNeedDeleteStatus(String userid, int serid, int status) {
        // Writes status into isdelete for the client_server row or rows of this user and track.
        // Returns false for an empty user id, a missing mapping (checked through
        // isCurrentServerIDExist), a null handle or an update that changed nothing. Rows set to
        // CommonDefine.TRACK_NEED_DELETE here are the ones getNeedDeleteTrackID returns.
        boolean success = false;
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return success;
        }

        if (!isCurrentServerIDExist(userid, serid)) {
            return success;
        }
        // Bind arguments follow the placeholder order: trackId first, then userId.
        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(serid), userid
        };

        if (mSdcardWriteDatabase == null) {
            return success;
        }

        ContentValues values = new ContentValues();
        values.put("isdelete", status);

        // update returns the number of changed rows. If several rows share the user and track, all
        // of them receive the status.
        int flag = mSdcardWriteDatabase.update("client_server", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + flag);
        if (flag > 0) {
            success = true;
        }

        return success;
    }

    /**
     * 更新某一条记录的删除状态
     *
     * @param userid 需要更新的user
     * @param serid  需要更新的ID
     */
    public boolean updateNeedFitDeleteStatus(String userid, int serid, int status) {
        // Fit counterpart of updateNeedDeleteStatus. It guards with isCurrentFitTrackIDExist on
        // fit_track, then writes status into fit_track_delete. getOnceFitTrackItems lists only
        // rows where that column is 0, so a non-zero status hides the track from that list.
        boolean success = false;
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return success;
        }

        if (!isCurrentFitTrackIDExist(userid, serid, "fit_track")) {
            return success;
        }
        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(serid), userid
        };

        if (mLocalWriteDatabase == null) {
            return success;
        }

        ContentValues values = new ContentValues();
        values.put("fit_track_delete", status);

        int flag = mLocalWriteDatabase.update("fit_track", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + flag);
        if (flag > 0) {
            success = true;
        }

        return success;
    }

    /**
     * delete all locations
     */
    public boolean deleteWayPoints(String userID, int trackid) {
        // Removes every run_waypoint row for this user and track on the sdcard handle. The result
        // starts as true, so an empty user id, or a track with no stored waypoints, counts as
        // success. false comes only from a null handle or from a delete that removed nothing.
        boolean success = true;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return success;
        }

        // isCurrentWayPointInserted queries the sdcard handle directly, so the existence test runs
        // only when the handle is present. The null case then falls through to the explicit false
        // return below.
        if (mSdcardWriteDatabase != null && !isCurrentWayPointInserted(userID, trackid, "run_waypoint")) {
            return success;
        }

        if (mSdcardWriteDatabase == null) {
            TwsLog.d(TAG, "database is empty");
            return false;
        }

        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackid)
        };

        // No device condition applies, because waypoint rows are keyed by user and track only.
        int flag = mSdcardWriteDatabase.delete("run_waypoint",
                whereClause, whereResult);

        if (flag > 0) {
            TwsLog.d(TAG, "delete wayPoints flag:" + flag);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * 删除心率数据
     */
    public boolean deleteFitHeartRates(String userID, int trackid) {
        // Same flow as deleteWayPoints for fit_heart_rate. An empty user id or a track with no
        // stored rows returns true. A null sdcard handle or a delete that removed nothing returns
        // false.
        boolean success = true;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "deleteFitHeartRates is null");
            return success;
        }

        if (!isCurrentDataInserted(userID, trackid, "fit_heart_rate")) {
            return success;
        }

        if (mSdcardWriteDatabase == null) {
            TwsLog.d(TAG, "database is empty");
            return false;
        }

        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackid)
        };

        int flag = mSdcardWriteDatabase.delete("fit_heart_rate",
                whereClause, whereResult);

        if (flag > 0) {
            TwsLog.d(TAG, "delete wayPoints flag:" + flag);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * 删除计数数据
     */
    public boolean deleteFitCountDatas(String userID, int trackid) {
        // Same flow as deleteFitHeartRates, applied to the fit_count rows of this user and track.
        boolean success = true;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "deleteFitHeartRates is null");
            return success;
        }

        if (!isCurrentDataInserted(userID, trackid, "fit_count")) {
            return success;
        }

        if (mSdcardWriteDatabase == null) {
            TwsLog.d(TAG, "database is empty");
            return false;
        }

        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackid)
        };

        int flag = mSdcardWriteDatabase.delete("fit_count",
                whereClause, whereResult);

        if (flag > 0) {
            TwsLog.d(TAG, "delete wayPoints flag:" + flag);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * 查询数据库中是否包含指定的track id
     */
    private boolean isCurrentItemInDataBase(SQLiteDatabase dataBase, int trackid, String tableName) {
        // Existence test by track id and current device id only; the user is ignored. insertTrack,
        // insertTrackHide and updateRunTrack use it. A track id already stored for this device
        // under any user therefore blocks a second insert. The database is passed in and not
        // null-checked here; every caller checks mLocalWriteDatabase first.
        boolean success = false;
        String whereClause = "trackId = ?  AND device_id=?";
        String[] whereResult = new String[]{
                String.valueOf(trackid), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = dataBase.query(tableName, null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            success = false;
        } else {
            closeCursor(cursor);
            success = true;
        }

        return success;
    }

    /**
     * Returns true, meaning empty, when the sdcard handle is null, userID is null, or
     * client_server has no row for the user. Only the userId column is fetched, since only the
     * count matters. An empty string is not caught by the null test and is queried as given.
     */
    public boolean isClientAndServerEmpty(String userID) {
        boolean isEmpty = true;
        if (null == mSdcardWriteDatabase) {
            return isEmpty;
        }

        if (userID == null) {
            return isEmpty;
        }

        String[] coloms = new String[]{
                "userId"
        };
        String selection = "userId=?";
        String[] selectionArgs = new String[]{
                userID
        };
        Cursor cursor = mSdcardWriteDatabase.query("client_server", coloms, selection,
                selectionArgs, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        closeCursor(cursor);

        return isEmpty;
    }

    /**
     * 插入速度数据
     */
    public boolean insertInspeedData(ArrayList<SpeedData> datas, String userID, int trackid) {
        // Stores a track's speed samples in inspeed_sport_data on the sdcard handle. Null or empty
        // input, or an empty user id, returns true, because nothing to store is not treated as an
        // error. A null handle returns false.
        if (datas == null || datas.size() == 0 || TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "insertInspeedData error");
            return true;
        }

        if (mSdcardWriteDatabase == null) {
            return false;
        }

        // The duplicate test uses the trackid argument. The rows themselves take their track and
        // user ids from each SpeedData, so the argument and the samples should describe the same
        // track.
        if (isCurrentInspeedInserted("inspeed_sport_data", userID, trackid, mSdcardWriteDatabase)) {
            return true;
        }

        TwsLog.d(TAG, "insertInspeedData start action");
        // All samples go into one transaction. If any insert fails, endTransaction runs without
        // setTransactionSuccessful, which rolls back every row added in this call. The table
        // therefore gains either the whole batch or nothing.
        mSdcardWriteDatabase.beginTransaction();
        for (SpeedData speedData : datas) {
            ContentValues values = new ContentValues();
            values.put("trackId", speedData.getTrackID());
            values.put("userId", speedData.getUserId());
            values.put("inspeed", speedData.getSpeed());
            values.put("deliver_status", speedData.getDeliverStatus());
            values.put("latitude", speedData.getLatitude());
            values.put("longitude", speedData.getLongitude());
            values.put("perkilometer", speedData.getPerkilimeter());
            values.put("distance", speedData.getDistance());
            values.put("time", speedData.getTime());
            // SQLiteDatabase.insert returns -1 on failure, which the <= 0 test catches.
            if (mSdcardWriteDatabase.insert("inspeed_sport_data", null, values) <= 0) {
                TwsLog.d(TAG, "insertInspeedData insert error");
                mSdcardWriteDatabase.endTransaction();
                return false;
            }
        }

        // setTransactionSuccessful must come before endTransaction; without it, endTransaction
        // would roll the batch back.
        mSdcardWriteDatabase.setTransactionSuccessful();
        mSdcardWriteDatabase.endTransaction();
        return true;
    }

    /**
     * 获取速度数据
     */
    public ArrayList<SpeedData> getInSpeedDatas(String userID, int trackid) {
        // Reads every inspeed_sport_data row for user and track into SpeedData objects, in storage
        // order because no orderBy is given. Returns null for an empty user id, a null handle or
        // no rows.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (mSdcardWriteDatabase == null) {
            return null;
        }

        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackid)
        };

        Cursor cursor = mSdcardWriteDatabase.query("inspeed_sport_data", null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<SpeedData> mArrayList = new ArrayList<SpeedData>();
        while (cursor.moveToNext()) {
            String userIDString = cursor.getString(cursor
                    .getColumnIndex("userId"));
            // The where clause already limits userId, so this comparison passes for every returned
            // row and each row becomes one SpeedData.
            if (userID.equals(userIDString)) {
                SpeedData track = new SpeedData();
                track.setUserId(userID);
                track.setTrackID(cursor.getInt(cursor
                        .getColumnIndex("trackId")));
                track.setSpeed(cursor.getFloat(cursor
                        .getColumnIndex("inspeed")));
                track.setDeliverStatus(cursor.getInt(cursor
                        .getColumnIndex("deliver_status")));
                track.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
                track.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
                track.setPerkilimeter(cursor.getInt(cursor.getColumnIndexOrThrow("perkilometer")));
                track.setDistance(cursor.getDouble(cursor.getColumnIndexOrThrow("distance")));
                track.setTime(cursor.getInt(cursor.getColumnIndexOrThrow("time")));
                mArrayList.add(track);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 插入每公里平均速度数据
     */
    public boolean insertKmSpeedData(ArrayList<SpeedData> datas, String userID, int trackid) {
        // Counterpart of insertInspeedData for kmspeed_sport_data on the local handle. Each row
        // stores only track, user, speed, perkilometer and deliver status, and the empty-input,
        // duplicate and rollback rules are the same.
        if (datas == null || datas.size() == 0 || TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "insertKmSpeedData error");
            return true;
        }

        if (mLocalWriteDatabase == null) {
            return false;
        }

        // The duplicate test runs on the local handle, the same database the rows are written to.
        if (isCurrentInspeedInserted("kmspeed_sport_data", userID, trackid, mLocalWriteDatabase)) {
            return true;
        }

        TwsLog.d(TAG, "insertKmSpeedData start action");
        mLocalWriteDatabase.beginTransaction();
        for (SpeedData speedData : datas) {
            ContentValues values = new ContentValues();
            values.put("trackId", speedData.getTrackID());
            values.put("userId", speedData.getUserId());
            values.put("inspeed", speedData.getSpeed());
            values.put("perkilometer", speedData.getPerkilimeter());
            values.put("deliver_status", speedData.getDeliverStatus());

            if (mLocalWriteDatabase.insert("kmspeed_sport_data", null, values) <= 0) {
                TwsLog.d(TAG, "insertKmSpeedData insert error");
                mLocalWriteDatabase.endTransaction();
                return false;
            }
        }

        mLocalWriteDatabase.setTransactionSuccessful();
        mLocalWriteDatabase.endTransaction();
        return true;
    }

    /**
     * 获取每KM配速
     */
    public ArrayList<SpeedData> getKmSpeedDatas(String userID, int trackid) {
        // Reads the kmspeed_sport_data rows of user and track on the local handle into SpeedData
        // objects holding the same five columns insertKmSpeedData writes. Returns null for an
        // empty user id, a null handle or no rows.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (mLocalWriteDatabase == null) {
            return null;
        }

        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackid)
        };

        Cursor cursor = mLocalWriteDatabase.query("kmspeed_sport_data", null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<SpeedData> mArrayList = new ArrayList<SpeedData>();
        while (cursor.moveToNext()) {
            String userIDString = cursor.getString(cursor
                    .getColumnIndex("userId"));
            if (userID.equals(userIDString)) {
                SpeedData track = new SpeedData();
                track.setUserId(userID);
                track.setTrackID(cursor.getInt(cursor
                        .getColumnIndex("trackId")));
                track.setPerkilimeter(cursor.getInt(cursor
                        .getColumnIndex("perkilometer")));
                track.setSpeed(cursor.getFloat(cursor
                        .getColumnIndex("inspeed")));
                track.setDeliverStatus(cursor.getInt(cursor
                        .getColumnIndex("deliver_status")));
                mArrayList.add(track);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }


    /**
     * 查询该user数据库中存在track的个数
     */
    public int getCurrentTrackIDCounts(String userID) {
        // Counts the user's run_track rows on the current device, including rows flagged with
        // isDelete. Returns -1 for an empty user id, 0 for a null handle or no rows, and otherwise
        // the cursor's row count.
        int counts = 0;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return -1;
        }
        String whereClause = "userId = ?  AND device_id=?";
        String[] whereResult = new String[]{
                userID, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        if (mLocalWriteDatabase == null) {
            return counts;
        }

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return counts;
        }
        counts = cursor.getCount();

        closeCursor(cursor);
        return counts;
    }

    /**
     * Reads medal_count for one track. Returns -1 for an empty user id and 0 for a null handle or
     * no matching row; otherwise it returns the first matching row's value.
     */
    public int getCurrentTrackLocalMedalCounts(String userID, int trackID) {
        int medalCount = 0;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return -1;
        }

        if (mLocalWriteDatabase == null) {
            return medalCount;
        }

        String whereClause = "userId = ?  AND trackId = ?  AND device_id=?";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return medalCount;
        }

        cursor.moveToNext();
        medalCount = cursor.getInt(cursor.getColumnIndex("medal_count"));
        closeCursor(cursor);

        return medalCount;
    }


    /**
     * 查询数据库中是否包含指定user的track
     */
    public boolean isCurrentUserIdExist(String userID) {
        // True when run_track holds any row for this user on the current device. A null device id
        // returns false before the query, since SQLiteDatabase rejects a null bind argument with
        // IllegalArgumentException.
        boolean success = false;
        if (null == mLocalWriteDatabase || TextUtils.isEmpty(userID)
                || null == DeviceModelHelper.getInstance().getCurrentDeviceId()) {
            return success;
        }
        String selection = "userId=? AND device_id=?";
        String[] selectionArgs = new String[]{
                userID, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track", null, selection, selectionArgs, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            success = false;
        } else {
            closeCursor(cursor);
            success = true;
        }
        return success;
    }

    /**
     * 查询数据库中是否包含指定的track id
     *
     * @param id track id
     */
    public boolean isCurrentTrackIDExist(String userID, int id, String tableName) {
        // Existence test for track, user and current device in tableName on the local handle.
        // updateTransferDeliverStatus, updateTrackWithDelete, updateTrackWithHide and
        // updateTrackWithLocalCount use it as a guard. The user id is not checked here; those
        // callers reject an empty one first.
        boolean success = false;
        if (null == mLocalWriteDatabase) {
            return success;
        }
        String selection = "trackId=? AND userId=? AND device_id=?";
        String[] selectionArgs = new String[]{
                String.valueOf(id), userID, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query(tableName, null, selection, selectionArgs, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            success = false;
        } else {
            closeCursor(cursor);
            success = true;
        }
        return success;
    }

    /**
     * Same as isCurrentTrackIDExist but without the device condition, matching how fit_track rows
     * are keyed. insertFitTrack uses it to skip duplicates, and the fit update methods use it as a
     * guard.
     */
    public boolean isCurrentFitTrackIDExist(String userID, int id, String tableName) {
        boolean success = false;
        if (null == mLocalWriteDatabase) {
            return success;
        }
        String selection = "trackId=? AND userId=?";
        String[] selectionArgs = new String[]{
                String.valueOf(id), userID
        };
        Cursor cursor = mLocalWriteDatabase.query(tableName, null, selection, selectionArgs, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            success = false;
        } else {
            closeCursor(cursor);
            success = true;
        }
        return success;
    }

    /**
     * 查询数据库表中是否没有指定user的数据
     */
    public boolean isCurrentTableEmpty(String userID, String tableName) {
        // Returns true when the local handle is null, the user id is empty, or tableName has no
        // row for the user. Otherwise it returns false. No device condition applies.
        boolean success;
        if (null == mLocalWriteDatabase || TextUtils.isEmpty(userID)) {
            success = true;
        } else {
            String selection = "userId=?";
            String[] selectionArgs = new String[]{
                    userID
            };
            Cursor cursor = mLocalWriteDatabase.query(tableName, null, selection, selectionArgs, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                success = true;
            } else {
                success = false;
            }
        }
        return success;
    }

    /**
     * 获取本地数据库的trackID根据服务端的serverID
     */
    public int getTrackIDAccordingServerID(String userID, String serverID) {
        // Maps a server id back to a local track id through client_server on the sdcard handle. 0
        // stands for "not found" and is also returned for an empty user id or a null handle, so
        // callers should treat 0 as "no mapping".
        int trackID = 0;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return trackID;
        }

        if (null == mSdcardWriteDatabase) {
            return trackID;
        }

        String selection = "serverid=? AND userId=?";
        String[] selectionArgs = new String[]{
                serverID, userID
        };
        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, selection, selectionArgs,
                null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            trackID = 0;
        } else {
            // Only the first matching row is read if the same server id was stored for more than
            // one track.
            cursor.moveToNext();
            trackID = cursor.getInt(cursor.getColumnIndex("trackId"));
        }

        closeCursor(cursor);
        return trackID;
    }

    /**
     * 获取servierID
     */
    public String getServerID(String userID, int trackid) {
        // Reverse of getTrackIDAccordingServerID. Returns the serverid of the first client_server
        // row for user and track. An empty string is returned when nothing matches, the user id is
        // empty or the handle is null.
        String serid = "";
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return serid;
        }

        if (null == mSdcardWriteDatabase) {
            return serid;
        }
        String selection = "trackId=? AND userId=?";
        String[] selectionArgs = new String[]{
                String.valueOf(trackid), userID
        };
        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, selection, selectionArgs,
                null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            serid = "";
        } else {
            cursor.moveToNext();
            serid = cursor.getString(cursor.getColumnIndex("serverid"));
            closeCursor(cursor);
        }

        return serid;
    }


    /**
     * Sets deliver_status on the run_track row for user, track and current device. It returns true
     * only when the update changes at least one row. checkAllTrackItems compares this column with
     * its argument, so rows left at CommonDefine.DELIVER_STATE_FAIL are the ones
     * getCurrentUnTakeSportsData collects for upload.
     */
    public boolean updateTransferDeliverStatus(String userid, int id, int status) {
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        // The guard already returns false when the local handle is null or the row is missing, so
        // no update is attempted for an absent track.
        if (!isCurrentTrackIDExist(userid, id, "run_track")) {
            return flag;
        }

        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid, DeviceModelHelper.getInstance().getCurrentDeviceId()

        };
        TwsLog.d(TAG, "updateTransferDeliverStatus id:" + userid);
        if (mLocalWriteDatabase == null) {
            return flag;
        }
        ContentValues values = new ContentValues();
        values.put("deliver_status", status);

        int retval = mLocalWriteDatabase.update("run_track", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + retval);

        if (retval > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * Fit counterpart of updateTransferDeliverStatus. It writes status into fit_track_network,
     * with no device condition. checkAllFitTrackItems selects fit tracks for upload by comparing
     * this column.
     */
    public boolean updateTransferFitDeliverStatus(String userid, int id, int status) {
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (!isCurrentFitTrackIDExist(userid, id, "fit_track")) {
            return flag;
        }

        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid
        };
        TwsLog.d(TAG, "updateTransferDeliverStatus id:" + userid);
        if (mLocalWriteDatabase == null) {
            return flag;
        }
        ContentValues values = new ContentValues();
        values.put("fit_track_network", status);

        int retval = mLocalWriteDatabase.update("fit_track", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + retval);

        if (retval > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * 判断当前ID是否在client_server表中存在
     */
    private boolean checkTrackIDInWaypoint(String userid, int id) {
        // Queries client_server, not a waypoint table, for a row with this user and track. Both
        // updateServerID overloads use the answer to choose between updating the mapping and
        // inserting a new one.
        boolean flag = false;
        if (TextUtils.isEmpty(userid) || null == mSdcardWriteDatabase) {
            return flag;
        }

        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid
        };

        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, updateTAG,
                updateValue, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }


    /**
     * Insert-or-update of the server id for a local track. When client_server has no row for user
     * and track, insertClientAndServer adds one with isdelete cleared and server_delete set to
     * CommonDefine.ITEM_DELETE_FAIL. When a row exists, only serverid is updated and the delete
     * flags keep their values.
     */
    public boolean updateServerID(String userid, int id, String serid) {
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (!checkTrackIDInWaypoint(userid, id)) {
            flag = insertClientAndServer(userid, id, serid, false);
            return flag;
        }
        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid
        };
        if (mSdcardWriteDatabase == null) {
            return flag;
        }
        ContentValues values = new ContentValues();
        values.put("serverid", serid);

        int retval = mSdcardWriteDatabase.update("client_server", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + retval);
        if (retval > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * 获取所有服务端删除失败的记录的serverID
     */
    public ArrayList<String> queryAllTrackServerID(String userid) {
        // Collects the serverid of each client_server row of the user whose server_delete equals
        // CommonDefine.ITEM_DELETE_FAIL. The trackId DESC ordering puts the highest local track id
        // first. Returns null for an empty user id, a null handle or no rows, and an empty list
        // when none match. A mapping freshly inserted with isDelete false also appears here until
        // it is marked as a success.
        if (TextUtils.isEmpty(userid) || mSdcardWriteDatabase == null) {
            return null;
        }
        String orderby = "trackId DESC ";
        String whereClause = "userId = ? ";

        String[] whereResult = new String[]{
                userid
        };

        Cursor cursor = mSdcardWriteDatabase.query("client_server", null,
                whereClause, whereResult, null, null, orderby);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<String> mArrayList = new ArrayList<String>();

        while (cursor.moveToNext()) {
            int isDelete = cursor.getInt(cursor
                    .getColumnIndex("server_delete"));
            if (isDelete == CommonDefine.ITEM_DELETE_FAIL) {
                String serverID = cursor.getString(cursor
                        .getColumnIndex("serverid"));
                mArrayList.add(serverID);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * @param isDelete 是否已经删除ID
     */
    public boolean updateServerID(String userid, int id, String serid, boolean isDelete) {
        // Same insert-or-update choice as the three-argument overload. On the update path,
        // isdelete is reset to CommonDefine.TRACK_NOT_NEED_DELETE and server_delete is set from
        // isDelete, while serverid stays as stored. On the insert path, serid is stored and
        // insertClientAndServer receives false, so server_delete becomes
        // CommonDefine.ITEM_DELETE_FAIL whatever isDelete is.
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (!checkTrackIDInWaypoint(userid, id)) {
            flag = insertClientAndServer(userid, id, serid, false);
            return flag;
        }

        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid
        };
        if (mSdcardWriteDatabase == null) {
            return flag;
        }

        ContentValues values = new ContentValues();
        values.put("isdelete", CommonDefine.TRACK_NOT_NEED_DELETE);
        if (isDelete) {
            values.put("server_delete", CommonDefine.ITEM_DELETE_SUCCESS);
        } else {
            values.put("server_delete", CommonDefine.ITEM_DELETE_FAIL);
        }

        int retval = mSdcardWriteDatabase.update("client_server", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + retval);
        if (retval > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * Inserts one client_server row linking trackid to serid for the user. isdelete is cleared and
     * server_delete is set to success or fail from isDelete. No duplicate check is made here; the
     * updateServerID overloads call it only after checkTrackIDInWaypoint found no row. Returns
     * false for an empty user id, a null handle or a failed insert.
     */
    public boolean insertClientAndServer(String userid, int trackid, String serid, boolean isDelete) {
        boolean flag = false;
        if (TextUtils.isEmpty(userid) || null == mSdcardWriteDatabase) {
            return flag;
        }

        ContentValues values = new ContentValues();
        values.put("trackId", trackid);
        values.put("userId", userid);
        values.put("serverid", serid);
        values.put("isdelete", CommonDefine.TRACK_NOT_NEED_DELETE);
        if (isDelete) {
            values.put("server_delete", CommonDefine.ITEM_DELETE_SUCCESS);
        } else {
            values.put("server_delete", CommonDefine.ITEM_DELETE_FAIL);
        }

        if (mSdcardWriteDatabase.insert("client_server", null, values) > 0) {
            flag = true;
            TwsLog.d(TAG, "insert track success");
        }

        return flag;
    }

    /**
     * 更新waypoint表项上传状态
     */
    public boolean updateWaypointTransferDeliverStatus(String userid, int trackid, int status) {
        // Sets deliver_status on every run_waypoint row of this user and track, so all points of
        // the track move to the new upload state together. checkWayPoint later selects points by
        // this value. Returns false for an empty user id, a track with no waypoints, a null handle
        // or an update that changed nothing.
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        // Same ordering as deleteWayPoints. The existence test needs the sdcard handle, so it is
        // skipped when the handle is null, and the explicit null return below handles that case.
        if (mSdcardWriteDatabase != null && !isCurrentWayPointInserted(userid, trackid, "run_waypoint")) {
            return flag;
        }

        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(trackid), userid
        };
        ContentValues values = new ContentValues();
        values.put("deliver_status", status);
        if (mSdcardWriteDatabase == null) {
            return flag;
        }
        int retval = mSdcardWriteDatabase.update("run_waypoint", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + retval);

        if (retval > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 更新删除状态
     */
    public boolean updateTrackWithDelete(String userid, int id, int status) {
        // Writes isDelete on the run_track row of user, track and current device. The result
        // starts as true, so an empty user id or a track that is not stored returns true. false
        // comes from a null handle or an update that changed nothing. getOnceTrackItems and
        // getAscOnceTrackItems list only rows where isDelete is 0.
        boolean flag = true;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (!isCurrentTrackIDExist(userid, id, "run_track")) {
            return flag;
        }
        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        if (mLocalWriteDatabase == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("isDelete", status);

        int retval = mLocalWriteDatabase.update("run_track", values, updateTAG,
                updateValue);
        TwsLog.d(TAG, "flag:" + retval);

        if (retval <= 0) {
            flag = false;
        }

        return flag;
    }

    /**
     * 更新隐藏状态
     */
    public boolean updateTrackWithHide(String userid, int trackid, int status) {
        // Same pattern for isHide in run_track_hide: a missing hide row returns true.
        // insertTrackHide creates these rows, and getOnceTrackItems seeds one with isHide 0 for
        // each track it lists.
        boolean flag = true;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (!isCurrentTrackIDExist(userid, trackid, "run_track_hide")) {
            return flag;
        }
        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(trackid), userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        if (mLocalWriteDatabase == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("isHide", status);

        int retval = mLocalWriteDatabase.update("run_track_hide", values, updateTAG,
                updateValue);
        TwsLog.d(TAG, "flag:" + retval);

        if (retval <= 0) {
            flag = false;
        }

        return flag;
    }


    /**
     * 更新本地勋章个数
     */
    public boolean updateTrackWithLocalCount(String userid, int id, int count) {
        // Writes medal_count for one track. Unlike updateTrackWithDelete, an empty user id or a
        // missing track returns false here rather than true.
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (!isCurrentTrackIDExist(userid, id, "run_track")) {
            return flag;
        }
        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        if (mLocalWriteDatabase == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("medal_count", count);

        int retval = mLocalWriteDatabase.update("run_track", values, updateTAG,
                updateValue);
        TwsLog.d(TAG, "flag:" + retval);

        if (retval > 0) {
            flag = true;
        }

        return flag;
    }


    /**
     * 查询run_track表中是否存在该track
     */
    public boolean isTrackInCurrentTable(String userid, int id) {
        // Same test as isCurrentTrackIDExist on run_track, except that an empty user id also
        // returns false.
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (mLocalWriteDatabase == null) {
            return flag;
        }
        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, updateTAG,
                updateValue, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 查询fit_track表中是否存在该track
     */
    public boolean isTrackInCurrentFitTable(String userid, int id) {
        // Existence test in fit_track by user and track, with no device condition. An empty user
        // id or a null handle returns false.
        boolean flag = false;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is null");
            return flag;
        }

        if (mLocalWriteDatabase == null) {
            return flag;
        }
        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = new String[]{
                String.valueOf(id), userid
        };

        Cursor cursor = mLocalWriteDatabase.query("fit_track", null, updateTAG,
                updateValue, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 根据trackid获取start time
     */
    public long getStartTimeFromTrack(String userId, int trackid) {
        // Returns startTime of the matching run_track row. 0 is returned for an empty user id, a
        // track id of 0 or less, a null handle or no match. getCreateTimeByTrackID reads the same
        // column without filtering by user.
        long startTime = 0;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return startTime;
        }

        if (trackid <= 0) {
            return startTime;
        }

        if (null == mLocalWriteDatabase) {
            return startTime;
        }
        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(trackid), userId, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, updateTAG, updateValue,
                null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return startTime;
        }

        cursor.moveToNext();
        startTime = cursor.getLong(cursor
                .getColumnIndexOrThrow("startTime"));
        closeCursor(cursor);

        return startTime;
    }

    /**
     * 根据trackid获取track
     */
    public Track getCurrentTrackFromTrackID(String userId, int trackid) {
        // Builds a full Track from one run_track row. Besides the typed fields, four columns are
        // copied as text into the track map under max_heartrate, range_heartrate, run_type and
        // run_inchina, the keys that updateRunTrack and insertTrack read back. Returns null for an
        // empty user id, a null handle or no match.
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (null == mLocalWriteDatabase) {
            return null;
        }
        String selection = "trackId=? AND userId=? AND device_id=?";
        String[] selectionArgs = new String[]{
                String.valueOf(trackid), userId, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track", null, selection, selectionArgs,
                null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        Track track = null;
        cursor.moveToNext();
        track = new Track();
        // userId is taken from the row; the where clause makes it equal to the argument.
        String userID = cursor.getString(cursor
                .getColumnIndexOrThrow("userId"));
        track.setTrackid(trackid);
        track.setUserid(userID);
        track.setYear(cursor.getInt(cursor
                .getColumnIndexOrThrow("year")));
        track.setMonth(cursor.getInt(cursor
                .getColumnIndexOrThrow("month")));
        track.setStartTime(cursor.getLong(cursor
                .getColumnIndexOrThrow("startTime")));
        track.setEndTime(cursor.getLong(cursor
                .getColumnIndexOrThrow("endTime")));
        track.setDistance(cursor.getFloat(cursor
                .getColumnIndexOrThrow("distance")));
        track.setDuration(cursor.getInt(cursor
                .getColumnIndexOrThrow("duration")));
        track.setSteps(cursor.getInt(cursor
                .getColumnIndexOrThrow("steps")));
        track.setCalories(cursor.getInt(cursor
                .getColumnIndexOrThrow("calories")));
        track.setAverageSpeed(cursor.getFloat(cursor
                .getColumnIndexOrThrow("averageSpeed")));
        track.setAverageHeartRate(cursor
                .getInt(cursor.getColumnIndexOrThrow("averageHeartRate")));
        track.setIndoor(cursor.getInt(cursor
                .getColumnIndexOrThrow("indoor")));
        track.setLocationCount(cursor.getInt(cursor
                .getColumnIndexOrThrow("locationCount")));
        track.setMaxInspeed(cursor.getInt(cursor
                .getColumnIndexOrThrow("max_inspeed")));
        track.setIsDelete(cursor.getInt(cursor
                .getColumnIndexOrThrow("isDelete")));
        track.setMedalCount(cursor.getInt(cursor
                .getColumnIndexOrThrow("medal_count")));
        track.setDeviceId(cursor.getString(cursor
                .getColumnIndexOrThrow("device_id")));
        // Integers enter the map through String.valueOf. For example, 172 becomes "172", which
        // isDigit in updateRunTrack accepts when the map is written back. A stored -1 would become
        // "-1", which isDigit rejects.
        int Max_HeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
        String RangeHeartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
        int runType = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
        int inChina = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_heartrate", String.valueOf(Max_HeartRate));
        map.put("range_heartrate", RangeHeartRate);
        map.put("run_type", String.valueOf(runType));
        map.put("run_inchina", String.valueOf(inChina));
        track.setTrackMap(map);
        closeCursor(cursor);
        return track;
    }

    /**
     * 根据trackid获取隐藏状态
     */
    public TrackHide getCurrentTrackHideFromTrackID(String userId, int trackid) {
        TrackHide trackhide = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return trackhide;
        }

        if (null == mLocalWriteDatabase) {
            return trackhide;
        }
        String selection = "trackId=? AND userId=? AND device_id=?";
        String[] selectionArgs = new String[]{
                String.valueOf(trackid), userId, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track_hide", null, selection, selectionArgs,
                null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return trackhide;
        }

        cursor.moveToNext();
        trackhide = new TrackHide();
        String userID = cursor.getString(cursor
                .getColumnIndexOrThrow("userId"));
        trackhide.setTrackid(trackid);
        trackhide.setUserid(userID);
        trackhide.setIsHide(cursor.getInt(cursor
                .getColumnIndexOrThrow("isHide")));
        trackhide.setDeviceType(cursor.getString(cursor
                .getColumnIndexOrThrow("device_id")));
        closeCursor(cursor);
        return trackhide;
    }


    /**
     * True only for one or more ASCII digits. "180" passes, while "", "-1" and "18.5" fail. A null
     * string is not accepted here; callers test TextUtils.isEmpty first, so null never reaches it.
     */
    private boolean isDigit(String strNum) {
        return strNum.matches("[0-9]{1,}");
    }

    /**
     * 更新数据库-Track表项
     */
    public boolean updateRunTrack(Track track) {
        // Overwrites the stored columns of an existing run_track row from track; the row is
        // matched by track, user and current device. deliver_status, isDelete, medal_count and
        // device_id are not written, so they keep their stored values. Returns false for a null
        // track, a null handle, no row for this track id on the device, or an update that changed
        // nothing.
        boolean success = false;

        if (track == null) {
            return success;
        }

        if (null == mLocalWriteDatabase) {
            return success;
        }
        // The guard checks only track id and device. A row stored under another user passes it,
        // but the update below also matches userId, so it changes nothing and the method returns
        // false.
        if (!isCurrentItemInDataBase(mLocalWriteDatabase, track.getTrackid(), "run_track")) {
            return success;
        }
        String updateTAG = "trackId=? AND userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(track.getTrackid()), track.getUserid(), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        ContentValues values = new ContentValues();
        values.put("year", track.getYear());
        values.put("month", track.getMonth());
        values.put("startTime", track.getStartTime());
        values.put("endTime", track.getEndTime());
        values.put("month", track.getMonth());
        values.put("distance", track.getDistance());
        values.put("duration", track.getDuration());
        values.put("steps", track.getSteps());
        values.put("calories", track.getCalories());
        values.put("averageSpeed", track.getAverageSpeed());
        values.put("averageHeartRate", track.getAverageHeartRate());
        values.put("indoor", track.getIndoor());
        values.put("locationCount", track.getLocationCount());
        values.put("max_inspeed", track.getMaxInspeed());

        // Map entries are optional: a missing key leaves its column unchanged. A value that fails
        // isDigit, such as "" or "abc", is skipped instead of being parsed, so Integer.parseInt
        // only sees digit strings. range_heartrate is copied as text without any check.
        Map<String, String> map = track.getTrackMap();
        if (map != null) {
            if (map.containsKey("max_heartrate")) {
                String data = map.get("max_heartrate");
                if (!TextUtils.isEmpty(data) && isDigit(data)) {
                    values.put("max_heartrate", Integer.parseInt(data));
                }
            }

            if (map.containsKey("range_heartrate")) {
                String rangeHeartRate = map.get("range_heartrate");
                values.put("range_heartrate", rangeHeartRate);
            }

            if (map.containsKey("run_type")) {
                String data = map.get("run_type");
                if (!TextUtils.isEmpty(data) && isDigit(data)) {
                    values.put("run_type", Integer.parseInt(map.get("run_type")));
                }

            }

            if (map.containsKey("run_inchina")) {
                String data = map.get("run_inchina");
                if (!TextUtils.isEmpty(data) && isDigit(data)) {
                    values.put("run_inchina", Integer.parseInt(map.get("run_inchina")));
                }
            }
        }

        int flag = mLocalWriteDatabase.update("run_track", values,
                updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + flag);
        if (flag > 0) {
            success = true;
        }

        return success;
    }

    /**
     * 插入数据至数据库-Track表项
     */
    public boolean insertTrack(Track track) {
        // Inserts a new run_track row. If the track id is already stored for the current device,
        // the method returns true without writing, so storing the same track again is harmless.
        // Returns false for a null track, a null handle or a failed insert.
        boolean insert = false;
        TwsLog.d(TAG, "start insert track");
        if (track == null) {
            return insert;
        }

        if (null == mLocalWriteDatabase) {
            return insert;
        }
        if (isCurrentItemInDataBase(mLocalWriteDatabase, track.getTrackid(), "run_track")) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("trackId", track.getTrackid());
        values.put("userId", track.getUserid());
        String deviceID = track.getDeviceId();
        // When the track carries no device id, the current device id is stored instead, so the row
        // is found by the device-filtered queries in this class.
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = DeviceModelHelper.getInstance().getCurrentDeviceId();
        }
        values.put("device_id", deviceID);
        values.put("year", track.getYear());
        values.put("month", track.getMonth());
        values.put("startTime", track.getStartTime());
        values.put("endTime", track.getEndTime());
        values.put("month", track.getMonth());
        values.put("distance", track.getDistance());
        values.put("duration", track.getDuration());
        values.put("steps", track.getSteps());
        values.put("calories", track.getCalories());
        values.put("averageSpeed", track.getAverageSpeed());
        values.put("averageHeartRate", track.getAverageHeartRate());
        values.put("indoor", track.getIndoor());
        values.put("locationCount", track.getLocationCount());
        values.put("deliver_status", track.getDeliverStatus());
        values.put("max_inspeed", track.getMaxInspeed());
        values.put("isDelete", track.getIsDelete());
        values.put("medal_count", track.getMedalCount());
        // Unlike updateRunTrack, a map value that cannot be parsed is stored as 0 rather than
        // skipped. For example, "abc" or a null value for run_type gives 0, because
        // Integer.parseInt throws NumberFormatException for both and the catch leaves the default.
        Map<String, String> map = track.getTrackMap();
        if (map != null) {
            if (map.containsKey("max_heartrate")) {
                int max_heartRate = 0;
                try {
                    max_heartRate = Integer.parseInt(map.get("max_heartrate"));
                } catch (NumberFormatException e) {
                }
                values.put("max_heartrate", max_heartRate);
            }
            if (map.containsKey("range_heartrate")) {
                String rangeHeartRate = map.get("range_heartrate");
                values.put("range_heartrate", rangeHeartRate);
            }
            if (map.containsKey("run_type")) {
                int runType = 0;
                try {
                    runType = Integer.parseInt(map.get("run_type"));
                } catch (NumberFormatException e) {
                }
                values.put("run_type", runType);
            }
            if (map.containsKey("run_inchina")) {
                int country = 0;
                try {
                    country = Integer.parseInt(map.get("run_inchina"));
                } catch (NumberFormatException e) {

                }
                values.put("run_inchina", country);
            }
        }
        if (mLocalWriteDatabase.insert("run_track", null, values) > 0) {
            TwsLog.d(TAG, "insert track success");
            insert = true;
        }

        return insert;
    }

    /**
     * 插入数据至数据库-Track hide表项
     */
    public boolean insertTrackHide(TrackHide track) {
        // Inserts a run_track_hide row unless this track id already has one for the current
        // device, in which case it returns true. The row's device_id comes from the TrackHide's
        // getDeviceType value, not from DeviceModelHelper.
        boolean insert = false;
        TwsLog.d(TAG, "start insert trackHide");
        if (track == null) {
            return insert;
        }
        if (null == mLocalWriteDatabase) {
            return insert;
        }
        if (isCurrentItemInDataBase(mLocalWriteDatabase, track.getTrackid(), "run_track_hide")) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("trackId", track.getTrackid());
        values.put("userId", track.getUserid());
        values.put("isHide", track.getIsHide());
        values.put("device_id", track.getDeviceType());

        if (mLocalWriteDatabase.insert("run_track_hide", null, values) > 0) {
            TwsLog.d(TAG, "insert trackHide success");
            insert = true;
        }
        return insert;
    }


    /**
     * 插入数据至数据库-Fit track表项
     */
    public boolean insertFitTrack(FitTrack track) {
        // Inserts a fit_track row unless one exists for the same user and track, in which case it
        // returns true. The heart-rate section string is stored in range_heartrate, the column
        // composeFitTrackList reads back into HrSection.
        boolean insert = false;
        TwsLog.d(TAG, "start insert track");
        if (track == null) {
            return insert;
        }
        if (null == mLocalWriteDatabase) {
            return insert;
        }
        if (isCurrentFitTrackIDExist(track.getUserID(), track.getTrackid(), "fit_track")) {
            return true;
        }
        ContentValues values = new ContentValues();
        values.put("trackId", track.getTrackid());
        values.put("userId", track.getUserID());
        values.put("year", track.getYear());
        values.put("month", track.getMonth());
        values.put("fit_track_start_time", track.getStartTime());
        values.put("fit_single_stop_time", track.getStopTime());
        values.put("fit_track_action_name", track.getActionName());
        values.put("fit_track_action_type", track.getActionType());
        values.put("fit_work_time", track.getFitDuration());
        values.put("fit_track_calories", track.getCalories());
        values.put("fit_avg_heart", track.getVtAveHeartRate());
        values.put("fit_recover_time", track.getRecoverTime());
        values.put("fit_track_delete", track.getIsDelete());
        values.put("fit_track_network", track.getDeliverStatus());
        values.put("range_heartrate", track.getHrSection());

        if (mLocalWriteDatabase.insert("fit_track", null, values) > 0) {
            TwsLog.d(TAG, "insert FIT_TRACK success");
            insert = true;
        }

        return insert;
    }

    /**
     * 插入数据至数据库-medal表项
     *
     * @param medal
     */
    public boolean insertMedal(Medal medal) {
        // Inserts a medal_data row with get_time set to 0 and no prior existence check. An insert
        // that fails reports -1, so the method returns false.
        boolean insert = false;
        if (medal == null) {
            return insert;
        }
        if (null == mLocalWriteDatabase) {
            return insert;
        }

        ContentValues values = new ContentValues();
        String medal_id = "";
        // medal_id joins user, standard and category, and appends the threshold except when
        // standard is 4. For example, user "u1", standard 2, category 3, threshold 10 gives
        // "u1_2_3_10", while standard 4 with the same values gives "u1_4_3".
        if (medal.getStandard() == 4) {
            medal_id = medal.getUserId() + "_" + medal.getStandard() + "_" + medal.getCategory();
        } else {
            medal_id = medal.getUserId() + "_" + medal.getStandard() + "_" + medal.getCategory() + "_" + medal.getThreshold();
        }

        values.put("medal_id", medal_id);
        values.put("userId", medal.getUserId());
        values.put("standard", medal.getStandard());
        values.put("category", medal.getCategory());
        values.put("threshold", medal.getThreshold());
        values.put("medalTxt", medal.getText());
        values.put("medalIcon", medal.getIcon());
        values.put("isSync", medal.getIsSync());
        values.put("isGet", medal.getIsGet());
        values.put("get_time", 0);

        if (mLocalWriteDatabase.insert("medal_data", null, values) > 0) {
            TwsLog.d(TAG, "insert medal success");
            insert = true;
        }

        return insert;
    }

    /**
     * 一次性获取当前数据库中所有未删除的FitTrack值
     */
    public ArrayList<FitTrack> getOnceFitTrackItems(String userID) {
        // Lists the user's fit_track rows where fit_track_delete is 0, newest fit_track_start_time
        // first. Returns null for an empty user id, a null handle or no match; otherwise the list
        // holds one FitTrack per row, since composeFitTrackList returns null only for a null
        // cursor.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (null == mLocalWriteDatabase) {
            return null;
        }
        String orderby = "fit_track_start_time desc ";
        String updateTAG = "userId=? AND fit_track_delete=?";
        String[] updateValue = new String[]{
                String.valueOf(userID), String.valueOf(0)
        };
        Cursor cursor = mLocalWriteDatabase.query("fit_track", null, updateTAG,
                updateValue, null, null, orderby);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<FitTrack> mArrayList = new ArrayList<FitTrack>();
        while (cursor.moveToNext()) {
            FitTrack track = composeFitTrackList(userID, cursor);
            if (track != null) {
                mArrayList.add(track);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * Returns a FitTrack built from the first fit_track row of user and track, with no device
     * condition. null is returned for an empty user id, a null handle or no row.
     */
    public FitTrack getCurretFitTrack(String userId, int trackid) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (null == mLocalWriteDatabase) {
            return null;
        }
        FitTrack track = null;
        String selection = "trackId=? AND userId=?";
        String[] selectionArgs = new String[]{
                String.valueOf(trackid), userId
        };
        Cursor cursor = mLocalWriteDatabase.query("fit_track", null, selection, selectionArgs,
                null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        cursor.moveToNext();
        track = composeFitTrackList(userId, cursor);
        return track;
    }

    /**
     * 一次性获取当前数据库中所有未删除的Track值
     */
    public ArrayList<Track> getOnceTrackItems(String userID) {
        // Lists the user's non-deleted run_track rows on the current device, newest start time
        // first. As a side effect, each listed track gets a run_track_hide row with isHide 0
        // through insertTrackHide. That call returns early for tracks that already have one, so
        // existing hide flags are kept.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        // A null device id returns null here because it would otherwise be bound as a selection
        // argument, which SQLiteDatabase rejects.
        if (null == mLocalWriteDatabase || null == DeviceModelHelper.getInstance().getCurrentDeviceId()) {
            return null;
        }
        String orderby = "startTime desc ";
        String updateTAG = "userId=? AND isDelete=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(userID), String.valueOf(0), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track", null, updateTAG,
                updateValue, null, null, orderby);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<Track> mArrayList = new ArrayList<Track>();
        while (cursor.moveToNext()) {
            Track track = composeTrackList(userID, cursor);
            TrackHide trackHide = composeTrackHideList(userID, cursor);
            if (track != null) {
                mArrayList.add(track);
            }

            if (trackHide != null) {
                insertTrackHide(trackHide);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 获取时间范围内的所有Track值，按开始时间升序
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public ArrayList<Track> getAscOnceTrackItems(String userID, long startTime, long endTime) {
        // Widens the range to whole days before querying: startTime moves to the start of its day
        // and endTime to the end of its day, as TimeUtils computes them. Two instants on the same
        // day therefore return all of that day's tracks. The result holds non-deleted tracks of
        // the current device, oldest first, or null when none match.
        startTime = TimeUtils.getInstance().getDayStartTime(startTime);
        endTime = TimeUtils.getInstance().getDayEndTime(endTime);
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }
        if (null == mLocalWriteDatabase || null == DeviceModelHelper.getInstance().getCurrentDeviceId()) {
            return null;
        }
        String orderby = "startTime asc ";
        // Both bounds are inclusive, so a track starting exactly at the widened endTime is still
        // listed.
        String selection = "startTime >= ? AND startTime <= ? AND userId = ? AND isDelete=? AND device_id=?";
        String[] selectionArg = new String[]{
                String.valueOf(startTime), String.valueOf(endTime), userID, String.valueOf(0), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track", null, selection, selectionArg,
                null, null, orderby);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<Track> mArrayList = new ArrayList<Track>();
        while (cursor.moveToNext()) {
            Track track = composeTrackList(userID, cursor);
            if (track != null) {
                mArrayList.add(track);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 由游标当前行组装FitTrack
     */
    private FitTrack composeFitTrackList(String userID, Cursor cursor) {
        // Maps the cursor's current row to a FitTrack; the caller must already have moved the
        // cursor onto a row. The user id comes from the argument rather than the row.
        if (null == cursor) {
            return null;
        }
        FitTrack track = new FitTrack();
        track.setUserID(userID);
        track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
        track.setYear(cursor.getInt(
                cursor.getColumnIndexOrThrow("year")));
        track.setMonth(cursor.getInt(
                cursor.getColumnIndexOrThrow("month")));
        track.setActionName(cursor.getInt(
                cursor.getColumnIndexOrThrow("fit_track_action_name")));
        track.setActionType(cursor.getInt(
                cursor.getColumnIndexOrThrow("fit_track_action_type")));
        track.setStartTime(cursor.getLong(
                cursor.getColumnIndexOrThrow("fit_track_start_time")));
        track.setStopTime(cursor.getLong(
                cursor.getColumnIndexOrThrow("fit_single_stop_time")));
        track.setFitDuration(cursor.getLong(
                cursor.getColumnIndexOrThrow("fit_work_time")));
        track.setIsDelete(cursor.getInt(
                cursor.getColumnIndexOrThrow("fit_track_delete")));
        track.setVtAveHeartRate(cursor.getInt(
                cursor.getColumnIndexOrThrow("fit_avg_heart")));
        track.setCalories(cursor.getInt(
                cursor.getColumnIndexOrThrow("fit_track_calories")));
        track.setRecoverTime(cursor.getLong(
                cursor.getColumnIndexOrThrow("fit_recover_time")));
        track.setDeliverStatus(cursor.getInt(
                cursor.getColumnIndexOrThrow("fit_track_network")));
        track.setHrSection(cursor.getString(
                cursor.getColumnIndexOrThrow("range_heartrate")));
        return track;
    }

    /**
     * 由游标当前行组装未隐藏的TrackHide
     */
    private TrackHide composeTrackHideList(String userID, Cursor cursor) {
        // Builds a TrackHide for the current run_track row, with isHide fixed at 0 and the track
        // id and device_id copied from the row. getOnceTrackItems passes it to insertTrackHide so
        // that each listed track has a hide row.
        if (null == cursor) {
            return null;
        }

        TrackHide trackHide = new TrackHide();
        trackHide.setUserid(userID);
        trackHide.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
        trackHide.setIsHide(0);
        trackHide.setDeviceType(cursor.getString(cursor.getColumnIndex("device_id")));
        return trackHide;
    }

    /**
     * 由游标当前行组装Track
     */
    private Track composeTrackList(String userID, Cursor cursor) {
        // Maps the current run_track row to a Track, including deliver_status and the four map
        // entries, in the same layout as getCurrentTrackFromTrackID. The caller positions the
        // cursor, and the user id comes from the argument.
        if (null == cursor) {
            return null;
        }

        Track track = new Track();
        track.setUserid(userID);
        track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
        track.setStartTime(cursor.getLong(
                cursor.getColumnIndex("startTime")));
        track.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        track.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
        track.setYear(cursor.getInt(cursor.getColumnIndex("year")));
        track.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        track.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
        track.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
        track.setAverageSpeed(cursor.getFloat(cursor
                .getColumnIndex("averageSpeed")));
        track.setAverageHeartRate(cursor.getInt(cursor
                .getColumnIndex("averageHeartRate")));
        track.setIndoor(cursor.getInt(cursor.getColumnIndex("indoor")));
        track.setLocationCount(cursor.getInt(cursor
                .getColumnIndex("locationCount")));
        track.setDeliverStatus(cursor.getInt(cursor.getColumnIndex("deliver_status")));

        track.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
        track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
        track.setMedalCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count")));
        track.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
        int Max_HeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
        String RangeHeartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
        int runType = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
        int country = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_heartrate", String.valueOf(Max_HeartRate));
        map.put("range_heartrate", RangeHeartRate);
        map.put("run_type", String.valueOf(runType));
        map.put("run_inchina", String.valueOf(country));
        track.setTrackMap(map);
        return track;
    }

    /**
     * 根据状态查询track表项
     */
    public ArrayList<Track> checkAllTrackItems(String userID, int insertItem) {
        // Returns the user's run_track rows on the current device whose deliver_status equals
        // insertItem; the status is tested in Java. The map built here holds only max_heartrate,
        // range_heartrate and run_type, and device_id is not set on the Track. Returns null for an
        // empty user id, a null handle or no user rows, and an empty list when none match.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (null == mLocalWriteDatabase) {
            return null;
        }
        String updateTAG = "userId=? AND device_id=?";
        String[] updateValue = new String[]{
                String.valueOf(userID), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track", null, updateTAG,
                updateValue, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<Track> mArrayList = new ArrayList<Track>();
        while (cursor.moveToNext()) {
            int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliver_status"));
            if (deliverStatus == insertItem) {
                Track track = new Track();
                track.setUserid(userID);
                track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
                track.setStartTime(cursor.getLong(cursor
                        .getColumnIndex("startTime")));
                track.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                track.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
                track.setYear(cursor.getInt(cursor.getColumnIndex("year")));
                track.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
                track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
                track.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
                track.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                track.setAverageSpeed(cursor.getFloat(cursor
                        .getColumnIndex("averageSpeed")));
                track.setAverageHeartRate(cursor.getInt(cursor
                        .getColumnIndex("averageHeartRate")));
                track.setIndoor(cursor.getInt(cursor.getColumnIndex("indoor")));
                track.setLocationCount(cursor.getInt(cursor
                        .getColumnIndex("locationCount")));
                track.setDeliverStatus(cursor
                        .getInt(cursor.getColumnIndex("deliver_status")));

                track.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
                track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
                track.setMedalCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count")));
                int Max_HeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
                String RangeHeartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
                int runType = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
                Map<String, String> map = new HashMap<String, String>();
                map.put("max_heartrate", String.valueOf(Max_HeartRate));
                map.put("range_heartrate", RangeHeartRate);
                map.put("run_type", String.valueOf(runType));
                track.setTrackMap(map);
                mArrayList.add(track);
            }
        }
        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 根据状态查询fit track表项
     */
    public ArrayList<FitTrack> checkAllFitTrackItems(String userID, int insertItem) {
        // Fit counterpart of checkAllTrackItems. It selects rows by fit_track_network across all
        // devices and follows the same null and empty-list rules.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return null;
        }

        if (null == mLocalWriteDatabase) {
            return null;
        }
        String updateTAG = "userId=?";
        String[] updateValue = new String[]{
                String.valueOf(userID)
        };
        Cursor cursor = mLocalWriteDatabase.query("fit_track", null, updateTAG,
                updateValue, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<FitTrack> mArrayList = new ArrayList<FitTrack>();
        while (cursor.moveToNext()) {
            int deliverStatus = cursor.getInt(cursor.getColumnIndex("fit_track_network"));
            if (deliverStatus == insertItem) {
                FitTrack track = new FitTrack();
                track.setUserID(userID);
                track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
                track.setYear(cursor.getInt(
                        cursor.getColumnIndexOrThrow("year")));
                track.setMonth(cursor.getInt(
                        cursor.getColumnIndexOrThrow("month")));
                track.setActionName(cursor.getInt(
                        cursor.getColumnIndexOrThrow("fit_track_action_name")));
                track.setActionType(cursor.getInt(
                        cursor.getColumnIndexOrThrow("fit_track_action_type")));
                track.setStartTime(cursor.getLong(
                        cursor.getColumnIndexOrThrow("fit_track_start_time")));
                track.setStopTime(cursor.getLong(
                        cursor.getColumnIndexOrThrow("fit_single_stop_time")));
                track.setFitDuration(cursor.getLong(
                        cursor.getColumnIndexOrThrow("fit_work_time")));
                track.setIsDelete(cursor.getInt(
                        cursor.getColumnIndexOrThrow("fit_track_delete")));
                track.setVtAveHeartRate(cursor.getInt(
                        cursor.getColumnIndexOrThrow("fit_avg_heart")));
                track.setCalories(cursor.getInt(
                        cursor.getColumnIndexOrThrow("fit_track_calories")));
                track.setRecoverTime(cursor.getLong(
                        cursor.getColumnIndexOrThrow("fit_recover_time")));
                track.setDeliverStatus(cursor.getInt(
                        cursor.getColumnIndexOrThrow("fit_track_network")));
                track.setHrSection(cursor.getString(
                        cursor.getColumnIndexOrThrow("range_heartrate")));
                mArrayList.add(track);
            }
        }
        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 更新总里程表中的删除项目信息
     */
    public boolean updateDeleteTrack(String userid, Record record, Track track) {
        // Rewrites run_record after a run is removed. The plain totals are copied from record as
        // given, while the deletion counters are record's values plus this track. For example,
        // del_run_count 2 becomes 3, and del_duration 1200 plus a 600 track gives 1800. The update
        // matches userId only, so every run_record row of the user receives these values, whereas
        // updateRecord also matches device_id.
        boolean success = false;
        if (TextUtils.isEmpty(userid) || record == null || track == null) {
            TwsLog.d(TAG, "current account is null");
            return success;
        }
        String whereClause = "userId=?";

        String[] whereArgs = new String[]{
                userid
        };
        ContentValues values = new ContentValues();
        values.put("userId", record.getUserid());
        values.put("counts", record.getCounts());
        values.put("totalCostTime", record.getTotalCostTime());
        values.put("totalDistance", record.getTotalDistance());
        values.put("totalCalories", record.getTotalCalories());
        values.put("maxCalories", record.getMaxCalories());
        values.put("maxCaloriesTrackid", record.getMaxCaloriesTrackid());
        values.put("max_time", record.getMaxTime());
        values.put("max_time_trackid", record.getMaxTime_trackId());
        values.put("maxDistance", record.getMaxDistance());
        values.put("maxSpeed", record.getMaxSpeed());
        values.put("last_distance", record.getLastDistance());
        values.put("maxdistance_id", record.getMaxDistanceTrackid());
        values.put("maxspeed_id", record.getMaxSpeedTrackid());
        values.put("latest_trackid", record.getLastTrackid());
        int del_runCount = record.getiDelRunCount();
        del_runCount++;
        long del_duration = record.getlDelDuration();
        del_duration += track.getDuration();
        double del_totalDistance = record.getfDelTotalDistance();
        del_totalDistance += track.getDistance();
        int del_totalCalories = record.getiDelTotalCalories();
        del_totalCalories += track.getCalories();

        values.put("del_run_count", del_runCount);
        values.put("del_duration", del_duration);
        values.put("del_total_distance", del_totalDistance);
        values.put("del_total_calories", del_totalCalories);

        if (mLocalWriteDatabase == null) {
            return success;
        }
        int rows = mLocalWriteDatabase.update("run_record", values,
                whereClause, whereArgs);
        if (rows > 0) {
            success = true;
        }
        return success;
    }

    /**
     * 插入数据至数据库-Record表项
     */
    public boolean insertRecordValues(Record record) {
        // Inserts a run_record row for the user unless one exists for the user on the current
        // device; in that case it returns true without writing. isCurrentRecordExist returns false
        // for a null handle, and the null check after it then returns false.
        if (record == null || TextUtils.isEmpty(record.getUserid())) {
            return false;
        }

        if (isCurrentRecordExist(record.getUserid())) {
            return true;
        }

        if (null == mLocalWriteDatabase) {
            return false;
        }

        boolean success = false;

        ContentValues values = new ContentValues();
        values.put("userId", record.getUserid());
        // The row's device_id comes from the record, while isCurrentRecordExist and queryRecord
        // match on the current device id.
        values.put("device_id", record.getDeviceId());
        values.put("counts", record.getCounts());
        values.put("totalCostTime", record.getTotalCostTime());
        values.put("totalDistance", record.getTotalDistance());
        values.put("maxCalories", record.getMaxCalories());
        values.put("maxCaloriesTrackid", record.getMaxCaloriesTrackid());
        values.put("totalCalories", record.getTotalCalories());
        values.put("maxDistance", record.getMaxDistance());
        values.put("maxSpeed", record.getMaxSpeed());
        values.put("last_distance", record.getLastDistance());
        values.put("max_time", record.getMaxTime());
        values.put("max_time_trackid", record.getMaxTime_trackId());
        values.put("maxdistance_id", record.getMaxDistanceTrackid());
        values.put("maxspeed_id", record.getMaxSpeedTrackid());
        values.put("latest_trackid", record.getLastTrackid());

        values.put("del_run_count", record.getiDelRunCount());
        values.put("del_duration", record.getlDelDuration());
        values.put("del_total_distance", record.getfDelTotalDistance());
        values.put("del_total_calories", record.getiDelTotalCalories());

        if (mLocalWriteDatabase.insert("run_record", null, values) > 0) {
            success = true;
        }

        return success;
    }

    /**
     * True when run_record has a row for this user and the current device. An empty user id or a
     * null handle returns false.
     */
    private boolean isCurrentRecordExist(String userID) {
        boolean flag = false;
        if (TextUtils.isEmpty(userID)) {
            return flag;
        }
        String whereClause = "userId=? AND device_id=?";

        String[] whereArgs = new String[]{
                userID, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        if (null == mLocalWriteDatabase) {
            return false;
        }

        Cursor cursor = mLocalWriteDatabase.query("run_record", null,
                whereClause, whereArgs, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }


    /**
     * 更新总里程表中的项目信息
     */
    public boolean updateRecord(String userid, Record record) {
        // Overwrites the run_record row of user and current device with every field of record,
        // stored as given with no arithmetic; composeRecord builds records of this shape. Returns
        // false for an empty user id, a null record, a null handle or an update that changed
        // nothing.
        boolean success = false;
        if (TextUtils.isEmpty(userid) || record == null) {
            TwsLog.d(TAG, "current account is null");
            return success;
        }
        String whereClause = "userId=? AND device_id=?";
        String[] whereArgs = new String[]{
                userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        ContentValues values = new ContentValues();
        values.put("userId", record.getUserid());
        values.put("counts", record.getCounts());
        values.put("totalCostTime", record.getTotalCostTime());
        values.put("totalDistance", record.getTotalDistance());
        values.put("totalCalories", record.getTotalCalories());
        values.put("maxCalories", record.getMaxCalories());
        values.put("maxCaloriesTrackid", record
                .getMaxCaloriesTrackid());
        values.put("max_time", record.getMaxTime());
        values.put("max_time_trackid", record.getMaxTime_trackId());
        values.put("maxDistance", record.getMaxDistance());
        values.put("maxSpeed", record.getMaxSpeed());
        values.put("last_distance", record.getLastDistance());
        values.put("maxdistance_id", record.getMaxDistanceTrackid());
        values.put("maxspeed_id", record.getMaxSpeedTrackid());
        values.put("latest_trackid", record.getLastTrackid());

        values.put("del_run_count", record.getiDelRunCount());
        values.put("del_duration", record.getlDelDuration());
        values.put("del_total_distance", record.getfDelTotalDistance());
        values.put("del_total_calories", record.getiDelTotalCalories());

        if (mLocalWriteDatabase == null) {
            return success;
        }
        int rows = mLocalWriteDatabase.update("run_record", values,
                whereClause, whereArgs);
        if (rows > 0) {
            success = true;
        }

        return success;
    }

    /**
     * 删除指定的record数据项目
     */
    public int deleteRecord(String userid) {
        // Deletes the user's run_record rows on the current device and returns the number removed.
        // Two distinct negative codes mark the early exits: -300 for an empty user id and -100 for
        // a null handle. A result of 0 therefore means the delete ran but matched nothing.
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current userid is null");
            return -300;
        }
        if (null == mLocalWriteDatabase) {
            return -100;
        }
        int flag = 0;

        // Written as userid, while the other methods use userId. SQLite column names are
        // case-insensitive, so both refer to the same column.
        String selection = "userid=? AND device_id=?";

        String[] selectionArgs = new String[]{
                userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        flag = mLocalWriteDatabase.delete("run_record", selection,
                selectionArgs);

        return flag;
    }

    /**
     * 插入-Fit record表项
     */
    public boolean insertFitRecord(FitRecord record) {
        // Inserts a fit_record row with no existence check, unlike insertRecordValues. Calling it
        // twice for a user leaves two rows, and queryFitRecord reads only the first. Returns false
        // for a null record, an empty user id, a null handle or a failed insert.
        if (record == null || TextUtils.isEmpty(record.getUserid())) {
            return false;
        }

        if (null == mLocalWriteDatabase) {
            return false;
        }
        boolean flag = false;

        ContentValues values = new ContentValues();
        values.put("userId", record.getUserid());
        values.put("fit_total_counts", record.getCounts());
        values.put("fit_total_time", record.getTotalCostTime());
        values.put("fit_single_max_value", record.getMaxCostTime());
        values.put("fit_single_max_value_id",
                record.getMaxCostTimeTrackid());
        values.put("fit_last_time", record.getLastTrackTime());
        values.put("fit_last_time_id", record.getLastTrackid());

        values.put("fit_max_calories", record.getMaxCalories());
        values.put("fit_max_calories_id",
                record.getMaxCaloriesTrackid());
        values.put("fit_total_calories",
                record.getTotalCalories());

        values.put("fit_delete_total_calories", record.getDel_calories());
        values.put("fit_delete_duration", record.getDel_duration());

        values.put("fit_record_count", record.getDelrecord_count());
        if (mLocalWriteDatabase.insert("fit_record", null, values) > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * 更新总运动统计表中的项目信息
     */
    public boolean updateFitRecord(String userid, FitRecord record) {
        // Overwrites every fit_record row of the user with record's fields as given. Returns true
        // when at least one row changed.
        boolean success = false;
        if (TextUtils.isEmpty(userid) || record == null) {
            TwsLog.d(TAG, "current account is null");
            return success;
        }
        String whereClause = "userId=?";
        String[] whereArgs = new String[]{
                userid
        };
        ContentValues values = new ContentValues();
        values.put("userId", record.getUserid());
        values.put("fit_total_counts", record.getCounts());
        values.put("fit_total_time", record.getTotalCostTime());
        values.put("fit_single_max_value", record.getMaxCostTime());
        values.put("fit_single_max_value_id",
                record.getMaxCostTimeTrackid());
        values.put("fit_last_time", record.getLastTrackTime());
        values.put("fit_last_time_id", record.getLastTrackid());

        values.put("fit_max_calories", record.getMaxCalories());
        values.put("fit_max_calories_id",
                record.getMaxCaloriesTrackid());
        values.put("fit_total_calories",
                record.getTotalCalories());

        values.put("fit_delete_total_calories", record.getDel_calories());
        values.put("fit_record_count", record.getDelrecord_count());
        values.put("fit_delete_duration", record.getDel_duration());
        int rows = mLocalWriteDatabase.update("fit_record", values,
                whereClause, whereArgs);
        if (rows > 0) {
            success = true;
        }

        return success;
    }


    /**
     * 获取运动统计的记录
     */
    public Record queryRecord(String userid) {
        // Reads the run_record of user and current device into a Record. Returns null when the
        // user id or device id is empty, the handle is null or no row exists. Any exception raised
        // while mapping is printed and swallowed, leaving null, and the cursor is closed in
        // finally on both paths.
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is empty");
            return null;
        }
        String currentDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (TextUtils.isEmpty(currentDeviceId)) {
            TwsLog.d(TAG, "current DeviceId is empty");
            return null;
        }
        Record record = null;
        String selection = "userid=? AND device_id=?";

        String[] selectionArgs = new String[]{
                userid, DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        if (null == mLocalWriteDatabase) {
            return null;
        }
        Cursor c = mLocalWriteDatabase.query("run_record", null, selection, selectionArgs, null, null, null);
        if (c == null || c.getCount() <= 0) {
            closeCursor(c);
            return record;
        }

        Log.d(TAG, "query record data size = " + c.getCount());
        try {
            String userID;
            // moveToFirst is needed because a new cursor sits before its first row. Only that
            // first row is mapped, even if the count logged above is larger.
            c.moveToFirst();
            userID = c.getString(c.getColumnIndexOrThrow("userId"));
            record = getCurrentRecord(userID, c);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }

        return record;
    }

    /**
     * Maps the current run_record row and assumes the cursor is already positioned. A missing
     * column in the getColumnIndexOrThrow group raises IllegalArgumentException, which queryRecord
     * catches.
     */
    private Record getCurrentRecord(String userID, Cursor c) {
        Record record = new Record();
        record.setUserid(userID);
        record.setDeviceId(c.getString(c.getColumnIndexOrThrow("device_id")));
        record.setCounts(c.getInt(c
                .getColumnIndexOrThrow("counts")));
        record.setTotalCostTime(c.getLong(c
                .getColumnIndexOrThrow("totalCostTime")));
        record.setTotalDistance(c.getDouble(c
                .getColumnIndexOrThrow("totalDistance")));
        record.setTotalCalories(c.getInt(c
                .getColumnIndexOrThrow("totalCalories")));
        record.setMaxDistance(c.getDouble(c
                .getColumnIndexOrThrow("maxDistance")));
        record.setLastDistance(c.getDouble(c
                .getColumnIndexOrThrow("last_distance")));
        record.setMaxTime(c.getInt(c.getColumnIndexOrThrow("max_time")));
        record.setMaxTime_trackId(c.getInt(c.getColumnIndexOrThrow("max_time_trackid")));
        record.setMaxDistanceTrackid(c.getInt(c.getColumnIndex("maxdistance_id")));
        record.setLastTrackid(c.getInt(c.getColumnIndex("latest_trackid")));
        record.setMaxSpeedTrackid(c.getInt(c.getColumnIndex("maxspeed_id")));
        record.setMaxCalories(c.getInt(c.getColumnIndex("maxCalories")));
        record.setMaxCaloriesTrackid(c
                .getInt(c.getColumnIndex("maxCaloriesTrackid")));
        record.setMaxSpeed(c.getDouble(c.getColumnIndex("maxSpeed")));
        record.setfDelTotalDistance(c.getFloat(c.getColumnIndex("del_total_distance")));
        record.setiDelRunCount(c.getInt(c.getColumnIndex("del_run_count")));
        record.setiDelTotalCalories(c.getInt(c.getColumnIndex("del_total_calories")));
        record.setlDelDuration(c.getLong(c.getColumnIndex("del_duration")));
        return record;
    }

    /**
     * 获取运动统计的记录
     */
    public FitRecord queryFitRecord(String userid) {
        // Same as queryRecord for fit_record, keyed by user only, with the same exception handling
        // and first-row rule.
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is empty");
            return null;
        }
        FitRecord record = null;
        String selection = "userid=?";

        String[] selectionArgs = new String[]{
                userid
        };
        if (null == mLocalWriteDatabase) {
            return null;
        }

        Cursor c = mLocalWriteDatabase.query("fit_record", null, selection, selectionArgs, null, null, null);
        if (c == null || c.getCount() <= 0) {
            closeCursor(c);
            return record;
        }

        Log.d(TAG, "query record data size = " + c.getCount());
        try {
            String userID;
            c.moveToFirst();
            userID = c.getString(c.getColumnIndexOrThrow("userId"));
            record = getCurrentFitRecord(userID, c);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return record;
    }

    /**
     * Maps the current fit_record row, reading the columns that insertFitRecord and
     * updateFitRecord write.
     */
    private FitRecord getCurrentFitRecord(String userID, Cursor c) {
        FitRecord record = new FitRecord();
        record.setUserid(userID);
        record.setCounts(c.getInt(c
                .getColumnIndexOrThrow("fit_total_counts")));
        record.setTotalCostTime(c.getLong(c
                .getColumnIndexOrThrow("fit_total_time")));
        record.setTotalCalories(c.getInt(c
                .getColumnIndexOrThrow("fit_total_calories")));
        record.setLastTrackid(c
                .getInt(c.getColumnIndex("fit_last_time_id")));
        record.setLastTrackTime(c.getLong(c
                .getColumnIndex("fit_last_time")));
        record.setMaxCalories(c.getInt(c.getColumnIndex("fit_max_calories")));
        record.setMaxCaloriesTrackid(c.getInt(c
                .getColumnIndex("fit_max_calories_id")));
        record.setMaxCostTime(c.getLong(c
                .getColumnIndex("fit_single_max_value")));
        record.setMaxCostTimeTrackid(c.getInt(c
                .getColumnIndex("fit_single_max_value_id")));
        record.setDel_calories(c.getInt(c
                .getColumnIndex("fit_delete_total_calories")));
        record.setDel_duration(c.getLong(c
                .getColumnIndex("fit_delete_duration")));
        record.setDelrecord_count(c.getInt(c
                .getColumnIndex("fit_record_count")));
        return record;
    }

    /**
     * Builds upload payloads for runs not yet delivered. Tracks come from checkAllTrackItems with
     * CommonDefine.DELIVER_STATE_FAIL, and each is paired with its run_waypoint rows carrying the
     * same status. A track without such waypoints is left out. Returns null for an empty user id
     * or no matching track; otherwise a list that is empty when no track has pending waypoints.
     */
    public ArrayList<SportsData> getCurrentUnTakeSportsData(String userID) {
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is empty");
            return null;
        }
        ArrayList<SportsData> sportsDatas = null;
        ArrayList<Track> tracks = checkAllTrackItems(userID,
                CommonDefine.DELIVER_STATE_FAIL);
        if (tracks == null || tracks.size() == 0) {
            return null;
        }
        sportsDatas = new ArrayList<SportsData>();
        for (Track track : tracks) {
            int trackid = track.getTrackid();
            // checkWayPoint filters by track id and status only, so waypoints are found whichever
            // user stored them.
            ArrayList<WayPointInfo> wayPoints = checkWayPoint(trackid,
                    "run_waypoint",
                    CommonDefine.DELIVER_STATE_FAIL);
            if (null == wayPoints || wayPoints.size() == 0) {//如果为空，则认为该轨迹点不完整跳过
                continue;
            }
            SportsData datasport = new SportsData();
            datasport.setWayPointCount(track.getLocationCount());
            datasport.setStartTime(track.getStartTime());
            datasport.setStopTime(track.getEndTime());
            datasport.setDistance(track.getDistance());
            datasport.setDuration(track.getDuration());
            datasport.setAvgSpeed(track.getAverageSpeed());
            datasport.setAvgHeartRate(track.getAverageHeartRate());
            datasport.setCalories(track.getCalories());
            Map<String, String> map = track.getTrackMap();
            // checkAllTrackItems puts max_heartrate, range_heartrate and run_type into every map
            // it builds, so these keys are present. The two integers are parsed back from the
            // String.valueOf text stored there.
            if (map != null) {
                if (map.containsKey("max_heartrate")) {
                    int max_heartRate = Integer.parseInt(map.get("max_heartrate"));
                    datasport.setMaxHeartRate(max_heartRate);
                }
                if (map.containsKey("range_heartrate")) {
                    String rangeHeartRate = map.get("range_heartrate");
                    datasport.setRangeHeartRate(rangeHeartRate);
                }
                if (map.containsKey("range_heartrate")) {
                    int runType = Integer.parseInt(map.get("run_type"));
                    datasport.setRunType(runType);
                }
                // Run location, steps and max speed are set only in the non-null map branch.
                // Tracks from checkAllTrackItems always carry a map, so these three fields are
                // filled.
                datasport.setRunLocation(track.getIndoor());
                datasport.setSteps(track.getSteps());
                datasport.setMaxSpeed(track.getMaxInspeed());
            }
            ArrayList<LocationInfo> locationInfos = new ArrayList<LocationInfo>();
            // Each stored waypoint becomes one LocationInfo. Heart rate goes into setHeartCount
            // and inSpeed into setSpeed, and the list keeps storage order.
            for (WayPointInfo wayPoint : wayPoints) {
                LocationInfo info = new LocationInfo();
                info.setAltitude(wayPoint.getAltitude());
                info.setHeartCount(wayPoint.getHeartrate());
                info.setIsPause(wayPoint.getIsPause());
                info.setLatitude(wayPoint.getLatitude());
                info.setLongitude(wayPoint.getLongtitude());
                info.setTime(wayPoint.getTime());
                info.setSpeed(wayPoint.getInSpeed());
                locationInfos.add(info);
            }
            datasport.setLocationInfoList(locationInfos);
            sportsDatas.add(datasport);
        }
        return sportsDatas;
    }

    /**
     * Fit counterpart: for each fit track still at CommonDefine.DELIVER_STATE_FAIL in
     * fit_track_network, it gathers the fit_count and fit_heart_rate rows and converts them into
     * the sync data types. Unlike the run version, a track with no detail rows is still included,
     * with the count and heart-rate lists left unset. Returns null for an empty user id or no
     * matching track.
     */
    public ArrayList<FitSyncData> getCurrentUnTakeFitSyncData(String userID) {
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is empty");
            return null;
        }
        ArrayList<FitSyncData> sportsDatas = null;
        ArrayList<FitTrack> tracks = checkAllFitTrackItems(userID,
                CommonDefine.DELIVER_STATE_FAIL);
        if (tracks == null || tracks.size() == 0) {
            return null;
        }
        sportsDatas = new ArrayList<FitSyncData>();
        for (FitTrack track : tracks) {
            int trackid = track.getTrackid();
            ArrayList<FitCountData> fitCountData = getFitCountData(userID, trackid);
            ArrayList<FitHeartRate> fitHeartRates = getFitHeartRate(userID, trackid);
            FitSyncData datasport = new FitSyncData();
            datasport.setStartTime(track.getStartTime());
            datasport.setStopTime(track.getStopTime());
            datasport.setCalories(track.getCalories());
            datasport.setName(track.getActionName());
            datasport.setType(track.getActionType());
            datasport.setRecoverTime(track.getRecoverTime());
            datasport.setTrainningTime(track.getFitDuration());
            datasport.setVtAveHeartRate(track.getVtAveHeartRate());
            if (fitCountData != null) {
                ArrayList<CountData> mCountDatas = new ArrayList<>();
                for (FitCountData countData : fitCountData) {
                    CountData count = new CountData();
                    count.setArray(countData.getArray());
                    count.setNumber(countData.getNumber());
                    mCountDatas.add(count);
                }
                datasport.setVtCountData(mCountDatas);
            }
            if (fitHeartRates != null) {
                ArrayList<HeartRateData> mCountDatas = new ArrayList<>();
                for (FitHeartRate heartRate : fitHeartRates) {
                    HeartRateData count = new HeartRateData();
                    count.setActionType(heartRate.getActionType());
                    count.setHeart(heartRate.getHeart());
                    count.setIsStatic(heartRate.getIsStatic());
                    count.setTime(heartRate.getTime());
                    count.setValue(heartRate.getValue());
                    mCountDatas.add(count);
                }
                datasport.setVtHeartRateData(mCountDatas);
            }
            sportsDatas.add(datasport);
        }
        return sportsDatas;
    }

    /**
     * 根据当前track和历史统计计算出最新统计
     *
     * @return new record
     */
    public Record composeRecord(String userId, Track tracks, Record recordLast) {
        // Folds one new track into the previous run statistics and returns a new Record;
        // recordLast is only read. Count, total distance, total duration and total calories grow
        // by the track. Maximum distance and maximum calories change only on a strictly larger
        // value. Deletion counters, max time and its track id are copied over, while lastDistance
        // and lastTrackid become this track's. The device id comes from DeviceModelHelper.
        int counts = recordLast.getCounts();
        long totalCostTime = recordLast.getTotalCostTime();
        double totalDistance = recordLast.getTotalDistance();
        int maxCalories = recordLast.getMaxCalories();
        int totalCalories = recordLast.getTotalCalories();
        double maxDistance = recordLast.getMaxDistance();
        double maxSpeed = recordLast.getMaxSpeed();
        recordLast.getLastDistance();
        long maxTime = recordLast.getMaxTime();
        int maxTime_trackID = recordLast.getMaxTime_trackId();
        int maxCaloriesTrackid = recordLast.getMaxCaloriesTrackid();
        int maxDistanceTrackid = recordLast.getMaxDistanceTrackid();
        int maxSpeedTrackid = recordLast.getMaxSpeedTrackid();
        recordLast.getLastTrackid();
        double deltotalDistance = recordLast.getfDelTotalDistance();
        int delcounts = recordLast.getiDelRunCount();
        int DelTotalCalories = recordLast.getiDelTotalCalories();
        long DelDuration = recordLast.getlDelDuration();
        double lastDistance1 = tracks.getDistance();
        int latestTrackid = tracks.getTrackid();
        double singleDis = tracks.getDistance();
        totalDistance += singleDis;
        // A track counts for maximum distance only when its distance exceeds 1000.0 and beats the
        // stored maximum. For example, stored 5000 and a track of 6000 updates the maximum, while
        // a track of 900 never does.
        if (tracks.getDistance() > 1000.0F && maxDistance < singleDis) {
            maxDistance = singleDis;
            maxDistanceTrackid = tracks.getTrackid();
        }
        double maxSpd = tracks.getAverageSpeed();
        // The track's averageSpeed divided by 60 and truncated decides whether the speed check
        // runs. For example, 300 gives 5, which lies inside 3..8 and qualifies. 170 gives 2 and
        // 540 gives 9, so both are skipped.
        int recordMaxSpeed = (int) (maxSpd / 60);
        boolean isSpeedReasonable = recordMaxSpeed >= 3 && recordMaxSpeed <= 8;
        TwsLog.d(TAG, "composeRecord current maxSpeed:"
                + maxSpeed + ",tracks maxSpeed:" + maxSpd + ",format "
                + recordMaxSpeed + " distance " + tracks.getDistance());
        if (tracks.getDistance() > 1000.0F && isSpeedReasonable) {
            // When the stored maxSpeed is 0 or below 180.0, a qualifying track value replaces it
            // outright; otherwise only a smaller track value replaces it. For example, stored 330
            // and track 300 stores 300. Stored 270 and track 300 leaves 270, because 270 is not
            // greater than 300.
            if (DataCalculate.isEqual(maxSpeed, 0.0)
                    || maxSpeed < 180.0) {
                maxSpeed = maxSpd;
                maxSpeedTrackid = tracks.getTrackid();
            } else if (maxSpeed > maxSpd) {
                maxSpeed = maxSpd;
                maxSpeedTrackid = tracks.getTrackid();
            }
        }
        TwsLog.d(TAG, "at last the maxSpeed:" + maxSpeed);
        long duration = tracks.getDuration();
        totalCostTime += duration;
        int carlories = tracks.getCalories();
        // A strictly greater value is needed, so on a tie the earlier track keeps the
        // maximum-calories id.
        if (maxCalories < carlories) {
            maxCalories = carlories;
            maxCaloriesTrackid = tracks.getTrackid();
        }
        totalCalories += carlories;
        counts++;
        Record record = new Record();
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        record.setDeviceId(deviceId);
        record.setCounts(counts);
        record.setLastDistance(lastDistance1);
        record.setMaxTime(maxTime);
        record.setMaxTime_trackId(maxTime_trackID);
        record.setMaxDistance(maxDistance);
        record.setMaxSpeed(maxSpeed);
        record.setMaxCalories(maxCalories);
        record.setMaxCaloriesTrackid(maxCaloriesTrackid);
        record.setTotalCalories(totalCalories);
        record.setTotalCostTime(totalCostTime);
        record.setTotalDistance(totalDistance);
        record.setUserid(userId);
        record.setLastTrackid(latestTrackid);
        record.setMaxDistanceTrackid(maxDistanceTrackid);
        record.setMaxSpeedTrackid(maxSpeedTrackid);
        record.setfDelTotalDistance(deltotalDistance);
        record.setiDelRunCount(delcounts);
        record.setiDelTotalCalories(DelTotalCalories);
        record.setlDelDuration(DelDuration);
        return record;
    }

    /**
     * Fit version of composeRecord. Count, total time and total calories grow by the track. The
     * longest single duration and the highest calories change, with their track ids, only on
     * strictly greater values. The last track id and time become this track's, the time being its
     * fit duration. Deletion counters are copied from recordLast. For example, counts 4, total
     * 3600 and max 1200 plus a track of duration 1500 gives counts 5, total 5100 and max 1500.
     */
    public FitRecord composeFitRecord(String userId, FitTrack tracks, FitRecord recordLast) {
        int counts = recordLast.getCounts();
        long totalCostTime = recordLast.getTotalCostTime();
        long maxCostTime = recordLast.getMaxCostTime();
        int maxCostTimeTrackid = recordLast.getMaxCostTimeTrackid();
        recordLast.getLastTrackTime();
        recordLast.getLastTrackid();
        int maxCalories = recordLast.getMaxCalories();
        int maxCaloriesTrackid = recordLast.getMaxCaloriesTrackid();
        int totalCalories = recordLast.getTotalCalories();
        long lastTrackTime1 = tracks.getFitDuration();
        int lastTrackId = tracks.getTrackid();
        long singleCostTime = tracks.getFitDuration();
        if (maxCostTime < singleCostTime) {
            maxCostTime = singleCostTime;
            maxCostTimeTrackid = tracks.getTrackid();
        }
        long duration = tracks.getFitDuration();
        totalCostTime += duration;
        int carlories = tracks.getCalories();
        if (maxCalories < carlories) {
            maxCalories = carlories;
            maxCaloriesTrackid = tracks.getTrackid();
        }
        totalCalories += carlories;
        counts++;
        FitRecord record = new FitRecord();
        record.setCounts(counts);
        record.setMaxCalories(maxCalories);
        record.setMaxCaloriesTrackid(maxCaloriesTrackid);
        record.setTotalCalories(totalCalories);
        record.setTotalCostTime(totalCostTime);
        record.setLastTrackid(lastTrackId);
        record.setLastTrackTime(lastTrackTime1);
        record.setMaxCostTime(maxCostTime);
        record.setMaxCostTimeTrackid(maxCostTimeTrackid);
        record.setUserid(userId);
        record.setDel_calories(recordLast.getDel_calories());
        record.setDel_duration(recordLast.getDel_duration());
        record.setDelrecord_count(recordLast.getDelrecord_count());
        return record;
    }

    /**
     * 根据当前保存的数据与新的track数据，得出新的统计数据
     */
    public Record getCurrentRecordFromRecord(String userid, Track track) {
        // Combines the stored run_record with a new track. When queryRecord returns null (no row,
        // empty ids, or a read error), a fresh Record is the starting point for composeRecord. The
        // result is not written back here.
        Record record = queryRecord(userid);
        if (null == record) {
            record = new Record();
        }
        Record records = composeRecord(userid, track, record);
        return records;
    }

    /**
     * 获取home首页信息
     */
    public ArrayList<Track> getHomePageFromTrack(String userid) {
        // Returns the user's non-deleted tracks on the current device, or null; an empty list is
        // also turned into null, so callers test only one case. Through getOnceTrackItems it also
        // seeds run_track_hide rows.
        ArrayList<Track> mCurrentTracks = null;
        if (TextUtils.isEmpty(userid)) {
            return mCurrentTracks;
        }
        mCurrentTracks = getOnceTrackItems(userid);
        if (null == mCurrentTracks || mCurrentTracks.size() == 0) {
            return null;
        }
        return mCurrentTracks;
    }

    /**
     * 获取home首页信息
     */
    public ArrayList<FitTrack> getHomePageFromFitTrack(String userid) {
        // Fit counterpart of getHomePageFromTrack, using getOnceFitTrackItems with the same
        // empty-to-null rule.
        ArrayList<FitTrack> mCurrentTracks = null;
        if (TextUtils.isEmpty(userid)) {
            return mCurrentTracks;
        }
        mCurrentTracks = getOnceFitTrackItems(userid);
        if (null == mCurrentTracks || mCurrentTracks.size() == 0) {
            return null;
        }
        return mCurrentTracks;
    }


    /**
     * Summarises a list of tracks: count, totals of distance, duration and calories, the largest
     * distance and largest averageSpeed with their track ids, and the latest track by start time
     * with its distance. An empty list returns null. maxTime and its track id are reported as 0.
     */
    public HomePage composeHomePage(String userId, ArrayList<Track> tracks) {
        HomePage homePage = null;
        long startTime = 0;
        int trackCount = tracks.size();
        if (trackCount > 0) {
            int counts = trackCount;
            long totalCostTime = 0;
            double totalDistance = 0;
            int totalCalories = 0;
            double maxDistance = 0;
            double maxSpeed = 0;
            double lastDistance = 0;
            long maxTime = 0;
            int maxTime_trackID = 0;
            int latestTrackid = 0;
            int maxDistanceTrackid = 0;
            int maxSpeedTrackid = 0;
            homePage = new HomePage();
            for (int j = 0; j < trackCount; j++) {
                Track track = tracks.get(j);
                long currentTime = track.getStartTime();
                // On the first pass startTime is still 0, so the first track with a positive start
                // sets lastDistance; the j == 0 block then seeds the ids and startTime. Later
                // tracks take over only with a strictly later start. For example, starts 100, 300,
                // 200 make the second track the latest, and lastDistance becomes its distance.
                if (currentTime > startTime) {
                    startTime = currentTime;
                    lastDistance = track.getDistance();
                    latestTrackid = track.getTrackid();
                }
                if (j == 0) {
                    latestTrackid = track.getTrackid();
                    maxDistanceTrackid = latestTrackid;
                    maxSpeedTrackid = latestTrackid;
                    startTime = track.getStartTime();
                }
                double singleDis = track.getDistance();
                totalDistance += singleDis;
                if (maxDistance < singleDis) {
                    maxDistance = singleDis;
                    maxDistanceTrackid = track.getTrackid();
                }
                double maxSpd = track.getAverageSpeed();
                // A strict comparison, so on ties the earlier track in the list keeps the speed
                // id; the distance maximum above uses the same rule.
                if (maxSpeed < maxSpd) {
                    maxSpeed = maxSpd;
                    maxSpeedTrackid = track.getTrackid();
                }
                long duration = track.getDuration();
                totalCostTime += duration;
                int carlories = track.getCalories();
                totalCalories += carlories;
            }
            homePage.setCounts(counts);
            homePage.setLastDistance(lastDistance);
            homePage.setMaxTime(maxTime);
            homePage.setMaxTime_trackId(maxTime_trackID);
            homePage.setMaxDistance(maxDistance);
            homePage.setMaxSpeed(maxSpeed);
            homePage.setTotalCalories(totalCalories);
            homePage.setTotalCostTime(totalCostTime);
            homePage.setTotalDistance(totalDistance);
            homePage.setUserid(userId);
            homePage.setLastTrackid(latestTrackid);
            homePage.setMaxDistanceTrackid(maxDistanceTrackid);
            homePage.setMaxSpeedTrackid(maxSpeedTrackid);
        }
        return homePage;
    }

    /**
     * sqlite中是否已经包含指定的wayPoints
     */
    public boolean isTrackIdExistInWayPoint(int trackid) {
        // True when run_waypoint has any row for this track id, whatever the user. Only the
        // trackId column is fetched, and this query overload takes an extra limit argument, passed
        // as null.
        boolean flag = false;
        if (null == mSdcardWriteDatabase) {
            return flag;
        }

        String[] colums = new String[]{
                "trackId"
        };
        String selection = "trackId=?";
        String[] colunsTag = new String[]{
                String.valueOf(trackid)
        };
        Cursor cursor = mSdcardWriteDatabase.query("run_waypoint", colums, selection,
                colunsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 判断当前TRACK中的ENDTIME是否大于0
     */
    public boolean isCurrentTrackEndTimeZero(int trackid) {
        // Returns true only when the current device's run_track row for this id has an endTime
        // above 0. false covers zero or negative values, a missing row and a null handle.
        boolean flag = false;
        if (null == mLocalWriteDatabase) {
            return flag;
        }
        String selection = "trackId=? AND device_id=?";
        String[] colunsTag = new String[]{
                String.valueOf(trackid), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };
        Cursor cursor = mLocalWriteDatabase.query("run_track", null, selection,
                colunsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            flag = false;
        } else {
            flag = false;
            cursor.moveToNext();
            if (cursor.getLong(cursor
                    .getColumnIndexOrThrow("endTime")) > 0) {
                flag = true;
            }

            closeCursor(cursor);
        }

        return flag;
    }

    /**
     * Returns the first run_waypoint point of the track whose latitude and longitude both differ
     * from -1.0. If rows exist but none qualifies, an empty WayPointInfo is returned rather than
     * null. null means no rows or no handle.
     */
    public WayPointInfo getSingleWayPoint(int trackid) {
        if (null == mSdcardWriteDatabase) {
            return null;
        }

        String selection = "trackId=?";
        String[] colunsTag = new String[]{
                String.valueOf(trackid)
        };
        Cursor cursor = mSdcardWriteDatabase.query("run_waypoint", null, selection,
                colunsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }

        // 无有效坐标时返回空的WayPointInfo
        WayPointInfo wpInfo = new WayPointInfo();
        while (cursor.moveToNext()) {
            double latitude = cursor.getDouble(cursor
                    .getColumnIndexOrThrow("latitude"));
            double longtitude = cursor.getDouble(cursor
                    .getColumnIndexOrThrow("longitude"));
            // Both coordinates must differ from -1.0; a point with only one coordinate equal to
            // -1.0 is also skipped.
            if (latitude != -1.0
                    && longtitude != -1.0) {
                wpInfo.setUserId(cursor.getString(cursor
                        .getColumnIndex("userId")));
                wpInfo.setTrackid(trackid);
                wpInfo.setLatitude(latitude);
                wpInfo.setLongtitude(longtitude);
                wpInfo.setTime(cursor.getLong(cursor
                        .getColumnIndexOrThrow("time")));
                wpInfo.setInSpeed(cursor.getFloat((cursor
                        .getColumnIndexOrThrow("inSpeed"))));
                wpInfo.setIsPause(cursor.getInt(cursor
                        .getColumnIndexOrThrow("ispause")));
                wpInfo.setAltitude(cursor.getDouble(cursor
                        .getColumnIndexOrThrow("altitude")));
                wpInfo.setDeliverStatus(cursor.getInt(cursor
                        .getColumnIndexOrThrow("deliver_status")));
                wpInfo.setHeartrate(cursor.getInt(cursor
                        .getColumnIndexOrThrow("heartRate")));
                return wpInfo;
            }
        }

        closeCursor(cursor);
        return wpInfo;
    }

    /**
     * 获取当前数据库中的所有有效坐标的waypoint数据
     */
    public ArrayList<WayPointInfo> getWayPoint(int trackid, String tableName) {

        // Returns the track's points from tableName on the sdcard handle whose latitude and
        // longitude both differ from -1.0, in storage order. Returns null for a negative track id,
        // a null handle or no rows, and an empty list when rows exist but none qualifies. Both
        // branches set the same fields; the track id comes from the argument.
        if (trackid < 0) {
            return null;
        }

        if (null == mSdcardWriteDatabase) {
            return null;
        }

        String selection = "trackId=?";
        String[] colunsTag = new String[]{
                String.valueOf(trackid)
        };

        Cursor cursor = mSdcardWriteDatabase.query(tableName, null, selection,
                colunsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }

        WayPointInfo wpInfo = null;
        ArrayList<WayPointInfo> mArrayList = new ArrayList<WayPointInfo>();
        while (cursor.moveToNext()) {
            if (tableName.equals("run_waypoint")) {
                cursor.getInt(cursor
                        .getColumnIndexOrThrow("trackId"));
                double latitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("latitude"));
                double longtitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("longitude"));
                if (latitude != -1.0
                        && longtitude != -1.0) {
                    wpInfo = new WayPointInfo();
                    wpInfo.setUserId(cursor.getString(cursor
                            .getColumnIndex("userId")));
                    wpInfo.setTrackid(trackid);
                    wpInfo.setLatitude(latitude);
                    wpInfo.setLongtitude(longtitude);
                    wpInfo.setTime(cursor.getLong(cursor
                            .getColumnIndexOrThrow("time")));
                    wpInfo.setInSpeed(cursor.getFloat((cursor
                            .getColumnIndexOrThrow("inSpeed"))));
                    wpInfo.setIsPause(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ispause")));
                    wpInfo.setAltitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("altitude")));
                    wpInfo.setDeliverStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("deliver_status")));
                    wpInfo.setHeartrate(cursor.getInt(cursor
                            .getColumnIndexOrThrow("heartRate")));
                    mArrayList.add(wpInfo);
                }
            } else {
                cursor.getInt(cursor
                        .getColumnIndexOrThrow("trackId"));
                double latitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("latitude"));
                double longtitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("longitude"));
                if (latitude != -1.0
                        && longtitude != -1.0) {
                    wpInfo = new WayPointInfo();
                    wpInfo.setUserId(cursor.getString(cursor
                            .getColumnIndex("userId")));
                    wpInfo.setTrackid(trackid);
                    wpInfo.setLatitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("latitude")));
                    wpInfo.setLongtitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("longitude")));
                    wpInfo.setTime(cursor.getLong(cursor
                            .getColumnIndexOrThrow("time")));
                    wpInfo.setInSpeed(cursor.getFloat((cursor
                            .getColumnIndexOrThrow("inSpeed"))));
                    wpInfo.setIsPause(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ispause")));
                    wpInfo.setAltitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("altitude")));
                    wpInfo.setDeliverStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("deliver_status")));
                    wpInfo.setHeartrate(cursor.getInt(cursor
                            .getColumnIndexOrThrow("heartRate")));
                    mArrayList.add(wpInfo);
                }
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }


    /**
     * 获取当前数据库中的所有waypoint数据
     */
    public ArrayList<WayPointInfo> getAllWayPoint(int trackid, String tableName) {

        // Like getWayPoint, except that for run_waypoint every row is returned, including points
        // at -1.0. Other tables keep the coordinate filter, so the same track can give different
        // counts depending on the table name.
        if (trackid < 0) {
            return null;
        }

        if (null == mSdcardWriteDatabase) {
            return null;
        }

        String selection = "trackId=?";
        String[] colunsTag = new String[]{
                String.valueOf(trackid)
        };

        Cursor cursor = mSdcardWriteDatabase.query(tableName, null, selection,
                colunsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }

        WayPointInfo wpInfo = null;
        ArrayList<WayPointInfo> mArrayList = new ArrayList<WayPointInfo>();
        while (cursor.moveToNext()) {
            if (tableName.equals("run_waypoint")) {
                cursor.getInt(cursor
                        .getColumnIndexOrThrow("trackId"));
                double latitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("latitude"));
                double longtitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("longitude"));

                wpInfo = new WayPointInfo();
                wpInfo.setUserId(cursor.getString(cursor
                        .getColumnIndex("userId")));
                wpInfo.setTrackid(trackid);
                wpInfo.setLatitude(latitude);
                wpInfo.setLongtitude(longtitude);
                wpInfo.setTime(cursor.getLong(cursor
                        .getColumnIndexOrThrow("time")));
                wpInfo.setInSpeed(cursor.getFloat((cursor
                        .getColumnIndexOrThrow("inSpeed"))));
                wpInfo.setIsPause(cursor.getInt(cursor
                        .getColumnIndexOrThrow("ispause")));
                wpInfo.setAltitude(cursor.getDouble(cursor
                        .getColumnIndexOrThrow("altitude")));
                wpInfo.setDeliverStatus(cursor.getInt(cursor
                        .getColumnIndexOrThrow("deliver_status")));
                wpInfo.setHeartrate(cursor.getInt(cursor
                        .getColumnIndexOrThrow("heartRate")));
                mArrayList.add(wpInfo);

            } else {
                cursor.getInt(cursor
                        .getColumnIndexOrThrow("trackId"));
                double latitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("latitude"));
                double longtitude = cursor.getDouble(cursor
                        .getColumnIndexOrThrow("longitude"));
                if (latitude != -1.0
                        && longtitude != -1.0) {
                    wpInfo = new WayPointInfo();
                    wpInfo.setUserId(cursor.getString(cursor
                            .getColumnIndex("userId")));
                    wpInfo.setTrackid(trackid);
                    wpInfo.setLatitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("latitude")));
                    wpInfo.setLongtitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("longitude")));
                    wpInfo.setTime(cursor.getLong(cursor
                            .getColumnIndexOrThrow("time")));
                    wpInfo.setInSpeed(cursor.getFloat((cursor
                            .getColumnIndexOrThrow("inSpeed"))));
                    wpInfo.setIsPause(cursor.getInt(cursor
                            .getColumnIndexOrThrow("ispause")));
                    wpInfo.setAltitude(cursor.getDouble(cursor
                            .getColumnIndexOrThrow("altitude")));
                    wpInfo.setDeliverStatus(cursor.getInt(cursor
                            .getColumnIndexOrThrow("deliver_status")));
                    wpInfo.setHeartrate(cursor.getInt(cursor
                            .getColumnIndexOrThrow("heartRate")));
                    mArrayList.add(wpInfo);
                }
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }


    /**
     * 按上传状态查找指定track的waypoint数据
     *
     * @param trackid track id
     */
    public ArrayList<WayPointInfo> checkWayPoint(int trackid, String tableName, int transfer) {
        // Returns the track's points in tableName whose deliver_status equals transfer, with no
        // user filter. Only run_waypoint rows are mapped; for any other table name the loop adds
        // nothing and the result is an empty list. getCurrentUnTakeSportsData calls it with
        // CommonDefine.DELIVER_STATE_FAIL.
        if (trackid < 0 || mSdcardWriteDatabase == null) {
            return null;
        }
        String whereClause = "deliver_status = ?  AND trackId = ? ";
        String[] whereResult = new String[]{
                String.valueOf(transfer), String.valueOf(trackid)
        };
        Cursor cursor = mSdcardWriteDatabase.query(tableName, null, whereClause,
                whereResult, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return null;
        }
        ArrayList<WayPointInfo> mArrayList = new ArrayList<WayPointInfo>();
        WayPointInfo wpInfo = null;
        while (cursor.moveToNext()) {
            if (tableName.equals("run_waypoint")) {
                wpInfo = new WayPointInfo();
                wpInfo.setUserId(cursor.getString(cursor
                        .getColumnIndex("userId")));
                wpInfo.setTrackid(cursor.getInt(cursor
                        .getColumnIndexOrThrow("trackId")));
                wpInfo.setLatitude(cursor.getDouble(cursor
                        .getColumnIndexOrThrow("latitude")));
                wpInfo.setLongtitude(cursor.getDouble(cursor
                        .getColumnIndexOrThrow("longitude")));
                wpInfo.setTime(cursor.getLong(cursor
                        .getColumnIndexOrThrow("time")));
                wpInfo.setInSpeed(cursor.getFloat((cursor
                        .getColumnIndexOrThrow("inSpeed"))));
                wpInfo.setIsPause(cursor.getInt(cursor
                        .getColumnIndexOrThrow("ispause")));
                wpInfo.setAltitude(cursor.getDouble(cursor
                        .getColumnIndexOrThrow("altitude")));
                wpInfo.setDeliverStatus(cursor.getInt(cursor
                        .getColumnIndexOrThrow("deliver_status")));
                wpInfo.setHeartrate(cursor.getInt(cursor
                        .getColumnIndexOrThrow("heartRate")));
                mArrayList.add(wpInfo);
            }
        }

        closeCursor(cursor);
        return mArrayList;
    }

    /**
     * 判断当前数据库中是否存在相同的userId以及trackid
     */
    public boolean isCurrentCompressInserted(String userID, int trackID) {
        // True when compress_data has a row for this user and track. insertCompressData calls it
        // after checking the sdcard handle, since the handle is not tested here.
        boolean flag = false;
        if (TextUtils.isEmpty(userID)) {
            return flag;
        }
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackID)
        };

        Cursor cursor = mSdcardWriteDatabase.query("compress_data", null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "the cursor count is 0");
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 判断当前数据库中是否存在相同的userId以及trackid
     */
    public boolean isCurrentWayPointInserted(String userID, int trackID, String tableName) {
        // User-and-track existence test on any sdcard table. insertWayPoint, insertFitHreatRate
        // and insertFitCount use it to skip tracks already stored. deleteWayPoints and
        // updateWaypointTransferDeliverStatus use it to skip tracks with no rows.
        boolean flag = false;
        if (TextUtils.isEmpty(userID)) {
            return flag;
        }
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackID)
        };

        Cursor cursor = mSdcardWriteDatabase.query(tableName, null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "the cursor count is 0");
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 判断当前数据库中是否存在相同的userId以及trackid
     */
    public boolean isCurrentDataInserted(String userID, int trackID, String tableName) {
        // The same test as isCurrentWayPointInserted; deleteFitHeartRates and deleteFitCountDatas
        // use it to treat a track with no rows as already deleted.
        boolean flag = false;
        if (TextUtils.isEmpty(userID)) {
            return flag;
        }
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackID)
        };

        Cursor cursor = mSdcardWriteDatabase.query(tableName, null, whereClause,
                whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "the cursor count is 0");
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 判断当前数据库中是否存在相同的userId以及trackid
     */
    private boolean isCurrentInspeedInserted(String tableName, String userID, int trackID, SQLiteDatabase database) {
        // Takes the database explicitly, so insertInspeedData can check the sdcard handle and
        // insertKmSpeedData the local one. userID is bound as given without a check.
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userID, String.valueOf(trackID)
        };
        TwsLog.d(TAG, "start the cursor");
        Cursor cursor = database.query(tableName, null,
                whereClause, whereResult, null, null, null);
        boolean flag;
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "the cursor count is 0");
            closeCursor(cursor);
            flag = false;
        } else {
            closeCursor(cursor);
            flag = true;
        }

        return flag;
    }

    /**
     * 插入waypoint表项至数据库中
     */
    public boolean insertWayPoint(String userId, List<WayPointInfo> inWayPoints) {
        // Stores a track's waypoints in run_waypoint in one transaction. Unlike the fit inserters,
        // empty input returns false here. The user id argument is written to every row, replacing
        // any user id the points carry.
        if (null == inWayPoints || inWayPoints.size() == 0) {
            TwsLog.d(TAG, "wayPoints is null");
            return false;
        }
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "userId is null");
            return false;
        }
        if (null == mSdcardWriteDatabase) {
            TwsLog.d(TAG, "database is null");
            return false;
        }

        // The duplicate test uses the first point's track id, so a list mixing tracks is judged
        // only by its first element. Each row still stores its own point's track id.
        int trackID = inWayPoints.get(0).getTrackid();
        if (isCurrentWayPointInserted(userId, trackID, "run_waypoint")) {
            TwsLog.d(TAG, "current ID existed");
            return true;
        }

        // If any insert fails, the transaction ends without being marked successful, which undoes
        // the rows already added in this call, and the method returns false.
        mSdcardWriteDatabase.beginTransaction();
        for (WayPointInfo info : inWayPoints) {
            ContentValues values = new ContentValues();
            values.put("trackId", info.getTrackid());
            values.put("userId", userId);
            values.put("time", info.getTime());
            values.put("latitude", info.getLatitude());
            values.put("longitude", info.getLongtitude());
            values.put("ispause", info.getIsPause());
            values.put("altitude", info.getAltitude());
            values.put("inSpeed", info.getInSpeed());
            values.put("heartRate", info.getHeartrate());
            values.put("deliver_status", info.getDeliverStatus());
            if (mSdcardWriteDatabase.insert("run_waypoint", null, values) <= 0) {
                TwsLog.d(TAG, "insert error");
                mSdcardWriteDatabase.endTransaction();
                return false;
            }
        }
        mSdcardWriteDatabase.setTransactionSuccessful();
        mSdcardWriteDatabase.endTransaction();
        TwsLog.d(TAG, "insert Waypoint data over");
        return true;
    }

    /**
     * 插入心率数据
     */
    public boolean insertFitHreatRate(String userId, List<FitHeartRate> inWayPoints) {
        // Heart-rate counterpart of insertWayPoint, using fitid as the track id. Empty input
        // returns true here. If fit_heart_rate already holds rows for the first sample's fitid,
        // the method returns true without writing.
        if (null == inWayPoints || inWayPoints.size() == 0) {
            TwsLog.d(TAG, "insertFitHreatRate is null");
            return true;
        }
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "userId is null");
            return false;
        }
        if (null == mSdcardWriteDatabase) {
            TwsLog.d(TAG, "database is null");
            return false;
        }

        int trackID = inWayPoints.get(0).getFitid();
        if (isCurrentWayPointInserted(userId, trackID, "fit_heart_rate")) {
            TwsLog.d(TAG, "current ID existed");
            return true;
        }

        mSdcardWriteDatabase.beginTransaction();
        for (FitHeartRate info : inWayPoints) {
            ContentValues values = new ContentValues();
            values.put("trackId", info.getFitid());
            values.put("userId", userId);
            values.put("fit_heart_time", info.getTime());
            values.put("fit_heart_value", info.getHeart());
            values.put("fit_heart_static", info.getIsStatic());
            values.put("fit_action_type", info.getActionType());
            values.put("fit_action_value", info.getValue());
            if (mSdcardWriteDatabase.insert("fit_heart_rate", null, values) <= 0) {
                TwsLog.d(TAG, "insertFitHreatRate insert error");
                mSdcardWriteDatabase.endTransaction();
                return false;
            }
        }
        mSdcardWriteDatabase.setTransactionSuccessful();
        mSdcardWriteDatabase.endTransaction();
        TwsLog.d(TAG, "insertFitHreatRate data over");
        return true;
    }

    /**
     * 获取计数数据
     */
    public ArrayList<FitCountData> getFitCountData(String userId, int trackid) {
        // Reads every fit_count row of user and track into FitCountData, setting user and fit id
        // from the arguments. Returns null for an empty user id, a null handle or no rows.
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "userId is null");
            return null;
        }
        if (null == mSdcardWriteDatabase) {
            Log.d(TAG, "getDouglasPoints is null");
            return null;
        }
        ArrayList<FitCountData> arrayList;
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userId, String.valueOf(trackid)
        };

        Cursor c = mSdcardWriteDatabase.query("fit_count", null, whereClause,
                whereResult, null, null, null);
        if (c != null && c.getCount() != 0) {
            FitCountData countData;
            arrayList = new ArrayList<FitCountData>();
            while (c.moveToNext()) {
                countData = new FitCountData();
                countData.setUserId(userId);
                countData.setFitId(trackid);
                countData.setArray(c.getInt(c.getColumnIndex("fit_array")));
                countData.setNumber(c.getInt(c.getColumnIndex("fit_number")));
                arrayList.add(countData);
            }

        } else {
            Log.d(TAG, "cusor fitCount is null");
            arrayList = null;
        }
        closeCursor(c);
        return arrayList;
    }

    /**
     * 获取心率数据
     */
    public ArrayList<FitHeartRate> getFitHeartRate(String userId, int trackid) {
        // Reads every fit_heart_rate row of user and track, taking action type, heart value,
        // static flag, time and action value from each row. Returns null for an empty user id, a
        // null handle or no rows.
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "userId is null");
            return null;
        }
        if (null == mSdcardWriteDatabase) {
            Log.d(TAG, "getDouglasPoints is null");
            return null;
        }
        ArrayList<FitHeartRate> arrayList;
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userId, String.valueOf(trackid)
        };

        Cursor c = mSdcardWriteDatabase.query("fit_heart_rate", null, whereClause,
                whereResult, null, null, null);
        if (c != null && c.getCount() != 0) {
            FitHeartRate dp;
            arrayList = new ArrayList<FitHeartRate>();
            while (c.moveToNext()) {
                dp = new FitHeartRate();
                dp.setUserId(userId);
                dp.setFitid(trackid);
                dp.setActionType(c.getInt(c.getColumnIndex("fit_action_type")));
                dp.setHeart(c.getInt(c.getColumnIndex("fit_heart_value")));
                dp.setIsStatic(c.getInt(c.getColumnIndex("fit_heart_static")));
                dp.setTime(c.getLong(c.getColumnIndex("fit_heart_time")));
                dp.setValue(c.getInt(c.getColumnIndex("fit_action_value")));
                arrayList.add(dp);
            }
        } else {
            Log.d(TAG, "cusor fitHeartRate is null");
            arrayList = null;
        }
        closeCursor(c);
        return arrayList;
    }

    /**
     * 插入计数数据
     */
    public boolean insertFitCount(String userId, List<FitCountData> inWayPoints) {
        // Stores fit_count rows in one transaction, all under the first element's fit id whatever
        // the later elements carry. Empty input returns true, and so does an id that fit_count
        // already holds.
        if (null == inWayPoints || inWayPoints.size() == 0) {
            TwsLog.d(TAG, "insertFitCount is null");
            return true;
        }
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "userId is null");
            return false;
        }
        if (null == mSdcardWriteDatabase) {
            TwsLog.d(TAG, "database is null");
            return false;
        }

        int trackID = inWayPoints.get(0).getFitId();
        if (isCurrentWayPointInserted(userId, trackID, "fit_count")) {
            TwsLog.d(TAG, "current ID existed");
            return true;
        }

        mSdcardWriteDatabase.beginTransaction();
        for (FitCountData info : inWayPoints) {
            ContentValues values = new ContentValues();
            // trackID, read from the first element, is used for every row, so all rows of the
            // batch share one track id.
            values.put("trackId", trackID);
            values.put("userId", userId);
            values.put("fit_array", info.getArray());
            values.put("fit_number", info.getNumber());
            if (mSdcardWriteDatabase.insert("fit_count", null, values) <= 0) {
                TwsLog.d(TAG, "insert error");
                mSdcardWriteDatabase.endTransaction();
                return false;
            }
        }
        mSdcardWriteDatabase.setTransactionSuccessful();
        mSdcardWriteDatabase.endTransaction();
        TwsLog.d(TAG, "insertFitCount data over");
        return true;
    }


    /**
     * 获取压缩后的数据
     */
    public ArrayList<WayPointInfo> getCompressWayPoints(String userid, int trackID) {
        // Reads compress_data rows for user and track into WayPointInfo objects. Altitude and
        // heart rate are stored by insertCompressData but not set here. Returns null for an empty
        // user id, a null handle or no rows.
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is empty");
            return null;
        }
        if (null == mSdcardWriteDatabase) {
            Log.d(TAG, "getDouglasPoints is null");
            return null;
        }
        ArrayList<WayPointInfo> douglasPoint = null;
        String whereClause = "userId = ?  AND trackId = ? ";

        String[] whereResult = new String[]{
                userid, String.valueOf(trackID)
        };

        Cursor c = mSdcardWriteDatabase.query("compress_data", null, whereClause,
                whereResult, null, null, null);
        if (c != null && c.getCount() != 0) {
            WayPointInfo dp;
            douglasPoint = new ArrayList<WayPointInfo>();
            while (c.moveToNext()) {
                dp = new WayPointInfo();
                String userID = c.getString(c.getColumnIndex("userId"));
                int trackid = c.getInt(c.getColumnIndex("trackId"));
                dp.setUserId(userID);
                dp.setTrackid(trackid);
                dp.setInSpeed(c.getFloat(c.getColumnIndex("inSpeed")));
                dp.setLatitude(c.getDouble(c.getColumnIndex("latitude")));
                dp.setLongtitude(c.getDouble(c.getColumnIndex("longitude")));
                dp.setTime(c.getLong(c.getColumnIndex("time")));
                dp.setIsPause(c.getInt(c.getColumnIndex("ispause")));
                dp.setDeliverStatus(c.getInt(c.getColumnIndex("deliver_status")));
                douglasPoint.add(dp);
            }
        } else {
            Log.d(TAG, "cusor is null");
            closeCursor(c);
            return null;
        }
        closeCursor(c);
        return douglasPoint;
    }

    /**
     * 插入压缩数据
     */
    public boolean insertCompressData(ArrayList<WayPointInfo> dp, String userID) {
        // Stores a compressed point list in compress_data in one transaction, using the first
        // point's track id for the duplicate test. Unlike insertWayPoint, an existing entry
        // returns false. Each row takes its user id from the point rather than from the userID
        // argument.
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is empty");
            return false;
        }
        if (dp == null || dp.size() == 0) {
            return false;
        }
        if (null == mSdcardWriteDatabase) {
            return false;
        }

        int trackid = dp.get(0).getTrackid();
        if (isCurrentCompressInserted(userID, trackid)) {
            TwsLog.d(TAG, "current ID existed");
            return false;
        }

        mSdcardWriteDatabase.beginTransaction();
        for (WayPointInfo dpPoint : dp) {
            ContentValues values = new ContentValues();
            values.put("trackId", dpPoint.getTrackid());
            values.put("userId", dpPoint.getUserId());
            values.put("ispause", dpPoint.getIsPause());
            values.put("inSpeed", dpPoint.getInSpeed());
            values.put("latitude", dpPoint.getLatitude());
            values.put("longitude", dpPoint.getLongtitude());
            values.put("time", dpPoint.getTime());
            values.put("altitude", dpPoint.getAltitude());
            values.put("heartRate", dpPoint.getHeartrate());
            values.put("deliver_status", dpPoint.getDeliverStatus());
            if (mSdcardWriteDatabase.insert("compress_data", null, values) <= 0) {
                mSdcardWriteDatabase.endTransaction();
                return false;
            }
        }
        mSdcardWriteDatabase.setTransactionSuccessful();
        mSdcardWriteDatabase.endTransaction();
        return true;
    }

    /**
     * 将游标移到首行后关闭
     */
    private void closeCursor(Cursor cursor) {
        // Moves the cursor to its first row, then closes it in finally. Any exception from that
        // move is printed and swallowed, so close still runs. A null cursor is accepted and does
        // nothing.
        try {
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Returns startTime of the current device's run_track row for this id, without filtering by
     * user. 0 is returned when the handle is null or no row matches.
     */
    public long getCreateTimeByTrackID(int trackID) {
        long createTime = 0;
        if (null == mLocalWriteDatabase) {
            return createTime;
        }
        String selection = "trackId=? AND device_id=?";
        String[] colunsTag = new String[]{
                String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()
        };

        Cursor cursor = mLocalWriteDatabase.query("run_track", null, selection,
                colunsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return createTime;
        }
        cursor.moveToNext();
        createTime = cursor.getLong(cursor
                .getColumnIndexOrThrow("startTime"));
        closeCursor(cursor);
        return createTime;
    }

}
