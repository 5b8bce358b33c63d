/*
 * Reads and writes per-day health data through the app's content provider: steps and heart rate,
 * step sync snapshots, sleep, sedentary periods and sport tracks. Converters turn band input (a
 * step total, per-record increments, per-minute codes) into DayHealth, DaySleep or DaySedentary
 * objects. The InsertOrUpdate methods write those objects after checking for an existing row of
 * that day, user and device. Lists are stored as integers joined with "-" and split again on
 * reading. Upload state lives in a status column: the GetAllNotCommit queries read rows at 0 or
 * below, and the status updates move them on.
 */
package com.tencent.tws.devicemanager.healthkit.dbmgr;

import TRom.RomAccountInfo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.entity.SleepSectionData;
import com.tencent.tws.devicemanager.healthkit.entity.SyncSteps;
import com.tencent.tws.devicemanager.healthkit.entity.TodaySportDataItem;
import com.tencent.tws.devicemanager.healthkit.entity.Track;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.devicemanager.healthkit.utils.HealthKitDataUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norvaria.BandStepData;

import qrom.component.log.Log;
import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * The day-health and sleep writers and the three status updates are synchronized on this instance.
 * The sedentary writer, the queries and the converters are not, so a read can interleave with a
 * write from another thread.
 */
public class HealthKitDBManager {
    private static final String TAG = "HealthKitDBManager";

    /**
     * Length of one day in milliseconds, 86,400,000. It forms [dayStart, dayStart + ONE_DAY)
     * windows and counts whole days between day keys when list queries fill gaps.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object.
     * uninit sets it back to null, and the next getInstance call then builds a fresh one.
     */
    private static volatile HealthKitDBManager instance = null;
    /**
     * Source of the per-record HealthData increments for a time window. It is set in the
     * constructor and cleared by uninit.
     */
    private HealthIncrementDbManager mHealthIncrementDbManager = null;
    /**
     * Monitor used only while creating the singleton, separate from the instance monitor that the
     * synchronized methods hold.
     */
    private static Object lock = new Object();

