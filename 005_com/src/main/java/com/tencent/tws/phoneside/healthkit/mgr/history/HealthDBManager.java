/*
 * Stores and aggregates the phone-side health history in SQLite through one lazily created
 * instance, and reads exercise tracks from a content provider. Pedometer samples go through
 * convertPedometerData into saveDayHealthList, which fills day_health. Day rows are then rolled
 * into month_health by updateMonthFromDay, rebuildMonthHealth, refreshMonthHealthFromDays and
 * refreshDaySummary, and into total_step_history by addTotalHistory and addTotalHistoryList.
 * Sedentary intervals and heart-rate tracks and points get their own upsert, query and
 * deliver-status methods. A deliver status of 0 or below marks a row as not yet committed, and new
 * day and point rows are written with -1. Many methods resolve the user from the logged-in
 * account, and all of them share healthDbHelper, which release() clears.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import TRom.RomAccountInfo;
import TRom.SedentaryData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.database.HeartrateDbHelper;
import com.tencent.tws.phoneside.healthkit.db.HealthDbHelper;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.HeartRatePoint;
import com.tencent.tws.phoneside.healthkit.entity.HeartRateTrack;
import com.tencent.tws.phoneside.healthkit.entity.HealthRecord;
import com.tencent.tws.phoneside.healthkit.entity.MonthHealthSummary;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryRecord;
import com.tencent.tws.phoneside.healthkit.entity.TotalHistory;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class HealthDBManager {

    private static final String TAG = "HealthDBManager" + LogConfig.TAG_SUFFIX;

    /**
     * 单例
     */
    private static volatile HealthDBManager instance = null;
    /**
     * Monitor for the second check in getInstance; together with the volatile instance field it
     * makes concurrent first callers share one fully built manager.
     */
    private static Object LOCK = new Object();

    /**
     * Source of every SQLiteDatabase that getReadableDb and getWritableDb hand out. After
     * release() it is null, and methods that check the database for null then return their empty
     * or failure value.
     */
    private HealthDbHelper healthDbHelper;
    private HeartrateDbHelper heartrateDbHelper = null;
    /**
     * Provider that holds exercise tracks; queryExerciseTracks and hasExerciseData query it
     * through a ContentResolver instead of through the local helpers.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.alvalin.tws.sport.track");

    /**
     * Double-checked creation: the unsynchronised read serves the common case, and the second read
     * inside the lock stops two racing threads from each building a manager and opening the
     * helpers twice.
     */
    public static HealthDBManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HealthDBManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both helpers are built from HealthKitApplication.appContext, so that context must be set
     * before the first getInstance call. Calling getReadableDatabase immediately makes each helper
     * open, and if needed create, its database while the manager is being built rather than on the
     * first query.
     */
    public HealthDBManager() {
        if (healthDbHelper == null) {
            healthDbHelper = new HealthDbHelper(HealthKitApplication.appContext);
            healthDbHelper.getReadableDatabase();
        }

        if (heartrateDbHelper == null) {
            heartrateDbHelper = HeartrateDbHelper.getInstance(HealthKitApplication.appContext);
            heartrateDbHelper.getReadableDatabase();
        }
    }

    /**
     * Null-tolerant close used in every finally block, because a query that throws leaves the
     * cursor variable null.
     */
    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 保存日数据
     */
    public long saveDayHealth(DayHealth2 health) {
        // Upsert keyed by dayTime and userId: hasDayHealth decides between insert and update, and
        // the two steps are not wrapped in a transaction. deliverStatus is always reset to -1, so
        // a saved day is picked up again by queryNotCommitDayHealth (status 0 or below). Returns
        // the new row id after an insert, the affected row count after an update, and -1 for null
        // input, a missing database or an SQLException.
        if (health == null) {
            return -1;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return -1;
        }
        long result = -1;
        ContentValues values = new ContentValues();
        values.put("userId", health.getUserId());
        values.put("totalStep", health.getTotalStep());
        values.put("totalDistance", health.getTotalDistance());
        values.put("heartRateMin", health.getHeartRateMin());
        values.put("heartRateMax", health.getHeartRateMax());
        values.put("staticHeartRate", health.getStaticHeartRate());
        values.put("stepTarget", health.getStepTarget());
        values.put("deliverStatus", -1);
        values.put("dayTime", health.getDayTime());
        try {
            // The existence check matches dayTime exactly, so the caller must pass the same
            // normalised day value that is stored, or a second row for the same day is inserted.
            if (!hasDayHealth(health)) {
                result = db.insertOrThrow("day_health", null, values);
            } else {
                result = db.update("day_health", values,
                        "dayTime = ? AND userId = ?",
                        new String[]{String.valueOf(health.getDayTime()), health.getUserId()});
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a HealthRecord from the provider row the cursor is positioned on, without moving the
     * cursor. The userId argument is stored through setRecordDate. Every column below goes into
     * the setter it is paired with on the same line, so readers of this HealthRecord must use
     * exactly this column-to-setter pairing.
     */
    private HealthRecord parseExerciseTrack(String userId, Cursor cursor) {
        if (cursor == null)
            return null;
        HealthRecord record = new HealthRecord();

        record.setRecordDate(userId); // 设置RecordDate为用户id

        // getColumnIndex returns -1 for a missing column, and the getter then fails. That
        // exception, like the ones from the getColumnIndexOrThrow calls below, ends the loop in
        // queryExerciseTracks, which keeps the records already collected.
        record.setType(cursor.getInt(cursor.getColumnIndex("trackId")));
        record.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
        record.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
        record.setCalorie(cursor.getInt(cursor.getColumnIndex("month")));
        record.setStepCount(cursor.getInt(cursor.getColumnIndex("year")));

        record.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
        // duration is read with getInt and widened to long, so the stored value must fit in an
        // int.
        long duration = cursor.getInt(cursor.getColumnIndex("duration"));
        record.setDuration(duration);
        record.setActiveMinutes(cursor.getInt(cursor.getColumnIndex("steps")));
        int rate = cursor.getInt(cursor.getColumnIndex("calories")); // 热量值
        record.setHeartRate(rate);
        record.setSpeed(cursor.getFloat(cursor.getColumnIndex("averageSpeed")));
        record.setFloors(cursor.getInt(cursor.getColumnIndex("averageHeartRate")));
        record.setGoal(cursor.getInt(cursor.getColumnIndex("indoor")));

        record.setSleepTimes(cursor.getInt(cursor.getColumnIndex("locationCount")));
        record.setDeepSleep(cursor.getInt(cursor.getColumnIndex("deliver_status")));
        // These columns are fetched with getColumnIndexOrThrow, so a provider without them raises
        // IllegalArgumentException here.
        record.setPace((float) cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed"))); // 室内最大配速
        record.setLightSleep(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete"))); // 删除标记位
        record.setWakeCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count"))); // 勋章数

        int max_heartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
        String range_heartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
        int run_type = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));

        int run_inchina = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));

        // Four values that HealthRecord has no field for travel as strings in the extras map. The
        // three int columns are stringified, and range_heartrate is passed on as the raw string,
        // which may be null.
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("max_heartrate", String.valueOf(max_heartRate));
        extra.put("range_heartrate", range_heartRate);
        extra.put("run_type", String.valueOf(run_type));
        extra.put("run_inchina", String.valueOf(run_inchina));
        record.setExtras(extra);

        return record;
    }

    /**
     * Maps the current sedentary_data row to the protocol SedentaryData. The constructor takes
     * deviceId before userId, the reverse of the column order read here.
     */
    private SedentaryData parseSedentaryData(Cursor cursor) {

        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));
        long startTimestamp = cursor.getLong(cursor.getColumnIndex("starttimestamp"));
        int sedentaryTime = cursor.getInt(cursor.getColumnIndex("sedentaryTime"));
        return new SedentaryData(deviceId, userId, startTimestamp, sedentaryTime);
    }

    /**
     * Same row shape as parseSedentaryData, but it keeps the end timestamp and the deliverystatus.
     * The deliver status is what queryNotCommitSedentary and updateSedentaryDeliverStatus filter
     * on.
     */
    private SedentaryRecord parseSedentaryRecord(Cursor cursor) {
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceid"));

        long startTimestamp = cursor.getLong(cursor.getColumnIndex("starttimestamp"));
        long timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));

        int sedentaryTime = cursor.getInt(cursor.getColumnIndex("sedentaryTime"));
        int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliverystatus"));

        return new SedentaryRecord(userId, deviceId, startTimestamp, timestamp,
                sedentaryTime, deliverStatus);
    }

    /**
     * Reads back every column that saveDayHealth and saveDayHealthList write, keeping the stored
     * dayTime as it is.
     */
    private DayHealth2 parseDayHealth(Cursor cursor) {
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        int totalStep = cursor.getInt(cursor.getColumnIndex("totalStep"));
        float totalDistance = cursor.getFloat(cursor.getColumnIndex("totalDistance"));
        int heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
        int heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
        int staticHeartRate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
        int stepTarget = cursor.getInt(cursor.getColumnIndex("stepTarget"));
        int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliverStatus"));
        long dayBoundaryTime = cursor.getLong(cursor.getColumnIndex("dayTime"));
        return new DayHealth2(userId, totalStep, totalDistance, heartRateMin,
                heartRateMax, staticHeartRate, stepTarget,
                deliverStatus, dayBoundaryTime);
    }

    /**
     * True when at least one day_health row has exactly this dayTime and userId. It returns false
     * for null input, a missing database or a query error, so on error callers fall through to an
     * insert.
     */
    public boolean hasDayHealth(DayHealth2 health) {
        if (health == null) {
            return false;
        }
        boolean result = false;
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("day_health", null, "dayTime = ? AND userId = ?",
                    new String[]{String.valueOf(health.getDayTime()), health.getUserId()},
                    null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Normalises time with getDayBornTime before matching, so any instant inside the day finds
     * that day's row. The returned DayHealth2 carries the caller's raw time and the userId
     * argument, not the stored dayTime or userId. Returns null for an empty userId, a missing
     * database, no matching row or a query error.
     */
    public DayHealth2 queryDayHealth(String userId, long time) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQuery health_history : userId == null");
            return null;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }
        DayHealth2 dayHealth = null;
        Cursor cursor = null;
        try {
            long dayTime = TimeUtils2.getInstance().getDayBornTime(time);
            String[] selectionArgs = new String[]{String.valueOf(dayTime), userId};
            TwsLog.d(TAG, "dayHealthQuery selection: userId=" + userId + " dayTime=" + dayTime);
            cursor = db.query("day_health", null,
                    "dayTime = ? AND userId = ?",
                    selectionArgs,
                    null, null, "dayTime DESC ");
            if (cursor != null) {
                TwsLog.d(TAG, "cursor.getCount=" + cursor.getCount());
            }
            if (null != cursor && cursor.moveToFirst()) {
                // The stored userId is read but not used; the object is built from the userId
                // argument.
                cursor.getString(cursor.getColumnIndex("userId"));
                int totalStep = cursor.getInt(cursor.getColumnIndex("totalStep"));
                float totalDistance = cursor.getFloat(cursor.getColumnIndex("totalDistance"));
                int heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
                int heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                int staticHeartRate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                int stepTarget = cursor.getInt(cursor.getColumnIndex("stepTarget"));
                int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliverStatus"));
                dayHealth = new DayHealth2(userId, totalStep, totalDistance, heartRateMin,
                        heartRateMax, staticHeartRate, stepTarget,
                        deliverStatus, time);
                TwsLog.d(TAG, "dayHealthQuery health_history : dayHealth=" + dayHealth.toString());
            } else {
                TwsLog.d(TAG, "dayHealthQuery health_history : dayHealth=null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dayHealth = null;
        } finally {
            closeCursor(cursor);
        }

        return dayHealth;
    }

    /**
     * Turns pedometer samples into DayHealth2 rows that only raise a day's step count. Distance is
     * steps × 0.7, so 8000 steps gives 5600.0. The target comes from ChartUtils2, or 10000 when
     * that is 0 or below. Stored heart values are carried over so that a later save does not wipe
     * them. Returns null for empty input, an empty userId or any exception, which drops the
     * partial list.
     */
    private ArrayList<DayHealth2> convertPedometerData(String userId, ArrayList<HealthData> daySteps) {
        if (daySteps == null || daySteps.size() == 0) return null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "pedometerHealthData2DayHealth health_history : userId == null");
            return null;
        }
        ArrayList<DayHealth2> listDayHealth = new ArrayList<DayHealth2>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDb();
            for (int i = 0; i < daySteps.size(); i++) {
                HealthData pedometerHealth = daySteps.get(i);
                int heartRateMin = -1;
                int heartRateMax = -1;
                int staticHeartRate = -1;
                int totalStep = pedometerHealth.getValue();
                float totalDistance = totalStep * 0.7F;
                int stepTarget = ChartUtils2.getGoalValue();
                stepTarget = (stepTarget > 0) ? stepTarget : 10000;
                long dayTime = TimeUtils2.getInstance().getDayTime(pedometerHealth.getTimestamp());
                TwsLog.d(TAG, "pedometerHealthData2DayHealth  dayTime= "+dayTime);

                // Closes the cursor from the previous iteration before the variable is reassigned;
                // the finally block closes the last one.
                closeCursor(cursor);
                cursor = db.query("day_health", null,
                        "dayTime = ? AND userId = ?",
                        new String[] {String.valueOf(dayTime),userId},
                        null, null, "dayTime ASC ");
                // -1 stands for "no stored row", so any sample with 0 or more steps is kept for a
                // day that has no row yet.
                int tmpTotalStep = -1;
                if (cursor != null && cursor.moveToFirst()) {
                    tmpTotalStep = cursor.getInt(cursor.getColumnIndex("totalStep"));
                    heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
                    heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                    staticHeartRate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                }
                TwsLog.d(TAG, "pedometerHealthData2DayHealth_totalStep = "+ totalStep+", tmpTotalStep = "+tmpTotalStep );
                // Only growth is written. With 5000 steps stored, a sample of 4800 is skipped and
                // a sample of 5200 is kept with the stored heart values. Two samples for the same
                // day are each compared with the stored row, not with each other, so both can be
                // kept.
                if (totalStep > tmpTotalStep) {
                    // Heart values of 0 or below, including the -1 defaults, are normalised to -1,
                    // which the month and total code reads as "no value".
                    heartRateMin = heartRateMin > 0 ? heartRateMin : -1;
                    heartRateMax = heartRateMax > 0 ? heartRateMax : -1;
                    staticHeartRate = staticHeartRate > 0 ? staticHeartRate : -1;

                    DayHealth2 dayHealth = new DayHealth2(userId, totalStep, totalDistance, heartRateMin, heartRateMax, staticHeartRate,
                            stepTarget, -1, dayTime);
                    listDayHealth.add(dayHealth);
                }
            }
            TwsLog.d(TAG, "pedometerHealthData2DayHealth health_history : listDayHealth.size = "+listDayHealth.size()+", and listDayHealth = "+listDayHealth.toString());
        } catch (Exception e) {
            e.printStackTrace();
            listDayHealth = null;
        } finally {
            closeCursor(cursor);
        }
        return listDayHealth;
    }

    /**
     * Returns the current account's non-deleted exercise tracks whose startTime lies between the
     * start of firstDayTime's day and the end of lastDayTime's day, oldest first. Without a
     * logged-in account, or when the provider returns no cursor, the list is empty. An exception
     * part-way through returns the records parsed so far.
     */
    public ArrayList<HealthRecord> queryExerciseTracks( Context context,long firstDayTime, long lastDayTime){


        ArrayList<HealthRecord> dataList = new ArrayList<HealthRecord>();
        firstDayTime = TimeUtils2.getInstance().getDayStartTime(firstDayTime);
        lastDayTime = TimeUtils2.getInstance().getDayEndTime(lastDayTime);

        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        if (userId == null) {
            return dataList;
        }
        Uri resUri = Uri.parse(CONTENT_URI + "");
        Cursor cursor = null;
        //查数据
        String[] selectionArgs = new String[]{String.valueOf(firstDayTime), String.valueOf(lastDayTime), userId, String.valueOf(0)};
        // isDelete is bound to "0", so tracks flagged as deleted are left out.
        String selection = "startTime >= ? AND startTime <= ? AND userId = ? AND isDelete=?";
        TwsLog.d(TAG, "dayHealthListQuery selection="+selection);
        try {
            cursor = context.getContentResolver().query(resUri, null, selection, selectionArgs, "startTime asc ");
            if (null != cursor) {
                TwsLog.d(TAG, "cursor:" + cursor.getCount());
                dataList.clear();
                while (cursor.moveToNext()) {
                    HealthRecord record = parseExerciseTrack(userId, cursor);
                    if (null != record) {
                        dataList.add(record);
                    }
                }
            } else {
                QRomLog.d(TAG, "queryData data:null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return dataList;
    }

    /**
     * Answers true, meaning "treat as empty", both when the user has no sedentary rows and when
     * the database is missing or the query fails. saveSedentaryDataList relies on this to decide
     * between insert and update.
     */
    private boolean hasNoSedentaryData(String strUserId) {
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return true;
        }
        boolean result = true;
        Cursor cursor = null;
        try {
            cursor = db.query("sedentary_data", null,
                    "userId =? ",
                    new String[]{ strUserId }, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Exact match on userId and start timestamp. It returns false when the database is missing or
     * the query fails, which makes saveSedentaryDataList insert.
     */
    private boolean isSedentaryAtTime(String strUserId, long startTimestamp) {
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return false;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.query("sedentary_data", null,
                    "userId =?  AND starttimestamp =? ",
                    new String[]{ strUserId, String.valueOf(startTimestamp)}, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Uncommitted sedentary rows (deliverystatus 0 or below) of the logged-in account that start
     * inside the day of the argument, ordered by end timestamp with the newest first. Returns null
     * without a database or an account, and an empty list when nothing matches or a query error
     * occurs.
     */
    public ArrayList<SedentaryData> querySedentaryByDay(long day) {
        Cursor cursor = null;
        ArrayList<SedentaryData> mSedentaryDataList = new ArrayList<SedentaryData>();
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }

        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        //查数据
        long dayStartTime = TimeUtils2.getInstance().getDayStartTime(day);
        long dayEndTime = TimeUtils2.getInstance().getDayEndTime(day);
        try {
            String[] selectionArgs = new String[]{String.valueOf(0), userId, String.valueOf(dayStartTime), String.valueOf(dayEndTime)};
            String selection = "deliverystatus <= ? AND userId = ? AND starttimestamp >= ? AND starttimestamp <= ?";
            TwsLog.d(TAG, "daySedentaryQuery selection="+selection);
            cursor = db.query("sedentary_data", null,
                    selection,
                    selectionArgs, null, null, "timestamp DESC ");
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    mSedentaryDataList.add(parseSedentaryData(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return mSedentaryDataList;
    }

    /**
     * Sedentary rows of any deliver status whose start lies from the start of startTime's day to
     * the end of endTime's day, ordered by end timestamp with the newest first. Returns null for
     * an empty userId or a missing database.
     */
    public ArrayList<SedentaryRecord> querySedentaryByRange(String userId, long startTime, long endTime) {

        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "daySedentaryQuery: userId == null");
            return null;
        }

        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }

        //查数据
        long dayStartTime = TimeUtils2.getInstance().getDayStartTime(startTime);
        long dayEndTime = TimeUtils2.getInstance().getDayEndTime(endTime);
        ArrayList<SedentaryRecord> mSedentaryRecordList = new ArrayList<SedentaryRecord>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{String.valueOf(dayStartTime), String.valueOf(dayEndTime), userId};
            String selection = "starttimestamp >= ? AND starttimestamp <= ? AND userId = ?";
            TwsLog.d(TAG, "daySedentaryQuery selection="+selection);
            cursor = db.query("sedentary_data", null,
                    selection,
                    selectionArgs, null, null, "timestamp DESC ");
            if (null != cursor) {
                // Duplicates are dropped only when they come next to each other in this order. For
                // the rows (start A, end 10), (A, 9), (B, 8) the method keeps the first A row and
                // the B row. Because the marker starts at 0, a row whose start is 0 is also
                // skipped.
                long lastTimeStamp = 0;
                if (cursor.moveToFirst()) {
                    for (; ; ) {
                        SedentaryRecord record = parseSedentaryRecord(cursor);
                        //去除重复
                        if (record.startTime != lastTimeStamp) {
                            mSedentaryRecordList.add(record);
                            lastTimeStamp = record.startTime;
                        }
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return mSedentaryRecordList;
    }

    /**
     * The sedentary rows of startTime..endTime summed per day (by their start) in the form the 003
     * screens read: one entry per day from startTime's day on, at least daytimes, days without
     * rows empty; durations in ms.
     */
    public ArrayList<DaySedentary> queryDaySedentaryListData(String userId, long startTime, long endTime, int daytimes) {
        // records can be null; the loop condition then stops before the first pass.
        ArrayList<SedentaryRecord> records = querySedentaryByRange(userId, startTime, endTime);
        ArrayList<DaySedentary> days = new ArrayList<DaySedentary>();
        for (int r = 0; records != null && r < records.size(); r++) {
            SedentaryRecord record = records.get(r);
            // i is the day offset of the record's start from startTime, as computed by
            // TimeUtils2.getDayDiff.
            int i = TimeUtils2.getDayDiff(record.getStartTime(), startTime);
            // The list grows only when a record is met, to max(i, daytimes - 1) + 1 entries. With
            // daytimes 7 and one record two days in, it grows to 7 entries and only index 2 is
            // filled. With no records it stays empty. Untouched entries keep DaySedentary's
            // defaults.
            while (days.size() <= Math.max(i, daytimes - 1)) {
                days.add(new DaySedentary());
            }
            DaySedentary day = days.get(i);
            day.setUserId(userId);
            day.setDayTime(TimeUtils2.getInstance().getDayStartTime(record.getStartTime()));
            // Minutes become milliseconds and add to the day's total: 45 minutes adds 2,700,000.
            // The 60000L literal makes the product a long.
            day.setSedentaryDuraion(day.getSedentaryDuraion() + record.getSedentaryMinutes() * 60000L);
        }
        return days;
    }


    /**
     * Day rows with deliverStatus 0 or below, oldest first. Without isForceSave, only days before
     * the start of today are returned, because today's count may still grow. With isForceSave,
     * today is included. Returns null for an empty userId or a missing database, and a possibly
     * partial list after a query error.
     */
    public ArrayList<DayHealth2> queryNotCommitDayHealth(String targetUserId, boolean isForceSave) {
        Cursor cursor = null;
        ArrayList<DayHealth2> listDayHealth = null;
        if (TextUtils.isEmpty(targetUserId)) {
            TwsLog.d(TAG, "dayHealthGetAllNotCommit health_history : userId == null");
            return listDayHealth;
        }

        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            TwsLog.d(TAG, "dayHealthGetAllNotCommit database == null");
            return listDayHealth;
        }
        listDayHealth = new ArrayList<DayHealth2>();
        try {
            String selection = "";
            String[] selectionArgs = null;
            if (isForceSave) {
                selection = "deliverStatus<=? AND userId =? ";
                selectionArgs = new String[]{String.valueOf(0), targetUserId};
            } else {
                // 只取今天之前的数据
                long dayStartTime = TimeUtils2.getInstance().getDayBornTime(System.currentTimeMillis());
                selection = "deliverStatus<=? AND userId=? AND dayTime<?";
                selectionArgs = new String[]{String.valueOf(0), targetUserId, String.valueOf(dayStartTime)};
            }
            TwsLog.d(TAG, "getAllNotCommitData health_history selection : "+selection);

            cursor = db.query("day_health", null,
                    selection,
                    selectionArgs, null, null, "dayTime ASC ");
            TwsLog.d(TAG, "getAllNotCommitData_wcursor = " + cursor + "\uff0c cursor.size = " + (cursor != null ? cursor.getCount() : -1));
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    listDayHealth.add(parseDayHealth(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        TwsLog.d(TAG, "getAllNotCommitData_listDayHealth = " + listDayHealth.toString());
        return listDayHealth;
    }


    /**
     * Merges one day into the month_health row of that day's month, keyed by the month-end time.
     * Feeding the same day twice counts it twice, so rebuildMonthHealth clears the table before
     * replaying all days. finishDays is written as 0 in both branches. Returns saveMonthHealth's
     * result, or -1 for null input.
     */
    private long updateMonthFromDay(DayHealth2 dayHealth) {
        if (dayHealth == null) {
            return -1;
        }
        long result = -1;
        long monthEndTime = TimeUtils2.getInstance().getMonthEnd(dayHealth.getDayTime());

        int totalStep = 0;
        int heartRateMin = 0;
        int heartRateMax = 0;
        int staticHeartRate = 0;
        int stepTarget = 0;
        int stepDays = 1;
        int finishDays = 0;
        int averageStep = 0;

        // Existing month: steps are added when both are positive, and a day of 0 or fewer steps
        // keeps the month value. A month with 120000 steps plus a day with 8000 becomes 128000.
        if (isMonthHealthExist(dayHealth.getUserId(), monthEndTime)) {
            MonthHealthSummary monthHealth = queryMonthHealth(dayHealth.getUserId(), monthEndTime);
            //步数
            if (monthHealth.getTotalStep() <= 0 && dayHealth.getTotalStep() <= 0) {
                totalStep = monthHealth.getTotalStep();
            } else if (monthHealth.getTotalStep() >= 0 && dayHealth.getTotalStep() <= 0) {
                totalStep = monthHealth.getTotalStep();
            } else if (monthHealth.getTotalStep() <= 0 && dayHealth.getTotalStep() >= 0) {
                totalStep = dayHealth.getTotalStep();
            } else if (monthHealth.getTotalStep() >= 0 && dayHealth.getTotalStep() >= 0) {
                totalStep = monthHealth.getTotalStep() + dayHealth.getTotalStep();
            } else {
                totalStep = 0;
            }

            //心率
            if (monthHealth.getHeartMin() <= 0 && dayHealth.getHeartRateMin() > 0) {
                heartRateMin = dayHealth.getHeartRateMin();
            } else if (monthHealth.getHeartMin() > 0 && dayHealth.getHeartRateMin() <= 0) {
                heartRateMin = monthHealth.getHeartMin();
            } else if (monthHealth.getHeartMin() > 0 && dayHealth.getHeartRateMin() > 0) {
                heartRateMin = monthHealth.getHeartMin() < dayHealth.getHeartRateMin() ?
                        monthHealth.getHeartMin() : dayHealth.getHeartRateMin();
            } else {
                heartRateMin = -1;
            }

            // Maximum is a plain larger-of, so -1 or 0 entries never beat a real reading.
            heartRateMax = monthHealth.getHeartMax() > dayHealth.getHeartRateMax() ?
                    monthHealth.getHeartMax() : dayHealth.getHeartRateMax();

            //静息心率
            if (monthHealth.getStaticHeart() <= 0 && dayHealth.getStaticHeartRate() > 0) {
                staticHeartRate = dayHealth.getStaticHeartRate();
            } else if (monthHealth.getStaticHeart() > 0 && dayHealth.getStaticHeartRate() <= 0) {
                staticHeartRate = monthHealth.getStaticHeart();
            } else if (monthHealth.getStaticHeart() > 0 && dayHealth.getStaticHeartRate() > 0) {
                staticHeartRate = monthHealth.getStaticHeart() < dayHealth.getStaticHeartRate() ?
                        monthHealth.getStaticHeart() : dayHealth.getStaticHeartRate();
            } else {
                staticHeartRate = -1;
            }
            stepTarget = dayHealth.getStepTarget();
            // stepDays rises by one for a day with steps. Otherwise it keeps the month value, or
            // stays at its start value of 1 when the month value is 0.
            if (dayHealth.getTotalStep() > 0) {
                stepDays = monthHealth.getStepDays() + 1;
            } else if (monthHealth.getStepDays() != 0) {
                stepDays = monthHealth.getStepDays();
            }

            // Integer average: 128000 steps over 16 step days gives 8000. It is forced to 0 when
            // either side is 0 or below, which avoids dividing by zero.
            averageStep = stepDays > 0 && totalStep > 0 ? totalStep / stepDays : 0;
            result = saveMonthHealth(new MonthHealthSummary(dayHealth.getUserId(),
                    monthEndTime,
                    totalStep,
                    heartRateMin,
                    heartRateMax,
                    staticHeartRate,
                    stepTarget,
                    stepDays,
                    averageStep,
                    finishDays));
        } else {
            // New month: the day's values are copied unchanged, and stepDays is 1 only if the day
            // had steps.
            totalStep = dayHealth.getTotalStep();
            heartRateMin = dayHealth.getHeartRateMin();
            heartRateMax = dayHealth.getHeartRateMax();
            staticHeartRate = dayHealth.getStaticHeartRate();
            stepTarget = dayHealth.getStepTarget();
            stepDays = dayHealth.getTotalStep() > 0 ? 1 : 0;
            averageStep = stepDays > 0 && totalStep > 0 ? totalStep / stepDays : 0;

            TwsLog.d(TAG, "monthInsertOrUpdateOneDay begin to insert health_history : "
                    + "totalStep=" + totalStep);
            result = saveMonthHealth(new MonthHealthSummary(dayHealth.getUserId(),
                    monthEndTime,
                    totalStep,
                    heartRateMin,
                    heartRateMax,
                    staticHeartRate,
                    stepTarget,
                    stepDays,
                    averageStep,
                    finishDays));
        }
        return result;
    }

    /**
     * Upsert keyed by userId and time. isMonthHealthExist rounds time to the month end, while the
     * update matches the raw value, so time must already be a month-end value. Otherwise the check
     * finds the month row but the update touches 0 rows. Returns the affected row count after an
     * update, or the row id (-1 on failure) after an insert.
     */
    public long saveMonthHealth(MonthHealthSummary monthHealth) {
        if (monthHealth == null) {
            return -1;
        }
        long result = -1;
        SQLiteDatabase db = getWritableDb();
        ContentValues values = new ContentValues();
        values.put("userId", monthHealth.getUserId());
        values.put("time", monthHealth.getTime());
        values.put("totalStep", monthHealth.getTotalStep());
        values.put("heartMin", monthHealth.getHeartMin());
        values.put("heartMax", monthHealth.getHeartMax());
        values.put("staticHeart", monthHealth.getStaticHeart());
        values.put("targetStep", monthHealth.getTargetStep());
        values.put("stepDays", monthHealth.getStepDays());
        values.put("averageStep", monthHealth.getAverageStep());
        values.put("finishDays", monthHealth.getFinishDays());
        if (isMonthHealthExist(monthHealth.getUserId(), monthHealth.getTime())) {
            result = db.update("month_health", values,
                    "time = ? AND userId = ?",
                    new String[]{String.valueOf(monthHealth.getTime()), monthHealth.getUserId()});
            TwsLog.d(TAG, String.format(
                    "monthHealthInsertOrUpdate health_history : update row=%d , heartMin=%d , heartMax=%d",
                    result, monthHealth.getHeartMin(), monthHealth.getHeartMax()));
        } else {
            result = db.insert("month_health", null, values);
            TwsLog.d(TAG, String.format(
                    "monthHealthInsertOrUpdate health_history : insert row=%d , heartMin=%d , heartMax=%d",
                    result, monthHealth.getHeartMin(), monthHealth.getHeartMax()));
        }
        return result;
    }

    /**
     * 查询某月的历史数据
     *
     * @param targetUserId
     * @param month
     * @return
     */
    public MonthHealthSummary queryMonthHealth(String targetUserId, long month) {
        if (TextUtils.isEmpty(targetUserId)) {
            TwsLog.d(TAG, "monthHealthQuery health_history : userId == null");
            return null;
        }
        SQLiteDatabase db = getReadableDb();
        long monthEndTime = TimeUtils2.getInstance().getMonthEnd(month);
        MonthHealthSummary monthHealth = null;
        Cursor cursor = null;
        try {
            cursor = db.query("month_health", null,
                    "userId = ? AND time = ?",
                    new String[]{targetUserId, String.valueOf(monthEndTime)},
                    null, null, "time DESC ");
            if (null != cursor && cursor.moveToFirst()) {
                //查询总步数
                int totalStep = cursor.getInt(cursor.getColumnIndex("totalStep"));
                //查询最小心率值
                int heartRateMin = cursor.getInt(cursor.getColumnIndex("heartMin"));
                //查询最大心率值
                int heartRateMax = cursor.getInt(cursor.getColumnIndex("heartMax"));
                //查询静息心率
                int staticHeart = cursor.getInt(cursor.getColumnIndex("staticHeart"));
                //查询目标值
                int targetStep = cursor.getInt(cursor.getColumnIndex("targetStep"));
                //查询检测天数
                int stepDays = cursor.getInt(cursor.getColumnIndex("stepDays"));
                //查询每日均值
                int averageStep = cursor.getInt(cursor.getColumnIndex("averageStep"));
                //查询完成天数
                int finishDays = cursor.getInt(cursor.getColumnIndex("finishDays"));
                monthHealth = new MonthHealthSummary(targetUserId,
                        monthEndTime,
                        totalStep,
                        heartRateMin,
                        heartRateMax,
                        staticHeart,
                        targetStep,
                        stepDays,
                        averageStep,
                        finishDays);
            }
        } catch (Exception e) {
            e.printStackTrace();
            monthHealth = null;
        } finally {
            closeCursor(cursor);
        }
        return monthHealth;
    }

    /**
     * 保存总里程
     *
     * @param totalHistory
     * @return
     */
    public long saveTotalHistory(TotalHistory totalHistory) {
        if (totalHistory == null) {
            return -1;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return -1;
        }
        long result = -1;
        TwsLog.d(TAG, "totalHistoryInsertOrUpdate health_history : totalHistory=" + totalHistory.toString());
        if (hasTotalHistory()) {
            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String userId = accountInfo != null ? accountInfo.getSAccount() : null;
            if (userId == null) {
                return -1;
            }
            TotalHistory oldRecord = queryTotalHistory(userId);
            float totalDistance;
            int totalSteps;
            int bestSteps;
            long bestStepsDay;
            int finishDays;
            if (oldRecord == null) {
                totalDistance = totalHistory.getTotalDistance();
                totalSteps = totalHistory.getTotalSteps();
                bestSteps = totalHistory.getTotalSteps();
                bestStepsDay = totalHistory.getBestStepsDay();
                finishDays = totalHistory.getFinishDays();
            } else {
                // Distance, steps and best steps keep the larger of the stored and new values, so
                // this path never lowers them. A stored total of 50000 steps stays 50000 if 48000
                // arrives. bestStepsDay follows whichever best count won, and on a tie the stored
                // day is kept.
                totalDistance = totalHistory.getTotalDistance() > oldRecord.getTotalDistance() ? totalHistory.getTotalDistance() : oldRecord.getTotalDistance();
                totalSteps = totalHistory.getTotalSteps() > oldRecord.getTotalSteps() ? totalHistory.getTotalSteps() : oldRecord.getTotalSteps();
                bestSteps = totalHistory.getBestSteps() > oldRecord.getBestSteps() ? totalHistory.getBestSteps() : oldRecord.getBestSteps();
                bestStepsDay = totalHistory.getBestSteps() > oldRecord.getBestSteps() ? totalHistory.getBestStepsDay() : oldRecord.getBestStepsDay();
                // finishDays is not merged; the caller's value replaces the stored one, so callers
                // must pass the full count they want stored.
                finishDays = totalHistory.getFinishDays();
            }
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("totalDistance", totalDistance);
            values.put("totalSteps", totalSteps);
            values.put("bestSteps", bestSteps);
            values.put("bestStepsDay", bestStepsDay);
            values.put("finishDays", finishDays);
            result = db.update("total_step_history", values, "userId=?", new String[]{userId});
            TwsLog.d(TAG, "totalHistoryInsertOrUpdate health_history total_history : update row=" + result);
        } else {
            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String userId = accountInfo != null ? accountInfo.getSAccount() : null;
            if (userId == null) {
                return result;
            }
            ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("totalDistance", totalHistory.getTotalDistance());
            values.put("totalSteps", totalHistory.getTotalSteps());
            values.put("bestSteps", totalHistory.getBestSteps());
            values.put("bestStepsDay", totalHistory.getBestStepsDay());
            values.put("finishDays", totalHistory.getFinishDays());
            result = db.insertOrThrow("total_step_history", null, values);
            TwsLog.d(TAG, "totalHistoryInsertOrUpdate health_history total_history : insert row=" + result);
        }
        return result;
    }

    /**
     * 查询总里程
     *
     * @param targetUserId
     * @return
     */
    public TotalHistory queryTotalHistory(String targetUserId) {
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }
        TotalHistory totalHistory = null;
        Cursor cursor = null;
        try {
            cursor = db.query("total_step_history", null,
                    "userId=?",
                    new String[]{targetUserId}, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                float totalDistance = cursor.getFloat(cursor.getColumnIndex("totalDistance"));
                //查询总步数
                int totalSteps = cursor.getInt(cursor.getColumnIndex("totalSteps"));
                //查询最佳步数
                int bestSteps = cursor.getInt(cursor.getColumnIndex("bestSteps"));
                //查询最佳步数的日期
                long bestStepsDay = cursor.getLong(cursor.getColumnIndex("bestStepsDay"));
                //查询完成天数
                int finishDays = cursor.getInt(cursor.getColumnIndex("finishDays"));
                totalHistory = new TotalHistory(targetUserId,
                        totalDistance,
                        totalSteps,
                        bestSteps,
                        bestStepsDay,
                        finishDays);
            }
        } catch (Exception e) {
            e.printStackTrace();
            totalHistory = null;
        } finally {
            closeCursor(cursor);
        }
        return totalHistory;
    }

    /**
     * 刷新一段连续时间内的day_health表内数据到month_health表内
     *
     * @param firstTime （连续时间的）第一天
     * @param lastTime  （连续时间的）最后一天
     */
    public void refreshDaySummary(long firstTime, long lastTime) {
        RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String sAccount = romAccountInfo != null ? romAccountInfo.getSAccount() : null;
        if (!TextUtils.isEmpty(sAccount)) {
            long firstDayTime = TimeUtils2.getInstance().getMonthStart(firstTime);
            // Both bounds come from firstTime, so this pass covers only firstTime's whole month.
            long lastDayTime = TimeUtils2.getInstance().getMonthEnd(firstTime);

            ArrayList<DayHealth2> dayHealthList = HealthDBManager.getInstance().queryDayHealthByRange(sAccount, firstDayTime, lastDayTime);

            //心率的计算，使用day_health表内的数据
            if (dayHealthList != null && dayHealthList.size() > 0) {
                // The first day seeds each value whatever its sign. Later days replace the static
                // and minimum values only with a smaller positive reading, while the maximum takes
                // any larger value.
                int staticHeartRate = -1;
                int heartRateMax = -1;
                int heartRateMin = -1;
                for (DayHealth2 dayHealthData : dayHealthList) {
                    if (staticHeartRate == -1 ||
                            ((dayHealthData.getStaticHeartRate() > 0) && dayHealthData.getStaticHeartRate() < staticHeartRate)) {
                        staticHeartRate = dayHealthData.getStaticHeartRate();
                    }

                    if (heartRateMin == -1 || (dayHealthData.getHeartRateMin() > 0 && dayHealthData.getHeartRateMin() < heartRateMin)) {
                        heartRateMin = dayHealthData.getHeartRateMin();
                    }

                    heartRateMax = dayHealthData.getHeartRateMax() > heartRateMax ? dayHealthData.getHeartRateMax() : heartRateMax;
                }

                MonthHealthSummary monthHealthData = queryMonthHealth(sAccount, firstTime);

                // A month without a row is created with zero step fields and the target from the
                // newest day row, or 10000 when there is none. An existing row keeps its step
                // fields and only gets the three heart values below.
                if (null == monthHealthData) {
                    monthHealthData = new MonthHealthSummary();
                    monthHealthData.setUserId(sAccount);
                    monthHealthData.setTime(TimeUtils2.getInstance().getMonthEnd(firstTime));
                    int stepTarget = HealthDBManager.getInstance().queryLastStepTarget(sAccount);
                    monthHealthData.setTargetStep(stepTarget == -1 ? 10000 : stepTarget);
                    monthHealthData.setTotalStep(0);
                    monthHealthData.setStepDays(0);
                    monthHealthData.setAverageStep(0);
                    monthHealthData.setFinishDays(0);
                }

                monthHealthData.setHeartMax(heartRateMax);
                monthHealthData.setHeartMin(heartRateMin);
                monthHealthData.setStaticHeart(staticHeartRate);

                saveMonthHealth(monthHealthData);
            }
            // The recursive call passes lastTime as both bounds, so it refreshes lastTime's month
            // and then stops because the two times fall in the same month.
            if (!TimeUtils2.getInstance().isSameMonth(firstTime, lastTime)) {
                refreshDaySummary(lastTime, lastTime);
            }
        }
    }

    /**
     * 根据相邻两条步数数据累加总里程
     */
    public void addTotalHistory(HealthData lastData, HealthData healthData) {
        if (lastData == null && healthData == null) {
            TwsLog.d(TAG, "totalHistoryInsertSingle total_history : healthData == null return");
            return;
        }
        if (lastData == null) {
            lastData = healthData;
        }
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        TwsLog.d(TAG, "totalHistoryAddSingle userId=" + userId);
        if (userId == null) {
            return;
        }
        TotalHistory oldRecord = queryTotalHistory(userId);
        if (oldRecord == null) {
            float totalDistance = healthData.getValue() * 0.7F;
            int totalSteps = healthData.getValue();
            int bestSteps = healthData.getValue();
            long bestStepsDay = TimeUtils2.getInstance().getDayBornTime(healthData.getTimestamp());
            // finishDays -1 means "no finished day yet". It becomes 1 only when the target is
            // positive and the reading meets it.
            int finishDays = -1;
            long dayTime = TimeUtils2.getInstance().getDayBornTime(healthData.getTimestamp());
            DayHealth2 dayHealth = HealthDBManager.getInstance().queryDayHealth(userId, dayTime);
            // The target of the sample's own day comes from day_health when that row exists, and
            // otherwise from ChartUtils2.
            int stepTarget = dayHealth != null ? dayHealth.getStepTarget() : ChartUtils2.getGoalValue();
            if (stepTarget <= 0) {
                finishDays = -1;
            } else if (healthData.getValue() < stepTarget) {
                finishDays = -1;
            } else if (healthData.getValue() >= stepTarget) {
                finishDays = 1;
            }
            saveTotalHistory(new TotalHistory(userId, totalDistance, totalSteps, bestSteps, bestStepsDay, finishDays));
            return;
        }

        float totalDistance;
        int totalSteps;
        // Readings on the same day are cumulative, so only their difference is added. Last 3000
        // and now 4200 on a stored total of 100000 gives 101200 steps and adds 840.0 to the
        // distance. On a new day, the reading counts from zero and is added whole.
        if (TimeUtils2.isSameDay(lastData.getTimestamp(), healthData.getTimestamp())) {
            // 同一天只累加增量
            totalDistance = (healthData.getValue() - lastData.getValue()) * 0.7F + oldRecord.getTotalDistance();
            totalSteps = healthData.getValue() - lastData.getValue() + oldRecord.getTotalSteps();
        } else {
            totalDistance = healthData.getValue() * 0.7F + oldRecord.getTotalDistance();
            totalSteps = healthData.getValue() + oldRecord.getTotalSteps();
        }
        int bestSteps = oldRecord.getBestSteps() > healthData.getValue() ? oldRecord.getBestSteps() : healthData.getValue();
        long bestStepsDay = oldRecord.getBestSteps() > healthData.getValue() ? oldRecord.getBestStepsDay()
                : TimeUtils2.getInstance().getDayBornTime(healthData.getTimestamp());
        int finishDays = -1;
        long dayTime = TimeUtils2.getInstance().getDayBornTime(healthData.getTimestamp());
        DayHealth2 dayHealth = HealthDBManager.getInstance().queryDayHealth(userId, dayTime);
        int stepTarget = dayHealth != null ? dayHealth.getStepTarget() : ChartUtils2.getGoalValue();
        // With no positive target, or with the goal missed, the stored count is kept. Reaching the
        // goal from a count of 0 or below sets it to 1.
        if (stepTarget <= 0) {
            finishDays = oldRecord.getFinishDays();
        } else if (oldRecord.getFinishDays() <= 0 && healthData.getValue() < stepTarget) {
            finishDays = oldRecord.getFinishDays();
        } else if (oldRecord.getFinishDays() <= 0 && healthData.getValue() >= stepTarget) {
            finishDays = 1;
        } else if (oldRecord.getFinishDays() >= 0 && healthData.getValue() < stepTarget) {
            finishDays = oldRecord.getFinishDays();
        } else if (oldRecord.getFinishDays() >= 0 && healthData.getValue() >= stepTarget) {
            // 同一天只累加一次完成天数
            long lastFinishDay = HealthHistoryPrefs.getLong(HealthKitApplication.appContext, "total_finish_time", -1L);
            long today = TimeUtils2.getInstance().getDayBornTime(System.currentTimeMillis());
            if (lastFinishDay != today) {
                finishDays = oldRecord.getFinishDays() + 1;
                HealthHistoryPrefs.putLong(HealthKitApplication.appContext, "total_finish_time", today);
            } else {
                finishDays = oldRecord.getFinishDays();
            }
        }
        // saveTotalHistory merges again by taking maxima against the stored row, so a smaller
        // total computed here cannot lower the stored one.
        saveTotalHistory(new TotalHistory(userId, totalDistance, totalSteps, bestSteps, bestStepsDay, finishDays));
    }

    /**
     * Gives every uncommitted sedentary row of the user the status toStatus. A row changes only
     * while its stored deliverystatus still equals fromStatus, so fromStatus must be 0 or below to
     * match anything. The WHERE clause matches on status and start time only.
     */
    public void updateSedentaryDeliverStatus(String userId, int fromStatus, int toStatus) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "sedentaryUpdateAllNotCommitStatus health_history : userId == null");
            return;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        ArrayList<SedentaryRecord> recordList = queryNotCommitSedentary(userId);
        try {
            // One transaction around the loop: an exception skips setTransactionSuccessful, and
            // endTransaction then rolls back every update of the batch.
            db.beginTransaction();
            int updateCount = 0;
            for (int i = 0; i < recordList.size(); i++) {
                SedentaryRecord record = recordList.get(i);
                ContentValues values = new ContentValues();
                values.put("userId", record.getUserId());
                values.put("deviceid", record.getDeviceId());
                values.put("starttimestamp", record.getStartTimestamp());
                values.put("timestamp", record.getTimestamp());
                values.put("sedentaryTime", record.getSedentaryTime());
                // Every other column is written back from the loaded record, so in effect only
                // deliverystatus changes.
                values.put("deliverystatus", toStatus);
                if (db.update("sedentary_data", values,
                        "deliverystatus = " + fromStatus + " AND starttimestamp = " + record.getStartTimestamp(), null) > 0) {
                    updateCount++;
                }
            }
            TwsLog.d(TAG, "daySedentaryUpdateAllNotCommitDeliverStatus : updateCount=" + updateCount);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Sets toStatus on every not-committed day of the user, today included. With force a row is
     * matched by dayTime whatever its current status. Without force, only rows still at
     * fromStatus change. Only the rows of this user change.
     */
    public void updateDayHealthDeliverStatus(String userId, int fromStatus, int toStatus, boolean force) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthUpdateAllNotCommitStatus health_history : userId == null");
            return;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        // Loads with isForceSave true, so today's row is part of the set.
        ArrayList<DayHealth2> listNotCommit = queryNotCommitDayHealth(userId, true);
        if (listNotCommit == null) {
            TwsLog.d(TAG, "getAllNotCommitData_listNotCommitDayHealth == null");
            return;
        }
        try {
            db.beginTransaction();
            TwsLog.d(TAG, "getAllNotCommitData_listNotCommitDayHealth = " + listNotCommit.size());
            int updateCount = 0;
            for (int i = 0; i < listNotCommit.size(); i++) {
                DayHealth2 dayHealth = listNotCommit.get(i);
                ContentValues values = new ContentValues();
                values.put("userId", dayHealth.getUserId());
                values.put("totalStep", dayHealth.getTotalStep());
                values.put("totalDistance", dayHealth.getTotalDistance());
                values.put("heartRateMin", dayHealth.getHeartRateMin());
                values.put("heartRateMax", dayHealth.getHeartRateMax());
                values.put("staticHeartRate", dayHealth.getStaticHeartRate());
                values.put("stepTarget", dayHealth.getStepTarget());
                values.put("deliverStatus", toStatus);
                values.put("dayTime", dayHealth.getDayTime());
                int update = db.update("day_health", values,
                        (force ? "dayTime = " + dayHealth.getDayTime()
                                : "deliverStatus = " + fromStatus + " AND dayTime = " + dayHealth.getDayTime())
                                + " AND userId = ?",
                        new String[]{userId});
                TwsLog.d(TAG, "dayHealthUpdateAllNotCommitDeliverStatus_dayHealth.getDayTime() = " + dayHealth.getDayTime()
                        + ", dayHealth.getTotalStep() = " + dayHealth.getTotalStep() + ", force = " + force);
                if (update > 0) {
                    updateCount++;
                }
            }
            TwsLog.d(TAG, "dayHealthUpdateAllNotCommitDeliverStatus health_history : updateCount=" + updateCount);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Upserts sedentary intervals from the device as committed (deliverystatus 1), keyed by start
     * timestamp and each item's own userId. The userId argument only feeds the hasNoSedentaryData
     * check. Runs in one transaction, so an SQLException from insertOrThrow rolls back the whole
     * list.
     */
    public void saveSedentaryDataList(String userId, ArrayList<SedentaryData> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            boolean noData = hasNoSedentaryData(userId);
            int insertCount = 0;
            int updateCount = 0;
            for (int i = 0; i < dataList.size(); i++) {
                SedentaryData data = dataList.get(i);
                ContentValues values = new ContentValues();
                values.put("userId", data.getUserid());
                values.put("deviceid", data.getDeviceid());
                values.put("starttimestamp", data.getStarttimestamp());
                values.put("sedentaryTime", data.getSedentarytime());
                // The end timestamp is the start plus the minutes in milliseconds: a 30-minute
                // interval starting at T ends at T + 1,800,000.
                values.put("timestamp", data.getSedentarytime() * 60 * 1000 + data.getStarttimestamp());
                values.put("deliverystatus", 1);
                boolean exists = isSedentaryAtTime(data.getUserid(), data.getStarttimestamp());
                // When the user had no rows at all, every item is inserted without relying on the
                // per-item check. Otherwise an existing start is updated in place.
                if (!noData && exists) {
                    if (db.update("sedentary_data", values, "starttimestamp = ? AND userId = ?",
                            new String[]{String.valueOf(data.getStarttimestamp()), data.getUserid()}) > 0) {
                        updateCount++;
                    }
                } else {
                    if (db.insertOrThrow("sedentary_data", null, values) > 0L) {
                        insertCount++;
                    }
                }
            }
            TwsLog.d(TAG, String.format("sedentaryDataInsertOrUpdate : updateCount=%d , insertCount=%d",
                    updateCount, insertCount));
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Needs at least two samples. If the first and last fall on the same day and a total row
     * exists, only their difference is added, once: 1000, 2500, 4000 adds 3000. Otherwise each
     * consecutive pair goes through addTotalHistory, which adds same-day deltas and the full value
     * across a day change.
     */
    public void addTotalHistoryList(ArrayList<HealthData> healthDataList) {
        if (healthDataList == null || healthDataList.size() <= 1) {
            TwsLog.d(TAG, "totalHistoryAddList total_history :listHealthData =null return");
            return;
        }
        HealthData firstData = healthDataList.get(0);
        HealthData lastData = healthDataList.get(healthDataList.size() - 1);
        if (firstData == null || lastData == null) {
            return;
        }
        long firstTimestamp = firstData.getTimestamp();
        long lastTimestamp = lastData.getTimestamp();
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        if (userId == null) {
            return;
        }
        TotalHistory oldRecord = queryTotalHistory(userId);
        if (TimeUtils2.isSameDay(firstTimestamp, lastTimestamp) && oldRecord != null) {
            float totalDistance = oldRecord.getTotalDistance() + (lastData.getValue() - firstData.getValue()) * 0.7F;
            int totalSteps = oldRecord.getTotalSteps() + lastData.getValue() - firstData.getValue();
            int bestSteps = oldRecord.getBestSteps() > lastData.getValue() ? oldRecord.getBestSteps() : lastData.getValue();
            long bestStepsDay = oldRecord.getBestSteps() > lastData.getValue() ? oldRecord.getBestStepsDay()
                    : TimeUtils2.getInstance().getDayBornTime(lastData.getTimestamp());
            long dayTime = TimeUtils2.getInstance().getDayBornTime(lastData.getTimestamp());
            DayHealth2 dayHealth = HealthDBManager.getInstance().queryDayHealth(userId, dayTime);
            int stepTarget = dayHealth != null ? dayHealth.getStepTarget() : ChartUtils2.getGoalValue();
            // The start value of 1 is always replaced, because the branches below cover every
            // combination of target and stored count.
            int finishDays = 1;
            if (stepTarget <= 0) {
                finishDays = oldRecord.getFinishDays();
            } else if (oldRecord.getFinishDays() <= 0 && lastData.getValue() < stepTarget) {
                finishDays = oldRecord.getFinishDays();
            } else if (oldRecord.getFinishDays() <= 0 && lastData.getValue() >= stepTarget) {
                finishDays = 1;
            } else if (oldRecord.getFinishDays() >= 0 && lastData.getValue() < stepTarget) {
                finishDays = oldRecord.getFinishDays();
            } else if (oldRecord.getFinishDays() >= 0 && lastData.getValue() >= stepTarget) {
                // 同一天只累加一次完成天数
                long lastFinishDay = HealthHistoryPrefs.getLong(HealthKitApplication.appContext, "total_finish_time", -1L);
                long today = TimeUtils2.getInstance().getDayBornTime(System.currentTimeMillis());
                if (lastFinishDay != today) {
                    finishDays = oldRecord.getFinishDays() + 1;
                    HealthHistoryPrefs.putLong(HealthKitApplication.appContext, "total_finish_time", today);
                } else {
                    finishDays = oldRecord.getFinishDays();
                }
            }
            TotalHistory totalHistory = new TotalHistory(userId, totalDistance, totalSteps, bestSteps, bestStepsDay, finishDays);
            TwsLog.d(TAG, "totalHistoryAddList total_history : same day insertOrUpdate");
            saveTotalHistory(totalHistory);
        } else {
            TwsLog.d(TAG, "totalHistoryAddList total_history : not the same day insertOrUpdate");
            for (int i = 0; i < healthDataList.size() - 1; i++) {
                addTotalHistory(healthDataList.get(i), healthDataList.get(i + 1));
            }
        }
    }

    /**
     * Upserts each day in one transaction and stamps every row with the given deliverStatus,
     * whatever the object held. Rows are matched on (dayTime, userId) through hasDayHealth. An
     * SQLException from insertOrThrow rolls back the whole list.
     */
    public void saveDayHealthList(ArrayList<DayHealth2> dayHealthList, int deliverStatus) {
        if (dayHealthList == null || dayHealthList.size() == 0) {
            return;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            int insertCount = 0;
            int updateCount = 0;
            for (int i = 0; i < dayHealthList.size(); i++) {
                DayHealth2 dayHealth = dayHealthList.get(i);
                ContentValues values = new ContentValues();
                values.put("userId", dayHealth.getUserId());
                values.put("totalStep", dayHealth.getTotalStep());
                values.put("totalDistance", dayHealth.getTotalDistance());
                values.put("heartRateMin", dayHealth.getHeartRateMin());
                values.put("heartRateMax", dayHealth.getHeartRateMax());
                values.put("staticHeartRate", dayHealth.getStaticHeartRate());
                values.put("stepTarget", dayHealth.getStepTarget());
                values.put("deliverStatus", deliverStatus);
                values.put("dayTime", dayHealth.getDayTime());
                if (hasDayHealth(dayHealth)) {
                    if (db.update("day_health", values, "dayTime = ? AND userId = ?",
                            new String[]{String.valueOf(dayHealth.getDayTime()), dayHealth.getUserId()}) > 0) {
                        updateCount++;
                    }
                } else {
                    if (db.insertOrThrow("day_health", null, values) > 0L) {
                        insertCount++;
                    }
                }
            }
            TwsLog.d(TAG, String.format("dayHealthListInsertOrUpdate health_history : updateCount=%d , insertCount=%d",
                    updateCount, insertCount));
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when the provider holds at least one non-deleted track for the logged-in account. It
     * returns false without an account or after a query error.
     */
    public boolean hasExerciseData(Context context) {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        Uri resUri = Uri.parse(CONTENT_URI + "");
        String[] selectionArgs = new String[]{userId, String.valueOf(0)};
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isExistExerciseData : userId == null");
            return false;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(resUri, null, "userId = ? AND isDelete=?", selectionArgs, "startTime asc ");
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Exact match on start timestamp and userId; saveSedentaryRecords uses it to skip rows that
     * already exist.
     */
    public boolean isSedentaryRecordExist(SedentaryRecord record) {
        TwsLog.d(TAG, "isTimeSedentaryExist");
        SQLiteDatabase db = getReadableDb();
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.query("sedentary_data", null, "starttimestamp = ? AND userId = ?",
                    new String[]{String.valueOf(record.getStartTimestamp()), record.getUserId()}, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                TwsLog.d(TAG, "Exist");
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Inserts with deliverystatus -1, so the track counts as not committed in
     * queryNotCommitTrackIds.
     */
    public boolean insertHeartRateTrack(HeartRateTrack track) {
        return insertHeartRateTrack(track, -1);
    }

    /**
     * Insert-only, keyed by userId and startTime. An existing track returns true without being
     * overwritten, so a repeat counts as success. Because isHeartRateTrackExist answers true for
     * an empty userId, such a track is reported as stored without being written. Returns false for
     * a null track, a missing database, a failed insert or an exception.
     */
    public boolean insertHeartRateTrack(HeartRateTrack track, int deliveryStatus) {
        boolean result = false;
        try {
            if (track == null) {
                TwsLog.d(TAG, "hrTrack = null");
            } else {
                SQLiteDatabase db = getWritableDb();
                if (db != null) {
                    if (isHeartRateTrackExist(track.getUserId(), String.valueOf(track.getStartTime()))) {
                        result = true;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("trackId", track.getTrackId());
                        values.put("userId", track.getUserId());
                        values.put("trainType", track.getTrainType());
                        values.put("startTime", track.getStartTime());
                        values.put("endTime", track.getEndTime());
                        values.put("duration", track.getDuration());
                        values.put("maxHeartrate", track.getMaxHeartrate());
                        values.put("minHeartrate", track.getMinHeartrate());
                        values.put("avgHeartrate", track.getAvgHeartrate());
                        values.put("trainLevel", track.getTrainLevel());
                        values.put("sectionDuration", track.getSectionDuration());
                        values.put("birthday", track.getBirthday());
                        values.put("height", track.getHeight());
                        values.put("gender", track.getGender());
                        values.put("weight", track.getWeight());
                        values.put("deliverystatus", deliveryStatus);
                        if (db.insert("heartrate_track", null, values) <= 0L) {
                            TwsLog.d(TAG, "insertHRTrack insert error");
                        } else {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true for an empty userId or startTime so that insert callers skip the write, and
     * false when the database is missing or the query fails, which lets an insert go ahead.
     */
    public boolean isHeartRateTrackExist(String userId, String startTime) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(startTime)) {
            TwsLog.d(TAG, "isHRTrackExist userId is null");
            return true;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{userId, startTime};
            SQLiteDatabase db = getReadableDb();
            if (db == null) {
                return false;
            }
            cursor = db.query("heartrate_track", null, "userId = ? AND startTime = ?", selectionArgs,
                    null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Moves the track's rows that are still at fromStatus to toStatus. True means only that no
     * exception occurred: it is also returned when no row matched. False for an empty userId or
     * trackId, or an exception.
     */
    public boolean updateHeartRateTrackDeliveryStatus(String userId, String trackId, int fromStatus, int toStatus) {
        TwsLog.d(TAG, "updateTrainHRTrackDeliveryStatus start....");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(trackId)) {
            TwsLog.d(TAG, "updateHRPointDeliveryStatus userId or trackId is null");
            return false;
        }
        SQLiteDatabase db = getWritableDb();
        try {
            ContentValues values = new ContentValues();
            values.put("deliverystatus", toStatus);
            int update = db.update("heartrate_track", values,
                    "deliverystatus=? AND trackId=? AND userId=?",
                    new String[]{String.valueOf(fromStatus), trackId, userId});
            TwsLog.d(TAG, "trackId=" + trackId + ", rows=" + update);
            TwsLog.d(TAG, "send_data : updateTrainHRTrackDeliveryStatus update DeliveryStatus trackId=" + trackId
                    + " ,fromStatus=" + fromStatus + " ,toStatus" + toStatus);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same convention as isHeartRateTrackExist: empty ids answer true, which blocks an insert, and
     * a missing database answers false.
     */
    public boolean isHeartRatePointExist(String userId, String trackId, long time) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(trackId)) {
            TwsLog.d(TAG, "hrPoint = null");
            return true;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{userId, trackId, String.valueOf(time)};
            SQLiteDatabase db = getReadableDb();
            if (db == null) {
                return false;
            }
            cursor = db.query("heartrate_point", null,
                    "userId = ? AND trackId = ? AND time = ?", selectionArgs, null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Insert-only, keyed by userId, trackId and time, always with deliverystatus -1. A duplicate
     * point, or an empty trackId, returns true without writing. Returns false for a null point or
     * empty userId, a missing database, a failed insert or an exception.
     */
    public boolean insertHeartRatePoint(String userId, String trackId, HeartRatePoint point) {
        boolean result = false;
        try {
            if (point != null && !TextUtils.isEmpty(userId)) {
                SQLiteDatabase db = getWritableDb();
                if (db != null) {
                    if (isHeartRatePointExist(userId, trackId, point.getTime())) {
                        result = true;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("trackId", trackId);
                        values.put("userId", userId);
                        values.put("time", point.getTime());
                        values.put("value", point.getValue());
                        values.put("heartrateAccuracy", point.getHeartrateAccuracy());
                        values.put("isPause", point.getIsPause());
                        values.put("deliverystatus", -1);
                        if (db.insert("heartrate_point", null, values) <= 0L) {
                            TwsLog.d(TAG, "insertTrainHRPoint insert error");
                        } else {
                            result = true;
                        }
                    }
                }
            } else {
                TwsLog.d(TAG, "hrPoint = null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the first heartrate_track row for the user and trackId and attaches its points in time
     * order; points are null when the track has none. Returns null for empty ids, a missing
     * database, no row or an exception.
     */
    public HeartRateTrack queryHeartRateTrack(String userId, String trackId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(trackId)) {
            TwsLog.d(TAG, "queryTrainHRTrack is null");
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDb();
            if (db == null) {
                return null;
            }
            cursor = db.query("heartrate_track",
                    new String[]{"trainType", "startTime", "endTime", "duration", "maxHeartrate",
                            "minHeartrate", "avgHeartrate", "trainLevel", "sectionDuration", "birthday",
                            "height", "gender", "weight"},
                    "userId =?  AND trackId =? ",
                    new String[]{userId, trackId}, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int trainType = cursor.getInt(cursor.getColumnIndex("trainType"));
                long startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
                long endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                int maxHeartrate = cursor.getInt(cursor.getColumnIndex("maxHeartrate"));
                int minHeartrate = cursor.getInt(cursor.getColumnIndex("minHeartrate"));
                int avgHeartrate = cursor.getInt(cursor.getColumnIndex("avgHeartrate"));
                int trainLevel = cursor.getInt(cursor.getColumnIndex("trainLevel"));
                String sectionDuration = cursor.getString(cursor.getColumnIndex("sectionDuration"));
                String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                int height = cursor.getInt(cursor.getColumnIndex("height"));
                int gender = cursor.getInt(cursor.getColumnIndex("gender"));
                int weight = cursor.getInt(cursor.getColumnIndex("weight"));
                ArrayList<HeartRatePoint> points = queryHeartRatePoints(userId, trackId);
                HeartRateTrack track = new HeartRateTrack(trackId, userId, trainType, startTime, endTime, duration,
                        maxHeartrate, minHeartrate, avgHeartrate, trainLevel, sectionDuration, birthday,
                        height, gender, weight, points);
                TwsLog.d(TAG, "queryTrainHRTrack hrTrack");
                return track;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Sedentary rows with deliverystatus 0 or below for the user, earliest start first. Returns
     * null for an empty userId or a missing database, and an empty or partial list when nothing
     * matches or an error occurs.
     */
    public ArrayList<SedentaryRecord> queryNotCommitSedentary(String userId) {
        Cursor cursor = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "sedentaryGetAllNotCommit : userId == null");
            return null;
        }
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return null;
        }
        ArrayList<SedentaryRecord> recordList = new ArrayList<SedentaryRecord>();
        try {
            String[] selectionArgs = new String[]{String.valueOf(0), userId};
            String selection = "deliverystatus<=? AND userId =? ";
            TwsLog.d(TAG, "getAllNotCommitData sedentary selection : " + selection);
            cursor = db.query("sedentary_data", null, selection, selectionArgs, null, null,
                    "starttimestamp ASC ");
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    recordList.add(parseSedentaryRecord(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return recordList;
    }

    /**
     * 查询一段时间内的日数据，没有数据时返回null
     */
    public ArrayList<DayHealth2> queryDayHealthByRange(String userId, long startTime, long endTime) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQuery:health_history : userId == null");
            return null;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            TwsLog.d(TAG, "dayHealthQuery:database == null");
            return null;
        }
        long dayStartTime = TimeUtils2.getInstance().getDayStartTime(startTime);
        long dayEndTime = TimeUtils2.getInstance().getDayEndTime(endTime);
        TwsLog.d(TAG, "dayHealthQuery:startTime = " + dayStartTime + ", endTime = " + dayEndTime);
        ArrayList<DayHealth2> listDayHealth = new ArrayList<DayHealth2>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{String.valueOf(dayStartTime), String.valueOf(dayEndTime), userId};
            String selection = "dayTime >= ? AND dayTime <= ? AND userId = ?";
            TwsLog.d(TAG, "dayHealthListQuery selection=" + selection);
            cursor = db.query("day_health", null, selection, selectionArgs, null, null, "dayTime DESC ");
            if (cursor != null && cursor.moveToFirst()) {
                long lastDayTime = 0;
                do {
                    DayHealth2 dayHealth = parseDayHealth(cursor);
                    TwsLog.d(TAG, "dayHealthListQuery dayHealth=" + dayHealth.toString());
                    long dayTime = TimeUtils2.getInstance().getDayBornTime(dayHealth.getDayTime());
                    //去除同一天的重复数据
                    if (!TimeUtils2.isSameDay(dayTime, lastDayTime)) {
                        listDayHealth.add(dayHealth);
                    } else {
                        dayTime = lastDayTime;
                    }
                    lastDayTime = dayTime;
                } while (cursor.moveToNext());
                DayHealth2 todayHealth = queryTodayHealth(userId);
                TwsLog.d(TAG, "dayHealthListQuery:todayHealth = " + (todayHealth != null ? todayHealth.toString() : "null"));
                // Slot 0 holds the newest day in the range. It is swapped for queryTodayHealth's
                // row whenever that row has more steps.
                if (listDayHealth.size() > 0 && todayHealth != null) {
                    DayHealth2 firstHealth = listDayHealth.get(0);
                    if (todayHealth.getTotalStep() > firstHealth.getTotalStep()) {
                        listDayHealth.set(0, todayHealth);
                    }
                }
                // Returning inside the try still runs the finally block, so the cursor is closed.
                // The null at the end covers both "no rows" and "error".
                return listDayHealth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Drops the helpers and the singleton without closing the databases. A manager still held by a
     * caller then gets null from getReadableDb and getWritableDb, and the next getInstance builds
     * a fresh one.
     */
    public void release() {
        TwsLog.d(TAG, "### ### uninit");
        healthDbHelper = null;
        heartrateDbHelper = null;
        instance = null;
    }

    /**
     * Pedometer samples of the logged-in account become day rows with deliverStatus -1. If
     * conversion yields null, saveDayHealthList returns at once.
     */
    public void addPedometerDayHealth(ArrayList<HealthData> healthDataList) {
        if (healthDataList == null || healthDataList.size() == 0) {
            return;
        }
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthAddPedometerList health_history : userId == null");
            return;
        }
        ArrayList<DayHealth2> dayHealthList = convertPedometerData(userId, healthDataList);
        TwsLog.d(TAG, "dayHealthAddPedometerList = " + (dayHealthList != null ? dayHealthList.toString() : "null"));
        saveDayHealthList(dayHealthList, -1);
    }

    /**
     * Rounds time to its month end before matching, so any instant in the month finds the month
     * row.
     */
    public boolean isMonthHealthExist(String userId, long time) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isMonthHealthContains health_history : userId == null");
            return false;
        }
        SQLiteDatabase db = getReadableDb();
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.query("month_health", null, "userId = ? AND time = ?",
                    new String[]{userId, String.valueOf(TimeUtils2.getInstance().getMonthEnd(time))},
                    null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * Points of one track in ascending time order, or null when there are none, the ids are empty,
     * the database is missing or an error occurs.
     */
    public ArrayList<HeartRatePoint> queryHeartRatePoints(String userId, String trackId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(trackId)) {
            TwsLog.d(TAG, "queryHeartratePoint is null");
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDb();
            if (db == null) {
                TwsLog.d(TAG, "queryTrainHRPointList database=null");
                return null;
            }
            cursor = db.query("heartrate_point",
                    new String[]{"time", "value", "heartrateAccuracy", "isPause"},
                    "userId=? AND trackId=?", new String[]{userId, trackId}, null, null, "time asc");
            if (cursor != null) {
                TwsLog.d(TAG, "queryHeartratePoint  cursor.getCount() = " + cursor.getCount());
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                ArrayList<HeartRatePoint> points = new ArrayList<HeartRatePoint>();
                do {
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    int value = cursor.getInt(cursor.getColumnIndex("value"));
                    int accuracy = cursor.getInt(cursor.getColumnIndex("heartrateAccuracy"));
                    int isPause = cursor.getInt(cursor.getColumnIndex("isPause"));
                    points.add(new HeartRatePoint(time, value, accuracy, isPause));
                } while (cursor.moveToNext());
                return points;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * 根据全部日数据重新统计每月的步数数据
     */
    public void refreshMonthHealthFromDays() {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String userId = accountInfo != null ? accountInfo.getSAccount() : null;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ArrayList<DayHealth2> dayHealthList = HealthDBManager.getInstance().queryAllDayHealth(userId);
        if (dayHealthList == null || dayHealthList.size() <= 0) {
            return;
        }
        int stepDays = 0;
        boolean isFirst = true;
        int totalStep = 0;
        int finishDays = 0;
        DayHealth2 lastHealth = null;
        for (DayHealth2 dayHealth : dayHealthList) {
            int step = dayHealth.getTotalStep();
            if (step > 0) {
                int stepTarget = dayHealth.getStepTarget();
                if (stepTarget <= 0) {
                    // A target of 0 or below counts as 10000 for finishDays, but targetStep is
                    // saved from the day's raw value.
                    stepTarget = 10000;
                }
                if (isFirst) {
                    stepDays = 1;
                    isFirst = false;
                    totalStep = step;
                    finishDays = step >= stepTarget ? 1 : 0;
                    lastHealth = dayHealth;
                    continue;
                }
                // Jan 5 with 8000 steps and Jan 9 with 12000 steps against a target of 10000 give
                // stepDays 2, totalStep 20000, averageStep 10000 and finishDays 1.
                if (TimeUtils2.getInstance().isSameMonth(lastHealth.getDayTime(), dayHealth.getDayTime())) {
                    stepDays++;
                    totalStep += step;
                    if (step >= stepTarget) {
                        finishDays++;
                    }
                } else {
                    // 进入新的月份，保存上个月的统计
                    MonthHealthSummary monthHealth = queryMonthHealth(userId, lastHealth.getDayTime());
                    long monthEndTime = TimeUtils2.getInstance().getMonthEnd(lastHealth.getDayTime());
                    // A new month row gets -1 heart values as "no value"; an existing row keeps
                    // the heart values refreshDaySummary stored.
                    if (monthHealth == null) {
                        monthHealth = new MonthHealthSummary();
                        monthHealth.setTime(monthEndTime);
                        monthHealth.setUserId(userId);
                        monthHealth.setHeartMax(-1);
                        monthHealth.setHeartMin(-1);
                        monthHealth.setStaticHeart(-1);
                    }
                    monthHealth.setTargetStep(lastHealth.getStepTarget());
                    monthHealth.setTotalStep(totalStep);
                    monthHealth.setStepDays(stepDays);
                    // stepDays is at least 1 whenever lastHealth is set, so this division cannot
                    // be by zero.
                    monthHealth.setAverageStep(totalStep / stepDays);
                    monthHealth.setFinishDays(finishDays);
                    saveMonthHealth(monthHealth);
                    stepDays = 1;
                    // The new month starts from the current day, which triggered the switch, using
                    // that day's own target.
                    finishDays = step >= stepTarget ? 1 : 0;
                    totalStep = step;
                }
                lastHealth = dayHealth;
            }
        }
        if (lastHealth != null) {
            MonthHealthSummary monthHealth = queryMonthHealth(userId, lastHealth.getDayTime());
            long monthEndTime = TimeUtils2.getInstance().getMonthEnd(lastHealth.getDayTime());
            if (monthHealth == null) {
                monthHealth = new MonthHealthSummary();
                monthHealth.setTime(monthEndTime);
                monthHealth.setUserId(userId);
                monthHealth.setHeartMax(-1);
                monthHealth.setHeartMin(-1);
                monthHealth.setStaticHeart(-1);
            }
            monthHealth.setTargetStep(lastHealth.getStepTarget());
            monthHealth.setTotalStep(totalStep);
            monthHealth.setStepDays(stepDays);
            monthHealth.setAverageStep(totalStep / stepDays);
            monthHealth.setFinishDays(finishDays);
            saveMonthHealth(monthHealth);
        }
    }

    /**
     * Inserts only records whose (start, user) pair is not stored yet; existing rows, including
     * their deliver status, stay unchanged. Each record keeps its own deliverystatus. Runs in one
     * transaction that an SQLException rolls back.
     */
    public void saveSedentaryRecords(ArrayList<SedentaryRecord> recordList) {
        TwsLog.d(TAG, "SedentaryListInsertOrUpdate");
        SQLiteDatabase db = getWritableDb();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();
            for (int i = 0; i < recordList.size(); i++) {
                SedentaryRecord record = recordList.get(i);
                ContentValues values = new ContentValues();
                values.put("userId", record.getUserId());
                values.put("deviceid", record.getDeviceId());
                values.put("starttimestamp", record.getStartTimestamp());
                values.put("timestamp", record.getTimestamp());
                values.put("sedentaryTime", record.getSedentaryTime());
                values.put("deliverystatus", record.getDeliveryStatus());
                if (!isSedentaryRecordExist(record)) {
                    TwsLog.d(TAG, "isTimeSedentaryExisttrue");
                    if (db.insertOrThrow("sedentary_data", null, values) > 0L) {
                        TwsLog.d(TAG, "SedentaryListInsertOrUpdate ok");
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when the user has any sedentary row, whatever its deliver status.
     */
    public boolean hasSedentaryData(String userId) {
        TwsLog.d(TAG, "SedentaryAllQuery()");
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "SedentaryAllQuery: userId == null");
            return false;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return false;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{userId};
            String selection = "userId = ?";
            TwsLog.d(TAG, "iSExistSedentary selection=" + selection);
            cursor = db.query("sedentary_data", null, selection, selectionArgs, null, null, "timestamp DESC ");
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * 清空月数据后按日数据重新生成
     */
    public long rebuildMonthHealth(ArrayList<DayHealth2> dayHealthList) {
        if (dayHealthList == null || dayHealthList.size() == 0) {
            return -1;
        }
        int delete = getWritableDb().delete("month_health", "1=1", null);
        TwsLog.d(TAG, "monthInsertOrUpdateDayHealthList health_history delete month and rows=" + delete);
        long count = 0;
        for (int i = 0; i < dayHealthList.size(); i++) {
            count += updateMonthFromDay(dayHealthList.get(i));
        }
        TwsLog.d(TAG, "monthInsertOrUpdateDayHealthList health_history : count=" + count);
        return count;
    }

    /**
     * Null after release(); methods that check for null return their failure value.
     */
    public SQLiteDatabase getWritableDb() {
        if (healthDbHelper == null) {
            TwsLog.d(TAG, "getWritableDatabase mSqliteOpenHelper == null");
            return null;
        }
        return healthDbHelper.getWritableDatabase();
    }

    /**
     * True when any day row of the user has more than 0 steps. A fresh cursor sits before the
     * first row, so moveToNext visits every row.
     */
    public boolean hasDayHealthSteps(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isExistdayHealth : userId == null");
            return false;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return false;
        }
        boolean result = false;
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{userId};
            String selection = "userId = ?";
            TwsLog.d(TAG, "isExistdayHealth selection=" + selection);
            cursor = db.query("day_health", null, selection, selectionArgs, null, null, "dayTime DESC ");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (cursor.getInt(cursor.getColumnIndex("totalStep")) > 0) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    public SQLiteDatabase getReadableDb() {
        if (healthDbHelper == null) {
            TwsLog.d(TAG, "getReadableDatabase mSqliteOpenHelper == null");
            return null;
        }
        return healthDbHelper.getReadableDatabase();
    }

    /**
     * True on the first day row with a positive maximum or static heart rate; returning inside the
     * try still closes the cursor in finally.
     */
    public boolean hasDayHeartRate(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "isExistdayHeartRate_userId : " + userId + " isEmpty, so return false!");
            return false;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            TwsLog.d(TAG, "isExistdayHeartRate_database == null, so return false!");
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = db.query("day_health", null, "userId = ?", new String[]{userId}, null, null, "dayTime DESC ");
            TwsLog.d(TAG, "isExistdayHeartRate_cursor = " + cursor + ". cursor.size = " + (cursor != null ? cursor.getCount() : 0));
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int dailyMaxHeartrate = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                    int staticHeartrate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                    TwsLog.d(TAG, "isExistdayHeartRate_dailyMaxHeartrate = " + dailyMaxHeartrate
                            + ", staticHeartrate = " + staticHeartrate);
                    if (dailyMaxHeartrate > 0 || staticHeartrate > 0) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        TwsLog.d(TAG, "isExistdayHeartRate_not found, so return false!");
        return false;
    }

    /**
     * 查询今天步数最多的一条日数据
     */
    public DayHealth2 queryTodayHealth(String userId) {
        DayHealth2 todayHealth = null;
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQuery health_history : userId == null");
            return todayHealth;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return todayHealth;
        }
        long dayStartTime = TimeUtils2.getInstance().getDayStartTime(0L);
        long dayEndTime = TimeUtils2.getInstance().getDayEndTime(0L);
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{String.valueOf(dayStartTime), String.valueOf(dayEndTime), userId};
            TwsLog.d(TAG, "getTodayHealthData selection=" + selectionArgs);
            cursor = db.query("day_health", null,
                    "dayTime >= ? AND dayTime <= ? AND userId = ?", selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int maxStep = 0;
                while (cursor.moveToNext()) {
                    int stepTmp = cursor.getInt(cursor.getColumnIndex("totalStep"));
                    TwsLog.d(TAG, "getTodayHealthData stepTmp=" + stepTmp);
                    if (stepTmp >= maxStep) {
                        todayHealth = parseDayHealth(cursor);
                        TwsLog.d(TAG, "getTodayHealthData dayhealth=" + todayHealth.toString());
                        maxStep = stepTmp;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return todayHealth;
    }

    /**
     * Checks the row of the logged-in account, not of a given user; false without an account or
     * after a query error.
     */
    public boolean hasTotalHistory() {
        SQLiteDatabase db = getReadableDb();
        boolean result = false;
        Cursor cursor = null;
        try {
            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String userId = accountInfo != null ? accountInfo.getSAccount() : null;
            if (userId == null) {
                return false;
            }
            cursor = db.query("total_step_history", null, "userId=?", new String[]{userId},
                    null, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return result;
    }

    /**
     * 查询全部日数据，同一天只保留最后一条；没有数据时返回null
     */
    public ArrayList<DayHealth2> queryAllDayHealth(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "dayHealthQueryAll health_history : userId == null");
            return null;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return null;
        }
        ArrayList<DayHealth2> listDayHealth = new ArrayList<DayHealth2>();
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{userId};
            String selection = "userId = ?";
            TwsLog.d(TAG, "dayHealthQuery selection=" + selection);
            cursor = db.query("day_health", null, selection, selectionArgs, null, null, "dayTime ASC ");
            if (cursor != null) {
                TwsLog.d(TAG, "cursor.getCount=" + cursor.getCount());
            }
            long lastDayTime = 0;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // The stored userId is read and ignored; the userId argument is used instead.
                    cursor.getString(cursor.getColumnIndex("userId"));
                    int totalStep = cursor.getInt(cursor.getColumnIndex("totalStep"));
                    float totalDistance = cursor.getFloat(cursor.getColumnIndex("totalDistance"));
                    int heartRateMin = cursor.getInt(cursor.getColumnIndex("heartRateMin"));
                    int heartRateMax = cursor.getInt(cursor.getColumnIndex("heartRateMax"));
                    int staticHeartRate = cursor.getInt(cursor.getColumnIndex("staticHeartRate"));
                    int stepTarget = cursor.getInt(cursor.getColumnIndex("stepTarget"));
                    int deliverStatus = cursor.getInt(cursor.getColumnIndex("deliverStatus"));
                    long dayBoundaryTime = cursor.getLong(cursor.getColumnIndex("dayTime"));
                    DayHealth2 dayHealth = new DayHealth2(userId, totalStep, totalDistance, heartRateMin,
                            heartRateMax, staticHeartRate, stepTarget, deliverStatus, dayBoundaryTime);
                    long dayTime = TimeUtils2.getInstance().getDayBornTime(dayBoundaryTime);
                    //同一天的数据用后一条替换前一条
                    if (dayTime == lastDayTime) {
                        if (listDayHealth.size() > 0) {
                            listDayHealth.remove(listDayHealth.size() - 1);
                        }
                    }
                    listDayHealth.add(dayHealth);
                    lastDayTime = dayTime;
                } while (cursor.moveToNext());
                return listDayHealth;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /**
     * Target of the newest day row, or -1 when there is none. refreshDaySummary maps -1 to 10000,
     * but a stored 0 is passed through as it is.
     */
    public int queryLastStepTarget(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "getLastStepTarget health_history : userId == null");
            return -1;
        }
        SQLiteDatabase db = getReadableDb();
        if (db == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[]{userId};
            String selection = "userId = ?";
            TwsLog.d(TAG, "getLastStepTarget selection=" + selection);
            cursor = db.query("day_health", null, selection, selectionArgs, null, null, "dayTime DESC ");
            if (cursor != null) {
                TwsLog.d(TAG, "cursor.getCount=" + cursor.getCount());
            }
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("stepTarget"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return -1;
    }

    /**
     * Distinct trackIds of heart-rate tracks at deliver status 0 or below, in insertion order by
     * _id. A track with several rows appears once. Returns null, not an empty list, when nothing
     * matches, and also for an empty userId, a missing database or an error.
     */
    public ArrayList<String> queryNotCommitTrackIds(String userId) {
        if (TextUtils.isEmpty(userId)) {
            TwsLog.d(TAG, "queryHRTrackNotSendTrackIds is null");
            return null;
        }
        ArrayList<String> trackIds = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"trackId"};
            String[] selectionArgs = new String[]{userId, String.valueOf(0)};
            SQLiteDatabase db = getReadableDb();
            if (db == null) {
                return null;
            }
            cursor = db.query("heartrate_track", columns, "userId = ? AND deliverystatus <= ?",
                    selectionArgs, null, null, "_id asc");
            if (cursor == null || cursor.getCount() == 0) {
                TwsLog.d(TAG, "send_data:  queryHRTrackNotCommitTrackIds cursor = null or count=0 return");
                return null;
            }
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String trackId = cursor.getString(cursor.getColumnIndex("trackId"));
                    if (!trackIds.contains(trackId)) {
                        trackIds.add(trackId);
                    }
                } while (cursor.moveToNext());
            }
            TwsLog.d(TAG, "send_data:  queryHRTrackNotCommitTrackIds get not develver trackid=" + trackIds.toString());
            return trackIds;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

}
