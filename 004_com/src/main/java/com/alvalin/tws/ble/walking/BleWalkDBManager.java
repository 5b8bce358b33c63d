/*
 * Stores walking workouts in SQLite through a lazily created singleton. Track rows go into a
 * walk_track table and one summary row per user and device goes into walk_record, both in the
 * local database. A trackId-to-server-id mapping is kept in a client_server table in the sdcard
 * database. Both database handles are read from DataBaseController once, when the instance is
 * built, and each method that touches a database returns a failure value (false, null, 0 or -100)
 * when its handle is null. composeRecord folds one track into the previous summary, and the caller
 * persists the result with insertRunningRecordValues or updateRecord.
 */
package com.alvalin.tws.ble.walking;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alvalin.tws.sports.DataBaseController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.DataCalculate;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class BleWalkDBManager {
    private static final String TAG = "BleWalkDBManager";
    private static BleWalkDBManager mInstance = null;
    /**
     * Zero-length array that this class uses only as the monitor for getInstance's synchronized
     * block.
     */
    public static final byte Walk_SYNC_STATUS[] = new byte[0];

    public static String mDeviceId = null;

    /**
     * Both handles are fetched once, when the instance is constructed. If DataBaseController
     * returns null here, the field stays null for the life of this instance and every method that
     * uses it returns its failure value. A fresh instance built after unInit fetches both handles
     * again.
     */
    private SQLiteDatabase mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();
    private SQLiteDatabase mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();

    private BleWalkDBManager() {
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static BleWalkDBManager getInstance(){
        if(mInstance == null){
            synchronized (Walk_SYNC_STATUS){
                if(mInstance == null){
                    mInstance = new BleWalkDBManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Only drops the static reference, so the next getInstance builds a new instance that re-reads
     * both database handles. Callers still holding the old instance keep using its handles.
     */
    public void unInit() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Deletes the walk_track rows for this user and trackId under any device id. The preliminary
     * query makes "nothing to delete" count as success (true). False comes back only for a null
     * handle, or when matching rows existed but delete reported zero rows.
     */
    public boolean deleteRunningTrack(String userId, int trackid) {
        if(mLocalWriteDatabase == null){
            return  false;
        }
        String selection = "trackId =?  AND userId =? ";
        // The query and the delete share this selection and these arguments, so the count checked
        // above is for exactly the rows the delete targets.
        String whereArgs[] = {String.valueOf(trackid), userId};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection,
                whereArgs, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "deleteRideTrack count is 0");
            closeCursor(cursor);
            return true;
        }
        int flag = mLocalWriteDatabase.delete("walk_track", selection, whereArgs);
        closeCursor(cursor);
        if (flag > 0) {
            TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
            return true;
        }
        return false;
    }

    /**
     * Writes status into isDelete for the track on the current device. A track that is absent for
     * this user on the current device counts as success and returns true without any write. False
     * means a null handle or an update that changed no row.
     */
    public boolean updateTrackWithDelete(int trackID, int status, String userId) {
        if(mLocalWriteDatabase == null){
            return false;
        }
        if (isCurrentItemInDataBase(trackID, "walk_track", DeviceModelHelper.getInstance().getCurrentDeviceId(), userId)) {
            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = {String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};
            if(mLocalWriteDatabase == null){
                return false;
            }
            ContentValues values = new ContentValues();
            values.put("isDelete", Integer.valueOf(status));
            int flag = mLocalWriteDatabase.update("walk_track", values, updateTAG, updateValue);
            TwsLog.d(TAG, "flag:" + flag);
            if (flag <= 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Shared setter behind the four detail-flag methods. Returns -100 for a null handle and -200
     * when the track is not found for userId on the current device. Otherwise it returns the
     * number of rows changed, which matches on the deviceId argument and so can be 0.
     */
    private int updateTrackDetailFlag(String userId, String deviceId, int trackId, String column, int status) {
        if(mLocalWriteDatabase == null){
            return -100;
        }
        if (!isCurrentItemInDataBase(trackId, "walk_track", DeviceModelHelper.getInstance().getCurrentDeviceId(), userId)) {
            return -200;
        }
        String updateTAG = "userId=? AND trackId=? AND device_id=?";
        String[] updateValue = {userId, String.valueOf(trackId), deviceId};
        ContentValues values = new ContentValues();
        values.put(column, Integer.valueOf(status));
        return mLocalWriteDatabase.update("walk_track", values, updateTAG, updateValue);
    }

    /**
     * Each of the four wrappers passes one fixed column name to updateTrackDetailFlag, so callers
     * never supply column names. All four return the same codes: -100, -200 or a row count.
     */
    public int updateSpeedFlag(String userId, String deviceId, int trackId, int status) {
        return updateTrackDetailFlag(userId, deviceId, trackId, "speed_flag", status);
    }

    public int updateGpsFlag(String userId, String deviceId, int trackId, int status) {
        return updateTrackDetailFlag(userId, deviceId, trackId, "gps_flag", status);
    }

    public int updateStepRateFlag(String userId, String deviceId, int trackId, int status) {
        return updateTrackDetailFlag(userId, deviceId, trackId, "step_flag", status);
    }

    public int updateHeartFlag(String userId, String deviceId, int trackId, int status) {
        return updateTrackDetailFlag(userId, deviceId, trackId, "heart_flag", status);
    }

    /**
     * True when the given table already has any row for this user and device.
     * insertRunningRecordValues uses it to keep a single summary row per user and device.
     */
    private boolean isRunningRecordInDataBase(String userId, String table, String deviceId) {
        if(mLocalWriteDatabase == null){
            return false;
        }
        String whereClause = "userId = ?  AND device_id = ? ";
        String whereResult[] = {String.valueOf(userId), deviceId};
        Cursor cursor = mLocalWriteDatabase.query(table, null, whereClause, whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return false;
        }
        closeCursor(cursor);
        return true;
    }

    /**
     * Inserts a summary row only when none exists for this user and device. An existing row counts
     * as success and is left unchanged, so later changes must go through updateRecord. Returns
     * false for a null record, an empty user id, a null handle, or a failed insert.
     */
    public boolean insertRunningRecordValues(WalkRecord record) {
        if (record == null || TextUtils.isEmpty(record.getUserid())) {
            return false;
        }
        if (isRunningRecordInDataBase(record.getUserid(), "walk_record", record.getDeviceId())) {
            TwsLog.d(TAG, "current record is inserted.");
            return true;
        }
        if(mLocalWriteDatabase == null){
            return  false;
        }
        ContentValues values = new ContentValues();
        values.put("userId", record.getUserid());
        values.put("counts", record.getCounts());
        values.put("device_id", record.getDeviceId());
        values.put("totalCostTime", record.getTotalCostTime());
        values.put("totalDistance", record.getTotalDistance());
        values.put("maxCalories", record.getMaxCalories());
        values.put("maxCaloriesTrackid", record.getMaxCaloriesTrackid());
        values.put("totalCalories", record.getTotalCalories());
        values.put("maxDistance", record.getMaxDistance());
        values.put("maxSpeed", record.getMaxSpeed());
        values.put("max_time", record.getMaxTime());
        values.put("max_time_trackid", record.getMaxTime_trackId());
        values.put("maxdistance_id", record.getMaxDistanceTrackid());
        values.put("maxspeed_id", record.getMaxSpeedTrackid());
        values.put("latest_trackid", record.getLastTrackid());

        values.put("del_run_count", record.getiDelRunCount());
        values.put("del_duration", record.getlDelDuration());
        values.put("del_total_distance", record.getfDelTotalDistance());
        values.put("del_total_calories", record.getiDelTotalCalories());
        values.put("total_steps", record.getTotalSteps());
        values.put("del_total_steps", record.getDelTotalSteps());

        // SQLiteDatabase.insert returns the new row id, or -1 on error, so any positive id means
        // the row was written.
        long id = mLocalWriteDatabase.insert("walk_record", null, values);
        if (id > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns null for an empty user id, a null handle, no matching row, or a mapping failure.
     * When several rows match, only the first is read. The selection spells the column userid,
     * which SQLite matches to userId because column names are case-insensitive.
     */
    public WalkRecord queryRunningRecord(String userid, String deviceId) {
        WalkRecord tracks = null;
        if (TextUtils.isEmpty(userid)) {
            TwsLog.d(TAG, "current account is empty");
            return tracks;
        }
        String selection = "userid=? AND device_id =? ";
        String selectionArgs[] = {userid, deviceId};
        if(mLocalWriteDatabase == null){
            return tracks;
        }
        Cursor c = mLocalWriteDatabase.query("walk_record", null, selection, selectionArgs,
                null, null, null);
        if (c == null || c.getCount() <= 0) {
            closeCursor(c);
            return tracks;
        }
        TwsLog.d(TAG, "query record data size = " + c.getCount());
        try {
            c.moveToFirst();
            String userID = c.getString(c.getColumnIndexOrThrow("userId"));
            tracks = getRunningRecord(userID, c);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return tracks;
    }

    /**
     * Maps the row at the cursor's current position, which the caller must already have set. The
     * device id is not read from the row and stays unset on the result. The first columns use
     * getColumnIndexOrThrow, which throws IllegalArgumentException for a missing column; the rest
     * use getColumnIndex, which returns -1 instead.
     */
    private WalkRecord getRunningRecord(String userID, Cursor c) {
        WalkRecord tracks = new WalkRecord();
        tracks.setUserid(userID);
        tracks.setCounts(c.getInt(c.getColumnIndexOrThrow("counts")));
        tracks.setTotalCostTime(c.getLong(c.getColumnIndexOrThrow("totalCostTime")));
        tracks.setTotalDistance(c.getLong(c.getColumnIndexOrThrow("totalDistance")));
        tracks.setTotalCalories(c.getInt(c.getColumnIndexOrThrow("totalCalories")));
        tracks.setMaxDistance(c.getLong(c.getColumnIndexOrThrow("maxDistance")));
        tracks.setMaxTime(c.getInt(c.getColumnIndexOrThrow("max_time")));
        tracks.setMaxTime_trackId(c.getInt(c.getColumnIndexOrThrow("max_time_trackid")));
        tracks.setMaxDistanceTrackid(c.getInt(c.getColumnIndex("maxdistance_id")));
        tracks.setLastTrackid(c.getInt(c.getColumnIndex("latest_trackid")));
        tracks.setMaxSpeedTrackid(c.getInt(c.getColumnIndex("maxspeed_id")));
        tracks.setMaxCalories(c.getInt(c.getColumnIndex("maxCalories")));
        tracks.setMaxCaloriesTrackid(c.getInt(c.getColumnIndex("maxCaloriesTrackid")));
        tracks.setMaxSpeed(c.getLong(c.getColumnIndex("maxSpeed")));
        tracks.setfDelTotalDistance(c.getLong(c.getColumnIndex("del_total_distance")));
        tracks.setiDelRunCount(c.getInt(c.getColumnIndex("del_run_count")));
        tracks.setiDelTotalCalories(c.getInt(c.getColumnIndex("del_total_calories")));
        tracks.setlDelDuration(c.getLong(c.getColumnIndex("del_duration")));
        tracks.setTotalSteps(c.getLong(c.getColumnIndex("total_steps")));
        tracks.setDelTotalSteps(c.getLong(c.getColumnIndex("del_total_steps")));
        return tracks;
    }

    /**
     * Returns every track for the user and device whose isDelete equals deleteStatus. It returns
     * null, not an empty list, when the user id is empty, the handle is null or nothing matches,
     * so callers must null-check.
     */
    public ArrayList<WalkTrack> getUnDeleteRunTracks(String userId, String deviceId, int deleteStatus) {
        ArrayList<WalkTrack> rideTracks = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return rideTracks;
        }
        if(mLocalWriteDatabase == null){
            return rideTracks;
        }
        String selection = "userId=? AND device_id=? AND isDelete=?";
        String whereArgs[] = {userId, deviceId, String.valueOf(deleteStatus)};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection,
                whereArgs, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return rideTracks;
        }

        rideTracks = new ArrayList<WalkTrack>();
        // A new cursor starts before the first row, so repeated moveToNext visits each row exactly
        // once without a moveToFirst.
        while (cursor.moveToNext()) {
            WalkTrack track = getSingleLocalRunningTrack(cursor);
            rideTracks.add(track);
        }

        closeCursor(cursor);
        return rideTracks;
    }

    /**
     * Same shape as getUnDeleteRunTracks, but filtered on deliver_status.
     * updateDeliverAndServerIdToServerSuccess writes 1 into that column, so passing 1 returns the
     * tracks already marked that way. Returns null, not an empty list, when nothing matches.
     */
    public ArrayList<WalkTrack> getUnLoadRunTracks(String userId, String deviceId, int deliverStatus) {
        ArrayList<WalkTrack> rideTracks = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return rideTracks;
        }
        if(mLocalWriteDatabase == null){
            return  rideTracks;
        }
        String selection = "userId=? AND device_id=? AND deliver_status=?";
        String whereArgs[] = {userId, deviceId, String.valueOf(deliverStatus)};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection,
                whereArgs, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return rideTracks;
        }

        rideTracks = new ArrayList<WalkTrack>();
        while (cursor.moveToNext()) {
            WalkTrack track = getSingleLocalRunningTrack(cursor);
            rideTracks.add(track);
        }

        closeCursor(cursor);
        return rideTracks;
    }

    /**
     * Equivalent to getUnDeleteRunTracks with deleteStatus 0, including the null result when
     * nothing matches.
     */
    public ArrayList<WalkTrack> getAllRunningTrack(String userId, String deviceId) {
        ArrayList<WalkTrack> rideTracks = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return rideTracks;
        }
        if(mLocalWriteDatabase == null){
            return  rideTracks;
        }
        String selection = "userId=? AND device_id=? AND isDelete=?";
        String whereArgs[] = {userId, deviceId, String.valueOf(0)};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection,
                whereArgs, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return rideTracks;
        }

        rideTracks = new ArrayList<WalkTrack>();
        while (cursor.moveToNext()) {
            WalkTrack track = getSingleLocalRunningTrack(cursor);
            rideTracks.add(track);
        }

        closeCursor(cursor);
        return rideTracks;
    }

    /**
     * Reads one walk_track row at the cursor's current position. Every column goes through
     * getColumnIndexOrThrow, so a table missing any of them throws IllegalArgumentException rather
     * than returning partial data. deliver_status is not copied onto the track.
     */
    private WalkTrack getSingleLocalRunningTrack(Cursor cursor) {
        WalkTrack track = new WalkTrack();
        track.setTrackid(cursor.getInt(cursor.getColumnIndexOrThrow("trackId")));
        track.setUserid(cursor.getString(cursor.getColumnIndexOrThrow("userId")));
        track.setDeviceId(cursor.getString(cursor.getColumnIndexOrThrow("device_id")));
        track.setYear(cursor.getInt(cursor.getColumnIndexOrThrow("year")));
        track.setMonth(cursor.getInt(cursor.getColumnIndexOrThrow("month")));
        track.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("startTime")));
        track.setEndTime(cursor.getLong(cursor.getColumnIndexOrThrow("endTime")));
        track.setDistance(cursor.getInt(cursor.getColumnIndexOrThrow("distance")));
        track.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
        track.setCalories(cursor.getInt(cursor.getColumnIndexOrThrow("calories")));
        track.setAverageSpeed(cursor.getInt(cursor.getColumnIndexOrThrow("averageSpeed")));
        track.setAverageHeartRate(cursor.getInt(cursor.getColumnIndexOrThrow("averageHeartRate")));
        track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
        track.setHeartFiveSection(cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate")));
        track.setRunType(cursor.getInt(cursor.getColumnIndexOrThrow("run_type")));
        track.setTotalSteps(cursor.getInt(cursor.getColumnIndexOrThrow("total_steps")));
        track.setAltitude(cursor.getInt(cursor.getColumnIndexOrThrow("altitude")));
        track.setRealTimeHeart(cursor.getInt(cursor.getColumnIndexOrThrow("heart_flag")));
        track.setStepRate(cursor.getInt(cursor.getColumnIndexOrThrow("step_flag")));
        track.setSpeedFlag(cursor.getInt(cursor.getColumnIndexOrThrow("speed_flag")));
        track.setGpsFlag(cursor.getInt(cursor.getColumnIndexOrThrow("gps_flag")));
        track.setdeviceType(cursor.getInt(cursor.getColumnIndexOrThrow("device_type")));
        track.setServerId(cursor.getLong(cursor.getColumnIndexOrThrow("serverid")));
        return track;
    }

    /**
     * Returns the first walk_track row that matches trackId, the user and the given deviceId.
     * Returns null when the user id is empty, the handle is null or no row matches.
     */
    public WalkTrack getTrackFromTrackID(String userId, int trackid, String deviceId) {
        WalkTrack rideTracks = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return rideTracks;
        }
        if(mLocalWriteDatabase == null){
            return  rideTracks;
        }
        String selection = "trackId=? AND userId=? AND device_id=?";
        String whereArgs[] = {String.valueOf(trackid), userId, deviceId};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection,
                whereArgs, null, null, null);

        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return rideTracks;
        }

        // The cursor starts before the first row, so this single moveToNext lands on the first
        // match. The count check above guarantees that a match exists.
        cursor.moveToNext();
        rideTracks = getSingleLocalRunningTrack(cursor);

        closeCursor(cursor);
        return rideTracks;
    }

    // Matches against the currently connected device, not the deviceId argument.
    public boolean isCurrentItemInDataBase(int trackId, String table, String deviceId, String userId) {
        if(mLocalWriteDatabase == null){
            return false;
        }
        String whereClause = "userId=? AND trackId=? AND device_id=?";
        // Because of this binding, insertRunningTrack still checks presence on the current device
        // even though it passes track.getDeviceId().
        String whereResult[] = {userId, String.valueOf(trackId), DeviceModelHelper.getInstance().getCurrentDeviceId()};
        Cursor cursor = mLocalWriteDatabase.query(table, null, whereClause, whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return false;
        }

        closeCursor(cursor);
        return true;
    }

    /**
     * Folds one finished track into the previous summary and returns a new WalkRecord. recordLast
     * must not be null, and it is neither modified nor persisted here. Counts and totals grow by
     * the track's values and maxima change only when beaten. maxTime, its track id and the
     * deleted-data totals are copied through unchanged.
     */
    public WalkRecord composeRecord(String userId, WalkTrack tracks, WalkRecord recordLast) {

        int counts = recordLast.getCounts();
        long totalCostTime = recordLast.getTotalCostTime();
        long totalDistance = recordLast.getTotalDistance();
        int maxCalories = recordLast.getMaxCalories();
        int totalCalories = recordLast.getTotalCalories();
        long maxDistance = recordLast.getMaxDistance();
        long maxSpeed = recordLast.getMaxSpeed();
        long maxTime = recordLast.getMaxTime();
        int maxTime_trackID = recordLast.getMaxTime_trackId();
        int maxCaloriesTrackid = recordLast.getMaxCaloriesTrackid();
        int maxDistanceTrackid = recordLast.getMaxDistanceTrackid();
        int maxSpeedTrackid = recordLast.getMaxSpeedTrackid();
        int LatestTrackid = recordLast.getLastTrackid();

        long deltotalDistance = recordLast.getfDelTotalDistance();
        int delcounts = recordLast.getiDelRunCount();
        int DelTotalCalories = recordLast.getiDelTotalCalories();
        long DelDuration = recordLast.getlDelDuration();
        long totalSteps = recordLast.getTotalSteps();

        // The latest track id is always the track just folded in, whether its id is larger or
        // smaller than earlier ones.
        LatestTrackid = tracks.getTrackid();
        long singleDis = tracks.getDistance();
        totalDistance = totalDistance + singleDis;
        // Worked example: with totalDistance 5000 and maxDistance 1500, a track of distance 2000
        // and id 7 gives totalDistance 7000, maxDistance 2000 and maxDistanceTrackid 7. A track of
        // 800 still adds to the total, giving 5800, but cannot become maxDistance because it is
        // not over 1000.
        if (tracks.getDistance() > 1000) {
            if (maxDistance < singleDis) {
                maxDistance = singleDis;
                maxDistanceTrackid = tracks.getTrackid();
            }
        }

        long maxSpd = tracks.getAverageSpeed();
        TwsLog.d(TAG, "composeRecord current maxSpeed:" + maxSpeed + ",tracks maxSpeed:" + maxSpd);
        // Only tracks over 1000 in distance take part. The stored maxSpeed is replaced when
        // DataCalculate.isEqual reports it as 0.00, so the first eligible track seeds it, or when
        // the stored value is greater than this track's averageSpeed. Example: starting from 0,
        // tracks with 300 and then 250 leave 250, and a later 400 leaves it at 250.
        if (tracks.getDistance() > 1000) {
            if (DataCalculate.isEqual(maxSpeed, 0.00)) {
                maxSpeed = maxSpd;
                maxSpeedTrackid = tracks.getTrackid();
            } else if (maxSpeed > maxSpd) {
                maxSpeed = maxSpd;
                maxSpeedTrackid = tracks.getTrackid();
            }
        }

        TwsLog.d(TAG, "at last the maxSpeed:" + maxSpeed);
        long duration = tracks.getDuration();
        totalCostTime = totalCostTime + duration;

        int carlories = tracks.getCalories();
        // Calories have no distance threshold, so any track with more calories than the stored
        // maximum becomes the max-calories track. Because the comparison is strict, a tie keeps
        // the earlier track id.
        if (maxCalories < carlories) {
            maxCalories = carlories;
            maxCaloriesTrackid = tracks.getTrackid();
        }
        totalCalories = carlories + totalCalories;

        // counts grows by one per folded track. Nothing here detects duplicates, so folding the
        // same track twice counts it twice.
        counts++;

        totalSteps += tracks.getTotalSteps();

        WalkRecord record = new WalkRecord();
        record.setCounts(counts);
        record.setMaxTime(maxTime);
        record.setMaxTime_trackId(maxTime_trackID);
        record.setMaxDistance(maxDistance);
        record.setMaxSpeed(maxSpeed);
        record.setMaxCalories(maxCalories);
        record.setMaxCaloriesTrackid(maxCaloriesTrackid);
        record.setTotalCalories(totalCalories);
        record.setTotalCostTime(totalCostTime);
        // The device id comes from the currently connected device, not from recordLast, so the
        // result belongs to whichever device is current when this is called.
        record.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        record.setTotalDistance(totalDistance);
        record.setUserid(userId);
        record.setLastTrackid(LatestTrackid);
        record.setMaxDistanceTrackid(maxDistanceTrackid);
        record.setMaxSpeedTrackid(maxSpeedTrackid);
        record.setfDelTotalDistance(deltotalDistance);
        record.setiDelRunCount(delcounts);
        record.setiDelTotalCalories(DelTotalCalories);
        record.setlDelDuration(DelDuration);
        record.setTotalSteps(totalSteps);

        return record;
    }

    /**
     * Returns true when no row matches the user, trackId and device, treating that as nothing to
     * delete. Returns false only for a null handle, or when rows matched but delete removed none.
     */
    public boolean deleteTrackItem(String userID, int trackID, String table, String deviceId) {
        if(mLocalWriteDatabase == null){
            return false;
        }
        String whereClause = "userId = ?  AND trackId=? AND device_id=?";
        String whereResult[] = {userID, String.valueOf(trackID), deviceId};
        Cursor cursor = mLocalWriteDatabase.query(table, null, whereClause, whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return true;
        }
        int flag = mLocalWriteDatabase.delete("walk_track", whereClause, whereResult);
        closeCursor(cursor);
        if (flag > 0) {
            TwsLog.d(TAG, "delete trakid flag:" + flag);
            return true;
        }
        return false;
    }

    /**
     * Clears the whole walk_record table for every user and device. Returns -100 for a null handle
     * and -200 when the table is already empty. Otherwise it returns the number of rows delete
     * removed.
     */
    public int deleteRecord() {
        if(mLocalWriteDatabase == null){
            return -100;
        }
        Cursor cursor = mLocalWriteDatabase.query("walk_record", null, null, null, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "delete walk record count is 0");
            closeCursor(cursor);
            return -200;
        }

        int flag = mLocalWriteDatabase.delete("walk_record", null, null);
        closeCursor(cursor);
        TwsLog.d(TAG, "delete walk record success, flag value:" + flag);
        return flag;
    }

    /**
     * Overwrites the summary columns of the row for userid and deviceId with the record's values.
     * Returns true only when at least one row changed, so a missing row gives false and is not
     * created. The stored userId is taken from record.getUserid(), not from the userid argument.
     */
    public boolean updateRecord(String userid, WalkRecord record, String deviceId) {
        boolean flag = false;
        if (!TextUtils.isEmpty(userid) && record != null) {
            if(mLocalWriteDatabase == null){
                TwsLog.d(TAG, "mLocalWriteDatabase is null");
                return flag;
            }
            String whereClause = "userId=? AND device_id=?";
            String[] whereArgs = {userid, deviceId};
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
            values.put("maxdistance_id", record.getMaxDistanceTrackid());
            values.put("maxspeed_id", record.getMaxSpeedTrackid());
            values.put("latest_trackid", record.getLastTrackid());

            values.put("del_run_count", record.getiDelRunCount());
            values.put("del_duration", record.getlDelDuration());
            values.put("del_total_distance", record.getfDelTotalDistance());
            values.put("del_total_calories", record.getiDelTotalCalories());
            values.put("total_steps", record.getTotalSteps());

            int succussFlag = mLocalWriteDatabase.update("walk_record", values, whereClause, whereArgs);
            if (succussFlag > 0) {
                flag = true;
            }
        } else {
            TwsLog.d(TAG, "current account is null");
        }

        return flag;
    }

    /**
     * Writes only the five deleted-data columns of the summary row and leaves counts, totals and
     * maxima as they are. Returns false for an empty user id, a null record, a null handle, or no
     * matching row.
     */
    public boolean updateRecordDelData(String userid, String deviceId, WalkRecord record) {
        boolean flag = false;
        if (!TextUtils.isEmpty(userid) && record != null) {
            if(mLocalWriteDatabase == null){
                TwsLog.d(TAG, "mLocalWriteDatabase is null");
                return flag;
            }
            String whereClause = "userId=? AND device_id=?";
            String[] whereArgs = {userid, deviceId};
            ContentValues values = new ContentValues();

            values.put("del_run_count", record.getiDelRunCount());
            values.put("del_duration", record.getlDelDuration());
            values.put("del_total_distance", record.getfDelTotalDistance());
            values.put("del_total_calories", record.getiDelTotalCalories());

            values.put("del_total_steps", record.getDelTotalSteps());

            int succussFlag = mLocalWriteDatabase.update("walk_record", values, whereClause, whereArgs);
            if (succussFlag > 0) {
                flag = true;
            }
        } else {
            TwsLog.d(TAG, "current account is null");
        }

        return flag;
    }

    /**
     * Marks the track as delivered by setting deliver_status to 1, and stores the server id. The
     * match uses only userId and trackId, so every row with that trackId for this user is updated,
     * whatever its device id.
     */
    public boolean updateDeliverAndServerIdToServerSuccess(String userId, int trackid, long serverId) {
        boolean flag = false;

        if(mLocalWriteDatabase == null){
            return flag;
        }
        String whereClause = "userId=? AND trackId=?";
        String[] whereArgs = {userId, String.valueOf(trackid)};

        ContentValues values = new ContentValues();
        values.put("deliver_status", Integer.valueOf(1));
        values.put("serverid", Long.valueOf(serverId));

        int succussFlag = mLocalWriteDatabase.update("walk_track", values, whereClause, whereArgs);
        if (succussFlag > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * Writes stopTime into endTime for every row of this user with this trackId, under any device
     * id. isCurrentTrackEndTimeZero later reads this same column.
     */
    public boolean updateTrackStopTime(String userId, int trackid, int stopTime) {
        boolean flag = false;

        if(mLocalWriteDatabase == null){
            return flag;
        }
        String whereClause = "userId=? AND trackId=?";
        String[] whereArgs = {userId, String.valueOf(trackid)};

        ContentValues values = new ContentValues();
        values.put("endTime", Integer.valueOf(stopTime));

        int succussFlag = mLocalWriteDatabase.update("walk_track", values, whereClause, whereArgs);
        if (succussFlag > 0) {
            flag = true;
        }

        return flag;
    }

    /**
     * Inserts new tracks and, for tracks already present, refreshes only device_type, all inside
     * one transaction. Returns false for a null or empty list, a null handle, or the first insert
     * that fails.
     */
    public boolean insertRunningTrack(ArrayList<WalkTrack> tracks) {
        TwsLog.d(TAG, "start insert track");
        if (tracks == null || tracks.size() == 0 || mLocalWriteDatabase == null) {
            return false;
        }
        // Running the loop in a transaction lets one failed insert discard every earlier write in
        // this call. endTransaction without setTransactionSuccessful rolls the work back.
        mLocalWriteDatabase.beginTransaction();
        for (WalkTrack track : tracks) {
            if (!isCurrentItemInDataBase(track.getTrackid(), "walk_track", track.getDeviceId(), track.getUserid())) {
                ContentValues values = new ContentValues();
                values.put("trackId", track.getTrackid());
                values.put("userId", track.getUserid());
                values.put("device_id", track.getDeviceId());
                // device_type comes from the controller's device check, not from the track: 1 or 0
                // for the two recognised types. For any other device the column is left out of the
                // insert and takes the table's default.
                if (DeviceTypeController.getInstance().isLanjingDevice()) {
                    values.put("device_type", 1);
                } else if (DeviceTypeController.getInstance().isBohaiDevice()) {
                    values.put("device_type", 0);
                }
                values.put("year", track.getYear());
                values.put("month", track.getMonth());
                values.put("startTime", track.getStartTime());
                values.put("endTime", track.getEndTime());
                values.put("distance", track.getDistance());
                values.put("duration", track.getDuration());
                values.put("calories", track.getCalories());
                values.put("averageSpeed", track.getAverageSpeed());
                values.put("averageHeartRate", track.getAverageHeartRate());
                values.put("deliver_status", track.getDeliverStatus());
                values.put("isDelete", track.getIsDelete());
                values.put("range_heartrate", track.getHeartFiveSection());
                values.put("run_type", track.getRunType());
                values.put("total_steps", track.getTotalSteps());
                values.put("altitude", track.getAltitude());
                values.put("heart_flag", track.getRealTimeHeart());
                values.put("step_flag", track.getStepRate());
                values.put("speed_flag", track.getSpeedFlag());
                values.put("gps_flag", track.getGpsFlag());
                values.put("serverid", track.getServerId());
                if (mLocalWriteDatabase.insert("walk_track", null, values) <= 0) {
                    TwsLog.d(TAG, "insertRunningTrack fail.");
                    // Ending without setTransactionSuccessful aborts the transaction and undoes
                    // every insert and update made earlier in this loop.
                    mLocalWriteDatabase.endTransaction();
                    return false;
                }
            } else {
                // An existing row is located on the current device, and only its device_type is
                // rewritten from the track. The update's row count is not checked, so this branch
                // never fails the batch.
                String updateTAG = "userId=? AND trackId=? AND device_id=?";
                String[] updateValue = {track.getUserid(), String.valueOf(track.getTrackid()),
                        DeviceModelHelper.getInstance().getCurrentDeviceId()};
                ContentValues values = new ContentValues();
                values.put("device_type", track.getdeviceType());
                mLocalWriteDatabase.update("walk_track", values, updateTAG, updateValue);
                TwsLog.d(TAG, "updateRunningTrack success.设备类型:" + track.getdeviceType() + "距离" + track.getDistance());
            }
        }
        TwsLog.d(TAG, "insertRunningTrack success.");
        // Marking success before endTransaction is what commits the batch. Ending first would roll
        // everything back.
        mLocalWriteDatabase.setTransactionSuccessful();
        mLocalWriteDatabase.endTransaction();
        return true;
    }

    /**
     * True when no walk_track row exists for this user and device. A null handle also reports
     * empty.
     */
    public boolean isRunningDBEmpty(String userId, String deviceId) {
        if(mLocalWriteDatabase == null){
            return true;
        }
        String whereClause = "userId = ?  AND device_id = ? ";
        String whereResult[] = {userId, deviceId};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, whereClause, whereResult, null, null, null);
        if (cursor != null && cursor.getCount() != 0) {
            closeCursor(cursor);
            return false;
        }

        closeCursor(cursor);
        return true;
    }

    /**
     * Returns true only when the first row with this trackId has endTime greater than zero.
     * Returns false when that endTime is 0 or negative, when no row exists, or when the handle is
     * null. The query ignores user and device, so if several rows share the trackId, whichever
     * comes first decides.
     */
    public boolean isCurrentTrackEndTimeZero(int trackid) {
        String selection = "trackId=?";
        String columnsTag[] = {String.valueOf(trackid)};
        if(mLocalWriteDatabase == null){
            return false;
        }
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection, columnsTag, null, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return false;
        }

        boolean isFinish = false;
        cursor.moveToNext();
        long endTime = cursor.getLong(cursor.getColumnIndexOrThrow("endTime"));
        if (endTime > 0) {
            isFinish = true;
        }
        closeCursor(cursor);
        return isFinish;
    }

    /**
     * Rewrites the summary fields of an existing track, and returns false without writing unless
     * the track exists for its user on the current device. The update matches only trackId and
     * userId, so same-id rows under other device ids change too. Start and end times, distance,
     * duration, calories and the detail flags are not touched.
     */
    public boolean updateLocalRunTrack(WalkTrack track) {
        if (track == null || mLocalWriteDatabase == null || !isCurrentItemInDataBase(track.getTrackid(), "walk_track", DeviceModelHelper.getInstance().getCurrentDeviceId(), track.getUserid())) {
            return false;
        }

        String updateTAG = "trackId=? AND userId=?";
        String[] updateValue = {String.valueOf(track.getTrackid()), track.getUserid()};
        ContentValues values = new ContentValues();
        values.put("averageSpeed", Integer.valueOf(track.getAverageSpeed()));
        values.put("averageHeartRate", track.getAverageHeartRate());
        values.put("deliver_status", track.getDeliverStatus());
        values.put("isDelete", track.getIsDelete());
        values.put("range_heartrate", track.getHeartFiveSection());
        values.put("run_type", track.getRunType());
        values.put("total_steps", track.getTotalSteps());
        values.put("altitude", track.getAltitude());

        int flag = mLocalWriteDatabase.update("walk_track", values, updateTAG, updateValue);
        TwsLog.d(TAG, "flag:" + flag);
        if (flag > 0) {
            return true;
        }

        return false;
    }

    /**
     * Same lookup and the same null cases as getTrackFromTrackID, with extra logging of the device
     * id and of the empty case.
     */
    public WalkTrack getCurrentTrackFromTrackID(String userId, int trackid, String deviceId) {
        WalkTrack rideTracks = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "current account is null");
            return rideTracks;
        }
        TwsLog.d(TAG, "deviceId:" + deviceId);
        if(mLocalWriteDatabase == null){
            return rideTracks;
        }

        String selection = "trackId=? AND userId=? AND device_id=?";
        String whereArgs[] = {String.valueOf(trackid), userId, deviceId};
        Cursor cursor = mLocalWriteDatabase.query("walk_track", null, selection,
                whereArgs, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            TwsLog.d(TAG, "ble running data is empty.");
            closeCursor(cursor);
            return rideTracks;
        }
        TwsLog.d(TAG, "current track is start to load.");
        cursor.moveToNext();
        rideTracks = getSingleLocalRunningTrack(cursor);

        closeCursor(cursor);
        return rideTracks;
    }

    /**
     * Looks up the server id mapped to a local trackId for this user in client_server in the
     * sdcard database. Returns null for an empty user id, a null handle or no mapping. With
     * several matches, the first row wins.
     */
    public String getServerIDAccordingTrackidID(String userID, int trackid) {
        String serverID = null;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return serverID;
        }
        if(mSdcardWriteDatabase == null){
            return  serverID;
        }
        String selection = "trackId=? AND userId=?";
        String[] selectionArgs = {String.valueOf(trackid), userID};
        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, selection, selectionArgs, null, null, null);
        if(cursor == null || cursor.getCount() == 0){
            closeCursor(cursor);
            return serverID;
        }
        cursor.moveToNext();
        // getColumnIndex returns -1 for a missing serverid column instead of throwing, unlike the
        // walk_track mappers.
        serverID = cursor.getString(cursor.getColumnIndex("serverid"));

        closeCursor(cursor);
        return serverID;
    }

    /**
     * Reverse of getServerIDAccordingTrackidID. Returns 0 for an empty user id, a null handle or
     * no mapping, so callers cannot tell those cases apart from a stored trackId of 0.
     */
    public int getTrackIDAccordingServerID(String userID, String serverID){
        int trackId = 0;
        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");
            return trackId;
        }
        if(mSdcardWriteDatabase == null){
            return  trackId;
        }
        String selection = "serverid=? AND userId=?";
        String[] selectionArgs = {serverID, userID};
        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, selection, selectionArgs, null, null, null);
        if(cursor == null || cursor.getCount() == 0){
            trackId = 0;
        }else{
            cursor.moveToNext();
            trackId = cursor.getInt(cursor.getColumnIndex("trackId"));
        }

        closeCursor(cursor);
        return trackId;
    }

    /**
     * Checks for an exact trackId and serverid pair in client_server, regardless of user.
     */
    private boolean isCurrentServerIdExsit(int trackid, String serverId){
        if(mSdcardWriteDatabase == null){
            return false;
        }
        String whereClause = "trackId = ?  AND serverid = ? ";
        String whereResult[] = {String.valueOf(trackid), serverId};
        Cursor cursor = mSdcardWriteDatabase.query("client_server", null, whereClause, whereResult, null, null, null);
        if (cursor == null || cursor.getCount() == 0) {
            closeCursor(cursor);
            return false;
        }

        closeCursor(cursor);
        return true;
    }
    /**
     * Adds a trackId-to-serverid mapping unless the same pair already exists, in which case it
     * returns true without writing. The userId column is filled from DeviceTypeController, so the
     * mapping is stored for whichever user that controller reports at call time.
     */
    public boolean insertServerIdToClientAndServerDB(int trackid, String serverId) {
        if(isCurrentServerIdExsit(trackid, serverId)){
            TwsLog.d(TAG, "the trackid is exist");
            return true;
        }
        if (mSdcardWriteDatabase == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put("trackId", trackid);
        values.put("serverid", serverId);
        values.put("userId", DeviceTypeController.getInstance().getUserId());
        if (mSdcardWriteDatabase.insert("client_server", null, values) > 0) {
            TwsLog.d(TAG, "insert insertServerIdToClientAndServerDB success");
        } else {
            return false;
        }

        return true;
    }

    /**
     * Closes the cursor unless it is null or already closed, so the early-return paths can call it
     * on a cursor that may be null.
     */
    private void closeCursor(Cursor cursor) {
        if(cursor != null && !cursor.isClosed()){
            cursor.close();
        }
    }
}
