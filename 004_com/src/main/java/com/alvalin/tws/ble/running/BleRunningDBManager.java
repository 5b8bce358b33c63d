/*
 * Keeps BLE running data in SQLite through one shared instance: each run is a row in
 * ble_running_track, each user and device has one summary row in ble_running_record, and a
 * client_server table in the sdcard database pairs local track ids with server ids. Track rows are
 * identified by trackId, userId and device_id, and several methods take the device id from
 * DeviceModelHelper and the user id from DeviceTypeController instead of from arguments. A summary
 * row is created once by insertRunningRecordValues and then replaced by updateRecord, usually with
 * a record built by composeRecord from the previous summary plus one new track. Reads return null
 * rather than an empty list when nothing matches, and cursors are closed through closeCursor once
 * read.
 */
package com.alvalin.tws.ble.running;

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

/**
 * Holds two database handles taken once at construction; no method here opens or closes a
 * database, so the handles stay owned by DataBaseController.
 */
public class BleRunningDBManager {
    private static final String TAG = "BleRunningDBManager";
    /**
     * Shared instance created lazily by getInstance and cleared by unInit.
     */
    private static BleRunningDBManager mInstance = null;
    /**
     * Zero-length array used only as the monitor object for creating the singleton.
     */
    public final static byte[] RUN_SYNC_STATUS = new byte[0];
    /**
     * Handle for the local database that holds ble_running_track and ble_running_record; methods
     * that check it return false or null when it is null.
     */
    private SQLiteDatabase mLocalWriteDatabase = null;
    /**
     * Handle for the sdcard database that holds the client_server id-mapping table.
     */
    private SQLiteDatabase mSdcardWriteDatabase = null;
    public static String mDeviceId = null;

    private BleRunningDBManager() {
        // Both handles are read only here, so a handle replaced later in DataBaseController is not
        // seen until unInit is called and a new instance is built.
        mLocalWriteDatabase = DataBaseController.getInstance().getLocaWriteDatabase();
        mSdcardWriteDatabase = DataBaseController.getInstance().getSdcardWriteDatabase();
    }


