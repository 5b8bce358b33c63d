/*
 * Stores and reads free-training data in SQLite through one shared instance: the freetrain_track
 * table holds one row per training track, keyed by trackId, userId and device_id, and the
 * freetrain_record table holds one running summary row per user and device. A third table,
 * client_server, sits in the second (sdcard) database and maps local track ids to server ids. A
 * typical flow inserts tracks in a batch, folds each new track into the summary with composeRecord
 * and writes it back with updateRecord, then marks tracks as uploaded and stores their server ids.
 * Both database handles are fetched once in the constructor and shared by every method, and most
 * public methods turn a null handle into a failure value instead of querying. Each query closes
 * its cursor through closeCursor on every branch.
 */
package com.alvalin.tws.ble.freetraining;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alvalin.tws.sports.DataBaseController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class FreeTrainningDBManager {
    /**
     * Empty array used only as the monitor for creating the singleton, so any object identity
     * would serve; it holds no data.
     */
    public static final byte[] FREE_TRAIN_SYNC_STATUS = new byte[0];
    private static final String TAG = "FreeTrainningDBManager";
    private static FreeTrainningDBManager mInstance = null;
    private SQLiteDatabase mSdcardWriteDatabase;
    private SQLiteDatabase mLocalWriteDatabase;
    public static String mDeviceId=null;

    /**
     * The handles are captured once here, so a database that was null at construction stays null
     * for this instance until unInit lets getInstance build a fresh one.
     */
    private FreeTrainningDBManager() {
        mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();
        mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static FreeTrainningDBManager getInstance() {
        if (mInstance == null) {
            synchronized (FREE_TRAIN_SYNC_STATUS) {
                if (mInstance == null) {
                    mInstance = new FreeTrainningDBManager();
                }
            }
        }

        return mInstance;
    }
    /**
     * Only drops the shared reference; the database handles are not closed, and the next
     * getInstance call builds a new instance that fetches them again.
     */
    public void unInit(){
        if (mInstance!=null){
            mInstance=null;
        }
    }

    /**
     * Matches on trackId and userId only, so copies of the track from every device are removed.
     * Returns true when nothing matched, false only when the database is missing or the delete
     * reports zero rows after the query found some.
     */
    public boolean deleteTrainningTrack(String userId, int trackid) {
        boolean ret = true;
        if (mLocalWriteDatabase == null) {
            ret = false;
        } else {
            String selection = "trackId =?  AND userId =? ";
            String[] selectionArgs = new String[]{String.valueOf(trackid),userId};

            /* 先判断是否存在对应数据 */
            Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                int flag = mLocalWriteDatabase.delete("freetrain_track", selection, selectionArgs);
                closeCursor(cursor);
                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
                    ret = true;
                } else {
                    ret = false;
                }
            } else {
                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor);
                ret = true;
            }

        }
        return ret;
    }

    /**
     * Clears the whole summary table for every user and device. Returns the deleted row count,
     * -100 when the database is missing, or -200 when the table was already empty, so callers can
     * tell the three cases apart by sign and value.
     */
    public int deleteRecord(){
        int ret = -100;
        if(mLocalWriteDatabase==null){
            ret=-100;
        }else {
            Cursor cursor = mLocalWriteDatabase.query("freetrain_record", null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                ret = mLocalWriteDatabase.delete("freetrain_record", null, null);
                closeCursor(cursor);
                TwsLog.d(TAG, "delete FreeTrain record success, flag value:" + ret);
            } else {
                TwsLog.d(TAG, "delete FreeTrain record count is 0");
                closeCursor(cursor);
                ret = -200;
            }
        }
        return ret;
    }
    /**
     * Description: 更新当前设备上指定跑步记录的删除标志
     *
     * @param trackID
     * @param status
     * @return
     */
    public boolean updateTrackWithDelete(int trackID, int status) {
        boolean ret = true;

        if (mLocalWriteDatabase == null
                || isCurrentItemInDataBase(trackID, "freetrain_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = new String[]{String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};
            if (mLocalWriteDatabase == null) {
                ret = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("isDelete", status);
                int flag = mLocalWriteDatabase.update("freetrain_track", values, updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag > 0) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }

        return ret;
    }


    /**
     * Assumes mLocalWriteDatabase is non-null; the only shown caller tests that first. True when
     * at least one row matches the user and device.
     */
    private boolean isTrainningRecordInDataBase(String userId, String table, String deviceId) {
        boolean ret = false;
        String whereClause = "userId = ?  AND device_id = ? ";
        String[] whereResult = new String[]{String.valueOf(userId),deviceId};

        Cursor cursor = mLocalWriteDatabase.query(table, null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            ret = false;
            closeCursor(cursor);
        } else {
            ret = true;
            closeCursor(cursor);
        }

        return ret;
    }

    /**
     * Description: 当记录不存在时，插入，只有初始插入一次；如果存在，则不处理
     *
     * @return
     */
    public boolean insertTrainningRecordValues(FreeTrainningRecord record) {
        boolean ret = true;
        if ((record == null) || TextUtils.isEmpty(record.getUserid())) {
            ret = false;
        } else if (mLocalWriteDatabase != null
                && isTrainningRecordInDataBase(record.getUserid(), "freetrain_record", record.getDeviceId())) {
            TwsLog.d(TAG, "current record is inserted.");
        } else if (mLocalWriteDatabase == null) {
            ret = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("userId", record.getUserid());
            values.put("counts", record.getCounts());
            values.put("device_id", record.getDeviceId());
            values.put("totalCostTime", record.getTotalCostTime());
            values.put("maxCalories", record.getMaxCalories());
            values.put("maxCaloriesTrackid", record.getMaxCaloriesTrackid());
            values.put("totalCalories", record.getTotalCalories());
            values.put("max_time", record.getMaxTime());
            values.put("max_time_trackid", record.getMaxTime_trackId());
            values.put("del_run_count", record.getiDelRunCount());
            values.put("del_duration", record.getlDelDuration());
            values.put("del_total_calories", record.getiDelTotalCalories());

            // insertOrThrow raises on constraint or database errors; catching here turns any such
            // failure into false instead of letting it reach the caller.
            try {
                long flag = mLocalWriteDatabase.insertOrThrow("freetrain_record", null, values);
                if (flag > 0) {
                    ret = true;
                } else {
                    ret = false;
                }
            } catch (Exception e) {
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Returns null for an empty user id, a null database, no match, or any failure while reading
     * the row. Only the first matching row is read, so duplicate rows for a user and device are
     * ignored.
     */
    public FreeTrainningRecord queryTrainningRecord(String userid,String deviceId) {
        FreeTrainningRecord record = null;

        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is empty");
        } else {
            String selection = "userid=? AND device_id =? ";
            String[] selectionArgs = new String[]{userid,deviceId};

            if (mLocalWriteDatabase != null) {
                Cursor c = mLocalWriteDatabase.query("freetrain_record", null, selection, selectionArgs, null, null, null);
                if (c != null && c.getCount() > 0) {
                    TwsLog.d(TAG, "query record data size = " + c.getCount());

                    try {
                        c.moveToFirst();
                        String userID = c.getString(c.getColumnIndexOrThrow("userId"));
                        // Any column missing among those read with getColumnIndexOrThrow throws
                        // IllegalArgumentException, which the catch below turns into a null
                        // result.
                        record = getTrainningRecord(userID, c);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 有异常为null
                        record = null;
                    } finally {
                        closeCursor(c);
                    }
                } else {
                    closeCursor(c);
                }
            }
        }

        return record;
    }

    /**
     * Copies the cursor's current row into a new record; the caller must have positioned the
     * cursor. device_id is not read back, so the returned record's device id is left at whatever
     * FreeTrainningRecord defaults to.
     */
    private FreeTrainningRecord getTrainningRecord(String userID, Cursor c) {
        // TODO get 可能报异常
        FreeTrainningRecord record = new FreeTrainningRecord();
        record.setUserid(userID);
        record.setCounts(c.getInt(c.getColumnIndexOrThrow("counts")));
        record.setTotalCostTime(c.getLong(c.getColumnIndexOrThrow("totalCostTime")));
        record.setTotalCalories(c.getInt(c.getColumnIndexOrThrow("totalCalories")));
        record.setMaxTime(c.getInt(c.getColumnIndexOrThrow("max_time")));
        record.setMaxTime_trackId(c.getInt(c.getColumnIndexOrThrow("max_time_trackid")));
        record.setMaxCalories(c.getInt(c.getColumnIndex("maxCalories")));
        record.setMaxCaloriesTrackid(c.getInt(c.getColumnIndex("maxCaloriesTrackid")));
        record.setiDelRunCount(c.getInt(c.getColumnIndex("del_run_count")));
        record.setiDelTotalCalories(c.getInt(c.getColumnIndex("del_total_calories")));
        record.setlDelDuration(c.getLong(c.getColumnIndex("del_duration")));
        return record;
    }

    /**
     * Description: 获取指定删除标志的数据
     *
     * @param userId
     * @return
     */
    public ArrayList<FreeTrainningTrack> getUnDeleteRunTracks(String userId, String deviceId, int deleteStatus) {
        ArrayList<FreeTrainningTrack> list = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mLocalWriteDatabase != null) {
                String selection = "userId=? AND "
                        + "device_id=?"+" AND "
                        + "isDelete=?";
                String[] selectionArgs = new String[]{userId, deviceId,String.valueOf(deleteStatus)};

                Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, selection, selectionArgs, null, null, null);

                if (cursor != null && cursor.getCount() != 0) {
                    list = new ArrayList<FreeTrainningTrack>();

                    // moveToNext starts from before the first row, so this loop visits every row
                    // exactly once without a separate moveToFirst.
                    while (cursor.moveToNext()) {
                        FreeTrainningTrack track = getSingleLocalTrainningTrack(cursor);
                        list.add(track);
                    }
                    closeCursor(cursor);
                } else {
                    closeCursor(cursor);
                    list = null;
                }

            }
        }

        return list;
    }

    /**
     * Description: 获取指定上传状态的数据
     *
     * @param userId
     * @return
     */
    public ArrayList<FreeTrainningTrack> getUnLoadRunTracks(String userId,String deviceId, int deliverStatus) {
        ArrayList<FreeTrainningTrack> list = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mLocalWriteDatabase != null) {
                String selection = "userId=? AND "
                        + "device_id=?"+" AND "
                        + "deliver_status=?";
                String[] selectionArgs = new String[]{userId,deviceId, String.valueOf(deliverStatus)};

                Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, selection, selectionArgs, null, null, null);

                if (cursor != null && cursor.getCount() != 0) {
                    list = new ArrayList<FreeTrainningTrack>();

                    while (cursor.moveToNext()) {
                        FreeTrainningTrack track = getSingleLocalTrainningTrack(cursor);
                        list.add(track);
                    }
                    closeCursor(cursor);
                } else {
                    closeCursor(cursor);
                    list = null;
                }

            }
        }

        return list;
    }

    /**
     * Equivalent to getUnDeleteRunTracks with deleteStatus 0: returns the user's tracks on that
     * device with isDelete 0, or null when none.
     */
    public ArrayList<FreeTrainningTrack> getAllRunningTrack(String userId,String deviceId) {
        ArrayList<FreeTrainningTrack> list = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mLocalWriteDatabase != null) {
                String selection = "userId=? AND "
                        + "device_id=?"+" AND "
                        + "isDelete=?";

                String[] selectionArgs = new String[]{userId,deviceId,String.valueOf(0)};

                Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, selection, selectionArgs, null, null, null);

                if (cursor != null && cursor.getCount() != 0) {
                    list = new ArrayList<FreeTrainningTrack>();

                    while (cursor.moveToNext()) {
                        FreeTrainningTrack track = getSingleLocalTrainningTrack(cursor);
                        list.add(track);
                    }
                    closeCursor(cursor);
                } else {
                    closeCursor(cursor);
                    list = null;
                }

            }
        }

        return list;
    }

    /**
     * Maps the cursor's current row to a track. deliver_status is not copied, so a track read here
     * carries the FreeTrainningTrack default for it, and passing that track on to
     * updateLocalRunTrack would write that default back.
     */
    private FreeTrainningTrack getSingleLocalTrainningTrack(Cursor cursor) {
        FreeTrainningTrack track = new FreeTrainningTrack();
        track.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
        track.setUserid(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
        track.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
        track.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
        track.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
        track.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("startTime")));
        track.setEndTime(cursor.getLong(cursor.getColumnIndexOrThrow("endTime")));
        track.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
        track.setCalories(cursor.getInt(cursor.getColumnIndexOrThrow("calories")));
        track.setAverageHeartRate(cursor.getInt(cursor.getColumnIndexOrThrow("averageHeartRate")));
        track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
        track.setHeartFiveSection(cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate")));
        track.setRunType(cursor.getInt(cursor.getColumnIndexOrThrow("run_type")));
        track.setRealTimeHeart(cursor.getInt(cursor.getColumnIndexOrThrow("heart_flag")));
        track.setServerId(cursor.getLong(cursor.getColumnIndexOrThrow("serverid")));
        return track;
    }

    /**
     * Returns the single track for this id, user and device, reading the first row if several
     * match; null when the user id is empty, the database is null or nothing matches.
     */
    public FreeTrainningTrack getTrackFromTrackID(String userId, int trackid, String deviceId) {
        FreeTrainningTrack track = null;

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mLocalWriteDatabase != null) {
                String selection = "trackId=? AND userId=? AND device_id=?";
                String[] selectionArgs = new String[]{String.valueOf(trackid),userId,deviceId};

                Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() != 0) {

                    // The cursor starts before the first row, so this step is required before
                    // reading; getCount above guarantees a row exists.
                    cursor.moveToNext();

                    track = getSingleLocalTrainningTrack(cursor);
                    closeCursor(cursor);
                } else {
                    closeCursor(cursor);
                    track = null;
                }
            }
        }

        return track;
    }

    /**
     * Checks by trackId and device only, ignoring the user, and dereferences mLocalWriteDatabase
     * without a null test, so callers must check it first as the update and insert methods here
     * do.
     */
    public boolean isCurrentItemInDataBase(int trackid, String table, String deviceId) {
        boolean ret = false;
        String whereClause = "trackId = ?  AND device_id = ? ";
        String[] whereResult = new String[]{String.valueOf(trackid),deviceId};

        Cursor cursor = mLocalWriteDatabase.query(table, null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            ret = false;
            closeCursor(cursor);
        } else {
            ret = true;
            closeCursor(cursor);
        }

        return ret;
    }

    /**
     * Description: 根据每次有效的跑步，修改跑步首页的跑步概要表，主要是其中的跑步记录表
     *
     * @return
     */
    public FreeTrainningRecord composeRecord(String userId,
                                    FreeTrainningTrack tracks, FreeTrainningRecord recordLast) {
        int counts = recordLast.getCounts();
        long totalCostTime = recordLast.getTotalCostTime();
        int maxcalories = recordLast.getMaxCalories();
        long maxtime = recordLast.getMaxTime();
        int maxtime_trackid = recordLast.getMaxTime_trackId();
        int maxcaloriesTrackid = recordLast.getMaxCaloriesTrackid();
        int totalCalories = recordLast.getTotalCalories();
        int delcounts = recordLast.getiDelRunCount();
        int DelTotalCalories = recordLast.getiDelTotalCalories();
        long DelDuration = recordLast.getlDelDuration();

        long duration = tracks.getDuration();//TIME
        // Example: last summary counts 3, totalCostTime 1200, maxTime 500 on track 7; a new track
        // 9 with duration 600 gives counts 4, totalCostTime 1800, maxTime 600 on track 9.
        totalCostTime += duration;
        // Strict comparison: a new track that only ties the previous maximum leaves the older
        // track id as the holder.
        if (maxtime < duration) {
            maxtime = duration;
            maxtime_trackid = tracks.getTrackid();
        }

        int carlories = tracks.getCalories();
        // Example: maxCalories 80 and a new track with 50 calories keeps 80 and its track id,
        // while totalCalories still grows by 50.
        if (maxcalories < carlories) {
            maxcalories = carlories;
            maxcaloriesTrackid = tracks.getTrackid();
        }
        totalCalories += carlories;

        // Counts every composed track, so calling this twice for the same track counts it twice;
        // callers must compose each track only once.
        counts++;

        FreeTrainningRecord record = new FreeTrainningRecord();

        record.setCounts(counts);
        record.setMaxTime(maxtime);
        record.setMaxTime_trackId(maxtime_trackid);
        record.setMaxCalories(maxcalories);
        record.setMaxCaloriesTrackid(maxcaloriesTrackid);
        record.setTotalCalories(totalCalories);
        record.setTotalCostTime(totalCostTime);
        record.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        record.setUserid(userId);
        record.setiDelRunCount(delcounts);
        record.setiDelTotalCalories(DelTotalCalories);
        record.setlDelDuration(DelDuration);

        return record;
    }

    /**
     * Only the copy of the track on deviceId is removed for this user. Returns true when nothing
     * matches.
     */
    public boolean deleteTrackItem(String userID, int trackID, String table, String deviceId) {
        // A null database gives false; a zero-row delete after a successful match also gives
        // false.
        boolean ret = true;

        if (mLocalWriteDatabase == null) {
            ret = false;
        } else {
            String whereClause = "userId = ?  AND "
                    + "trackId=? AND device_id=?";
            String[] whereResult = new String[]{userID,String.valueOf(trackID),deviceId};

            // The existence query runs against the table passed in, while the delete below always
            // targets freetrain_track, so the two only line up when table is freetrain_track.
            Cursor cursor = mLocalWriteDatabase.query(table, null, whereClause,
                    whereResult, null, null, null);

            if (cursor != null && cursor.getCount() != 0) {
                int flag = mLocalWriteDatabase.delete("freetrain_track", whereClause, whereResult);
                closeCursor(cursor);
                if (flag > 0) {
                    ret = true;
                    TwsLog.d(TAG, "delete trakid flag:" + flag);
                } else {
                    ret = false;
                }
            } else {
                closeCursor(cursor);
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Overwrites every summary column except device_id on the row for this user and device. It
     * never inserts, so it returns false until insertTrainningRecordValues has created the row.
     * The stored userId comes from the record, not from the userid parameter used for matching.
     */
    public boolean updateRecord(String userid, FreeTrainningRecord record, String deviceId) {
        boolean ret = false;
        if (TextUtils.isEmpty(userid) || record==null){
            TwsLog.d(TAG, "current account is null");
        }else{
            String whereClause="userId=? AND device_id=?";
            String[] whereArgs=new String[]{userid,deviceId};
            ContentValues values=new ContentValues();
            values.put("userId",record.getUserid());
            values.put("counts", record.getCounts());
            values.put("totalCostTime", record.getTotalCostTime());
            values.put("totalCalories", record.getTotalCalories());
            values.put("maxCalories", record.getMaxCalories());
            values.put("maxCaloriesTrackid", record.getMaxCaloriesTrackid());
            values.put("max_time", record.getMaxTime());
            values.put("max_time_trackid", record.getMaxTime_trackId());
            values.put("del_run_count", record.getiDelRunCount());
            values.put("del_duration", record.getlDelDuration());
            values.put("del_total_calories", record.getiDelTotalCalories());

            int result = mLocalWriteDatabase == null ? 0
                    : mLocalWriteDatabase.update("freetrain_record",values,whereClause,whereArgs);
            if (result>0){
                ret=true;
            }else{
                ret=false;
            }
        }
        return ret;
    }



    /**
     * Writes only the three deleted-run totals and leaves counts, time and calorie totals
     * untouched. False for an empty user id, null record, missing database or no matching row.
     */
    public boolean updateRecordDelData(String userid, String deviceId, FreeTrainningRecord record) {
        boolean ret = false;
        if (TextUtils.isEmpty(userid) || record==null){
            TwsLog.d(TAG, "current account is null");
        }else{
            if (mLocalWriteDatabase == null) {
                TwsLog.d(TAG, "mLocalWriteDatabase is null");
            } else {

                String whereClause="userId=? AND device_id=?";
                String[] whereArgs=new String[]{userid,deviceId};
                ContentValues values=new ContentValues();

                values.put("del_run_count", record.getiDelRunCount());
                values.put("del_duration", record.getlDelDuration());
                values.put("del_total_calories", record.getiDelTotalCalories());

                int result=mLocalWriteDatabase.update("freetrain_record",values,whereClause,whereArgs);
                if (result > 0) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        }
        return ret;
    }

    /**
     * Marks the track as uploaded by setting deliver_status to 1, matching on user and trackId
     * only, so copies of that track id from every device are marked.
     */
    public boolean updateDeliverToServerSuccess(String userId, int trackid){
        boolean ret=false;
        if (mLocalWriteDatabase!=null){
            String whereClause = "userId=? AND trackId=?";
            String[] whereArgs = new String[]{userId,String.valueOf(trackid)};

            ContentValues values = new ContentValues();
            values.put("deliver_status", 1);
            int flag = mLocalWriteDatabase.update("freetrain_track", values, whereClause, whereArgs);
            if (flag>0){
                ret=true;
            }
        }
        return ret;
    }


    /**
     * @Description: 更新， 在上传之成功时，更新对应记录，将deliver_status置为1并且插入对应的serverid
     * @return: 更新的行数或错误码
     */
    public int updateDeliverAndServerId(String userId, String deviceId, int trackId, long serverId) {

        ContentValues values = new ContentValues();// 实例化ContentValues用来装载待更新的数据
        values.put("serverid", serverId);
        values.put("deliver_status", 1);

        return updateColumn(userId, deviceId, trackId, values);
    }

    /**
     * Shared update helper: -100 for a missing database, -300 for null values or an empty user or
     * device id, otherwise the number of rows changed, which is 0 when no track matches.
     */
    private int updateColumn(String userId, String deviceId, int trackId, ContentValues values) {
        int ret = -100;
        if (mLocalWriteDatabase == null) {
            // -100：数据库未正常初始化
            ret = -100;
        } else if (values == null || TextUtils.isEmpty(userId)
                || TextUtils.isEmpty(deviceId)) {
            // -300：数据错误
            ret = -300;
        } else {
            String whereClause = "userId=? AND " + "device_id=?"+" AND "
                    + "trackId=?";
            String[] whereArgs = new String[]{ userId, deviceId,String.valueOf(trackId)};

            ret = mLocalWriteDatabase.update("freetrain_track", values, whereClause, whereArgs);

        }
        return ret;
    }

    /**
     * Returns -100 for a missing database, -200 when no track with this id exists on the device,
     * -3 when the track exists but no row also matches the user, otherwise the number of rows
     * updated.
     */
    public int updateTrackRealTimeHeartRateStatus(String userId, String deviceId,
                                                  int trackId, int status) {
        int ret = 0;
        if (mLocalWriteDatabase == null) {
            TwsLog.d(TAG, "updateTrackStepRateStatus failed mLocalWriteDatabase is null ");
            ret = -100;
        } else if (!isCurrentItemInDataBase(trackId, "freetrain_track", deviceId)) {
            TwsLog.d(TAG, "updateTrackStepRateStatus failed current track not exist ");
            ret = -200;
        } else {
            String updateTAG = "trackId=? AND " + "device_id=?"+" AND "
                    + "userId=?";
            String[] updateValue = new String[]{String.valueOf(trackId), deviceId,userId};
            ContentValues values = new ContentValues();
            values.put("heart_flag", status);
            int flag = mLocalWriteDatabase.update("freetrain_track", values, updateTAG, updateValue);
            TwsLog.d(TAG, "flag:" + flag);
            if (flag > 0) {
                ret = flag;
            } else {
                ret = -3;
            }
        }
        return ret;

    }

    /**
     * Description: 跑步记录最后更新，endtime时间戳，其他信息不变
     *
     * @param trackid
     * @param stopTime
     * @return
     */
    public boolean updateTrackStopTime(String userId, int trackid, int stopTime) {
        boolean ret = false;
        if (mLocalWriteDatabase!=null){
            String whereClause = "userId=? AND trackId=?";
            String[] whereArgs = new String[]{userId,String.valueOf(trackid)};

            ContentValues values = new ContentValues();
            values.put("endTime", stopTime);
            int flag=mLocalWriteDatabase.update("freetrain_track", values, whereClause, whereArgs);
            if (flag>0){
                ret=true;
            }
        }
        return ret;
    }

    /**
     * A null or empty list returns false without touching the database. All inserts share one
     * transaction, so the batch is stored completely or not at all.
     */
    public boolean insertRunningTrack(ArrayList<FreeTrainningTrack> list) {
        boolean ret = true;
        TwsLog.d(TAG, "start insert track");
        if(list==null||list.size()==0){
            return false;
        }

        if (mLocalWriteDatabase == null) {
            ret = false;
        } else {
            mLocalWriteDatabase.beginTransaction();
            for (FreeTrainningTrack track : list) {
                // Tracks already stored for the same trackId and device are skipped, not updated;
                // because the check runs inside the transaction, a repeated trackId and device
                // later in the same list is also skipped.
                if (isCurrentItemInDataBase(track.getTrackid(),
                        "freetrain_track",track.getDeviceId())) {
                } else {
                    ContentValues values = new ContentValues();
                    values.put("trackId", track.getTrackid());
                    values.put("userId", track.getUserid());
                    values.put("device_id", track.getDeviceId());
                    values.put("year", track.getYear());
                    values.put("month",track.getMonth());
                    values.put("startTime", track.getStartTime());
                    values.put("endTime", track.getEndTime());
                    values.put("duration", track.getDuration());
                    values.put("calories", track.getCalories());
                    values.put("averageHeartRate", track.getAverageHeartRate());
                    values.put("deliver_status", track.getDeliverStatus());
                    values.put("isDelete", track.getIsDelete());
                    values.put("range_heartrate", track.getHeartFiveSection());
                    values.put("run_type", track.getRunType());
                    values.put("heart_flag", track.getRealTimeHeart());
                    values.put("serverid", track.getServerId());

                    // insert returns -1 on failure rather than throwing, so the return value is
                    // the only failure signal checked.
                    long i = mLocalWriteDatabase.insert("freetrain_track", null, values);
                    if (i <= 0) {
                        TwsLog.d(TAG, "insertRunningTrack fail.");
                        // 未标记成功即结束事务，已插入的数据回滚
                        mLocalWriteDatabase.endTransaction();
                        return false;
                    }
                }
            }
            TwsLog.d(TAG, "insertRunningTrack success.");
            // Must come before endTransaction; ending without this call rolls back every insert
            // made in this batch.
            mLocalWriteDatabase.setTransactionSuccessful();
            mLocalWriteDatabase.endTransaction();
        }
        return ret;
    }

    /**
     * Dereferences mLocalWriteDatabase without a null test, so it must only be called while the
     * database is open. True when the user has no tracks on that device, counting deleted ones
     * too.
     */
    public boolean isRunningDBEmpty(String userId,String deviceId){
        boolean ret = false;

        String whereClause = "userId = ?  AND device_id = ? ";
        String[] whereResult = new String[]{userId,deviceId};

        Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, whereClause, whereResult, null,
                null, null);
        if (cursor == null || cursor.getCount() == 0) {
            ret = true;
            closeCursor(cursor);
        } else {
            ret = false;
            closeCursor(cursor);
        }
        return ret;
    }


    /**
     * Description: 当前跑步记录存在且结束时间大于0时返回true
     *
     * @param trackid
     * @return
     */
    public boolean isCurrentTrackEndTimeZero(int trackid) {
        boolean ret = false;
        if(mLocalWriteDatabase!=null){
            String selection="trackId=?";
            String[]columnsTag=new String[]{String.valueOf(trackid)};
            Cursor cursor=mLocalWriteDatabase.query("freetrain_track",null,selection,columnsTag,null,null,null,null);
            if (cursor==null || cursor.getCount()==0){
                ret=false;
                closeCursor(cursor);
            }else{
                ret=false;
                cursor.moveToNext();
                long temptime=cursor.getLong(cursor.getColumnIndexOrThrow("endTime"));
                if (temptime > 0) {
                    ret = true;
                }
                closeCursor(cursor);
            }
        }
        return ret;

    }

    /**
     * Existence is checked on the current device, but the update then matches trackId and user
     * across all devices. Only heart rate, delivery, delete, heart-range and run-type columns
     * change; times, duration and calories are kept.
     */
    public boolean updateLocalRunTrack(FreeTrainningTrack track) {
        boolean ret = false;
        /* 先判断记录是否存在，存在再去更新 */
        if (track != null && mLocalWriteDatabase != null
                && isCurrentItemInDataBase(track.getTrackid(),
                "freetrain_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {
            String updateTAG = "trackId=? AND " + "userId=?";
            String[] updateValue = new String[]{ String.valueOf(track.getTrackid()),track.getUserid()};

            ContentValues values = new ContentValues();
            values.put("averageHeartRate", track.getAverageHeartRate());
            values.put("deliver_status", track.getDeliverStatus());
            values.put("isDelete", track.getIsDelete());
            values.put("range_heartrate", track.getHeartFiveSection());
            values.put("run_type", track.getRunType());
            int flag = mLocalWriteDatabase.update("freetrain_track", values, updateTAG, updateValue);
            TwsLog.d(TAG, "flag:" + flag);
            if (flag > 0) {
                ret = true;
            }else{
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Same lookup as getTrackFromTrackID with extra logging; null when nothing matches for this
     * id, user and device.
     */
    public FreeTrainningTrack getCurrentTrackFromTrackID(String userId, int trackid, String deviceId) {
        FreeTrainningTrack track = null;

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            TwsLog.d(TAG, "deviceId:"+deviceId);
            if (mLocalWriteDatabase != null) {

                String selection = "trackId=? AND userId=? AND device_id=?";
                String[] selectionArgs = new String[]{String.valueOf(trackid),userId,deviceId};

                Cursor cursor = mLocalWriteDatabase.query("freetrain_track", null, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() != 0) {
                    TwsLog.d(TAG, "current track is start to load.");
                    cursor.moveToNext();

                    track = getSingleLocalTrainningTrack(cursor);
                    closeCursor(cursor);
                } else {
                    TwsLog.d(TAG, "ble running data is empty.");
                    closeCursor(cursor);
                    track = null;
                }
            }
        }

        return track;
    }

    /**
     * Reads from the sdcard database's client_server table; if several rows map the track, only
     * the first one returned is used. Null when the user id is empty, the database is missing or
     * nothing matches.
     */
    public String getServerIDAccordingTrackidID(String userID,int trackid) {
        String serverid = null;

        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mSdcardWriteDatabase != null) {
                String selection = "trackId=? AND userId=?";
                String[] selectionArgs = new String[]{String.valueOf(trackid),userID};

                Cursor cursor = mSdcardWriteDatabase.query("client_server", null, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToNext();
                    serverid = cursor.getString(cursor.getColumnIndex("serverid"));
                    closeCursor(cursor);
                } else {
                    closeCursor(cursor);
                    serverid = null;
                }
            }
        }
        return serverid;
    }
    /**
     * Reverse lookup of serverId to local track id; 0 stands for not found, an empty user id or a
     * missing database, so a real track id of 0 cannot be told apart.
     */
    public int getTrackIDAccordingServerID(String userID,String serverId) {
        int trackid = 0;

        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
        } else {
            if (mSdcardWriteDatabase != null) {
                String selection = "serverid=? AND userId=?";
                String[] selectionArgs = new String[]{serverId,userID};

                Cursor cursor = mSdcardWriteDatabase.query("client_server", null, selection, selectionArgs, null, null, null);
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToNext();
                    trackid = cursor.getInt(cursor.getColumnIndex("trackId"));
                } else {
                    trackid = 0;
                }
                closeCursor(cursor);
            }
        }
        return trackid;
    }

    /*
     * 判断该serverid是否存在
     */
    private boolean isCurrentServerIdExsit(int trackid, String serverId) {
        boolean ret = false;
        if (mSdcardWriteDatabase == null) {
            ret = false;
        } else {
            String whereClause = "trackId = ?  AND "
                    + "serverid = ? ";
            String[] whereResult = new String[]{String.valueOf(trackid),serverId};

            Cursor cursor = mSdcardWriteDatabase.query("client_server", null, whereClause,
                    whereResult, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                ret = false;
                closeCursor(cursor);
            } else {
                ret = true;
                closeCursor(cursor);
            }
        }

        return ret;
    }

    /**
     * An existing trackId and serverid pair returns true without writing, so repeated calls are
     * harmless. A new serverid for an already mapped trackId adds a second row instead of
     * replacing the first. The stored userId comes from DeviceTypeController, not from a
     * parameter.
     */
    public boolean insertServerIdToClientAndServerDB(int trackid, String serverid) {
        boolean ret = true;
        // This test runs first, but isCurrentServerIdExsit itself returns false for a missing
        // database, so the null check below still decides that case.
        if (isCurrentServerIdExsit(trackid,serverid)) {
            TwsLog.d(TAG, "the trackid is exist");
            return ret;
        } else if (mSdcardWriteDatabase == null) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("trackId", trackid);
            values.put("serverid", serverid);
            values.put("userId", DeviceTypeController.getInstance().getUserId());

            try {
                long i = mSdcardWriteDatabase.insertOrThrow("client_server", null, values);
                if (i > 0) {
                    ret = true;
                    TwsLog.d(TAG, "insert insertServerIdToClientAndServerDB success");
                } else {
                    ret = false;
                }
            } catch (Exception e) {
                TwsLog.d(TAG, "insert  fail." + e);
                ret = false;
            }
        }
        return ret;
    }
    /**
     * Tolerates null and already closed cursors, so every branch above can call it without
     * tracking whether the query returned a cursor.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
