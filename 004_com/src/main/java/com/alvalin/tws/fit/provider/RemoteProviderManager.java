/*
 * Reads daily health rows and sedentary rows from the content provider at HEALTH_AUTHORITY and
 * turns them into DayHealth and Sedentary lists for one user and a range of days. One lazily
 * created instance holds the ContentResolver and a ContentObserver registered on the whole
 * authority, so a change under either table reaches the single listener set through
 * setObeserverListener. Each query method builds a parameterised selection and reads rows newest
 * first. It maps each row through a cursor-to-object helper, drops repeated neighbours and closes
 * the cursor before returning. Both query methods return null, not an empty list, when the
 * provider gives no cursor or no rows.
 */
package com.alvalin.tws.fit.provider;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.tencent.running.data.DayHealth;
import com.tencent.running.data.Sedentary;
import com.tencent.running.data.TimeUtils;
import com.tencent.running.utils.GlobelDef;

import java.util.ArrayList;

import tws.component.log.TwsLog;

public class RemoteProviderManager {

    /**
     * The authority for the fit provider
     */
    private static final String HEALTH_AUTHORITY = "com.tencent.tws.phoneside.healthkit";
    public static final String AUTHORITY = HEALTH_AUTHORITY;

    /**
     * Base URI that the observer watches; both table URIs below append a path to it, so they fall
     * under the observer's descendant registration.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + HEALTH_AUTHORITY);

    private static final String TAG = "RemoteProviderManager";

    /**
     * a reference to the table that contains each DayHealth
     */
    public static final Uri CONTENT_DAYHEALTH_URI = Uri.withAppendedPath(
            AUTHORITY_URI, "dayhealthlists");

    public static final Uri CONTENT_SEDENTARY_URI = Uri.withAppendedPath(
            AUTHORITY_URI, "sedentarylists");

    /**
     * The MIME type of a directory of items
     */
    public static final String CONTENT_HEALTHDAY_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/day_health_list";

    public static final String CONTENT_SEDENTARY_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/sedentary_list";

    /**
     * Single shared instance, created by the first getInstance call and never reset by this class.
     */
    private static RemoteProviderManager mProviderManager = null;

    /**
     * Zero-length array used only as the lock for creating the instance.
     */
    private static final byte[] sync_provider = new byte[0];

    private ContentResolver mContentResolver;

    private RemotDataObserver mRemotDataObserver;