    /**
     * Double-checked lazy creation. The first null test avoids locking once an instance exists;
     * the second, inside the lock, stops two threads that both saw null from each building one.
     */
    public static HealthKitDBManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HealthKitDBManager();
                }
            }
        }
        return instance;
    }


    /**
     * The constructor is public, so callers can build instances beside the singleton. The device
     * id read here only goes to the log.
     */
    public HealthKitDBManager() {
        String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        if (mHealthIncrementDbManager == null) {
            mHealthIncrementDbManager = HealthIncrementDbManager.getInstance();
        }
        TwsLog.d(TAG, "HealthKitDBManager:mHealthIncrementDbManager = " + mHealthIncrementDbManager + ", deviceId = " + mDeviceId);
    }


    /**
     * Queries the day health records that have not been committed yet.
     *
     * @param userId
     * @param queryAll true to query all days, false to query only days before the given timestamp
     * @return
     */
    public ArrayList<DayHealth> dayHealthGetAllNotCommit(String userId, boolean queryAll, long timestamp) {
        // Returns null when userId is empty. Otherwise it returns this user's rows on the current
        // device with deliverStatus 0 or below, sorted by dayTime ascending. A query or parse
        // failure is only printed, so the list may then be empty or hold the rows read before the
        // failure.
        Cursor cursor = null;
        ArrayList<DayHealth> listDayHealth = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthGetAllNotCommit health_history : userId == null");
        } else {
            listDayHealth = new ArrayList<DayHealth>();

            try {
                String whereSelection = null;
                String[] whereArgs = null;
                String orderBy = null;

                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                // queryAll selects every pending day. Otherwise only days whose dayTime is earlier
                // than the day key of timestamp are returned; passing the current time, for
                // example, yields pending rows from before today only.
                if (queryAll) {
                    whereSelection = "deliverStatus<=? AND userId =? AND deviceid=?";
                    whereArgs = new String[]{String.valueOf(0), userId, mDeviceId};
                } else {
                    long curTime = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                    whereSelection = "deliverStatus<=? AND userId=? AND dayTime<? AND deviceid=?";
                    whereArgs = new String[]{String.valueOf(0), userId, String.valueOf(curTime), mDeviceId};
                }
                orderBy = "dayTime ASC ";
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        whereSelection,
                        whereArgs,
                        orderBy);

                TwsLog.d(TAG, "[query]dayHealthGetAllNotCommit: DB_TABLE =day_health, DAY_HEALTH_DELIVER_STATUS < =0, DAY_HEALTH_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    // moveToFirst guards the do-while, so an empty cursor adds nothing. Each row
                    // becomes a DayHealth through cursor2getDayHealth, which also parses the hour
                    // lists.
                    if (cursor.moveToFirst()) {
                        do {
                            DayHealth dayHealth = cursor2getDayHealth(cursor);
                            listDayHealth.add(dayHealth);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return listDayHealth;
    }

    /**
     * Moves pending day-health rows to toStatus one day at a time. The day list always comes from
     * dayHealthGetAllNotCommit with queryAll true, so only rows whose status is 0 or below are
     * visited, whatever fromStatus is. The queryAll argument here only decides whether each
     * per-day update also requires deliverStatus to equal fromStatus.
     */
    public synchronized void dayHealthUpdateAllNotCommitStatus(String userId, int fromStatus, int toStatus, boolean queryAll) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthUpdateAllNotCommitStatus health_history : userId == null");
        } else {
            try {
                // The list cannot be null here, because dayHealthGetAllNotCommit returns null only
                // for an empty userId, which was ruled out above.
                ArrayList<DayHealth> listDayHealth = dayHealthGetAllNotCommit(userId, true, System.currentTimeMillis());

                int updateCount = 0;
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                for (int i = 0; i < listDayHealth.size(); i++) {
                    DayHealth dayHealth = listDayHealth.get(i);
                    ContentValues values = new ContentValues();
                    values.put("deliverStatus", toStatus);
                    String whereClause;
                    String[] whereArgs;
                    if (queryAll) {
                        // In this mode the WHERE matches only dayTime, the user and the current device id.
                        whereClause = "dayTime = ? AND userId = ? AND deviceid=?";
                        whereArgs = new String[]{String.valueOf(dayHealth.getDayTime()), userId, mDeviceId};
                    } else {
                        // With fromStatus in the WHERE clause, a day whose status changed between
                        // the read and this update is left alone. Rows of the same day with
                        // another status are not touched either.
                        whereClause = "deliverStatus = ? AND dayTime = ? AND userId = ? AND deviceid=?";
                        whereArgs = new String[]{String.valueOf(fromStatus), String.valueOf(dayHealth.getDayTime()), userId, mDeviceId};
                    }

                    int rows = GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_DAYHEALTH_URI,
                            values,
                            whereClause,
                            whereArgs);
                    TwsLog.d(TAG, "[update]dayHealthUpdateAllNotCommitStatus:DB_TABLE = day_health, DAY_HEALTH_DAY_TIME = " + dayHealth.getDayTime()
                            + ", KEY_DEVICE_ID = " + mDeviceId
                            + ", values = " + values.toString());
                    // updateCount counts days with at least one changed row, not rows, and only
                    // feeds the log.
                    if (rows > 0) {
                        updateCount++;
                    }
                }
                TwsLog.d(TAG, "dayHealthUpdateAllNotCommitDeliverStatus health_history : updateCount=" + updateCount);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Turns one band step reading into the DayHealth for the reading's day and writes it with
     * deliverStatus -1 and isNeedHistory false, so a sync snapshot is also considered. A null
     * reading or no logged-in account does nothing.
     */
    public void dayHealthAddPedometer(BandStepData bandStepData) {

        if (null != bandStepData) {

            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String userId = null;
            if (null != accountInfo) {
                userId = accountInfo.getSAccount();
            }

            if (TextUtils.isEmpty(userId)) {
                TwsLog.d(TAG, "dayHealthAddPedometer health_history : userId == null");
            } else {
                DayHealth dayHealth = pedometerData2DayHealth(userId, bandStepData);

                // pedometerData2DayHealth returns null on failure, and dayHealthInsertOrUpdate
                // then returns 0 without writing.
                dayHealthInsertOrUpdate(dayHealth, -1, false);
            }
        }
    }


    /**
     * Writes each DayHealth in list order with the same deliverStatus through
     * dayHealthInsertOrUpdate. Calling that synchronized method from here is allowed because Java
     * monitors are reentrant. A null or empty list does nothing.
     */
    public synchronized void dayHealthListInsertOrUpdate(ArrayList<DayHealth> listDayHealth, int deliverStatus) {

        if (null != listDayHealth && listDayHealth.size() != 0) {
            try {

                for (int i = 0; i < listDayHealth.size(); i++) {
                    DayHealth dayHealth = listDayHealth.get(i);
                    TwsLog.d(TAG, "dayHealthListInsertOrUpdate health_history : dayHealth = " + dayHealth.toString());
                    // isNeedHistory is false, so each entry's increment is measured against the
                    // latest sync snapshot, and a new snapshot may be inserted.
                    long rows = dayHealthInsertOrUpdate(dayHealth, deliverStatus, false);
                    TwsLog.d(TAG, String.format("dayHealthListInsertOrUpdate health_history : updateCount=%d", rows));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes one day's row: it updates the existing row for dayTime, userId and the current
     * device, or inserts one. It returns the updated row count, 1 or 0 for an insert, and 0 for a
     * null argument or an SQLException. Before that it may add a sync_data snapshot of the step
     * counts, as decided by isHistoryExist.
     */
    public synchronized long dayHealthInsertOrUpdate(DayHealth dayHealth, int deliverStatus, boolean isNeedHistory) {

        // Passing a new RuntimeException gives the log entry a stack trace, showing which caller
        // reached this method.
        QRomLog.d(TAG, "dayHealthInsertOrUpdate.........", new RuntimeException());

        if (dayHealth == null) {
            return 0;
        }
        String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        try {
            // bgStep is clamped to 99999 without recomputing anything else.
            int bgSteps = dayHealth.getBgStep();

            if (bgSteps > 99999) {
                bgSteps = 99999;
            }

            int curSteps = dayHealth.getCurStep();
            float totalDistance = dayHealth.getTotalDistance();
            int calories = dayHealth.getCalories();
            // When curStep is clamped, distance and calories are recomputed from the clamped value
            // with 0.7 m per step and the calorie formula used elsewhere. For 99999 steps that
            // gives 69999.3 m and (int)(60 × 69999.3 × 1.036 / 1000) = 4351 calories. Below the
            // cap the incoming distance and calories are stored as given.
            if (curSteps > 99999) {
                curSteps = 99999;
                totalDistance = curSteps * (float) 0.7;
                calories = (int) (60.0f * totalDistance * 1.036f / 1000.0f);
            }
            TwsLog.d(TAG, "dayHealthInsertOrUpdate health_history : dayHealth = " + dayHealth.toString());
            ContentValues values = new ContentValues();
            values.put("userId", dayHealth.getUserId());
            values.put("bgStep", bgSteps);
            values.put("curStep", curSteps);
            values.put("totalDistance", totalDistance);
            values.put("heartRateMin", dayHealth.getHeartRateMin());
            values.put("heartRateMax", dayHealth.getHeartRateMax());
            values.put("staticHeartRate", dayHealth.getStaticHeartRate());
            values.put("stepTarget", dayHealth.getStepTarget());
            values.put("deliverStatus", deliverStatus);
            values.put("dayTime", dayHealth.getDayTime());
            values.put("calories", calories);
            values.put("activityDuration", dayHealth.getmActivityDuration());
            values.put("deviceid", dayHealth.getDeviceId());
            // Joins the hourly steps with "-" and no trailing separator, so [10, 0, 35] becomes
            // "10-0-35". A null or empty list is stored as the empty string, which the readers
            // turn back into an empty list.
            String hourStepStr = "";
            ArrayList<Integer> hourStepData = dayHealth.getmHourStepData();
            if (hourStepData != null) {
                String link = "-";
                for (int i = 0; i < hourStepData.size(); i++) {
                    if (i == hourStepData.size() - 1) {
                        link = "";
                    }
                    hourStepStr = hourStepStr + hourStepData.get(i) + link;
                }
                TwsLog.d(TAG, "dayHealthInsertOrUpdate health_history :  hourStepData.size = " + hourStepData.size());
            }
            TwsLog.d(TAG, "dayHealthInsertOrUpdate health_history : hourStepStr = " + hourStepStr);

            values.put("hourStepData", hourStepStr);

            // Same encoding for the hourly heart-rate list.
            String hourHrStr = "";
            ArrayList<Integer> hourHRData = dayHealth.getmHourHRData();
            if (hourHRData != null) {
                String link = "-";
                for (int i = 0; i < hourHRData.size(); i++) {
                    if (i == hourHRData.size() - 1) {
                        link = "";
                    }
                    hourHrStr = hourHrStr + hourHRData.get(i) + link;
                }
                TwsLog.d(TAG, "dayHealthInsertOrUpdate health_history : hourHRData.size = " + hourHRData.size());
            }

            TwsLog.d(TAG, "dayHealthInsertOrUpdate health_history : hourHRStr = " + hourHrStr);

            values.put("hourHRData", hourHrStr);

            // Snapshot row for the sync_data table; syncTime records when the snapshot was taken.
            ContentValues syncStepsValues = new ContentValues();
            syncStepsValues.put("userId", dayHealth.getUserId());
            syncStepsValues.put("deviceid", dayHealth.getDeviceId());
            syncStepsValues.put("dayTime", dayHealth.getDayTime());
            syncStepsValues.put("bgStep", bgSteps);
            syncStepsValues.put("curStep", curSteps);

            // The increment is computed before the snapshot insert below, so getQueryCurSteps
            // still sees the previous newest snapshot; reversing the two would give 0. Example:
            // last snapshot 3000 steps, new curStep 3500, increStep 500. With no earlier snapshot
            // the increment equals curStep. isNeedHistory true forces 0.
            int increStep = isNeedHistory ? 0 : (curSteps - getQueryCurSteps(dayHealth.getDayTime(), dayHealth.getUserId()));

            syncStepsValues.put("increStep", increStep);
            syncStepsValues.put("syncTime", System.currentTimeMillis());

            //for local history
            if (isHistoryExist(dayHealth.getDayTime(), dayHealth.getUserId(), curSteps, bgSteps)) {
                // Reached only when isHistoryExist reports a non-zero count for today that differs
                // from the newest snapshot, so repeated identical readings do not add rows.
                Uri uri = GlobalObj.g_appContext.getContentResolver().insert(DBConstant.CONTENT_SYNC_STEPS_URI,
                        syncStepsValues);
                TwsLog.d(TAG, "[insert]syncStepInsertOrUpdate:DB_TABLE = sync_data, KEY_DEVICE_ID = " + mDeviceId
                        + ", values = " + syncStepsValues.toString()
                        + ", uri : " + uri);
            }

            // Existence is checked for dayTime, userId and the current device, and the update
            // below targets the same three values.
            if (isDayHistoryExist(dayHealth.getDayTime(), dayHealth.getUserId())) {
                String whereClause = "dayTime = ? AND userId = ? AND deviceid=?";
                String[] whereArgs = new String[]{String.valueOf(dayHealth.getDayTime()), dayHealth.getUserId(), mDeviceId};
                TwsLog.d(TAG, "[update]dayHealthInsertOrUpdate:DB_TABLE = day_health, DAY_HEALTH_DAY_TIME = " + dayHealth.getDayTime()
                        + ", DAY_HEALTH_USER_ID = " + dayHealth.getUserId()
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", values = " + values.toString());
                int rows = GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_DAYHEALTH_URI,
                        values,
                        whereClause,
                        whereArgs);
                // ContentResolver.update returns the number of rows changed, which is passed
                // straight back.
                return rows;
            } else {
                Uri uri = GlobalObj.g_appContext.getContentResolver().insert(DBConstant.CONTENT_DAYHEALTH_URI,
                        values);
                TwsLog.d(TAG, "[insert]dayHealthInsertOrUpdate:DB_TABLE = day_health, KEY_DEVICE_ID = " + mDeviceId
                        + ", values = " + values.toString()
                        + ", uri : " + uri);
                // insert returns the new row's Uri or null, mapped here to 1 or 0.
                if (uri != null) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Decides whether a new sync_data snapshot should be written. It returns false when both step
     * counts are 0, when dayTime is not today's day key, or when the newest snapshot for that day
     * holds the same curStep and bgStep. In every other case it returns true, including when no
     * snapshot exists or the query throws.
     */
    public boolean isHistoryExist(long dayTime, String mUserId, int mCurSteps, int mBgStep) {

        if (mCurSteps == 0 && mBgStep == 0)
            return false;

        // Today's key is computed the same way as dayTime values elsewhere, with
        // getYYMMDDMillis(..., true), so rows for past days never get snapshots.
        long timestamp = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
        TwsLog.d(TAG, "isHistoryExist  timestamp==" + timestamp + "   dayTime==" + dayTime);
        if (dayTime != timestamp)
            return false;
        Cursor cursor = null;
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{String.valueOf(dayTime), mUserId, mDeviceId};
            // Ordering by _id DESC puts the most recently inserted snapshot first, and only that
            // row is compared.
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SYNC_STEPS_URI, null,
                    "dayTime = ? AND userId = ? AND deviceid=?",
                    whereArgs,
                    "_id DESC ");
            TwsLog.d(TAG, "[query]exit_syncSteps:DB_TABLE = sync_data,DAY_HEALTH_DAY_TIME =" + dayTime + ", DAY_HEALTH_USER_ID = " + mUserId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int curSteps = cursor.getInt(cursor.getColumnIndex("curStep"));
                    int bgStep = cursor.getInt(cursor.getColumnIndex("bgStep"));
                    TwsLog.d(TAG, "isHistoryExist：curStep = " + curSteps + " curSteps==" + mCurSteps + ", bgStep = " + bgStep + "  bgSteps=" + mBgStep);
                    if (curSteps == mCurSteps && bgStep == mBgStep)
                        return false;
                }
            }
        } catch (Exception e) {
            TwsLog.d("isHistoryExist", "[query]exit_syncSteps:DB_TABLE = " + "Exception");
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return true;
    }



    /**
     * Returns curStep of the newest sync_data snapshot (highest _id) for dayTime, userId and the
     * current device. It returns 0 when there is none or the query fails.
     */
    private int getQueryCurSteps(long dayTime, String mUserId) {
        Cursor cursor = null;
        int curSteps = 0;
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{String.valueOf(dayTime), mUserId, mDeviceId};
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SYNC_STEPS_URI, null,
                    "dayTime = ? AND userId = ? AND deviceid=?",
                    whereArgs,
                    "_id DESC ");
            TwsLog.d(TAG, "[query]getQueryCurSteps_exit_syncSteps:DB_TABLE = sync_data,DAY_HEALTH_DAY_TIME =" + dayTime + ", DAY_HEALTH_USER_ID = " + mUserId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    curSteps = cursor.getInt(cursor.getColumnIndex("curStep"));
                    int bgStep = cursor.getInt(cursor.getColumnIndex("bgStep"));
                    TwsLog.d(TAG, "getQueryCurSteps：curStep = " + curSteps + ", bgStep = " + bgStep);
                    return curSteps;
                }
            }
        } catch (Exception e) {
            TwsLog.d("isHistoryExist", "[query]exit_syncSteps:DB_TABLE = " + "Exception");
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return curSteps;
    }

    /**
     * Returns the sync_data snapshots for the day key of timestamp, with runs of consecutive rows
     * that share a curStep collapsed to their last row. An empty userId gives an empty list, and a
     * failure keeps the rows read so far; the result is never null.
     */
    public ArrayList<SyncSteps> daySyncSteps(String mUserId, long timestamp) {
        Cursor cursor = null;
        ArrayList<SyncSteps> listDaySyncSteps = new ArrayList<>();
        if (TextUtils.isEmpty(mUserId)) {
            TwsLog.d(TAG, "dayHealthQueryAll health_history : userId == null");
        } else {
            try {
                long startTime = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{String.valueOf(startTime), mUserId, mDeviceId};
                String orderBy = "dayTime ASC ";
                TwsLog.d(TAG, "timestamp" + startTime + "deviceId" + mDeviceId + "orderBy" + orderBy + "selection" + "dayTime = ? AND userId = ? AND deviceid=?");
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SYNC_STEPS_URI, null,
                        "dayTime = ? AND userId = ? AND deviceid=?",
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]array_syncSteps:DB_TABLE = sync_data,DAY_HEALTH_DAY_TIME =" + timestamp + ", DAY_HEALTH_USER_ID = " + mUserId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        long tempcurSteps = 0;
                        do {
                            SyncSteps syncSteps = cursor2getSyncSteps(cursor);
                            // Collapsing example: curStep values 100, 100, 250 give [second 100,
                            // 250]. Because tempcurSteps starts at 0, a first row with curStep 0
                            // counts as a repeat, but the size check prevents a removal from the
                            // empty list.
                            if (syncSteps.getCurStep() != tempcurSteps)
                                tempcurSteps = syncSteps.getCurStep();
                            else if (listDaySyncSteps.size() > 0)
                                listDaySyncSteps.remove(listDaySyncSteps.size() - 1);
                            listDaySyncSteps.add(syncSteps);
                        }

                        while (cursor.moveToNext());
                    }
                }
            } catch (Exception exception) {
                TwsLog.d("daySyncSteps", "[query]exit_syncSteps:DB_TABLE = " + "Exception");
                exception.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }

        return listDaySyncSteps;
    }

    /**
     * Builds a SyncSteps from the current cursor row. The device id comes from the current device
     * rather than the row, which agrees because every caller filters by that device.
     */
    private SyncSteps cursor2getSyncSteps(Cursor cursor) {
        String mUserId = cursor.getString(cursor.getColumnIndex("userId"));
        int bgStep = cursor.getInt(cursor.getColumnIndex("bgStep"));
        int curStep = cursor.getInt(cursor.getColumnIndex("curStep"));
        long dayTime = cursor.getLong(cursor.getColumnIndex("dayTime"));
        long syncTime = cursor.getLong(cursor.getColumnIndex("syncTime"));
        int increStep = cursor.getInt(cursor.getColumnIndex("increStep"));
        return new SyncSteps(mUserId, DeviceModelHelper.getInstance().getCurrentDeviceId(), dayTime, bgStep, curStep, syncTime, increStep);
    }

    /**
     * Builds the DayHealth for a band step total. Steps, distance and calories come from the
     * reading. Heart-rate figures and the hourly heart-rate list are kept from the stored row for
     * that day, if one exists. Hourly steps and activity time are rebuilt from that day's
     * increment records. Returns null for a null reading, an empty userId or any exception,
     * including a malformed stored hour string.
     */
    private DayHealth pedometerData2DayHealth(String userId, BandStepData bandStepData) {
        DayHealth dayHealth = null;
        if (bandStepData != null) {
            if (TextUtils.isEmpty(userId)) {
                TwsLog.d(TAG, "pedometerData2DayHealth health_history : userId == null");
            } else {
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                Cursor cursor = null;
                try {
                    // Distance uses a fixed 0.7 m per step, and calories are (int)(60 × distance ×
                    // 1.036 / 1000). For example, 10000 steps give 7000 m and 435 calories.
                    int totalStep = bandStepData.curStep;
                    float totalDistance = totalStep * (float) 0.7;
                    int calories = (int) (60.0f * totalDistance * 1.036f / 1000.0f);
                    int heartRateMin = 0;
                    int heartRateMax = 0;
                    int heartRateStatic = 0;
                    ArrayList<Integer> hourHRData = new ArrayList<>();
                    HealthKitManager.getInstance();
                    // The goal comes from the plugin preference with 10000 as its default, and a
                    // stored value of 0 or below is replaced by 10000.
                    int stepTarget = HealthDeviceInfoPreference.getInt(HealthKitManager.getPluginContext(), "health_sp_goal_value", 10000);
                    if (stepTarget <= 0) {
                        stepTarget = 10000;
                    }
                    // Day key of the reading's own time, so the reading is matched to the row for
                    // the day it was taken.
                    long timestamp = TimeUtils.getInstance().getYYMMDDMillis(bandStepData.getTimestamp(), true);
                    String[] whereArgs = new String[]{String.valueOf(timestamp), userId, mDeviceId};
                    cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                            "dayTime = ? AND userId = ? AND deviceid=?",
                            whereArgs,
                            "dayTime ASC ");
                    TwsLog.d(TAG, "[query]pedometerData2DayHealth:DB_TABLE = day_health,DAY_HEALTH_DAY_TIME =" + timestamp + ", DAY_HEALTH_USER_ID = " + userId
                            + ", KEY_DEVICE_ID = " + mDeviceId
                            + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                    // When no row exists, the heart-rate values stay 0 and the hourly heart-rate
                    // list stays empty.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
                            heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                            heartRateStatic = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                            String hourHrStr = cursor.getString(cursor.getColumnIndex("hourHRData"));
                            if (!TextUtils.isEmpty(hourHrStr)) {
                                String[] hourStrs = hourHrStr.split("-");
                                if (hourStrs != null) {
                                    for (int i = 0; i < hourStrs.length; i++) {
                                        int hRValue = Integer.parseInt(hourStrs[i]);
                                        hourHRData.add(Integer.valueOf(hRValue));
                                    }
                                }
                            }
                        }
                    }

                    // Increment window [day start, day start + ONE_DAY) for the reading's day. The
                    // same list feeds both activity time and hourly steps.
                    long startTime = TimeUtils.getInstance().getDayStartTime(bandStepData.getTimestamp());
                    long endTime = startTime + ONE_DAY;
                    ArrayList<HealthData> healthDataList = mHealthIncrementDbManager.getHealthDataList(startTime, endTime);
                    //计算出当天的运动时间
                    TwsLog.d(TAG, "pedometerData2DayHealth health_history : healthDataList.size=" + healthDataList.size());
                    long activityDuration = getActivityDuration(healthDataList);
                    ArrayList<Integer> hourStepData = getHourStepData(healthDataList);

                    // deliverStatus -1 lets the <= 0 filter of dayHealthGetAllNotCommit pick this
                    // day up.
                    dayHealth = new DayHealth(userId, bandStepData.bgStep, totalStep, totalDistance, heartRateMin, heartRateMax, heartRateStatic, stepTarget, -1, timestamp, calories, activityDuration, hourStepData, hourHRData, mDeviceId);
                    TwsLog.d(TAG, "pedometerData2DayHealth health_history : dayHealth=" + dayHealth.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    dayHealth = null;
                } finally {
                    closeCursor(cursor);
                }
            }
        }
        return dayHealth;
    }

    /**
     * 更新计步，卡路里，公里数，每小时步数
     *
     * @param dayHealth
     * @return
     */
    public boolean updateTodayDayHealth(DayHealth dayHealth) {
        // Refreshes dayHealth in place from the increment and heart-rate stores for its day. Step
        // fields are replaced only when increment records exist. Heart-rate fields are replaced
        // only when at least one of min, max or resting is positive. Returns false only when both
        // the increment list and the daily heart-rate list are empty.
        long dayStartTime = TimeUtils.getInstance().getDayStartTime(dayHealth.getDayTime());
        long dayEndTime = dayStartTime + ONE_DAY;
        ArrayList<HealthData> healthDataList = mHealthIncrementDbManager.getHealthDataList(dayStartTime, dayEndTime);

        TwsLog.d(TAG, "updateTodayDayHealth : healthDataList.size=" + healthDataList.size());
        // With no increment records, the step fields keep whatever dayHealth already held.
        if (healthDataList.size() > 0) {

            // getCurStep skips non-positive values, and distance and calories follow at 0.7 m per
            // step; 4000 steps give 2800 m and 174 calories.
            int totalStep = getCurStep(healthDataList);

            TwsLog.d(TAG, " updateTodayDayHealth  curStep ==" + totalStep);
            float totalDistance = totalStep * (float) 0.7;
            float dis = totalStep * (float) 0.7;
            TwsLog.d(TAG, " updateTodayDayHealth  totalDistance ==" + totalDistance + "  dis==" + dis);
            int calories = (int) (60.0f * totalDistance * 1.036f / 1000.0f);
            long activityDuration = getActivityDuration(healthDataList);
            ArrayList<Integer> hourStepData = getHourStepData(healthDataList);

            dayHealth.setCurStep(totalStep);
            dayHealth.setTotalDistance(totalDistance);
            dayHealth.setCalories(calories);
            dayHealth.setmActivityDuration(activityDuration);
            dayHealth.setmHourStepData(hourStepData);
        }
        TwsLog.d(TAG, "updateTodayDayHealth1 : dayHealth=" + dayHealth.toString());

        //根据当前时间获取当天的心率信息
        List dailyHrArray = HeartrateDBManager.getInstance().getDailyHeartRate(dayStartTime, dayEndTime);
        TwsLog.d(TAG, "updateTodayDayHealth:  dailyHrArray.size = " + dailyHrArray.size());
        // With no heart-rate samples, the result depends only on whether step increments were
        // found.
        if (dailyHrArray.size() == 0) {
            if (healthDataList.size() == 0) {
                return false;
            } else {
                return true;
            }
        }
        // rateRange[0] is the minimum and rateRange[1] the maximum, as the log line below shows.
        int[] rateRange = HealthKitDataUtil.getMaxAndMinRate(dailyHrArray);
        TwsLog.d(TAG, "updateTodayDayHealth rateRange min : " + rateRange[0] + " max : " + rateRange[1]);
        ArrayList<Integer> hourHRData = HealthKitDataUtil.getHourHRData(dailyHrArray);
        //根据当前时间点获取静态心率
        List restingHrArray = HeartrateDBManager.getInstance().getRestingHeartRate(dayStartTime, dayEndTime);
        TwsLog.d(TAG, "updateTodayDayHealth:  restingHrArray.size = " + restingHrArray.size());
        int restingValue = HealthKitDataUtil.getRestingValue(restingHrArray);
        TwsLog.d(TAG, "updateTodayDayHealth restingValue : " + restingValue);

        // If min, max and resting are all 0 or below, the heart-rate fields are left as they were,
        // so non-positive readings never overwrite stored values. True is still returned because
        // sample rows existed.
        if (rateRange[0] <= 0 && rateRange[1] <= 0 && restingValue <= 0) {
            TwsLog.d(TAG, "updateTodayDayHealth heartrate value all is 0 return..... ");
            return true;
        }

        dayHealth.setHeartRateMin(rateRange[0]);
        dayHealth.setHeartRateMax(rateRange[1]);
        dayHealth.setStaticHeartRate(restingValue);
        dayHealth.setmHourHRData(hourHRData);
        TwsLog.d(TAG, "updateTodayDayHealth2 : dayHealth=" + dayHealth.toString());

        return true;
    }

    /**
     * Builds a DayHealth that carries the given heart-rate figures and hourly heart-rate list.
     * Step, distance, calories, goal, activity and hourly-step fields are kept from the stored row
     * for that day, if one exists. timestamp is compared with dayTime as given, not reduced to a
     * day key, so callers must pass the day key themselves. Returns null for an empty userId or on
     * any exception.
     */
    public DayHealth hrData2DayHealth(String userId, int minHRValue, int maxHRValue, int staticHRValue, long timestamp, ArrayList<Integer> hrList) {
        DayHealth dayHealth = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "hrData2DayHealth health_history : userId == null");
        } else {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            Cursor cursor = null;
            try {
                int bgStep = 0;
                int totalStep = 0;
                float totalDistance = 0;
                int stepTarget = 0;
                int calories = 0;
                long activityDuration = 0;
                ArrayList<Integer> hourStepData = new ArrayList<>();
                String[] whereArgs = new String[]{String.valueOf(timestamp), userId, mDeviceId};
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        "dayTime = ? AND userId = ? AND deviceid=?",
                        whereArgs,
                        "dayTime ASC ");
                TwsLog.d(TAG, "[query]hrData2DayHealth:DB_TABLE = day_health,DAY_HEALTH_DAY_TIME =" + timestamp + ", DAY_HEALTH_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        bgStep = cursor.getInt(cursor.getColumnIndex("bgStep"));
                        totalStep = cursor.getInt(cursor.getColumnIndex("curStep"));
                        totalDistance = cursor.getInt(cursor.getColumnIndex("totalDistance"));
                        stepTarget = cursor.getInt(cursor.getColumnIndex("stepTarget"));
                        calories = cursor.getInt(cursor.getColumnIndex("calories"));
                        activityDuration = cursor.getLong(cursor.getColumnIndex("activityDuration"));
                        String hourStepStr = cursor.getString(cursor.getColumnIndex("hourStepData"));

                        if (!TextUtils.isEmpty(hourStepStr)) {
                            String[] hourStrs = hourStepStr.split("-");
                            if (hourStrs != null) {
                                for (int i = 0; i < hourStrs.length; i++) {
                                    int hourStep = Integer.parseInt(hourStrs[i]);
                                    hourStepData.add(Integer.valueOf(hourStep));
                                }
                            }
                        }
                    }
                }

                // A stored goal of 0 or below, or no stored row at all, falls back to the plugin
                // preference, which defaults to 10000.
                if (stepTarget <= 0) {
                    HealthKitManager.getInstance();
                    stepTarget = HealthDeviceInfoPreference.getInt(HealthKitManager.getPluginContext(), "health_sp_goal_value", 10000);
                }

                dayHealth = new DayHealth(userId, bgStep, totalStep, totalDistance, minHRValue, maxHRValue, staticHRValue, stepTarget, -1, timestamp, calories, activityDuration, hourStepData, hrList, mDeviceId);
                TwsLog.d(TAG, "hrData2DayHealth health_history : dayHealth=" + dayHealth.toString());

            } catch (Exception e) {
                e.printStackTrace();
                dayHealth = null;
            } finally {
                closeCursor(cursor);
            }
        }
        return dayHealth;
    }

    /**
     * Counts one minute (60,000 ms) for each increment record with a positive value, so 45 such
     * records give 2,700,000 ms. Records of 0 or below add nothing.
     */
    private long getActivityDuration(ArrayList<HealthData> arrayList) {
        long activityDuration = 0;
        for (HealthData curInfo : arrayList) {
            TwsLog.d(TAG, "getActivityDuration..............data.value = " + curInfo.value);
            if (curInfo.value > 0) {
                activityDuration += 60 * 1000;
            }
        }

        TwsLog.d(TAG, "getActivityDuration..............activityDuration = " + activityDuration);

        return activityDuration;
    }

    /**
     * Spreads increment records over 24 hourly step totals, relying on the records being in
     * ascending time order. Leading zeros fill the hours before the first record's hour. Values
     * are summed while the hour number stays the same, and a jump of several hours inserts zeros
     * for the skipped hours. The list is then padded with zeros or cut to 24 entries. An empty
     * input gives 24 zeros.
     */
    private ArrayList<Integer> getHourStepData(ArrayList<HealthData> arrayList) {
        ArrayList<Integer> hourStepData = new ArrayList<>();
        if (arrayList.size() == 0) {
            QRomLog.d(TAG, "getHourStepData no data");
            for (int i = 0; i < 24; i++) {
                hourStepData.add(0);
            }
            return hourStepData;
        }
        // getHour gives the hour of day of the first record, and that many zeros are added; for
        // example, a first record at 08:10 adds 8 zeros.
        int hourStart = TimeUtils.getInstance().getHour(arrayList.get(0).timestamp);
        QRomLog.d(TAG, "getHourStepData hourStart = " + hourStart);
        for (int i = 0; i < hourStart; i++) {
            hourStepData.add(0);
        }
        int curDi = 0;
        long curStamp = 0;
        long tempStamp = 0;
        long index = 0;
        int size = arrayList.size();
        for (int j = 0; j < size; j++) {
            HealthData curInfo = arrayList.get(j);
            QRomLog.d(TAG, "getHourStepData curInfo = " + curInfo.toString());
            if (j == 0) {
                // Dividing the timestamp by 3,600,000 gives an hour number for comparing
                // consecutive records. Unlike getCurStep, every value is summed here, whatever its
                // sign.
                curStamp = curInfo.timestamp / 60 / 1000 / 60;
                curDi = curDi + curInfo.value;
                QRomLog.d(TAG, "getHourStepData curStamp = " + curStamp);
                continue;
            }
            tempStamp = curInfo.timestamp / 60 / 1000 / 60;
            QRomLog.d(TAG, "getHourStepData tempStamp = " + tempStamp);
            if (tempStamp == curStamp) {
                curDi = curDi + curInfo.value;
                continue;
            }
            // The hour has changed, so the finished hour's total is closed and one zero is added
            // for each hour between the two records. Totals at hour numbers h and h+3 produce
            // [total, 0, 0] before the new hour starts.
            hourStepData.add(Integer.valueOf(curDi));
            index = tempStamp - curStamp;
            if (index > 1) {
                for (int i = 1; i < index; i++) {
                    hourStepData.add(0);
                }
            }
            curStamp = tempStamp;
            curDi = curInfo.value;
        }
        // The last hour's total is never closed inside the loop, so it is added here. Worked case:
        // 08:10 value 50, 08:40 value 30 and 11:05 value 100 give eight zeros, then 80, 0, 0, 100,
        // then zeros up to 24 entries.
        hourStepData.add(Integer.valueOf(curDi));

        int hourEnd = TimeUtils.getInstance().getHour(arrayList.get(arrayList.size() - 1).timestamp);
        int sizeTmp = hourStepData.size();
        QRomLog.d(TAG, "getHourStepData hourEnd = " + hourEnd + ", sizeTmp = " + sizeTmp);

        ArrayList<Integer> hourStepDataTmp = new ArrayList<>();
        // Fewer than 24 entries are padded at the end. More than 24 are cut to the first 24,
        // dropping the later hours.
        if (sizeTmp < 24) {   //小于24
            for (int i = sizeTmp; i < 24; i++) {
                hourStepData.add(0);
            }
            hourStepDataTmp = hourStepData;

        } else if (sizeTmp > 24) {  //大于24
            for (int i = 0; i < 24; i++) {
                hourStepDataTmp.add(hourStepData.get(i));
            }
            hourStepData.clear();
        } else {   //等于24
            hourStepDataTmp = hourStepData;
        }

        QRomLog.d(TAG, "getHourStepData hourStepData.size = " + hourStepDataTmp.size());

        return hourStepDataTmp;
    }

    /**
     * Sums the positive values of the increment records into a day's step total; zero and negative
     * values are skipped.
     */
    private int getCurStep(ArrayList<HealthData> arrayList) {
        int totalStep = 0;
        for (HealthData curInfo : arrayList) {
            TwsLog.d(TAG, "getCurStep..............data.value = " + curInfo.value);
            if (curInfo.value > 0) {
                totalStep += curInfo.value;
            }
        }

        TwsLog.d(TAG, "getCurStep..............totalStep = " + totalStep);

        return totalStep;
    }


    /**
     * Maps the current day_health row to a DayHealth, splitting the hourly step and heart-rate
     * strings on "-" back into integer lists. An empty string gives an empty list. A non-numeric
     * part throws NumberFormatException, which every caller here catches. The device id comes from
     * the current device, which the callers' queries already filter on.
     */
    private DayHealth cursor2getDayHealth(Cursor cursor) {
        String mUserId = cursor.getString(cursor.getColumnIndex("userId"));
        int bgStep = cursor.getInt(cursor.getColumnIndex("bgStep"));
        int curStep = cursor.getInt(cursor.getColumnIndex("curStep"));
        float totalDistance = cursor.getFloat(cursor.getColumnIndex("totalDistance"));
        int heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
        int heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
        int staticHeartRate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
        int stepTarget = cursor.getInt(cursor.getColumnIndex("stepTarget"));
        int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliverStatus"));
        long dayTime = cursor.getLong(cursor.getColumnIndex("dayTime"));
        int calories = cursor.getInt(cursor.getColumnIndex("calories"));
        long activityDuration = cursor.getLong(cursor.getColumnIndex("activityDuration"));
        String hourStepStr = cursor.getString(cursor.getColumnIndex("hourStepData"));


        ArrayList<Integer> hourStepData = new ArrayList<>();

        if (!TextUtils.isEmpty(hourStepStr)) {
            String[] hourStrs = hourStepStr.split("-");
            if (hourStrs != null) {
                for (int i = 0; i < hourStrs.length; i++) {
                    int hourStep = Integer.parseInt(hourStrs[i]);
                    hourStepData.add(Integer.valueOf(hourStep));
                }
            }
        }

        String hourHrStr = cursor.getString(cursor.getColumnIndex("hourHRData"));
        ArrayList<Integer> hourHRData = new ArrayList<>();


        if (!TextUtils.isEmpty(hourHrStr)) {
            String[] hourStrs = hourHrStr.split("-");
            if (hourStrs != null) {
                for (int i = 0; i < hourStrs.length; i++) {
                    int hourStep = Integer.parseInt(hourStrs[i]);
                    hourHRData.add(Integer.valueOf(hourStep));
                }
            }
        }
        TwsLog.d(TAG, "cursor2getDayHealth DayHealth : dayTime == " + dayTime);
        return new DayHealth(mUserId, bgStep, curStep, totalDistance, heartRateMin, heartRateMax, staticHeartRate, stepTarget, deliverStatus, dayTime, calories, activityDuration, hourStepData, hourHRData, DeviceModelHelper.getInstance().getCurrentDeviceId());
    }

    /**
     * Closes the cursor only if one was opened and it is still open, so finally blocks may call
     * this after a cursor was already closed or never created.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * True when any day_health row exists for exactly this dayTime, userId and the current device;
     * false when none exists or the query fails. dayTime is compared as given, with no day-key
     * conversion.
     */
    public boolean isDayHistoryExist(long dayTime, String userId) {
        Cursor cursor = null;
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{String.valueOf(dayTime), userId, mDeviceId};
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                    "dayTime = ? AND userId = ? AND deviceid=?",
                    whereArgs,
                    null);
            TwsLog.d(TAG, "[query]isDayHistoryExist:DB_TABLE = day_health,DAY_HEALTH_DAY_TIME =" + dayTime + ", DAY_HEALTH_USER_ID = " + userId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return false;
    }

    /**
     * True when the user has any day_health row on the current device, whatever its day or
     * content.
     */
    public boolean isExistdayHealthStep(String userId) {
        Cursor cursor = null;
        try {

            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{userId, mDeviceId};
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                    "userId = ? AND deviceid=?",
                    whereArgs,
                    null);
            TwsLog.d(TAG, "[query]isDayHistoryExist:DB_TABLE = day_health, DAY_HEALTH_USER_ID = " + userId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            closeCursor(cursor);
        }
        return false;
    }


    /**
     * For type 1, returns true only when the first matching row has both bgStep and curStep above
     * 0. For any other type, returns true when that row's heartRateMax is above 0. No row, or a
     * failed query, gives false. With several rows for the same key, only the first one returned
     * is examined.
     */
    public boolean isDayHistoryExistStep(long dayTime, String userId, int type) {
        Cursor cursor = null;
        try {

            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{String.valueOf(dayTime), userId, mDeviceId};
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                    "dayTime = ? AND userId = ? AND deviceid=?",
                    whereArgs,
                    null);
            TwsLog.d(TAG, "[query]isDayHistoryExistStep:DB_TABLE = day_health,DAY_HEALTH_DAY_TIME =" + dayTime + ", DAY_HEALTH_USER_ID = " + userId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    if (type == 1) {
                        int bgStep = cursor.getInt(cursor.getColumnIndex("bgStep"));
                        int curStep = cursor.getInt(cursor.getColumnIndex("curStep"));

                        if (bgStep <= 0 || curStep <= 0)
                            return false;

                    } else {

                        int minHr = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
                        int maxHr = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                        if (maxHr <= 0)
                            return false;
                    }

                    return true;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            closeCursor(cursor);
        }
        return false;
    }


    /**
     * Scans the user's day_health rows on the current device, newest day first. Returns true at
     * the first row with a positive daily maximum or resting heart rate. Returns false for an
     * empty userId, no such row or a failed query.
     */
    public boolean isExistdayHeartRate(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isExistdayHeartRate_userId : " + userId + " isEmpty, so return false!");
            return false;
        }
        Cursor cursor = null;
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{userId, mDeviceId};
            String orderBy = "dayTime DESC ";
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                    "userId = ? AND deviceid=?",
                    whereArgs,
                    orderBy);
            TwsLog.d(TAG, "[query]isExistdayHeartRate:DB_TABLE = day_health, DAY_HEALTH_USER_ID = " + userId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // A fresh cursor sits before the first row, so moveToNext starts at the first
                    // row.
                    while (cursor.moveToNext()) {
                        int dailyMaxHeartrate = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                        int staticHeartrate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                        TwsLog.d(TAG, "isExistdayHeartRate：dailyMaxHeartrate = " + dailyMaxHeartrate + ", staticHeartrate = " + staticHeartrate);
                        if (dailyMaxHeartrate > 0 || staticHeartrate > 0) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            closeCursor(cursor);
        }

        TwsLog.d(TAG, "isExistdayHeartRate:not found, so return false!");
        return false;
    }

    /**
     * Returns the day_health row for the day key of timestamp. Returns null when userId is empty,
     * no row exists or reading fails.
     */
    public DayHealth dayHealthQuery(String userId, long timestamp) {
        DayHealth dayHealth = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQuery health_history : userId == null");
        } else {
            Cursor cursor = null;
            try {
                // Days are looked up by the day key of timestamp, so any time within the day finds
                // that day's row.
                long startTime = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{String.valueOf(startTime), userId, mDeviceId};
                String orderBy = "dayTime DESC ";
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        "dayTime = ? AND userId = ? AND deviceid=?",
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]dayHealthQuery: DB_TABLE = day_health,DAY_HEALTH_DAY_TIME = " + startTime + ", DAY_HEALTH_USER_ID =" + userId + " KEY_DEVICE_ID =" + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null && cursor.moveToFirst()) {
                    dayHealth = cursor2getDayHealth(cursor);
                    TwsLog.d(TAG, "dayHealthQuery health_history : dayHealth=" + dayHealth.toString());
                } else {
                    TwsLog.d(TAG, "dayHealthQuery health_history : dayHealth=null");
                }
            } catch (Exception e) {
                TwsLog.d(TAG, "dayHealthQuery health_history : e.printStackTrace() = " + Log.getStackTraceString(e));
                e.printStackTrace();
                dayHealth = null;
            } finally {
                closeCursor(cursor);
            }
        }
        return dayHealth;
    }

    /**
     * 根据时间戳查询天数数据，包括计步，心率等相关信息
     *
     * @param userId
     * @param start
     * @param end
     * @return
     */
    public ArrayList<DayHealth> dayHealthListQuery(String userId, long start, long end) {
        // Returns one DayHealth per day between the day keys of start and end inclusive, newest
        // day first. When a day has several rows, only the first one the cursor returns is kept.
        // Returns null for an empty userId, an empty result, a null cursor or any exception;
        // otherwise the list is never empty.
        Cursor cursor = null;
        ArrayList<DayHealth> listDayHealth = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthListQuery health_history : userId == null");
        } else {
            try {
                listDayHealth = new ArrayList<>();
                long startTime = TimeUtils.getInstance().getYYMMDDMillis(start, true);
                long endTime = TimeUtils.getInstance().getYYMMDDMillis(end, true);
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{String.valueOf(startTime), String.valueOf(endTime), userId, mDeviceId};
                String orderBy = "dayTime DESC ";
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        "dayTime >= ? AND dayTime <= ? AND userId = ? AND deviceid=?",
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]dayHealthListQuery: DB_TABLE = day_health, DAY_HEALTH_DAY_TIME >=" + startTime + ", DAY_HEALTH_DAY_TIME <= " + endTime + ", DAY_HEALTH_USER_ID =" + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    long tempTimestamp = 0;
                    if (cursor.moveToFirst()) {
                        while (true) {
                            DayHealth dayHealth = cursor2getDayHealth(cursor);
                            long timestamp = TimeUtils.getInstance().getYYMMDDMillis(dayHealth.getDayTime(), true);
                            // Rows come sorted by dayTime descending, so rows of one day are
                            // adjacent, and every row after the first of a day is skipped.
                            if (timestamp != tempTimestamp) {
                                listDayHealth.add(dayHealth);
                                tempTimestamp = timestamp;
                            }
                            if (!cursor.moveToNext())
                                break;
                        }
                        TwsLog.d(TAG, "dayHealthListQuery health_history : listDayHealth.size = " + listDayHealth.size());
                        // Returning inside try still runs the finally block, so the cursor is
                        // closed before the caller gets the list.
                        return listDayHealth;
                    }
                }
            } catch (Exception e) {
                TwsLog.d(TAG, "dayHealthListQuery health_history : e.printStackTrace() = " + Log.getStackTraceString(e));
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            TwsLog.d(TAG, "dayHealthQuery health_history : listDayHealth is null ");
            // Reached after an empty result or an exception, turning the prepared list into null.
            listDayHealth = null;
        }
        return listDayHealth;
    }

    /**
     * Same query as dayHealthQuery for the day key of timestamp. It returns the first row, or null
     * when there is none, and exceptions are printed rather than logged with a stack string.
     */
    public DayHealth query24HoursHealthData(String userId, long timestamp) {
        DayHealth dayHealth = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQuery health_history : userId == null");
        } else {
            Cursor cursor = null;
            try {
                long startTime = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{String.valueOf(startTime), userId, mDeviceId};
                String orderBy = "dayTime DESC ";
                String selection = "dayTime = ? AND userId = ? AND deviceid=?";
                TwsLog.d(TAG, "dayHealthListQuery selection=" + selection);
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        selection,
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]query24HoursHealthData:DB_TABLE = day_health,DAY_HEALTH_DAY_TIME =" + startTime + ", DAY_HEALTH_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor = " + cursor
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        dayHealth = cursor2getDayHealth(cursor);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return dayHealth;
    }

    /**
     * Returns stepTarget from the user's most recent day_health row on the current device. Returns
     * -1 for an empty userId, no rows or a failed query.
     */
    public int getLastStepTarget(String userId) {
        Cursor cursor = null;
        int stepTarget = -1;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "getLastStepTarget health_history : userId == null");
        } else {
            try {
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{userId, mDeviceId};
                String orderBy = "dayTime DESC ";
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        "userId = ? AND deviceid=?",
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]getLastStepTarget:DB_TABLE = day_health, DAY_HEALTH_USER_ID =" + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        stepTarget = cursor.getInt(cursor.getColumnIndex("stepTarget"));
                        return stepTarget;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return stepTarget;
    }

    /**
     * Writes one night's sleep row. A missing row is inserted. An existing row is overwritten only
     * when isDataPulled is true and is otherwise left untouched. The result is -1 on every path,
     * so the outcome shows only in the log.
     */
    public synchronized long daySleepInsertOrUpdate(DaySleep daySleep, boolean isDataPulled, int deliverStatus) {

        if (daySleep != null) {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            try {
                TwsLog.d(TAG, "daySleepInsertOrUpdate sleep_history : daySleep = " + daySleep.toString());
                ContentValues values = new ContentValues();
                values.put("userId", daySleep.getUserId());
                values.put("dayTime", daySleep.getDayTime());
                values.put("totalSleepDuration", daySleep.getSleepDuraion());
                values.put("deepDuration", daySleep.getDeepSleepDuraion());
                values.put("lightDuration", daySleep.getLightSleepDuraion());
                values.put("wakeDuration", daySleep.getWakeDuration());
                values.put("startSleepIndex", daySleep.getStartSleepIndex());
                values.put("stopSleepIndex", daySleep.getStopSleepIndex());
                values.put("deviceid", daySleep.getDeviceId());
                // Sleep points are stored as "-"-joined integers, so [0, 1, 2] becomes "0-1-2"; an
                // empty list gives the empty string.
                String sleepPointStr = "";
                ArrayList<Integer> sleepPoints = daySleep.getmSleepPoints();
                if (sleepPoints != null) {
                    String link = "-";
                    for (int i = 0; i < sleepPoints.size(); i++) {
                        if (i == sleepPoints.size() - 1) {
                            link = "";
                        }
                        sleepPointStr = sleepPointStr + sleepPoints.get(i) + link;
                    }
                }
                values.put("sleepPoints", sleepPointStr);
                values.put("deliverStatus", deliverStatus);

                // Existence is checked for the day key of dayTime, the user and the current
                // device.
                if (isDaySleepExist(daySleep.getDayTime(), daySleep.getUserId())) {
                    // isDataPulled true overwrites the stored night; false keeps the version first
                    // written.
                    if (isDataPulled) {
                        String whereClause = "dayTime = ? AND userId = ? AND deviceid=?";
                        String[] whereArgs = new String[]{String.valueOf(daySleep.getDayTime()), daySleep.getUserId(), mDeviceId};
                        TwsLog.d(TAG, "daySleepInsertOrUpdate sleep_history : exist, and not pull, so  update ");
                        int row = GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, values, whereClause, whereArgs);
                        TwsLog.d(TAG, "[update]daySleepInsertOrUpdate:DB_TABLE = day_sleep, DAY_SLEEP_DAY_TIME = " + daySleep.getDayTime()
                                + ", DAY_SLEEP_USER_ID = " + daySleep.getUserId()
                                + ", KEY_DEVICE_ID = " + mDeviceId + ", values = " + values.toString() + ", row = " + row);
                    } else {
                        TwsLog.d(TAG, "daySleepInsertOrUpdate sleep_history : exist, so  pull dont update ");
                    }
                } else {
                    Uri uri = GlobalObj.g_appContext.getContentResolver().insert(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, values);
                    TwsLog.d(TAG, "[insert]daySleepInsertOrUpdate:DB_TABLE = day_sleep, KEY_DEVICE_ID = " + mDeviceId
                            + ", values = " + values.toString()
                            + ", uri : " + uri);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * True when a day_sleep row exists for the day key of dayTime, userId and the current device;
     * false when none exists or the query fails.
     */
    public boolean isDaySleepExist(long dayTime, String userId) {
        Cursor cursor = null;
        try {
            long startTime = TimeUtils.getInstance().getYYMMDDMillis(dayTime, true);
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{String.valueOf(startTime), userId, mDeviceId};
            TwsLog.d(TAG, String.format("isDaySleepExist : sleep_history daytime=%s", TimeUtils.getInstance().formatTime(startTime)));
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, null,
                    "dayTime = ? AND userId = ? AND deviceid=?",
                    whereArgs,
                    null);
            TwsLog.d(TAG, "[query]isDaySleepExist:DB_TABLE = day_sleep,DAY_SLEEP_DAY_TIME =" + startTime + ", DAY_SLEEP_USER_ID = " + userId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null && cursor.getCount() > 0) {
                TwsLog.d(TAG, "isDaySleepExist : sleep_history exist");
                return true;
            } else {
                TwsLog.d(TAG, "isDaySleepExist : sleep_history  not exist");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return false;
    }

    /**
     * Returns the sleep row for the day key of timestamp, split into deep, light and wake sections
     * by cursor2getDaySleep. Returns null when userId is empty, no row exists or reading fails.
     */
    public DaySleep queryDaySleepData(String userId, long timestamp) {
        DaySleep daySleep = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "queryDaySleepData sleep_history : userId == null");
        } else {
            Cursor cursor = null;
            try {
                long startTime = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{String.valueOf(startTime), userId, mDeviceId};
                String orderBy = "dayTime DESC ";
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, null,
                        "dayTime = ? AND userId = ? AND deviceid =?",
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]queryDaySleepData: DB_TABLE = day_sleep, DAY_SLEEP_DAY_TIME =" + startTime + ", DAY_SLEEP_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        daySleep = cursor2getDaySleep(cursor, true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return daySleep;
    }

    /**
     * Returns sleep records from the day key of start through that of end, oldest first. An empty
     * DaySleep is inserted for each day without a row, and more empties are appended until the
     * list holds daytimes entries. Returns null for an empty userId, no rows, a null cursor or any
     * exception.
     */
    public ArrayList<DaySleep> daySleepListQuery(String userId, long start, long end, int daytimes) {
        Cursor cursor = null;
        ArrayList<DaySleep> listDaySleep = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "daySleepListQuery sleep_history : userId == null");
        } else {
            try {
                long startTime = TimeUtils.getInstance().getYYMMDDMillis(start, true);
                long endTime = TimeUtils.getInstance().getYYMMDDMillis(end, true);
                listDaySleep = new ArrayList<>();

                String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
                String[] whereArgs = new String[]{String.valueOf(startTime), String.valueOf(endTime), userId, mDeviceId};

                String orderBy = "dayTime ASC ";

                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, null,
                        "dayTime >= ? AND dayTime <= ? AND userId = ? AND deviceid=?",
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]daySleepListQuery: DB_TABLE = day_sleep, DAY_SLEEP_DAY_TIME >=" + startTime + ", DAY_SLEEP_DAY_TIME <=" + endTime + ", DAY_SLEEP_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        long tempTimestamp = 0;
                        while (true) {
                            DaySleep daySleep = cursor2getDaySleep(cursor, true);
                            long timestamp = TimeUtils.getInstance().getYYMMDDMillis(daySleep.getDayTime(), true);

                            long dayDiff = 0;
                            // Before the first row, the gap count is the number of days from
                            // startTime to that row; after that, it is the days strictly between
                            // two rows. With startTime D and daytimes 7, rows for D+1 and D+4 give
                            // [empty, D+1, empty, empty, D+4] plus two padding empties.
                            if (tempTimestamp == 0) {
                                dayDiff = (timestamp - startTime) / ONE_DAY;
                            } else {
                                dayDiff = (timestamp - tempTimestamp) / ONE_DAY - 1;
                            }

                            // fill the days without records with empty entries
                            if (dayDiff > 0) {
                                for (int i = 0; i < dayDiff; i++) {
                                    DaySleep daySleepTemp = new DaySleep();
                                    listDaySleep.add(daySleepTemp);
                                }
                            }

                            // A second row for the same day gives dayDiff -1, so no filler is
                            // added and the last entry is replaced; in ascending order, the last
                            // row of each day wins.
                            if (timestamp != tempTimestamp) {
                                listDaySleep.add(daySleep);
                                tempTimestamp = timestamp;
                            } else {
                                listDaySleep.remove(listDaySleep.size() - 1);
                                listDaySleep.add(daySleep);
                            }
                            if (!cursor.moveToNext())
                                break;
                        }
                        // Padding only grows the list; a list already at or beyond daytimes is
                        // returned as it is.
                        int daytimesTemp = listDaySleep.size();
                        for (int i = daytimesTemp; i < daytimes; i++) {
                            DaySleep daySleepTemp = new DaySleep();
                            listDaySleep.add(daySleepTemp);
                        }
                    } else {
                        // No rows gives null here rather than a list of empty entries.
                        listDaySleep = null;
                    }
                } else {
                    listDaySleep = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                listDaySleep = null;
            } finally {
                closeCursor(cursor);
            }
        }
        return listDaySleep;
    }

    /**
     * 根据是否需要转换数据，构建DaySleep对象
     * convert为true时将睡眠点拆分为深睡、浅睡、清醒区段
     *
     * @param cursor
     * @param convert
     * @return
     */
    private DaySleep cursor2getDaySleep(Cursor cursor, boolean convert) {
        // Maps the current day_sleep row to a DaySleep. With convert true, convertSleepData splits
        // the stored points into deep, light and wake sections. If it finds a deep run of 180
        // points or more, every duration is set to 0, the stored start and stop indexes are kept,
        // and the sections stay empty. With convert false, only the point list is filled and the
        // stored durations are used unchanged.
        String mUserId = cursor.getString(cursor.getColumnIndex("userId"));
        long dayTime = cursor.getLong(cursor.getColumnIndex("dayTime"));
        long totalSleepDuration = cursor.getLong(cursor.getColumnIndex("totalSleepDuration"));
        long deepSleepDuration = cursor.getLong(cursor.getColumnIndex("deepDuration"));
        long lightSleepDuration = cursor.getLong(cursor.getColumnIndex("lightDuration"));
        long wakeDuration = cursor.getLong(cursor.getColumnIndex("wakeDuration"));
        long startSleepIndex = cursor.getLong(cursor.getColumnIndex("startSleepIndex"));
        long stopSleepIndex = cursor.getLong(cursor.getColumnIndex("stopSleepIndex"));
        int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliverStatus"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
        String sleepPointStr = cursor.getString(cursor.getColumnIndex("sleepPoints"));

        ArrayList<Integer> sleepPoints = new ArrayList<>();
        ArrayList<SleepSectionData> deepSleepData = new ArrayList<>();
        ArrayList<SleepSectionData> lightSleepData = new ArrayList<>();
        ArrayList<SleepSectionData> wakeSleepData = new ArrayList<>();

        // isInvalidData stays false when convert is false or the point string is empty.
        boolean isInvalidData = false;
        if (!TextUtils.isEmpty(sleepPointStr)) {
            if (convert) {
                isInvalidData = convertSleepData(sleepPointStr, sleepPoints,
                        deepSleepData, lightSleepData, wakeSleepData);
            } else {
                String[] hourStrs = sleepPointStr.split("-");
                if (hourStrs != null) {
                    for (String hourStr : hourStrs) {
                        int hour = Integer.parseInt(hourStr);
                        sleepPoints.add(Integer.valueOf(hour));
                    }
                }
            }
        }

        DaySleep daySleep;
        if (isInvalidData) {
            daySleep = new DaySleep(mUserId, dayTime, 0, 0, 0, startSleepIndex, stopSleepIndex, 0, sleepPoints,
                    deepSleepData, lightSleepData, wakeSleepData, deliverStatus, deviceId);
        } else {
            daySleep = new DaySleep(mUserId, dayTime, totalSleepDuration, deepSleepDuration, lightSleepDuration,
                    startSleepIndex, stopSleepIndex, wakeDuration, sleepPoints, deepSleepData, lightSleepData, wakeSleepData, deliverStatus, deviceId);
        }

        TwsLog.d(TAG, "cursor2getDaySleep daySleep == " + daySleep.toString());
        return daySleep;
    }

    /**
     * Run-length encodes the stored sleep points: code 2 runs become deep sections, 1 light and 0
     * wake, each section holding its start index and length. Every parsed point is also appended
     * to sleepPoints. "0-0-1-1-1-2-2-0" gives wake (0,2), light (2,3), deep (5,2) and wake (7,1).
     * Runs of other codes produce no section. Returns true, after clearing all three section
     * lists, when any deep run reaches 180 points.
     */
    private boolean convertSleepData(String sleepPointStr, ArrayList<Integer> sleepPoints,
                                     ArrayList<SleepSectionData> deepSleepData, ArrayList<SleepSectionData> lightSleepData, ArrayList<SleepSectionData> wakeSleepData) {
        boolean isInvalidData = false;
        String[] hourStrs = sleepPointStr.split("-");

        if (hourStrs == null) {
            return isInvalidData;
        }
        int nSize = hourStrs.length;
        int tempPoint = 0;
        int tempIndex = 0;
        int tempLength = 1;

        tempPoint = Integer.parseInt(hourStrs[0]);
        sleepPoints.add(Integer.valueOf(tempPoint));

        // A run ends when the code changes. The finished run is classified, and a new run starts
        // at i with length 1.
        for (int i = 1; i < nSize; i++) {
            int curPoint = Integer.parseInt(hourStrs[i]);
            sleepPoints.add(Integer.valueOf(curPoint));
            if (tempPoint != curPoint) {
                if (tempPoint == 2) {  //深睡
                    // deep sleep of 3 hours or more is treated as invalid data
                    if (tempLength >= 180) {
                        isInvalidData = true;
                    } else {
                        deepSleepData.add(new SleepSectionData(tempIndex, tempLength));
                    }
                } else if (tempPoint == 1) {  //浅睡
                    lightSleepData.add(new SleepSectionData(tempIndex, tempLength));
                } else if (tempPoint == 0) {  //清醒
                    wakeSleepData.add(new SleepSectionData(tempIndex, tempLength));
                }
                tempPoint = curPoint;
                tempIndex = i;
                tempLength = 1;
            } else {
                tempLength++;
            }
        }
        // tempLength is at least 1 here, so the final run, which the loop never closes, is
        // classified as well.
        if (tempLength >= 1) {  // 睡眠数据
            if (tempPoint == 2) {  //深睡
                if (tempLength >= 180) {
                    isInvalidData = true;
                } else {
                    deepSleepData.add(new SleepSectionData(tempIndex, tempLength));
                }
            } else if (tempPoint == 1) {  //浅睡
                lightSleepData.add(new SleepSectionData(tempIndex, tempLength));
            } else if (tempPoint == 0) {  //清醒
                wakeSleepData.add(new SleepSectionData(tempIndex, tempLength));
            }
        }

        // Clearing on invalid data keeps sleepPoints filled but drops every section, including
        // those found before the long deep run.
        if (isInvalidData) {
            deepSleepData.clear();
            lightSleepData.clear();
            wakeSleepData.clear();
            TwsLog.d(TAG, "convertSleepData sleep data > 3hours is invalid so clear");
        }

        return isInvalidData;
    }

    /**
     * Builds the logged-in user's DaySleep for the day key of timestamp from per-minute sleep
     * codes (2 deep, 1 light, 0 wake). Minute indexes count from an origin two hours before the
     * day start, so index 60 is one hour after that origin. sleepPoints must not be empty, because
     * its first entry is read unchecked. Returns null when no account is logged in.
     */
    public DaySleep sleepPoints2DaySleep(ArrayList<Integer> sleepPoints, long timestamp) {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = null;
        if (null != accountInfo) {
            userId = accountInfo.getSAccount();
        }

        if (!TextUtils.isEmpty(userId)) {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            long timeStampCurDay = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
            boolean isInvalidData = false;   // 默认合法数据  有效数据
            long totalSleepDuration = 0;
            long deepSleepDuration = 0;
            long lightSleepDuration = 0;
            long wakeDuration = 0;
            long startSleepIndex = 0;
            long stopSleepIndex = 0;
            ArrayList<SleepSectionData> deepSleepData = new ArrayList<>();
            ArrayList<SleepSectionData> lightSleepData = new ArrayList<>();
            ArrayList<SleepSectionData> wakeSleepData = new ArrayList<>();

            int nSize = sleepPoints.size();
            // The first code opens the first run at index 0.
            int tempPoint = sleepPoints.get(0).intValue();
            int tempIndex = 0;
            int tempLength = 1;

            for (int i = 1; i < nSize; i++) {
                int curPoint = sleepPoints.get(i).intValue();
                if (tempPoint != curPoint) {
                    if (tempPoint == 2) {  //深睡
                        // deep sleep of 3 hours or more is treated as invalid data
                        if (tempLength >= 180) {
                            isInvalidData = true;
                            // A deep run of 180 minutes or more stops the scan at once and marks
                            // the night invalid.
                            break;
                        }
                        deepSleepData.add(new SleepSectionData(tempIndex, tempLength));
                        deepSleepDuration += tempLength;
                    } else if (tempPoint == 1) {  //浅睡
                        lightSleepData.add(new SleepSectionData(tempIndex, tempLength));
                        lightSleepDuration += tempLength;
                    } else if (tempPoint == 0) {  //清醒
                        wakeDuration += tempLength;
                        wakeSleepData.add(new SleepSectionData(tempIndex, tempLength));
                    }
                    tempPoint = curPoint;
                    tempIndex = i;
                    tempLength = 1;
                } else {
                    tempLength++;
                }
            }
            // Closes the last run; a final deep run of 180 minutes or more also marks the night
            // invalid.
            if (tempLength >= 1) {  // 睡眠数据
                if (tempPoint == 2) {  //深睡
                    if (tempLength >= 180) {
                        isInvalidData = true;
                    } else {
                        deepSleepDuration += tempLength;
                        deepSleepData.add(new SleepSectionData(tempIndex, tempLength));
                    }
                } else if (tempPoint == 1) {  //浅睡
                    lightSleepDuration += tempLength;
                    lightSleepData.add(new SleepSectionData(tempIndex, tempLength));
                } else if (tempPoint == 0) {  //清醒
                    wakeDuration += tempLength;
                    wakeSleepData.add(new SleepSectionData(tempIndex, tempLength));
                }
            }

            // Minute counts become milliseconds, and total sleep counts deep and light only. For
            // example, 120 deep and 240 light minutes give 7,200,000 + 14,400,000 = 21,600,000 ms.
            deepSleepDuration = deepSleepDuration * 1 * 60 * 1000;
            lightSleepDuration = lightSleepDuration * 1 * 60 * 1000;
            totalSleepDuration = deepSleepDuration + lightSleepDuration;
            DaySleep daySleep;

            // An invalid night is stored as all zeros. Start and stop both sit at the origin two
            // hours before day start, there are no sections, and a list of nSize - 1 zero codes
            // replaces the input points.
            if (isInvalidData) {
                startSleepIndex = TimeUtils.getInstance().getDayStartTime(timeStampCurDay) - 2 * 60 * 60 * 1000;
                stopSleepIndex = startSleepIndex;
                deepSleepData.clear();
                lightSleepData.clear();
                wakeSleepData.clear();
                ArrayList<Integer> sleepPointsTemp = new ArrayList<>();
                for (int i = 1; i < nSize; i++) {
                    sleepPointsTemp.add(Integer.valueOf(0));
                }

                daySleep = new DaySleep(userId, timeStampCurDay, 0, 0, 0, startSleepIndex, stopSleepIndex, 0,
                        sleepPointsTemp, deepSleepData, lightSleepData, wakeSleepData, -1, mDeviceId);
                TwsLog.d(TAG, "sleepPoints2DaySleep deep sleep > 3hours daySleep == " + daySleep.toString());
                return daySleep;
            }

            // The span start is the smaller of the first deep and first light section starts, and
            // the stop is the larger end of the last deep and last light sections. A kind with no
            // sections keeps start 0 and end 0, so its 0 start wins the minimum.
            if (deepSleepDuration > 0 || lightSleepDuration > 0) {
                int deepStart = 0;
                int deepEnd = 0;
                int lightStart = 0;
                int lightEnd = 0;

                if (deepSleepData.size() > 0) {
                    deepStart = deepSleepData.get(0).getStartIndex();
                    deepEnd = deepSleepData.get(deepSleepData.size() - 1).getStartIndex() + deepSleepData.get(deepSleepData.size() - 1).getLength();
                }

                if (lightSleepData.size() > 0) {
                    lightStart = lightSleepData.get(0).getStartIndex();
                    lightEnd = lightSleepData.get(lightSleepData.size() - 1).getStartIndex() + lightSleepData.get(lightSleepData.size() - 1).getLength();
                }
                startSleepIndex = deepStart <= lightStart ? deepStart : lightStart;
                stopSleepIndex = deepEnd >= lightEnd ? deepEnd : lightEnd;
            }
            long dayTime = TimeUtils.getInstance().getDayStartTime(timeStampCurDay) - 2 * 60 * 60 * 1000;
            // Indexes become timestamps from the origin, and stop subtracts one minute so it
            // points at the last sleeping minute. Indexes 60 and 480 give origin + 60 min and
            // origin + 479 min.
            startSleepIndex = dayTime + startSleepIndex * 60 * 1000;
            stopSleepIndex = dayTime + stopSleepIndex * 60 * 1000 - 60 * 1000;
            // With no sleep, both indexes are 0 and stop would fall one minute before start, so it
            // is raised to start.
            if (stopSleepIndex < startSleepIndex) stopSleepIndex = startSleepIndex;
            // Wake time is recomputed as span minus total sleep and floored at 0, replacing the
            // wake minutes counted in the loop. With the figures above, a 419-minute span minus
            // 360 minutes of sleep gives 59 minutes, or 3,540,000 ms.
            wakeDuration = stopSleepIndex - startSleepIndex - totalSleepDuration;
            if (wakeDuration < 0) wakeDuration = 0;
            daySleep = new DaySleep(userId, timeStampCurDay, totalSleepDuration, deepSleepDuration, lightSleepDuration,
                    startSleepIndex, stopSleepIndex, wakeDuration, sleepPoints, deepSleepData, lightSleepData, wakeSleepData, -1, mDeviceId);
            TwsLog.d(TAG, "sleepPoints2DaySleep daySleep == " + daySleep.toString());
            return daySleep;
        } else {
            TwsLog.d(TAG, "sleepPoints2DaySleep sleep_history : userId == null");
        }
        return null;
    }

    /**
     * Queries the day sleep records that have not been committed yet.
     *
     * @param userId
     * @param queryAll true to query all days, false to query only days before the given timestamp
     * @return
     */
    public ArrayList<DaySleep> daySleepGetAllNotCommit(String userId, boolean queryAll, long timestamp) {
        // Returns null for an empty userId. Otherwise it returns the user's day_sleep rows on the
        // current device with deliverStatus 0 or below, oldest first. With queryAll false, only
        // days before the day key of timestamp are included. Rows are read with convert false, so
        // only the raw point lists and stored durations are filled.
        Cursor cursor = null;
        ArrayList<DaySleep> listDaySleep = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "daySleepGetAllNotCommit sleep_history : userId == null");
        } else {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            listDaySleep = new ArrayList<>();
            try {
                String whereSelection = null;
                String[] whereArgs = null;
                String orderBy = null;
                if (queryAll) {
                    whereSelection = "deliverStatus<=? AND userId =? AND deviceid=?";
                    whereArgs = new String[]{String.valueOf(0), userId, mDeviceId};
                } else {
                    long curTime = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                    whereSelection = "deliverStatus<=? AND userId=? AND dayTime<? AND deviceid=?";
                    whereArgs = new String[]{String.valueOf(0), userId, String.valueOf(curTime), mDeviceId};
                }
                orderBy = "dayTime ASC ";
                TwsLog.d(TAG, "daySleepGetAllNotCommit sleep_history selection : " + whereSelection);
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, null,
                        whereSelection,
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]daySleepGetAllNotCommit: DB_TABLE = day_sleep, DAY_SLEEP_USER_ID =" + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            DaySleep daySleep = cursor2getDaySleep(cursor, false);
                            listDaySleep.add(daySleep);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }

        return listDaySleep;
    }

    /**
     * Moves every day_sleep row of the user on the current device from fromStatus to toStatus in
     * one provider update, unlike dayHealthUpdateAllNotCommitStatus, which updates day by day. An
     * empty userId does nothing.
     */
    public synchronized void daySleepUpdateCommitStatus(String userId, int fromStatus, int toStatus) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "daySleepUpdateCommitStatus sleep_history : userId == null");
        } else {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            try {
                ContentValues values = new ContentValues();
                values.put("deliverStatus", toStatus);

                String whereClause = "deliverStatus = ? AND userId = ? AND deviceid =?";
                String[] whereArgs = new String[]{String.valueOf(fromStatus), userId, mDeviceId};
                int row = GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, values, whereClause, whereArgs);
                TwsLog.d(TAG, "[update]daySleepUpdateCommitStatus:DB_TABLE = day_health, DAY_SLEEP_DELIVER_STATUS = " + fromStatus
                        + ", DAY_SLEEP_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", values = " + values.toString() + ",row = " + row);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Builds a fixed DaySleep without touching the database: 26,400 s in total, 13,800 s deep,
     * 12,600 s light, 6,000 s wake, indexes 16 to 70, and six hand-set sections.
     */
    private DaySleep emulateTestData() {
        DaySleep daySleep = new DaySleep();
        daySleep.setSleepDuraion(26400 * 1000);
        daySleep.setDeepSleepDuraion(13800 * 1000);
        daySleep.setLightSleepDuraion(12600 * 1000);
        daySleep.setWakeDuration(6000 * 1000);
        daySleep.setStartSleepIndex(16);
        daySleep.setStopSleepIndex(70);
        ArrayList<SleepSectionData> deepSleepData = new ArrayList<>();
        ArrayList<SleepSectionData> lightSleepData = new ArrayList<>();
        ArrayList<SleepSectionData> wakeSleepData = new ArrayList<>();
        SleepSectionData sectionData1 = new SleepSectionData(16, 5);
        SleepSectionData sectionData2 = new SleepSectionData(21, 13);
        SleepSectionData sectionData3 = new SleepSectionData(34, 6);
        SleepSectionData sectionData4 = new SleepSectionData(40, 18);
        SleepSectionData sectionData5 = new SleepSectionData(58, 3);
        SleepSectionData sectionData6 = new SleepSectionData(61, 9);
        lightSleepData.add(sectionData1);
        lightSleepData.add(sectionData3);
        lightSleepData.add(sectionData6);
        deepSleepData.add(sectionData2);
        deepSleepData.add(sectionData4);
        wakeSleepData.add(sectionData5);
        daySleep.setmLightDatas(lightSleepData);
        daySleep.setmDeepDatas(deepSleepData);
        daySleep.setmWakeDatas(wakeSleepData);
        return daySleep;
    }

    /**
     * Returns the sedentary row for the day key of dayTime on the current device, with its runs of
     * code 1 lasting at least 60 points turned into sections. Returns null for an empty userId, no
     * row or a failure.
     */
    public DaySedentary queryDaySedentaryData(String userId, long dayTime) {

        TwsLog.d(TAG, "queryDaySedentaryData");
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "queryDaySedentaryData: userId == null");
            return null;
        }

        // Days are keyed by getYYMMDDMillis(..., true), so any time within the day finds that
        // day's row.
        long startOfDay = TimeUtils.getInstance().getYYMMDDMillis(dayTime, true);

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        Cursor cursor = null;
        DaySedentary daySedentary = null;
        try {

            String whereClause = "dayTime = ? AND userId = ? AND deviceid =?";
            String[] whereArgs = new String[]{String.valueOf(startOfDay), userId, deviceId};
            String selection = "dayTime = ? AND userId = ? AND deviceid =?";

            TwsLog.d(TAG, "queryDaySedentaryData selection=" + selection);

            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SEDENTARY_URI, null, whereClause, whereArgs, null);


            TwsLog.d(TAG, "queryDaySedentaryData: dayTime = " + startOfDay
                    + ", userId = " + userId
                    + ", deviceId = " + deviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    daySedentary = cursor2DaySedentary(cursor, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return daySedentary;

    }

    /**
     * Returns sedentary records from the day key of start through that of end, oldest first.
     * Missing days are filled with empty DaySedentary objects and the list is padded to daytimes
     * entries, as in daySleepListQuery. Unlike that method, no rows gives an empty list rather
     * than null, and a failure keeps what was read; null is returned only for an empty userId.
     */
    public ArrayList<DaySedentary> queryDaySedentaryListData(String userId, long start, long end, int daytimes) {
        TwsLog.d(TAG, "queryDaySedentaryListData");
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "queryDaySedentaryListData: userId == null");
            return null;
        }

        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        long startDay = TimeUtils.getInstance().getYYMMDDMillis(start, true);
        long endDay = TimeUtils.getInstance().getYYMMDDMillis(end, true);
        ArrayList<DaySedentary> sedentaryArrayList = new ArrayList<>();

        Cursor cursor = null;
        DaySedentary daySedentary = null;

        try {
            String whereClause = "dayTime >= ? AND dayTime <= ? AND userId = ? AND deviceid =?";
            String[] whereArgs = new String[]{String.valueOf(startDay), String.valueOf(endDay), userId, deviceId};
            String orderBy = "dayTime ASC ";
            String selection = "dayTime >= ? AND dayTime <= ? AND userId = ? AND deviceid =?";

            TwsLog.d(TAG, "queryDaySedentaryListData selection=" + selection);
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SEDENTARY_URI, null, whereClause, whereArgs, orderBy);

            TwsLog.d(TAG, "queryDaySedentaryListData "
                    + " startDay = " + startDay
                    + ", endDay = " + endDay
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

            if (cursor != null) {

                long tempDay = 0;
                if (cursor.moveToFirst()) {
                    while (true) {
                        daySedentary = cursor2DaySedentary(cursor, true);
                        long timestamp = TimeUtils.getInstance().getYYMMDDMillis(daySedentary.getDayTime(), true);

                        long dayDiff = 0;
                        // With startDay D, a first row at D+2 is preceded by two empty entries. A
                        // second row for the same day gives -1 and replaces the previous entry.
                        if (tempDay == 0) {
                            dayDiff = (timestamp - startDay) / ONE_DAY;
                        } else {
                            dayDiff = (timestamp - tempDay) / ONE_DAY - 1;
                        }

                        // fill the days without records with empty entries
                        if (dayDiff > 0) {
                            for (int i = 0; i < dayDiff; i++) {
                                DaySedentary daySedentaryTemp = new DaySedentary();
                                sedentaryArrayList.add(daySedentaryTemp);
                            }
                        }

                        if (timestamp != tempDay) {
                            sedentaryArrayList.add(daySedentary);
                            tempDay = timestamp;
                        } else {
                            sedentaryArrayList.remove(sedentaryArrayList.size() - 1);
                            sedentaryArrayList.add(daySedentary);
                        }

                        if (!cursor.moveToNext())
                            break;

                    }
                    // Padding happens only when at least one row was read.
                    int daytimesTemp = sedentaryArrayList.size();
                    for (int i = daytimesTemp; i < daytimes; i++) {
                        DaySedentary daySedentaryTemp = new DaySedentary();
                        sedentaryArrayList.add(daySedentaryTemp);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return sedentaryArrayList;

    }

    /**
     * Maps the current sedentary row to a DaySedentary; this table spells its status column
     * deliverystatus. With convert true, the points go through convertSedentaryData and only runs
     * of code 1 at least 60 long become sections. With convert false, only the point list is
     * filled.
     */
    private DaySedentary cursor2DaySedentary(Cursor cursor, boolean convert) {

        TwsLog.d(TAG, "cursor2DaySedentary ...........isALl = " + convert);
        String mUserId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
        long dayTime = cursor.getLong(cursor.getColumnIndex("dayTime"));
        long sedentaryDuration = cursor.getLong(cursor.getColumnIndex("sedentaryDuration"));
        long sedentaryStartTime = cursor.getLong(cursor.getColumnIndex("sedentaryStartTime"));
        long sedentaryStopTime = cursor.getLong(cursor.getColumnIndex("sedentaryStopTime"));
        String sedentaryPointStr = cursor.getString(cursor.getColumnIndex("sedentaryPoints"));
        int deliverystatus = cursor.getInt(cursor.getColumnIndex("deliverystatus"));

        TwsLog.d(TAG, "cursor2DaySedentary ...........dayTime = " + dayTime
                + ", sedentaryDuration = " + sedentaryDuration
                + ", sedentaryPointStr = " + sedentaryPointStr);

        ArrayList<Integer> sedentaryPoints = new ArrayList<>();
        ArrayList<SleepSectionData> sedentarySectionData = new ArrayList<>();
        if (!TextUtils.isEmpty(sedentaryPointStr)) {
            if (convert) {
                convertSedentaryData(sedentaryPointStr, sedentaryPoints,sedentarySectionData);
            } else {
                String[] sedentaryPointsStrs = sedentaryPointStr.split("-");
                if (sedentaryPointsStrs != null) {
                    for (String hourStr : sedentaryPointsStrs) {
                        int hour = Integer.parseInt(hourStr);
                        sedentaryPoints.add(Integer.valueOf(hour));
                    }
                }
            }
        }
        DaySedentary daySedentary = new DaySedentary(mUserId, deviceId, dayTime, sedentaryDuration, sedentaryStartTime,
                sedentaryStopTime, sedentaryPoints, sedentarySectionData, deliverystatus);

        TwsLog.d(TAG, "cursor2DaySedentary daySedentary == " + daySedentary.toString());
        return daySedentary;
    }

    /**
     * Run-length encodes the sedentary codes, appending every parsed code to sedentaryPoints. A
     * section is added only for runs of code 1 lasting 60 or more points. For example, 30 zeros,
     * 90 ones, 10 zeros and 40 ones yield one section (30, 90); the run of 40 is dropped.
     */
    private void convertSedentaryData(String sedentaryPointStr, ArrayList<Integer> sedentaryPoints, ArrayList<SleepSectionData> sedentaryDatas) {
        String[] sedentaryPointsStrs = sedentaryPointStr.split("-");

        if (sedentaryPointsStrs == null) {
            return;
        }
        ArrayList<SleepSectionData> tempSedentaryDatas = new ArrayList<>();

        int nSize = sedentaryPointsStrs.length;
        int tempPoint = 0;
        int tempIndex = 0;
        int tempLength = 1;

        tempPoint = Integer.parseInt(sedentaryPointsStrs[0]);
        sedentaryPoints.add(Integer.valueOf(tempPoint));


        for (int i = 1; i < nSize; i++) {
            int curPoint = Integer.parseInt(sedentaryPointsStrs[i]);
            sedentaryPoints.add(Integer.valueOf(curPoint));
            if (tempPoint != curPoint) {
                if (tempPoint == 1) {
                    tempSedentaryDatas.add(new SleepSectionData(tempIndex, tempLength));
                }
                tempPoint = curPoint;
                tempIndex = i;
                tempLength = 1;
            } else {
                tempLength++;
            }
        }

        // The final run is not closed inside the loop, so a trailing run of 1s is added here
        // before filtering.
        if (tempLength >= 1 && tempPoint == 1) {
            tempSedentaryDatas.add(new SleepSectionData(tempIndex, tempLength));
        }

        long sedentaryDuration =0;
        for (SleepSectionData sedentaryData:tempSedentaryDatas){

            if (sedentaryData.getLength()>=60){// 距离长度 >=60分钟 才是有效时间


                TwsLog.d(TAG, "convertSedentaryData sedentaryDuration ==" + sedentaryDuration);
                sedentaryDatas.add(sedentaryData);
                sedentaryDuration += sedentaryData.getLength() * 60 * 1000;

            }
        }
        tempSedentaryDatas.clear();


    }

    /**
     * True when a sedentary row exists for the day key of dayTime, userId and the current device;
     * false when none exists or the query fails.
     */
    public boolean iSExistDaySedentary(long dayTime, String userId) {
        Cursor cursor = null;
        try {
            long startTime = TimeUtils.getInstance().getYYMMDDMillis(dayTime, true);

            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

            TwsLog.d(TAG, "iSExistDaySedentary dayTime = " + startTime
                    + ", userId = " + userId
                    + ", deviceId = " + deviceId);
            String[] whereArgs = new String[]{String.valueOf(startTime), userId, deviceId};

            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SEDENTARY_URI, null,
                    "dayTime = ? AND userId = ?  AND deviceid =?",
                    whereArgs,
                    null);
            TwsLog.d(TAG, "iSExistDaySedentary cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return false;
    }


    /**
     * Inserts the day's sedentary row if none exists and otherwise updates it, storing the points
     * as a "-"-joined string. This method is not synchronized. daySedentary must not be null,
     * because it is dereferenced before the try block.
     */
    public void insertOrUpdateDaySedentaryData(DaySedentary daySedentary) {
        int rows1 = 0;
        int rows2 = 0;
        TwsLog.d(TAG, "insertOrUpdateSedentaryData daySedentary = " + daySedentary.toString());
        try {


            ContentValues values = new ContentValues();
            values.put("userId", daySedentary.getUserId());
            values.put("deviceid", daySedentary.getDeviceId());
            values.put("dayTime", daySedentary.getDayTime());
            values.put("sedentaryDuration", daySedentary.getSedentaryDuraion());
            values.put("sedentaryStartTime", daySedentary.getStartSedentaryTime());
            values.put("sedentaryStopTime", daySedentary.getStopSedentaryTime());
            values.put("deliverystatus", daySedentary.getDeliverStatus());


            String sedentaryPointStr = "";
            ArrayList<Integer> sedentaryPoints = daySedentary.getmSedentaryPoints();
            if (sedentaryPoints != null) {
                String link = "-";
                for (int i = 0; i < sedentaryPoints.size(); i++) {
                    if (i == sedentaryPoints.size() - 1) {
                        link = "";
                    }
                    sedentaryPointStr = sedentaryPointStr + sedentaryPoints.get(i) + link;
                }

            }

            // Existence is checked for the day key of dayTime, the user and the current device.
            boolean isExistSedentary = iSExistDaySedentary(daySedentary.getDayTime(), daySedentary.getUserId());
            TwsLog.d(TAG, "insertOrUpdateSedentaryData isExist = " + isExistSedentary);
            values.put("sedentaryPoints", sedentaryPointStr);
            if (!isExistSedentary) {
                Uri uri = GlobalObj.g_appContext.getContentResolver().insert(DBConstant.CONTENT_SEDENTARY_URI, values);
                rows2 = uri != null ? 1 : 0;

            } else {
                String whereClause = "dayTime = ? AND userId = ? AND deviceid=?";
                String[] whereArgs = new String[]{String.valueOf(daySedentary.getDayTime()), daySedentary.getUserId(), daySedentary.getDeviceId()};
                rows1 = GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_SEDENTARY_URI, values, whereClause, whereArgs) > 0 ? 1 : 0;

            }
            TwsLog.d(TAG, String.format("insertOrUpdateSedentaryData : updateCount=%d , insertCount=%d", rows1, rows2));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the logged-in user's DaySedentary for the day key of timestamp from per-minute codes
     * starting at 10:00 of that day. Runs of code 1 lasting at least 60 minutes count as sedentary
     * periods. The duration is their total length, and start and stop span the first to the last
     * of them. sedentaryPoints must not be empty. Returns null when no account is logged in.
     */
    public DaySedentary sedentaryPoints2DaySedentary(ArrayList<Integer> sedentaryPoints, long timestamp) {

        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = null;
        if (null != accountInfo) {
            userId = accountInfo.getSAccount();
        }
        DaySedentary daySedentary = null;

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "sedentaryPoints2DaySedentary : userId == null");
            return null;
        }

        long timeStampCurDay = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
        String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();


        long startSedentaryTime;
        long stopSedentaryTime;
        long sedentaryDuration = 0;


        ArrayList<SleepSectionData> tempSedentaryData = new ArrayList<>();  //记录起始时间位置 + 长度
        int nSize = sedentaryPoints.size();
        int tempPoint = sedentaryPoints.get(0).intValue();  //起始点
        int tempIndex = 0;
        int tempLength = 1; //记录长度

        int sedentaryNumber = 0; //总的静坐小时数

        for (int i = 1; i < nSize; i++) {
            int curPoint = sedentaryPoints.get(i).intValue();
            if (tempPoint != curPoint) {
                if (tempPoint == 1) {
                    sedentaryNumber += tempLength;
                    tempSedentaryData.add(new SleepSectionData(tempIndex, tempLength));
                }
                tempPoint = curPoint;
                tempIndex = i;
                tempLength = 1;
            } else {
                tempLength++;
            }
        }
        if (tempLength >= 1 && tempPoint == 1) {
            sedentaryNumber += tempLength;
            tempSedentaryData.add(new SleepSectionData(tempIndex, tempLength));        //添加那个数据长度
        }

        ArrayList<SleepSectionData> sedentaryDatasReal = new ArrayList<>();
        for (SleepSectionData sedentaryData : tempSedentaryData) {

            // Runs (30, 90) and (130, 40) keep only (30, 90), giving 90 × 60,000 = 5,400,000 ms.
            if (sedentaryData.getLength()>=60){// 距离长度 >=60分钟 才是有效时间


                TwsLog.d(TAG, "cursor2DaySedentary sedentaryDuration ==" + sedentaryDuration);
                sedentaryDatasReal.add(sedentaryData);
                sedentaryDuration += sedentaryData.getLength() * 60 * 1000;

            }
        }
        tempSedentaryData.clear();


        startSedentaryTime = 0;
        stopSedentaryTime = 0;
        // Start index of the first kept run and end index of the last one; both stay 0 when no run
        // qualifies.
        if (sedentaryDatasReal.size() > 0) {
            startSedentaryTime = sedentaryDatasReal.get(0).getStartIndex();
            stopSedentaryTime = sedentaryDatasReal.get(sedentaryDatasReal.size() - 1).getStartIndex() +
                    sedentaryDatasReal.get(sedentaryDatasReal.size() - 1).getLength();
        }

        long dayTime = TimeUtils.getInstance().getDayStartTime(timeStampCurDay) +
                10 * 60 * 60 * 1000; //10:00:00
        // Section (30, 90) gives a start of 10:30 and a stop of 10:00 + 120 min − 1 min = 11:59.
        // With no section, both equal 10:00 after the clamp below.
        startSedentaryTime = dayTime + startSedentaryTime * 60 * 1000;
        stopSedentaryTime = dayTime + stopSedentaryTime * 60 * 1000 - 60 * 1000;
        if (stopSedentaryTime < startSedentaryTime) stopSedentaryTime = startSedentaryTime;

        daySedentary = new DaySedentary(userId, mDeviceId, timeStampCurDay, sedentaryDuration,
                startSedentaryTime, stopSedentaryTime, sedentaryPoints, sedentaryDatasReal, -1);
        TwsLog.d(TAG, "sedentaryPoints2DaySedentary daySedentary == " + daySedentary.toString());

        return daySedentary;

    }

    /**
     * Returns null for an empty userId. Otherwise it returns the user's sedentary rows on the
     * current device with deliverystatus 0 or below, oldest first, read with convert false so
     * sections stay empty.
     */
    public ArrayList<DaySedentary> daySedentaryGetAllNotCommit(String userId) {

        Cursor cursor = null;
        ArrayList<DaySedentary> listDaySedentary = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "daySedentaryGetAllNotCommit userId == null");
        } else {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            listDaySedentary = new ArrayList<>();
            try {
                String whereSelection = null;
                String[] whereArgs = null;
                String orderBy = null;
                whereSelection = "deliverystatus<=? AND userId =? AND deviceid=?";
                whereArgs = new String[]{String.valueOf(0), userId, mDeviceId};
                orderBy = "dayTime ASC ";
                TwsLog.d(TAG, "daySedentaryGetAllNotCommit selection : " + whereSelection);
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SEDENTARY_URI, null,
                        whereSelection,
                        whereArgs,
                        orderBy);
                TwsLog.d(TAG, "[query]daySedentaryGetAllNotCommit: " +
                        "USER_ID =" + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            DaySedentary daySedentary = cursor2DaySedentary(cursor, false);
                            listDaySedentary.add(daySedentary);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
        }
        return listDaySedentary;

    }

    /**
     * Moves every sedentary row of the user on the current device from fromStatus to toStatus in
     * one update; an empty userId does nothing.
     */
    public synchronized void daySedentaryUpdateCommitStatus(String userId, int fromStatus, int toStatus) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "daySedentaryUpdateCommitStatus userId == null");
        } else {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            try {
                ContentValues values = new ContentValues();
                values.put("deliverystatus", toStatus);

                String whereClause = "deliverystatus = ? AND userId = ? AND deviceid =?";
                String[] whereArgs = new String[]{String.valueOf(fromStatus), userId, mDeviceId};
                int row = GlobalObj.g_appContext.getContentResolver().update(DBConstant.CONTENT_SEDENTARY_URI, values, whereClause, whereArgs);
                TwsLog.d(TAG, "[update]daySedentaryUpdateCommitStatus: fromStatus = " + fromStatus
                        + ", userId = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId + ", values = " + values.toString() + ",row = " + row);


            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }


    /**
     * Turns a batch of per-record step values into DayHealth rows for the logged-in user. It
     * writes, with deliverStatus -1, those that raise a day's stored step count. A null or empty
     * batch, or no logged-in account, does nothing.
     */
    public void dayHealthAddPedometerList(ArrayList<HealthData> pedometerData) {

        if (null != pedometerData && pedometerData.size()!=0) {

            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String userId = null;
            if (null != accountInfo) {
                userId = accountInfo.getSAccount();
            }

            if (TextUtils.isEmpty(userId)) {
                TwsLog.d(TAG, "dayHealthAddPedometerList health_history : userId == null");
            } else {
                ArrayList<DayHealth> listDayHealth = pedometerHealthData2DayHealth(userId,pedometerData);
                TwsLog.d(TAG,"dayHealthAddPedometerList = "+(listDayHealth!=null?listDayHealth.toString():"null"));
                dayHealthListInsertOrUpdate(listDayHealth,-1);
            }
        }

    }


    /**
     * Builds a DayHealth for each record whose value exceeds its day's stored curStep; a day with
     * no row compares against -1, so any value of 0 or more qualifies. Records for the same day
     * are each compared with the stored row, not with each other, so the list can hold several
     * entries per day, written in input order. Returns null for a null or empty batch, an empty
     * userId or any exception.
     */
    private ArrayList<DayHealth> pedometerHealthData2DayHealth(String userId, ArrayList<HealthData> pedometerData) {
        DayHealth dayHealth = null;
        ArrayList<DayHealth> listDayHealth =null;
        if (null == pedometerData  || pedometerData.size()==0){
            return listDayHealth;
        }

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "pedometerHealthData2DayHealth health_history : userId == null");
            return listDayHealth;
        }
        String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        Cursor cursor = null;
        try {
            listDayHealth = new ArrayList<>();
            for (int i=0;i<pedometerData.size();i++) {

                int heartRateMin = -1;
                int heartRateMax = -1;
                int heartRateStatic = -1;


                HealthData  pedemeterInfo = pedometerData.get(i);
                int bgSteps = -1;
                // The record's value is taken as the day's full step count, with distance at 0.7 m
                // per step. bgStep, calories and activity time are set to -1 and both hourly lists
                // to null, which dayHealthInsertOrUpdate stores as empty strings.
                int curSteps = pedemeterInfo.getValue();
                float totalDistance = curSteps * (float) 0.7; //米
                int calories = -1;
                long activityDuration = -1;
                ArrayList<Integer> hourStepData = null;
                ArrayList<Integer> hourHRData =null;

                HealthKitManager.getInstance();
                int stepTarget = HealthDeviceInfoPreference.getInt(HealthKitManager.getPluginContext(), "health_sp_goal_value", 10000);
                if (stepTarget <= 0) {
                    stepTarget = 10000;
                }


                // This path keys days with getYYMMDDMillisEx rather than getYYMMDDMillis(...,
                // true).
                long timestamp = TimeUtils.getInstance().getYYMMDDMillisEx(pedemeterInfo.getTimestamp());
                TwsLog.d(TAG, "pedometerHealthData2DayHealth  dayTime= " + timestamp);
                String[] whereArgs = new String[]{String.valueOf(timestamp), userId, mDeviceId};
                cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                        "dayTime = ? AND userId = ? AND deviceid=?",
                        whereArgs,
                        "dayTime ASC ");
                TwsLog.d(TAG, "[query]dayHealthGetAllNotCommit: DB_TABLE =day_health, DAY_HEALTH_DAY_TIME =" + timestamp + ", DAY_HEALTH_USER_ID = " + userId
                        + ", KEY_DEVICE_ID = " + mDeviceId
                        + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

                int tmpTotalStep =-1;

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        tmpTotalStep = cursor.getInt(cursor.getColumnIndex("curStep"));
                        heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
                        heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                        heartRateStatic = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                    }
                }
                // The cursor is closed in each iteration before the next query reuses the
                // variable. The finally call then finds it closed and does nothing.
                closeCursor(cursor);

                TwsLog.d(TAG,"pedometerHealthData2DayHealth_totalStep = "+curSteps+", tmpTotalStep = "+tmpTotalStep);

                // only keep the day when the new step count is larger than the stored one
                if (curSteps > tmpTotalStep) {
                    // Stored heart-rate values of 0 or below, and the -1 defaults when no row
                    // exists, all become -1.
                    heartRateMin = heartRateMin > 0 ? heartRateMin : -1;
                    heartRateMax = heartRateMax > 0 ? heartRateMax : -1;
                    heartRateStatic =  heartRateStatic > 0 ? heartRateStatic : -1;
                    dayHealth = new DayHealth(userId, bgSteps, curSteps, totalDistance, heartRateMin, heartRateMax, heartRateStatic, stepTarget, -1, timestamp, calories, activityDuration, hourStepData, hourHRData, mDeviceId);
                    listDayHealth.add(dayHealth);
                }

            }

            TwsLog.d(TAG, "pedometerHealthData2DayHealth health_history : listDayHealth.size = " + listDayHealth.size()+", and listDayHealth = "+listDayHealth.toString());
        } catch (Exception e) {
            e.printStackTrace();
            listDayHealth = null;
        } finally {
            closeCursor(cursor);
        }
        return listDayHealth;
    }


    /**
     * True when the logged-in user has any sport row with isDelete 0; the device id is not part of
     * this check. No account, no rows or a failed query gives false.
     */
    public boolean isExistExerciseData(Context context) {
        Cursor cursor = null;
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;

        // The argument array is built before the empty-userId check and is used only when userId
        // is present.
        String[] whereArgs = new String[]{ userId, String.valueOf(0)};

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isExistExerciseData : userId == null");
        }else {

            try {
                cursor = context.getContentResolver().query(DBConstant.CONTENT_SPORT_URI,
                        null,
                        "userId = ? AND isDelete=?",
                        whereArgs, "startTime asc ");
                if ( cursor !=null && cursor.getCount()>0){
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }

        }
        return false;
    }

    /**
     * 查询出时间段内的有效的运动数据
     *
     * @param start startTime
     * @param end   end
     */
    public ArrayList<Track> queryExerciseData(Context context,long start, long end) {
        // Returns the logged-in user's non-deleted sport tracks whose startTime lies in the
        // widened range, oldest first. It returns an empty list when no one is logged in. A row
        // that throws while being read ends the loop, keeping the tracks read before it.
        ArrayList<Track> trackList = new ArrayList<>();
        Cursor cursor = null;
        // The range is widened to whole days, from the start of start's day to the end of end's
        // day, both inclusive in the query.
        start = TimeUtils.getInstance().getDayStartTime(start);
        end = TimeUtils.getInstance().getDayEndTime(end);

        RomAccountInfo loginAccountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (loginAccountIdInfo == null) {
            return trackList;
        }
        String userId = loginAccountIdInfo.getSAccount();
        String[] whereArgs = new String[]{String.valueOf(start), String.valueOf(end), userId, String.valueOf(0)};
        TwsLog.d(TAG, "dayHealthListQuery selection=" + "startTime >= ? AND startTime <= ? AND userId = ? AND isDelete=?");
        try {
            cursor = context.getContentResolver().query(DBConstant.CONTENT_SPORT_URI,
                    null,
                    "startTime >= ? AND startTime <= ? AND userId = ? AND isDelete=?",
                    whereArgs, "startTime asc ");
            if (cursor != null) {
                TwsLog.d(TAG, "cursor:" + cursor.getCount());

                trackList.clear();

                // moveToNext from the initial position visits each row, and a null track is
                // skipped.
                while (cursor.moveToNext()) {
                    Track track = composeTrackList(userId, cursor);
                    if (track != null) {
                        trackList.add(track);
                    }
                }
            } else
                QRomLog.d(TAG, "queryData data:null");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return trackList;
    }


    /**
     * Copies one sport row into a Track, and four extra fields travel as strings in the track map.
     * The last columns use getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException to the caller.
     */
    private Track composeTrackList(String userId, Cursor cursor) {

        if (cursor == null)
            return null;
        Track track = new Track();
        track.setUserid(userId);
        track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
        track.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        track.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        track.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
        track.setYear(cursor.getInt(cursor.getColumnIndex("year")));
        track.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        track.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
        track.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
        track.setAverageSpeed(cursor.getFloat(cursor.getColumnIndex("averageSpeed")));
        track.setAverageHeartRate(cursor.getInt(cursor.getColumnIndex("averageHeartRate")));
        track.setIndoor(cursor.getInt(cursor.getColumnIndex("indoor")));
        track.setLocationCount(cursor.getInt(cursor.getColumnIndex("locationCount")));
        track.setDeliverStatus(cursor.getInt(cursor.getColumnIndex("deliver_status")));
        track.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
        track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
        track.setMedalCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count")));
        int max_heartrate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
        String range_heartrate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
        int runType = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
        int runInChina = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));

        Map<String, String> map = new HashMap<>();
        map.put("max_heartrate", String.valueOf(max_heartrate));
        map.put("range_heartrate", range_heartrate);
        map.put("run_type", String.valueOf(runType));
        map.put("run_inchina", String.valueOf(runInChina));
        track.setTrackMap(map);

        return track;
    }

    /**
     * Returns every day_health row of the user on the current device, oldest first, keeping the
     * last row returned for each day key. Returns an empty list for an empty userId, and a failure
     * keeps what was read.
     */
    public ArrayList<DayHealth> dayHealthQueryAll(String userId) {
        Cursor cursor = null;
        ArrayList<DayHealth> listDayHealth = new ArrayList<>();
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQueryAll health_history : userId == null");
            return listDayHealth;
        }
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{userId, mDeviceId};
            String orderBy = "dayTime ASC ";
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAYHEALTH_URI, null,
                    "userId = ? AND deviceid=?",
                    whereArgs,
                    orderBy);
            TwsLog.d(TAG, "[query]dayHealthQueryAll: DB_TABLE = day_health,DAY_HEALTH_USER_ID =" + userId
                    + ", KEY_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                TwsLog.d(TAG, "cursor.getCount=" + cursor.getCount());
            }
            long tempTimestamp = 0;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DayHealth dayHealth = cursor2getDayHealth(cursor);
                        long timestamp = dayHealth.getDayTime();
                        timestamp = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                        // A repeat of the previous day key removes the entry just added, so the
                        // later row replaces it.
                        if (timestamp != tempTimestamp) {
                            tempTimestamp = timestamp;
                        }else {
                            if(listDayHealth.size()>0){
                                listDayHealth.remove(listDayHealth.size()-1);
                            }
                        }
                        listDayHealth.add(dayHealth);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return listDayHealth;
    }


    /**
     * Same per-day reduction as dayHealthQueryAll, applied to the sedentary table, with points
     * converted into sections.
     */
    public ArrayList<DaySedentary> daySedentaryAll(String userId) {
        Cursor cursor = null;
        ArrayList<DaySedentary> listDaySedentary = new ArrayList<>();
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQueryAll health_history : userId == null");
            return listDaySedentary;
        }
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{userId, mDeviceId};
            String orderBy = "dayTime ASC ";
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_SEDENTARY_URI, null,
                    "userId = ? AND deviceid=?",
                    whereArgs,
                    orderBy);
            TwsLog.d(TAG, "[query]daySedentaryAll: DB_TABLE = sedentary_data,DAY_SEDENTARY_USER_ID =" + userId
                    + ", DAY_SEDENTARY_DEIVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                TwsLog.d(TAG, "cursor.getCount=" + cursor.getCount());
            }
            long tempTimestamp = 0;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DaySedentary daySedentary = cursor2DaySedentary(cursor, true);
                        long timestamp = daySedentary.getDayTime();
                        timestamp = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                        if (timestamp != tempTimestamp) {
                            tempTimestamp = timestamp;
                        }else {
                            if(listDaySedentary.size()>0){
                                listDaySedentary.remove(listDaySedentary.size()-1);
                            }
                        }
                        listDaySedentary.add(daySedentary);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return listDaySedentary;
    }



    /**
     * Same per-day reduction, applied to day_sleep, with each row converted into sleep sections.
     */
    public ArrayList<DaySleep> daySleepAll(String userId) {
        Cursor cursor = null;
        ArrayList<DaySleep> listDaySleep = new ArrayList<>();
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQueryAll health_history : userId == null");
            return listDaySleep;
        }
        try {
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{userId, mDeviceId};
            String orderBy = "dayTime ASC ";
            cursor = GlobalObj.g_appContext.getContentResolver().query(DBConstant.CONTENT_DAY_SLEEP_TABLE_URI, null,
                    "userId = ? AND deviceid=?",
                    whereArgs,
                    orderBy);
            TwsLog.d(TAG, "[query]daySedentaryAll: DB_TABLE = day_sleep,DAY_SLEEP_USER_ID =" + userId
                    + ", DAY_SLEEP_DEVICE_ID = " + mDeviceId
                    + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));
            if (cursor != null) {
                TwsLog.d(TAG, "cursor.getCount=" + cursor.getCount());
            }
            long tempTimestamp = 0;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        DaySleep daySleep = cursor2getDaySleep(cursor, true);
                        long timestamp = daySleep.getDayTime();
                        timestamp = TimeUtils.getInstance().getYYMMDDMillis(timestamp, true);
                        if (timestamp != tempTimestamp) {
                            tempTimestamp = timestamp;
                        }else {
                            if(listDaySleep.size()>0){
                                listDaySleep.remove(listDaySleep.size()-1);
                            }
                        }
                        listDaySleep.add(daySleep);

                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return listDaySleep;
    }


    /**
     * Collects every sport item of the user on the current device from five sport-type tables,
     * queried one after another. A table's failure is caught inside the loop, so the remaining
     * tables are still read. Returns null only for an empty userId. Items are grouped by table in
     * the order below, each group oldest first.
     */
    public ArrayList<TodaySportDataItem> daySportAll(String userId) {
        ArrayList<TodaySportDataItem> listtodaySport = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQueryAll health_history : userId == null");
        } else {
            Cursor cursor = null;
            listtodaySport = new ArrayList<>();
            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String[] whereArgs = new String[]{userId, mDeviceId};

            // The five sport-type URIs are queried in this fixed order, which sets the grouping of
            // the result.
            final Uri[] urlList = {DBConstant.SPORT_CONTENT_RUNNING_TYPE,
                    DBConstant.SPORT_CONTENT_RIDING_TYPE,
                    DBConstant.SPORT_CONTENT_SWIMING_TYPE,
                    DBConstant.SPORT_CONTENT_WALK_TYPE,
                    DBConstant.SPORT_CONTENT_FREETRAIN_TYPE};
            for (int i = 0; i < urlList.length; i++) {
                try {

                    cursor = GlobalObj.g_appContext.getContentResolver().query(urlList[i],
                            null,
                            "userId = ? AND device_id=?",
                            whereArgs,
                            "startTime ASC "
                    );

                    TwsLog.d(TAG, "[query]daySedentaryAll: DB_TABLE = day_sleep,DAY_SLEEP_USER_ID =" + userId
                            + ", DAY_SLEEP_DEVICE_ID = " + mDeviceId
                            + ", cursor.getCount() = " + (cursor != null ? cursor.getCount() : -1));

                    if (cursor != null) {
                        TwsLog.d(TAG, "urlList[i]==" + urlList[i] + "cursor.getCount=" + cursor.getCount());
                        while (cursor.moveToNext()) {
                            TodaySportDataItem todaySportDataItem = composeSportData(cursor);
                            if (todaySportDataItem != null)
                                listtodaySport.add(todaySportDataItem);
                        }


                    } else
                        QRomLog.d(TAG, "queryAllSportData data:null");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeCursor(cursor);
                }

            }
        }
        return listtodaySport;
    }

    /**
     * 查询出时间段内的有效的运动数据
     *
     * @param start startTime
     * @param end   end
     */
    public ArrayList<TodaySportDataItem> queryAllSportData(long start, long end) {
        // Returns non-deleted sport items of the logged-in user on the current device whose
        // startTime falls between the start of start's day and the end of end's day. Items are
        // grouped per table in urlList order and newest first within each group, not sorted across
        // tables. No login, no rows and failures all give an empty list.
        ArrayList<TodaySportDataItem> todaySportDataItems = new ArrayList<>();
        Cursor cursor = null;
        start = TimeUtils.getInstance().getDayStartTime(start);
        end = TimeUtils.getInstance().getDayEndTime(end);

        RomAccountInfo loginAccountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = null;
        if (null != loginAccountIdInfo) {
            userId = loginAccountIdInfo.getSAccount();
        }

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isExistExerciseData : userId == null");
        } else {

            String mDeviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();

            // Argument order must follow the placeholders: start, end, device id, then user id.
            String[] whereArgs = new String[]{String.valueOf(start), String.valueOf(end), mDeviceId, userId};
            String selection = "startTime >= ? AND startTime <= ? AND isDelete=0 AND device_id=? AND userId=?";
            TwsLog.d(TAG, "queryAllSportData selection=" + selection + ", startTime = " + start + ", endTime = " + end + ", deviceId = " + mDeviceId + ", userId = " + userId);

            final Uri[] urlList = {DBConstant.SPORT_CONTENT_RUNNING_TYPE,
                    DBConstant.SPORT_CONTENT_RIDING_TYPE,
                    DBConstant.SPORT_CONTENT_SWIMING_TYPE,
                    DBConstant.SPORT_CONTENT_WALK_TYPE,
                    DBConstant.SPORT_CONTENT_FREETRAIN_TYPE};
            for (int i = 0; i < urlList.length; i++) {
                try {

                    cursor = GlobalObj.g_appContext.getContentResolver().query(urlList[i],
                            null,
                            selection,
                            whereArgs,
                            "startTime desc ");
                    if (cursor != null) {
                        TwsLog.d(TAG, "cursor:" + cursor.getCount());

                        while (cursor.moveToNext()) {
                            TwsLog.d(TAG, "cursor.moveToNext() ==" + cursor.getCount() + "i==" + i);
                            TodaySportDataItem todaySportDataItem = composeSportData(cursor);
                            if (todaySportDataItem != null)
                                todaySportDataItems.add(todaySportDataItem);


                        }
                    } else
                        QRomLog.d(TAG, "queryAllSportData data:null");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    closeCursor(cursor);


                }

            }
        }

        return todaySportDataItems;
    }


    /**
     * Maps one sport row to a TodaySportDataItem. Distance is read for every run_type except 6.
     * Steps are read, from total_steps, only for run_type 1. In the other cases both stay 0.
     */
    private TodaySportDataItem composeSportData(Cursor cursor) {

        if (cursor == null)
            return null;
        int mTrackId = cursor.getInt(cursor.getColumnIndex("trackId"));
        long mStartTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        long mDurationTime = cursor.getLong(cursor.getColumnIndex("duration"));
        int mCalories = cursor.getInt(cursor.getColumnIndex("calories"));
        int mSportType = cursor.getInt(cursor.getColumnIndex("run_type"));
        int mDistance = 0;
        if (mSportType != 6) {
            mDistance = cursor.getInt(cursor.getColumnIndex("distance"));
        }
        int mSteps = 0;
        if (mSportType == 1) {
            mSteps = cursor.getInt(cursor.getColumnIndex("total_steps"));
        }
        TodaySportDataItem todaySportDataItem = new TodaySportDataItem(mTrackId, mStartTime, mDistance, mDurationTime, mCalories, mSportType, mSteps);
        QRomLog.d(TAG, "composeSportData todaySportDataItem.tostring = " + todaySportDataItem.toString());
        return todaySportDataItem;
    }

    /**
     * Drops the increment manager and the singleton reference, so the next getInstance call builds
     * a new instance that fetches the increment manager again.
     */
    public void uninit() {
        TwsLog.d(TAG, "### ### uninit");
        mHealthIncrementDbManager = null;
        instance = null;
    }
}