    public static BleRunningDBManager getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (RUN_SYNC_STATUS) {
                if (mInstance == null) {
                    mInstance = new BleRunningDBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Dropping the instance makes the next getInstance call build a new manager, which fetches
     * fresh database handles; callers still holding the old instance keep using its handles.
     */
    public void unInit() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * Removes every track row for the user across all devices; returns true when there was nothing
     * to delete, false when the handle is null or the delete reports no rows.
     */
    public boolean deleteAllRunningTrack(String userId) {
        boolean result;
        if (mLocalWriteDatabase == null) {
            result = false;
        } else {
            String current_selection = "userId =? ";
            String[] trackValue = {userId};
            // This query only counts matching rows, so an empty result can return true without
            // running a delete.
            Cursor cursor_rideRecord = mLocalWriteDatabase
                    .query("ble_running_track", null,
                            current_selection, trackValue, null, null, null,
                            null);
            // A null cursor is treated like zero rows, so a failed query also counts as success
            // here.
            if (cursor_rideRecord == null || cursor_rideRecord.getCount() == 0) {
                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor_rideRecord);
                result = true;
            } else {
                // The same selection and arguments as the query, so the delete matches exactly the
                // rows that were counted.
                int flag = mLocalWriteDatabase.delete("ble_running_track", current_selection,
                        trackValue);
                closeCursor(cursor_rideRecord);

                // A count of zero after a non-empty query means the rows disappeared in between or
                // the delete failed; both return false.
                if (flag <= 0) {
                    result = false;
                    TwsLog.d(TAG, "deleteRideTrack fail, flag value:" + flag);
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Deletes one track of the user on every device that stored it, since device_id is not in the
     * selection. Returns true when no row matched.
     */
    public boolean deleteRunningTrack(String userId, int trackid) {
        boolean result;
        if (mLocalWriteDatabase == null) {
            result = false;
        } else {
            String current_selection = "trackId =?  AND userId =? ";
            // trackid is turned into a string because SQLite selection arguments are bound as
            // strings; the order must match the two placeholders.
            String[] trackValue = {String.valueOf(trackid), userId};
            Cursor cursor_rideRecord = mLocalWriteDatabase
                    .query("ble_running_track", null,
                            current_selection, trackValue, null, null, null,
                            null);
            if (cursor_rideRecord == null || cursor_rideRecord.getCount() == 0) {
                TwsLog.d(TAG, "deleteRideTrack count is 0");
                closeCursor(cursor_rideRecord);
                result = true;
            } else {
                int flag = mLocalWriteDatabase.delete("ble_running_track", current_selection,
                        trackValue);
                closeCursor(cursor_rideRecord);

                if (flag > 0) {
                    TwsLog.d(TAG, "deleteRideTrack success, flag value:" + flag);
                    result = true;
                } else {
                    result = false;
                }


            }
        }
        return result;
    }

    /**
     * Sets the isDelete flag of one track on the current device. Returns true without writing when
     * the track is not found for that user and device, so true does not mean a row changed.
     */
    public boolean updateTrackWithDelete(String UserID, int trackID, int delete_status) {
        boolean result;
        // The existence check includes userId, but the update below filters only by trackId and
        // device_id, so every row of that track on the current device is updated.
        if (isCurrentItemInDataBase(UserID,
                trackID, "ble_running_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {

            String updateTAG = "trackId=? AND device_id=?";
            // The device id is fetched again here; if it changed since the existence check, the
            // update targets another device's rows.
            String[] updateValue = new String[]{String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                result = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("isDelete", delete_status);
                int flag = mLocalWriteDatabase.update("ble_running_track",
                        values, updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                // Returns false only when a matching track exists yet the update changes no row.
                if (flag <= 0) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Sets step_flag for one track on the current device, checking existence for the current user
     * from DeviceTypeController; a missing track returns true.
     */
    public boolean updateTrackStepRateStatus(int trackID, int StepRateStatus) {
        boolean result;
        if (isCurrentItemInDataBase(DeviceTypeController.getInstance().getUserId(),
                trackID, "ble_running_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {

            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = new String[]{String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                result = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("step_flag", StepRateStatus);
                int flag = mLocalWriteDatabase.update("ble_running_track", values,
                        updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Sets gps_flag for one track. Unlike the other flag setters, the update also filters by
     * userId, so only the given user's row on the current device is changed; a missing track
     * returns true.
     */
    public boolean updateTrackGPSPullStatus(String UserID, int trackID, int GPS_Status) {
        boolean result;
        if (isCurrentItemInDataBase(UserID, trackID, "ble_running_track"
                , DeviceModelHelper.getInstance().getCurrentDeviceId())) {

            String updateTAG = "trackId=? AND device_id=? AND userId=?";
            String[] updateValue = new String[]{String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId(), UserID};

            if (mLocalWriteDatabase == null) {
                result = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("gps_flag", GPS_Status);
                int flag = mLocalWriteDatabase.update("ble_running_track", values,
                        updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Sets realtime_flag for one track on the current device; existence is checked for the current
     * user, and a missing track returns true.
     */
    public boolean updateTrackRealTime(int trackID, int realtime_status) {
        boolean result;
        if (isCurrentItemInDataBase(DeviceTypeController.getInstance().getUserId(), trackID, "ble_running_track"
                , DeviceModelHelper.getInstance().getCurrentDeviceId())) {

            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = new String[]{String.valueOf(trackID),
                    DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                result = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("realtime_flag", realtime_status);
                int flag = mLocalWriteDatabase.update("ble_running_track", values,
                        updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Sets speed_flag for one track on the current device; existence is checked for the current
     * user, and a missing track returns true.
     */
    public boolean updateTrackSpeed(int trackID, int speed_status) {
        boolean result;
        if (isCurrentItemInDataBase(DeviceTypeController.getInstance().getUserId(),
                trackID, "ble_running_track", DeviceModelHelper.getInstance().getCurrentDeviceId())) {

            String updateTAG = "trackId=? AND device_id=?";
            String[] updateValue = new String[]{String.valueOf(trackID), DeviceModelHelper.getInstance().getCurrentDeviceId()};

            if (mLocalWriteDatabase == null) {
                result = false;
            } else {
                ContentValues values = new ContentValues();
                values.put("speed_flag", speed_status);
                int flag = mLocalWriteDatabase.update("ble_running_track", values,
                        updateTAG, updateValue);
                TwsLog.d(TAG, "flag:" + flag);
                if (flag <= 0) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Reports whether the given table already has a row for this user and device; the whole row is
     * fetched only to be counted.
     */
    private boolean isRunningRecordInDataBase(String userid, String table, String deviceid) {

        String where = "userId = ?  AND device_id = ? ";
        // String.valueOf turns a null userid into the text "null", so a null id is matched as that
        // literal text.
        String[] where_result = new String[]{
                String.valueOf(userid), deviceid};

        Cursor cursor_search = mLocalWriteDatabase.query(table, null, where,
                where_result, null, null, null);
        boolean result;

        if (cursor_search == null || (cursor_search.getCount() == 0)) {
            closeCursor(cursor_search);
            result = false;
        } else {
            closeCursor(cursor_search);
            result = true;
        }


        return result;
    }

    /**
     * Inserts the one summary row for a user and device. An existing row makes this return true
     * without writing anything, so later changes must go through updateRecord.
     */
    public boolean insertRunningRecordValues(LocalRunningRecord record) {

        boolean result;

        // An empty or null user id is refused before any query, since the row would not be
        // reachable by the user-based lookups.
        if ((null == record) || (TextUtils.isEmpty(record.getUserid()))) {
            result = false;
        } else if (isRunningRecordInDataBase(record.getUserid(), "ble_running_record",
                record.getDeviceId())) {
            TwsLog.d(TAG, "current record is inserted.");
            result = true;
        } else if (mLocalWriteDatabase == null) {
            result = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("userId", record.getUserid());
            values.put("counts",
                    record.getCounts());
            values.put("device_id", record.getDeviceId());
            values.put("totalCostTime",
                    record.getTotalCostTime());
            values.put("totalDistance",
                    record.getTotalDistance());
            values.put("maxCalories",
                    record.getMaxCalories());
            values.put("maxCaloriesTrackid",
                    record.getMaxCaloriesTrackid());
            values.put("totalCalories",
                    record.getTotalCalories());
            values.put("maxDistance",
                    record.getMaxDistance());
            values.put("maxSpeed",
                    record.getMaxSpeed());
            values.put("max_time",
                    record.getMaxTime());
            values.put("max_time_trackid",
                    record.getMaxTime_trackId());
            values.put("maxdistance_id",
                    record.getMaxDistanceTrackid());

            values.put("maxspeed_id",
                    record.getMaxSpeedTrackid());

            values.put("latest_trackid",
                    record.getLastTrackid());
            values.put("del_run_count",
                    record.getiDelRunCount());
            values.put("del_duration",
                    record.getlDelDuration());
            values.put("del_total_distance",
                    record.getfDelTotalDistance());
            values.put("del_total_calories",
                    record.getiDelTotalCalories());

            // insert returns the new row id, or -1 on failure; both -1 and 0 are treated as
            // failure below.
            long flag = mLocalWriteDatabase.insert(
                    "ble_running_record",
                    null, values);

            if (flag <= 0) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }


    /**
     * Loads the summary row for a user and device, or null when the user id is empty, the handle
     * is null, no row matches, or reading a column fails.
     */
    public LocalRunningRecord queryRunningRecord(String UserID, String deviceID) {
        LocalRunningRecord record = null;
        if (TextUtils.isEmpty(UserID)) {
            TwsLog.d(TAG, "current account is empty");
            return record;
        }
        // The lowercase userid still matches the userId column because SQLite column names are
        // case-insensitive.
        String selection = "userid=? AND device_id =? ";
        String[] selectionArgs = new String[]{UserID, deviceID};
        if (mLocalWriteDatabase == null) {
            return record;
        } else {
            Cursor c = mLocalWriteDatabase
                    .query("ble_running_record",
                            null, selection, selectionArgs, null, null,
                            null);

            if (c == null || c.getCount() <= 0) {
                closeCursor(c);
            } else {
                TwsLog.d(TAG,
                        "query record data size = " + c.getCount());

                try {
                    // Only the first row is read; extra rows for the same user and device are
                    // ignored.
                    c.moveToFirst();
                    String userID = c.getString(c
                            .getColumnIndexOrThrow("userId"));

                    // Any exception from a missing column is caught below, and the record stays
                    // null because the assignment never completes.
                    record = getRunningRecord(userID, c);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure, so the cursor is closed even when a column
                    // lookup throws.
                    closeCursor(c);
                }
            }

        }
        return record;
    }


    /**
     * Copies one summary row from the cursor's current position into a new record; the cursor must
     * already be on a row. device_id is not copied onto the record.
     */
    private LocalRunningRecord getRunningRecord(String userID, Cursor c) {
        LocalRunningRecord record;
        record = new LocalRunningRecord();
        record.setUserid(userID);
        // These getColumnIndexOrThrow calls throw IllegalArgumentException when a column is
        // missing, which queryRunningRecord catches.
        record.setCounts(c.getInt(c
                .getColumnIndexOrThrow("counts")));

        record.setTotalCostTime(c
                .getLong(c
                        .getColumnIndexOrThrow("totalCostTime")));
        record.setTotalDistance(c
                .getLong(c
                        .getColumnIndexOrThrow("totalDistance")));

        record.setTotalCalories(c
                .getInt(c
                        .getColumnIndexOrThrow("totalCalories")));


        record.setMaxDistance(c
                .getLong(c
                        .getColumnIndexOrThrow("maxDistance")));

        record.setMaxTime(c
                .getInt(c
                        .getColumnIndexOrThrow("max_time")));
        record.setMaxTime_trackId(c.getInt(c.getColumnIndexOrThrow("max_time_trackid")));
        // From here the lookups use getColumnIndex, which returns -1 for a missing column instead
        // of throwing.
        record.setMaxDistanceTrackid(c.getInt(c.getColumnIndex("maxdistance_id")));
        record.setLastTrackid(c.getInt(c.getColumnIndex("latest_trackid")));
        record.setMaxSpeedTrackid(c.getInt(c.getColumnIndex("maxspeed_id")));
        record.setMaxCalories(c.getInt(c.getColumnIndex("maxCalories")));
        record.setMaxCaloriesTrackid(c.getInt(c.getColumnIndex("maxCaloriesTrackid")));
        // maxSpeed is read as a long, matching the long that composeRecord keeps for it.
        record.setMaxSpeed(c.getLong(c.getColumnIndex("maxSpeed")));

        record.setfDelTotalDistance(c.getLong(c.getColumnIndex("del_total_distance")));
        record.setiDelRunCount(c.getInt(c.getColumnIndex("del_run_count")));
        record.setiDelTotalCalories(c.getInt(c.getColumnIndex("del_total_calories")));
        record.setlDelDuration(c.getLong(c.getColumnIndex("del_duration")));
        return record;
    }


    /**
     * Lists the user's tracks on a device whose isDelete equals delFlag. Returns null, not an
     * empty list, for an empty user id, a null handle or no match.
     */
    public ArrayList<LocalRunningTrack> getUnDeleteRunTracks(String UserID, String deviceId, int delFlag) {
        ArrayList<LocalRunningTrack> record = null;

        if (TextUtils.isEmpty(UserID)) {
            TwsLog.d(TAG, "current account is null");
            return record;
        }

        if (mLocalWriteDatabase == null) {
            return record;
        } else {

            // delFlag is bound as a string; SQLite compares it with the integer column through
            // type affinity, so 0 matches rows stored as 0.
            String selection = "userId=? AND device_id=? AND isDelete=?";
            String[] selectionArgs = new String[]{
                    UserID, deviceId, String.valueOf(delFlag)
            };


            Cursor cursor = mLocalWriteDatabase
                    .query("ble_running_track",
                            null, selection, selectionArgs, null, null, null);
            if ((cursor == null) || (cursor.getCount() == 0)) {
                closeCursor(cursor);
            } else {

                // The list is created only once rows are known to exist, which is why callers see
                // null instead of an empty list.
                record = new ArrayList<LocalRunningTrack>();

                // moveToNext starts before the first row, so the loop visits every row in query
                // order without a separate moveToFirst.
                while (cursor.moveToNext()) {

                    LocalRunningTrack local_track = getSingleLocalRunningTrack(cursor);


                    record.add(local_track);

                }

                closeCursor(cursor);
            }
        }

        return record;

    }


    /**
     * Lists the user's tracks on a device whose deliver_status equals the given value;
     * updateDeliverToServerSuccess sets this to 1, so passing 0 selects tracks not yet marked as
     * delivered.
     */
    public ArrayList<LocalRunningTrack> getUnLoadRunTracks(String UserID, String deviceId, int deliverStatus) {
        ArrayList<LocalRunningTrack> record = null;

        if (TextUtils.isEmpty(UserID)) {
            TwsLog.d(TAG, "current account is null");
            return record;
        }

        if (mLocalWriteDatabase == null) {
            return record;
        } else {

            String selection = "userId=? AND device_id=? AND deliver_status=?";
            String[] selectionArgs = new String[]{
                    UserID, deviceId, String.valueOf(deliverStatus)
            };


            Cursor cursor = mLocalWriteDatabase
                    .query("ble_running_track",
                            null, selection, selectionArgs, null, null,
                            null);
            if ((cursor == null) || (cursor.getCount() == 0)) {
                closeCursor(cursor);
            } else {

                record = new ArrayList<LocalRunningTrack>();

                while (cursor.moveToNext()) {

                    LocalRunningTrack local_track = getSingleLocalRunningTrack(cursor);


                    record.add(local_track);

                }

                closeCursor(cursor);
            }
        }

        return record;

    }


    /**
     * Same as getUnDeleteRunTracks with delFlag fixed at 0: the user's tracks on the device whose
     * isDelete is 0, or null when there are none.
     */
    public ArrayList<LocalRunningTrack> getAllRunningTrack(String UserID, String deviceId) {
        ArrayList<LocalRunningTrack> record = null;

        if (TextUtils.isEmpty(UserID)) {
            TwsLog.d(TAG, "current account is null");
            return record;
        }
        if (mLocalWriteDatabase == null) {
            return record;
        } else {

            String selection = "userId=? AND device_id=? AND isDelete=?";
            String[] selectionArgs = new String[]{
                    UserID, deviceId, String.valueOf(0)
            };


            Cursor cursor = mLocalWriteDatabase
                    .query("ble_running_track",
                            null, selection, selectionArgs, null, null, null);
            if ((cursor == null) || (cursor.getCount() == 0)) {
                closeCursor(cursor);
            } else {

                record = new ArrayList<LocalRunningTrack>();

                while (cursor.moveToNext()) {

                    LocalRunningTrack local_track = getSingleLocalRunningTrack(cursor);


                    record.add(local_track);

                }

                closeCursor(cursor);
            }
        }
        return record;

    }

    /**
     * Builds a track from the cursor's current row; every column lookup throws when the column is
     * absent. deliver_status is not copied onto the track.
     */
    private LocalRunningTrack getSingleLocalRunningTrack(Cursor cursor) {
        LocalRunningTrack local_track;
        local_track = new LocalRunningTrack();
        local_track.setTrackid(cursor.getInt(cursor
                .getColumnIndexOrThrow("trackId")));

        local_track.setUserid(cursor.getString(cursor
                .getColumnIndexOrThrow("userId")));
        local_track.setDeviceId(cursor.getString(cursor
                .getColumnIndexOrThrow("device_id")));
        // year and month are stored apart from startTime, so queries can filter by them without
        // parsing a timestamp.
        local_track.setYear(cursor.getInt(cursor
                .getColumnIndexOrThrow("year")));
        local_track.setMonth(cursor.getInt(cursor
                .getColumnIndexOrThrow("month")));

        local_track.setStartTime(cursor
                .getLong(cursor
                        .getColumnIndexOrThrow("startTime")));
        local_track.setEndTime(cursor
                .getLong(cursor
                        .getColumnIndexOrThrow("endTime")));

        local_track.setDistance(cursor
                .getInt(cursor
                        .getColumnIndexOrThrow("distance")));

        local_track.setDuration(cursor
                .getInt(cursor
                        .getColumnIndexOrThrow("duration")));
        local_track.setCalories(cursor
                .getInt(cursor
                        .getColumnIndexOrThrow("calories")));

        local_track.setAverageSpeed(cursor.getInt(cursor
                .getColumnIndexOrThrow("averageSpeed")));

        local_track.setAverageHeartRate(cursor.getInt(cursor
                .getColumnIndexOrThrow("averageHeartRate")));

        local_track.setIsDelete(cursor.getInt(cursor
                .getColumnIndexOrThrow("isDelete")));

        // The heart-rate range is kept as one string column and handed over unparsed.
        local_track.setHeartFiveSection(cursor.getString((cursor.getColumnIndexOrThrow("range_heartrate"))));

        local_track.setRunType(cursor.getInt((cursor.getColumnIndexOrThrow("run_type"))));

        // The column name tatol_steps must match the name used in insertRunningTrack and
        // updateLocalRunTrack.
        local_track.setTotalSteps(cursor.getInt((cursor.getColumnIndexOrThrow("tatol_steps"))));

        local_track.setAltitude(cursor.getInt((cursor.getColumnIndexOrThrow("altitude"))));

        local_track.setGpsFlag(cursor.getInt((cursor.getColumnIndexOrThrow("gps_flag"))));

        local_track.setRealTimeHeart(cursor.getInt((cursor.getColumnIndexOrThrow("realtime_flag"))));

        local_track.setSpeedFlag(cursor.getInt((cursor.getColumnIndexOrThrow("speed_flag"))));

        local_track.setStepRate(cursor.getInt((cursor.getColumnIndexOrThrow("step_flag"))));

        return local_track;
    }


    /**
     * Returns the first track matching trackId, user and device, or null when the user id is
     * empty, the handle is null, or no row matches.
     */
    public LocalRunningTrack getTrackFromTrackID(String UserId, int trackID, String deviceID) {
        LocalRunningTrack track = null;

        if (TextUtils.isEmpty(UserId)) {
            TwsLog.d(TAG, "current account is null");
            return track;
        }

        if (mLocalWriteDatabase != null) {
            String selection = "trackId=? AND userId=? AND device_id=?";

            String[] selectionArgs = new String[]{
                    String.valueOf(trackID), UserId, deviceID
            };

            Cursor cursor = mLocalWriteDatabase
                    .query("ble_running_track",
                            null, selection, selectionArgs, null, null,
                            null);

            if ((cursor == null) || (cursor.getCount() == 0)) {
                closeCursor(cursor);
            } else {
                // moveToNext from the start position lands on the first row, which is the only one
                // read.
                cursor.moveToNext();

                track = getSingleLocalRunningTrack(cursor);

                closeCursor(cursor);
            }
        }

        return track;
    }

    /**
     * Reports whether the given table has a row with this trackId, device and user. Used as the
     * existence and duplicate check before track updates and inserts.
     */
    public boolean isCurrentItemInDataBase(String userId, int trackid, String table, String deviceId) {

        String where = "trackId = ?  AND device_id = ?  AND userId=?";
        String[] where_result = new String[]{
                String.valueOf(trackid), deviceId, userId};

        // The whole row is fetched only to count it; only getCount is used before the cursor is
        // closed.
        Cursor cursor_search = mLocalWriteDatabase.query(table, null, where,
                where_result, null, null, null);
        boolean result;

        if (cursor_search == null || (cursor_search.getCount() == 0)) {
            closeCursor(cursor_search);
            result = false;
        } else {
            closeCursor(cursor_search);
            result = true;
        }


        return result;
    }

    /**
     * Builds a new summary from the previous one plus a single track, without writing it; the
     * result is meant for updateRecord. recordLast and tracks must be non-null. Counters are
     * summed and bests replaced, while max_time, its track id and the four deletion totals are
     * copied unchanged.
     */
    public LocalRunningRecord composeRecord(String userId, LocalRunningTrack tracks,
                                            LocalRunningRecord recordLast) {

        int counts = recordLast.getCounts();
        long totalCostTime = recordLast.getTotalCostTime();
        long totalDistance = recordLast.getTotalDistance();
        int max_calories = recordLast.getMaxCalories();
        int totalCalories = recordLast.getTotalCalories();
        long maxDistance = recordLast.getMaxDistance();
        long maxSpeed = recordLast.getMaxSpeed();
        long maxTime = recordLast.getMaxTime();
        int maxTime_trackID = recordLast.getMaxTime_trackId();
        int maxCaloriesTrackid = recordLast.getMaxCaloriesTrackid();
        int maxDistance_trackID = recordLast.getMaxDistanceTrackid();
        int maxSpeed_trackID = recordLast.getMaxSpeedTrackid();
        int latest_trackid = recordLast.getLastTrackid();
        long totatl_distance = recordLast.getfDelTotalDistance();
        int delcounts = recordLast.getiDelRunCount();
        int DelTotalCalories = recordLast.getiDelTotalCalories();
        long DelDuration = recordLast.getlDelDuration();

        // The newest track always becomes latest_trackid, whatever its distance or speed.
        latest_trackid = tracks.getTrackid();

        long singleDis = tracks.getDistance();
        totalDistance = totalDistance + singleDis;
        // Only runs longer than 1000 count toward the longest distance, and the comparison is
        // strict, so a tie keeps the earlier track. For example, with maxDistance 3000, a 5000 run
        // becomes the new best, while a 900 run is still added to totalDistance.
        if (tracks.getDistance() > 1000 && maxDistance < singleDis) {
            maxDistance = singleDis;
            maxDistance_trackID =
                    tracks.getTrackid();
        }

        // The best value is the lowest one that lies in a plausible range after dividing by 60.
        long maxSpd = tracks.getAverageSpeed();
        // Example: an averageSpeed of 360 gives 6.0, which lies in the 3.0 to 8.0 window; 600
        // gives 10.0 and 150 gives 2.5, and both are ignored for the speed best.
        double recordMaxSpeed = (maxSpd) / 60f;
        boolean isSpeedReasonable = (recordMaxSpeed >= 3.0)
                && (recordMaxSpeed <= 8.0) ? true : false;
        TwsLog.d(TAG, "composeRecord current maxSpeed:" + maxSpeed
                + ",tracks maxSpeed:" + maxSpd + ",format " + recordMaxSpeed + " distance " + tracks.getDistance());

        // The same 1000 distance floor applies here, so a short run never sets the speed best even
        // when its value lies in range.
        if (tracks.getDistance() > 1000 && isSpeedReasonable) {
            // A stored maxSpeed equal to 0.0 is taken as no best yet, so the first run in range
            // fills it directly.
            if (DataCalculate.isEqual(maxSpeed, 0.0)) {
                maxSpeed = maxSpd;
                maxSpeed_trackID =
                        tracks.getTrackid();
            } else if (maxSpeed > maxSpd) {
                maxSpeed = maxSpd;
                maxSpeed_trackID =
                        tracks.getTrackid();
            }
        }
        TwsLog.d(TAG, "at last the maxSpeed:" + maxSpeed);
        long duration = tracks.getDuration();
        totalCostTime = totalCostTime + duration;

        int carlories = tracks.getCalories();

        // Strictly greater calories replace the best, so equal values keep the earlier track id.
        if (max_calories < carlories) {
            max_calories = carlories;
            maxCaloriesTrackid = tracks.getTrackid();
        }

        totalCalories = totalCalories + carlories;

        // counts grows by one per call, so composing the same track twice counts it twice.
        counts = counts + 1;
        LocalRunningRecord record = new LocalRunningRecord();
        record.setCounts(counts);
        record.setMaxTime(maxTime);
        record.setMaxTime_trackId(maxTime_trackID);
        record.setMaxDistance(maxDistance);
        record.setMaxSpeed(maxSpeed);
        record.setMaxCalories(max_calories);
        record.setMaxCaloriesTrackid(maxCaloriesTrackid);
        record.setTotalCalories(totalCalories);
        record.setTotalCostTime(totalCostTime);
        // The device id comes from the current device, not from the track or from recordLast.
        record.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        record.setTotalDistance(totalDistance);
        record.setUserid(userId);
        record.setLastTrackid(latest_trackid);
        record.setMaxDistanceTrackid(maxDistance_trackID);
        record.setMaxSpeedTrackid(maxSpeed_trackID);
        record.setfDelTotalDistance(totatl_distance);
        record.setiDelRunCount(delcounts);
        record.setiDelTotalCalories(DelTotalCalories);
        record.setlDelDuration(DelDuration);


        return record;
    }

    /**
     * The existence check runs on the given table, but the delete always runs on
     * ble_running_track. Only the copy of the track on deviceID is removed. No matching row
     * returns true.
     */
    public boolean deleteTrackItem(String userID, int trackID, String table, String deviceID) {

        // A null handle returns false before any query.
        if (mLocalWriteDatabase == null) {
            return false;
        } else {
            String whereCluse = "userId = ?  AND trackId=? AND device_id=?";
            String[] where_result = new String[]{
                    userID, String.valueOf(trackID), deviceID};
            Cursor cursor_search = mLocalWriteDatabase.query(table, null, whereCluse,
                    where_result, null, null, null);

            if (cursor_search == null || (cursor_search.getCount() == 0)) {
                closeCursor(cursor_search);
                return true;
            } else {
                closeCursor(cursor_search);

                int flag = mLocalWriteDatabase.delete("ble_running_track", whereCluse,
                        where_result);
                if (flag > 0) {
                    TwsLog.d(TAG, "delete trakid flag:" + flag);
                    return true;
                } else {
                    return false;
                }

            }

        }
    }

    /**
     * Clears the summary table for all users and devices, not only the current one. Returns true
     * when the table is already empty.
     */
    public boolean deleteRecord() {

        if (mLocalWriteDatabase == null) {
            return false;
        } else {
            // All-null arguments query the whole table; the rows are only counted.
            Cursor cursor_search = mLocalWriteDatabase.query("ble_running_record", null, null,
                    null, null, null, null);

            if (cursor_search == null || (cursor_search.getCount() == 0)) {
                closeCursor(cursor_search);
                return true;
            } else {
                closeCursor(cursor_search);

                // A null where clause deletes every row, and delete then returns the number of
                // rows removed.
                int flag = mLocalWriteDatabase.delete("ble_running_record", null,
                        null);

                if (flag > 0) {
                    TwsLog.d(TAG, "delete run record flag:" + flag);
                    return true;
                } else {
                    return false;
                }
            }


        }
    }


    /**
     * Overwrites every stored summary column for this user and device, except device_id, with the
     * record's values. Returns false when no row matches, because nothing is inserted here;
     * insertRunningRecordValues must create the row first.
     */
    public boolean updateRecord(String userId, LocalRunningRecord record, String deviceId) {
        boolean result = false;

        if (TextUtils.isEmpty(userId) || (record == null)) {
            TwsLog.d(TAG, "current account is null");

        } else {

            String updateTAG = "userId=? AND device_id=?";
            // The row is found by the userId argument, while the userId column is set from
            // record.getUserid(); if they differ, the row is moved to the record's user.
            String[] updateValue = new String[]{String.valueOf(userId), deviceId};

            ContentValues values = new ContentValues();
            values.put("userId", record.getUserid());
            values.put("counts",
                    record.getCounts());

            values.put("totalCostTime",
                    record.getTotalCostTime());

            values.put("totalDistance",
                    record.getTotalDistance());
            values.put("totalCalories",
                    record.getTotalCalories());

            values.put("maxCalories",
                    record.getMaxCalories());
            values.put("maxCaloriesTrackid",
                    record.getMaxCaloriesTrackid());
            values.put("max_time",
                    record.getMaxTime());
            values.put("max_time_trackid",
                    record.getMaxTime_trackId());
            values.put("maxDistance",
                    record.getMaxDistance());
            values.put("maxSpeed",
                    record.getMaxSpeed());
            values.put("maxdistance_id",
                    record.getMaxDistanceTrackid());
            values.put("maxspeed_id",
                    record.getMaxSpeedTrackid());
            values.put("latest_trackid",
                    record.getLastTrackid());
            values.put("del_run_count",
                    record.getiDelRunCount());
            values.put("del_duration",
                    record.getlDelDuration());
            values.put("del_total_distance",
                    record.getfDelTotalDistance());
            values.put("del_total_calories",
                    record.getiDelTotalCalories());

            int flag = mLocalWriteDatabase.update("ble_running_record",
                    values, updateTAG, updateValue);

            if (flag > 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Writes only the four deletion totals of the summary for this user and device and leaves the
     * other counters as they are. Returns false when no row matches.
     */
    public boolean updateSpecificRecordItem(String userId, String deviceId,
                                            LocalRunningRecord record) {

        boolean result = false;

        if (TextUtils.isEmpty(userId) || (record == null)) {
            TwsLog.d(TAG, "current account is null");
            return result;
        } else {

            String updateTAG = "userId=? AND device_id=?";
            String[] updateValue = new String[]{String.valueOf(userId), deviceId};

            ContentValues values = new ContentValues();
            values.put("del_run_count",
                    record.getiDelRunCount());
            values.put("del_duration",
                    record.getlDelDuration());
            values.put("del_total_distance",
                    record.getfDelTotalDistance());
            values.put("del_total_calories",
                    record.getiDelTotalCalories());

            int flag = mLocalWriteDatabase.update("ble_running_record",
                    values, updateTAG, updateValue);
            if (flag > 0) {
                result = true;
            }
        }

        return result;
    }


    /**
     * Marks one track of the user on the current device as delivered by setting deliver_status to
     * 1. Returns false when the handle is null or no row matches.
     */
    public boolean updateDeliverToServerSuccess(String userId, int trackid) {
        boolean result = false;

        if (mLocalWriteDatabase != null) {

            String updateTAG = "userId=? AND trackId=? AND device_id=?";

            String[] updateValue = new String[]{userId, String.valueOf(trackid),
                    DeviceModelHelper.getInstance().getCurrentDeviceId()};

            ContentValues values = new ContentValues();
            values.put("deliver_status", 1);

            int flag = mLocalWriteDatabase.update("ble_running_track", values,
                    updateTAG, updateValue);

            if (flag > 0) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns true when the user has no track rows on the device, including rows flagged as
     * deleted, since isDelete is not in the selection.
     */
    public boolean isRunningDBEmpty(String userID, String deviceID) {

        String where = "userId = ?  AND device_id = ? ";
        String[] where_result = new String[]{
                userID, deviceID};

        Cursor cursor_search = mLocalWriteDatabase.query("ble_running_track", null, where,
                where_result, null, null, null);
        boolean result;

        if (cursor_search == null || (cursor_search.getCount() == 0)) {
            closeCursor(cursor_search);
            result = true;
        } else {
            closeCursor(cursor_search);
            result = false;
        }


        return result;
    }

    /**
     * Inserts new tracks in one transaction and skips any already stored for the same trackId,
     * device and user. Returns false for a null or empty list, a null handle, or any failed
     * insert; only a full pass returns true.
     */
    public boolean insertRunningTrack(ArrayList<LocalRunningTrack> tracks) {

        boolean result = false;

        TwsLog.d(TAG, "start insert track");

        if ((tracks == null) || (tracks.size() == 0)) {

        } else if (mLocalWriteDatabase == null) {

        } else {

            // The transaction makes the batch all-or-nothing: a failed insert rolls back the rows
            // already added in this call.
            mLocalWriteDatabase.beginTransaction();

            for (LocalRunningTrack track : tracks) {
                // The duplicate check runs inside the transaction, so rows inserted earlier in the
                // same batch are seen and a repeated track in the list is skipped as well.
                if (isCurrentItemInDataBase(track.getUserid(), track.getTrackid(),
                        "ble_running_track", track.getDeviceId())) {

                    continue;
                } else {
                    ContentValues values = new ContentValues();
                    values.put("trackId",
                            track.getTrackid());
                    values.put("userId",
                            track.getUserid());
                    values.put("device_id", track.getDeviceId());
                    values.put("year", track.getYear());
                    values.put("month",
                            track.getMonth());

                    values.put("startTime",
                            track.getStartTime());
                    values.put("endTime",
                            track.getEndTime());

                    values.put("distance",
                            track.getDistance());
                    values.put("duration",
                            track.getDuration());
                    values.put("calories",
                            track.getCalories());

                    values.put("averageSpeed",
                            track.getAverageSpeed());

                    values.put("averageHeartRate",
                            track.getAverageHeartRate());
                    // deliver_status is stored from the track as given; getSingleLocalRunningTrack
                    // does not read it back.
                    values.put("deliver_status",
                            track.getDeliverStatus());

                    values.put("isDelete", track.getIsDelete());
                    values.put("range_heartrate",
                            track.getHeartFiveSection());

                    values.put("run_type", track.getRunType());
                    values.put("tatol_steps", track.getTotalSteps());
                    values.put("altitude", track.getAltitude());
                    values.put("gps_flag", track.getGpsFlag());
                    values.put("speed_flag", track.getSpeedFlag());
                    values.put("realtime_flag", track.getRealTimeHeart());
                    values.put("step_flag", track.getStepRate());

                    long flag = mLocalWriteDatabase
                            .insert("ble_running_track", null,
                                    values);
                    if (flag <= 0) {
                        TwsLog.d(TAG, "insertRunningTrack fail. " + values.toString());

                        // Ends the transaction without marking it successful, so it is rolled back.
                        mLocalWriteDatabase.endTransaction();
                        return result;
                    }
                }
            }
            TwsLog.d(TAG, "insertRunningTrack success.");

            // Without setTransactionSuccessful, endTransaction would roll back every insert of
            // this batch.
            mLocalWriteDatabase.setTransactionSuccessful();
            mLocalWriteDatabase.endTransaction();

            result = true;
        }


        return result;
    }

    /**
     * Returns true only when the first track row matching trackId, user and device has an endTime
     * above 0; no row, a null handle, or an endTime of 0 or less returns false.
     */
    public boolean isCurrentTrackEndTimeZero(int trackid, String userid, String deviceId) {

        boolean bool;

        if (mLocalWriteDatabase == null) {
            bool = false;
        } else {

            String where = "trackId=? AND userId=? AND device_id=?";
            String[] where_result = new String[]{
                    String.valueOf(trackid), userid, deviceId
            };

            Cursor cursor_search = mLocalWriteDatabase.query("ble_running_track", null,
                    where, where_result, null, null,
                    null, null);


            if (cursor_search == null || (cursor_search.getCount() == 0)) {
                closeCursor(cursor_search);
                bool = false;
            } else {
                bool = false;
                // The loop body ends in break, so only the first row's endTime decides the result.
                while (cursor_search.moveToNext()) {

                    long endTime = cursor_search.getLong(cursor_search
                            .getColumnIndexOrThrow("endTime"));
                    if (endTime > 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    break;
                }
                closeCursor(cursor_search);
            }
        }
        return bool;
    }


    /**
     * Updates the summary fields of a stored track: speed, heart rate, deliver_status, isDelete,
     * heart-rate range, run type, endTime, steps and altitude. distance, duration, calories,
     * startTime and the four flag columns are left unchanged. Returns false when the track is
     * null, the handle is null, or no row exists.
     */
    public boolean updateLocalRunTrack(LocalRunningTrack track) {
        boolean result = false;

        if (track == null) {

        } else if (mLocalWriteDatabase == null) {

        } else if (isCurrentItemInDataBase(DeviceTypeController.getInstance().getUserId(), track.getTrackid(), "ble_running_track"
                , DeviceModelHelper.getInstance().getCurrentDeviceId())) {

            String updateTAG = "trackId=? AND userId=?";
            String[] updateValue = new String[]{String.valueOf(track.getTrackid()), track.getUserid()};
            ContentValues values = new ContentValues();
            values.put("averageSpeed",
                    track.getAverageSpeed());
            values.put("averageHeartRate",
                    track.getAverageHeartRate());
            values.put("deliver_status",
                    track.getDeliverStatus());
            values.put("isDelete",
                    track.getIsDelete());
            values.put("range_heartrate",
                    track.getHeartFiveSection());
            values.put("run_type", track.getRunType());
            values.put("endTime", track.getEndTime());
            values.put("tatol_steps", track.getTotalSteps());
            values.put("altitude", track.getAltitude());
            int flag = mLocalWriteDatabase.update("ble_running_track", values,
                    updateTAG, updateValue);
            TwsLog.d(TAG, "flag:" + flag);
            if (flag > 0) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Same lookup as getTrackFromTrackID, returning the first matching track or null, with extra
     * logging of the device id and of the outcome.
     */
    public LocalRunningTrack getCurrentTrackFromTrackID(String UserId, int trackID, String deviceID) {

        LocalRunningTrack track = null;

        if (TextUtils.isEmpty(UserId)) {
            TwsLog.d(TAG, "current account is null");

        } else {
            TwsLog.d(TAG, "deviceId:" + deviceID);
            if (mLocalWriteDatabase != null) {
                String selection = "trackId=? AND userId=? AND device_id=?";

                String[] selectionArgs = new String[]{
                        String.valueOf(trackID), UserId, deviceID
                };

                Cursor cursor = mLocalWriteDatabase
                        .query("ble_running_track",
                                null, selection, selectionArgs, null, null,
                                null);

                if ((cursor == null) || (cursor.getCount() == 0)) {
                    TwsLog.d(TAG, "ble running data is empty.");
                    closeCursor(cursor);
                } else {
                    TwsLog.d(TAG, "current track is start to load.");
                    // Moves from before the first row onto it; only this row is turned into a
                    // track.
                    cursor.moveToNext();

                    track = getSingleLocalRunningTrack(cursor);

                    closeCursor(cursor);
                }
            }
        }

        return track;
    }

    /**
     * Looks up the server id paired with a local track in the sdcard client_server table; returns
     * null when the user id is empty, the sdcard handle is null, or no pairing exists.
     */
    public String getServerIDAccordingTrackidID(String userID, int trackid) {
        String serverID = null;

        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");

        } else if (mSdcardWriteDatabase != null) {

            String selection = "trackId=? AND userId=?";
            String[] selectionArgs = new String[]{String.valueOf(trackid), userID};
            Cursor c = mSdcardWriteDatabase
                    .query("client_server", null,
                            selection, selectionArgs, null, null, null);
            if (c == null || c.getCount() == 0) {
                closeCursor(c);
            } else {
                c.moveToNext();
                // getColumnIndex is used here, so a missing serverid column is not reported by an
                // IllegalArgumentException as it would be with getColumnIndexOrThrow.
                serverID = c.getString(c.getColumnIndex("serverid"));
                closeCursor(c);
            }
        }

        return serverID;

    }

    /**
     * Reverse lookup from a server id to the local track id; returns 0 when the user id is empty,
     * the sdcard handle is null, or no pairing exists, so 0 means not found.
     */
    public int getTrackIDAccordingServerID(String userID, String serverid) {
        int trackid = 0;

        if (TextUtils.isEmpty(userID)) {
            TwsLog.d(TAG, "current account is null");

        } else if (mSdcardWriteDatabase != null) {

            String selection = "serverid=? AND userId=?";
            String[] selectionArgs = new String[]{serverid, userID};
            Cursor c = mSdcardWriteDatabase
                    .query("client_server", null,
                            selection, selectionArgs, null, null, null);
            if (c == null || c.getCount() == 0) {
                closeCursor(c);
            } else {
                c.moveToNext();
                trackid = c.getInt(c.getColumnIndex("trackId"));
                closeCursor(c);
            }
        }

        return trackid;

    }

    /**
     * Reports whether the exact trackId, serverid and userId combination is already stored; a null
     * sdcard handle gives false.
     */
    private boolean isCurrentServerIdExsit(int trackid, String serverId, String userId) {

        if (mSdcardWriteDatabase == null) {
            return false;
        }

        String where = "trackId = ?  AND serverid = ? AND userId = ?";

        String[] where_result = new String[]{
                String.valueOf(trackid), serverId, userId};

        Cursor cursor_search = mSdcardWriteDatabase.query("client_server", null, where,
                where_result, null, null, null);
        boolean result;

        if ((cursor_search == null) || (cursor_search.getCount() == 0)) {
            closeCursor(cursor_search);
            result = false;
        } else {
            closeCursor(cursor_search);
            result = true;
        }

        return result;
    }

    /**
     * Stores a track-to-server id pairing once. An existing identical pairing returns true without
     * writing; a null sdcard handle returns false.
     */
    public boolean insertServerIdToClientAndServerDB(int trackid, String serverId, String userId) {

        boolean result;

        // The check uses the userId argument, while the row below stores the current user from
        // DeviceTypeController; when they differ, a later call with the same arguments will not
        // find this row and inserts again.
        if (isCurrentServerIdExsit(trackid, serverId, userId)) {
            TwsLog.d(TAG, "the trackid is exist");
            return true;
        } else if (mSdcardWriteDatabase == null) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("trackId", trackid);
            values.put("serverid", serverId);
            values.put("userId", DeviceTypeController.getInstance().getUserId());

            long flag = mSdcardWriteDatabase.insert("client_server",
                    null, values);

            // insert returns -1 on failure, so only a positive row id counts as success.
            if (0 < flag) {
                TwsLog.d(TAG, "insert insertServerIdToClientAndServerDB success");
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }


    /**
     * Tolerates null and already closed cursors, so every path can call it once without checking
     * first.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    private void closeDataBase(SQLiteDatabase database) {

    }

    /**
     * Closes only the cursor; the database argument is left untouched.
     */
    private void closeCursorAndDataBase(Cursor cursor, SQLiteDatabase database) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }


    }

}