    /**
     * Double-checked creation: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static RemoteProviderManager getInstance() {
        if (mProviderManager == null) {
            synchronized (sync_provider) {
                if (mProviderManager == null) {
                    mProviderManager = new RemoteProviderManager();
                }
            }
        }
        return mProviderManager;
    }

    private RemoteProviderManager() {
        mContentResolver = GlobelDef.getInstance().getContext().getContentResolver();
        // new Handler() binds to the Looper of the calling thread, so the first getInstance call
        // must come from a thread with a Looper, and onChange is delivered on that thread.
        mRemotDataObserver = new RemotDataObserver(new Handler());
        // notifyForDescendants is true, so changes to dayhealthlists, sedentarylists or any other
        // path under the authority all trigger onChange.
        mContentResolver.registerContentObserver(AUTHORITY_URI, true, mRemotDataObserver);

    }

    /**
     * Returns at most one DayHealth per day for userId, newest first, or null when nothing
     * matches; both bounds are first replaced by the values TimeUtils returns for day start and
     * day end.
     */
    public ArrayList<DayHealth> queryDayHealthProvider(String userId, long startDay, long endDay) {

        Cursor cursor = null;
        ArrayList<DayHealth> dayHealths = null;
        startDay = TimeUtils.getInstance().getDayStartTime(startDay);
        endDay = TimeUtils.getInstance().getDayEndTime(endDay);
        // Values are bound through ? placeholders, so userId is passed as an argument rather than
        // spliced into the SQL text.
        String selection = "dayTime >= ? AND dayTime <= ? AND userId = ?";
        String[] selectionArg = new String[] {
                String.valueOf(startDay), String.valueOf(endDay), userId
        };

        TwsLog.d(TAG, "dayHealthListQuery selection=" + selection);

        // Descending dayTime puts the newest row first; the same-day check below and the index-0
        // replacement both rely on this order.
        String orderBy = "dayTime DESC ";

        // A null projection returns every column, which cursor2getDayHealth needs because it reads
        // nine of them by name.
        cursor = mContentResolver.query(CONTENT_DAYHEALTH_URI, null, selection, selectionArg,
                orderBy);
        Cursor tempCursor = cursor;
        if (cursor != null && cursor.getCount() != 0) {
            dayHealths = new ArrayList<DayHealth>();
            // Holds the day of the last kept row; since rows arrive sorted, comparing with it
            // keeps only the first row of each day, e.g. rows at day 5 10:00, day 5 08:00 and day
            // 4 keep day 5 10:00 and day 4.
            long lastDayTime = 0;
            cursor.moveToFirst();

            do {
                DayHealth dayHealth = cursor2getDayHealth(cursor);
                TwsLog.d(TAG, "dayHealthListQuery dayHealth=" + dayHealth.toString());
                long dayTime = TimeUtils.getInstance().getYYMMDDMillis(dayHealth.getDayTime());

                if (!TimeUtils.getInstance().isSameDay(dayTime, lastDayTime)) {
                    lastDayTime = dayTime;
                    dayHealths.add(dayHealth);
                }
            } while (cursor.moveToNext());

            // The record from getTodayHealthData replaces the newest entry only when its total
            // step count is strictly higher; on a tie the queried row stays.
            DayHealth todayHealth = getTodayHealthData(tempCursor);
            if (dayHealths != null && dayHealths.size() > 0 && null != todayHealth) {
                DayHealth todayHealthtmp = dayHealths.get(0);
                if (todayHealth.getTotalStep() > todayHealthtmp.getTotalStep()) {
                    dayHealths.set(0, todayHealth);

                }
            }
            // closeCursor skips cursors already closed, and cursor and tempCursor are the same
            // object, so the repeated calls here and after the block are harmless.
            closeCursor(cursor);
            closeCursor(tempCursor);
        }
        closeCursor(cursor);

        return dayHealths;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Walks forward from the cursor's current position with moveToNext and keeps the row with the
     * largest totalStep; the >= test lets a later row win a tie, e.g. steps 500, 800, 800 yield
     * the third row. Returns null for a null or empty cursor, otherwise a no-argument DayHealth if
     * no row is visited; the cursor is neither reset nor closed here.
     */
    public DayHealth getTodayHealthData(Cursor cursor) {
        DayHealth dayhealth = null;
        TimeUtils.getInstance().getDayStartTime(0);
        TimeUtils.getInstance().getDayEndTime(0);
        if (cursor != null && cursor.getCount() > 0) {
            int stepValue = 0;
            dayhealth = new DayHealth();
            while (cursor.moveToNext()) {
                int tmp = cursor.getInt(cursor
                        .getColumnIndex("totalStep"));
                if (tmp >= stepValue) {
                    stepValue = tmp;
                    dayhealth = cursor2getDayHealth(cursor);
                }
            }
        }
        return dayhealth;
    }

    /**
     * The cursor must already sit on a row and contain every column named here, spelled exactly as
     * written.
     */
    private DayHealth cursor2getDayHealth(Cursor cursor) {
        String userId = cursor.getString(cursor
                .getColumnIndex("userId"));
        int totalStep = cursor.getInt(cursor
                .getColumnIndex("totalStep"));
        float totalDistance = cursor.getFloat(cursor
                .getColumnIndex("totalDistance"));

        int heartRateMin = cursor.getInt(cursor
                .getColumnIndex("heartRateMin"));

        int heartRateMax = cursor.getInt(cursor
                .getColumnIndex("heartRateMax"));

        int staticHeartRate = cursor.getInt(cursor
                .getColumnIndex("staticHeartRate"));

        int stepTarget = cursor.getInt(cursor
                .getColumnIndex("stepTarget"));

        int deliverStatus = cursor.getInt(cursor
                .getColumnIndex("deliverStatus"));

        long dayTime = cursor.getLong(cursor
                .getColumnIndex("dayTime"));

        return new DayHealth(userId, totalStep, totalDistance, heartRateMin, heartRateMax,
                staticHeartRate, stepTarget, deliverStatus, dayTime);
    }

    /**
     * Returns sedentary rows for userid whose starttimestamp lies within the widened range, newest
     * timestamp first, or null when none match.
     */
    public ArrayList<Sedentary> querySedentaryProvider(String userid, long startTime, long endTime) {
        Cursor cursor = null;
        ArrayList<Sedentary> arrayList = null;
        startTime = TimeUtils.getInstance().getDayStartTime(startTime);
        endTime = TimeUtils.getInstance().getDayEndTime(endTime);

        String selection = "starttimestamp >= ? AND starttimestamp <= ? AND userId = ?";
        String[] selectionArg = new String[] {
                String.valueOf(startTime), String.valueOf(endTime), userid
        };

        TwsLog.d(TAG, "daySedentaryQuery selection=" + selection);

        // Sorting uses timestamp while the filter and the repeat check use starttimestamp.
        String orderBy = "timestamp DESC ";

        cursor = mContentResolver.query(CONTENT_SEDENTARY_URI, null, selection, selectionArg,
                orderBy);
        if (cursor != null && cursor.getCount() != 0) {
            arrayList = new ArrayList<Sedentary>();
            // Only neighbouring rows with equal starttimestamp collapse: starttimestamps 300, 300,
            // 200 keep 300 and 200, but 300, 200, 300 keep all three.
            long lastSedentaryTime = 0;
            cursor.moveToFirst();
            do {
                Sedentary sedentary = cursor2getSedentary(cursor);
                long curTime = sedentary.starttimestamp;
                if (curTime != lastSedentaryTime) {
                    lastSedentaryTime = curTime;
                    arrayList.add(sedentary);
                }
            } while (cursor.moveToNext());
        }
        // Runs on every path, so the cursor is closed even when it held no rows.
        closeCursor(cursor);
        return arrayList;
    }

    /**
     * Column names such as deviceid and deliverystatus are spelled differently from the day-health
     * table and must match this table's schema exactly.
     */
    private Sedentary cursor2getSedentary(Cursor cursor) {
        String userId = cursor.getString(cursor
                .getColumnIndex("userId"));
        String deviceid = cursor.getString(cursor
                .getColumnIndex("deviceid"));
        long starttimestamp = cursor.getLong(cursor
                .getColumnIndex("starttimestamp"));
        long timestamp = cursor.getLong(cursor
                .getColumnIndex("timestamp"));
        int sedentaryTime = cursor.getInt(cursor
                .getColumnIndex("sedentaryTime"));
        int deliverystatus = cursor.getInt(cursor
                .getColumnIndex("deliverystatus"));

        return new Sedentary(userId, deviceid, starttimestamp, timestamp, sedentaryTime,
                deliverystatus);
    }

    /**
     * Callback with no arguments: the listener learns only that something under the authority
     * changed and must query again to see what.
     */
    public static interface IObeserverListener {
        public void update();
    }

    /**
     * Single listener slot; a later setObeserverListener call replaces the earlier one, and null
     * stops notifications.
     */
    private IObeserverListener mObeserverListener;

    /**
     * Non-static inner class, so each onChange reads the manager's listener as it is at that
     * moment.
     */
    class RemotDataObserver extends ContentObserver {

        public RemotDataObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Because the field is read on each change, a listener set after construction still
            // receives later notifications; with none set, changes are ignored.
            if (mObeserverListener != null) {
                mObeserverListener.update();
            }
        }
    }

    public void setObeserverListener(IObeserverListener mObeserverListener) {
        this.mObeserverListener = mObeserverListener;
    }
}
