/*
 * Stores heart-rate samples from HealthDataExArray batches in the SQLite table heartrate and reads
 * them back by time range, through one HeartrateDbHelper held by a lazily created singleton.
 * Saving goes from saveHeartRateSync to saveHealthDataArrays, which checks each sample with
 * isRecordExists before inserting it inside one transaction. Reads split rows by valuetype:
 * queryHeartRates skips 100 and 101, and queryHeartRatesType100 keeps only 100. Maintenance
 * methods rewrite delivery status in bulk and delete rows older than a day boundary from
 * getDayStartMillis, and both first check that the database file exists. release drops the
 * singleton, so the next getInstance builds a new one.
 */
package com.tencent.tws.phoneside.healthkit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.proto.HealthDataExArray;

import java.util.ArrayList;
import java.util.Calendar;

import tws.component.log.TwsLog;

public class HeartRateDbManager {
    private static final String TAG = "HeartrateDbManager" + LogConfig.TAG_SUFFIX;
    /**
     * Shared instance; null until the first getInstance call and again after release.
     */
    private static HeartRateDbManager instance = null;
    /**
     * Set once in the constructor and cleared by release; every read and write goes through it.
     */
    private HeartrateDbHelper dbHelper = null;

    private HeartRateDbManager(Context context) {
        TwsLog.w(TAG, "HeartrateDbManager ");
        dbHelper = HeartrateDbHelper.getInstance(context);
    }

    public interface SaveCallback {
    }

    /**
     * Computes a lower time bound for deletion. A negative argument defers to
     * TimeUtils2.getCurrentDayMillis. Otherwise the calendar moves back needClearDay days, then
     * subtracts its own hour, minute and second fields. At 15:30:45.123 with needClearDay = 2 the
     * result is midnight two days earlier plus 123 ms, because milliseconds are left as they were.
     */
    public static long getDayStartMillis(int needClearDay) {
        if (needClearDay < 0) {
            return TimeUtils2.getCurrentDayMillis();
        } else {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -needClearDay);
            c.add(Calendar.HOUR_OF_DAY, -c.get(Calendar.HOUR_OF_DAY));
            c.add(Calendar.MINUTE, -c.get(Calendar.MINUTE));
            c.add(Calendar.SECOND, -c.get(Calendar.SECOND));

            return c.getTimeInMillis();
        }

    }

    /**
     * Only the context of the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static HeartRateDbManager getInstance(Context context) {
        if (instance == null) {
            TwsLog.w(TAG, "new HeartrateDbManager(context) ");
            instance = new HeartRateDbManager(context);
        }
        return instance;
    }

    /**
     * Inserts every non-null sample not yet stored, from all given arrays, inside one transaction.
     * New rows get deliverystatus -1, location "none" and deliver_hearth_history -1. An exception
     * skips setTransactionSuccessful, so endTransaction rolls back the whole batch, not just the
     * failing row.
     */
    private void saveHealthDataArrays(HealthDataExArray... healthDataExArrays) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return;
        }
        try {
            db.beginTransaction();

            for (int j = 0; j < healthDataExArrays.length; j++) {
                ArrayList<HealthDataEx> healthDataExs = healthDataExArrays[j].getHealthDatasEx();
                for (HealthDataEx healthDataEx:healthDataExs) {
                    // isRecordExists also answers true when the database cannot be opened, so such
                    // samples are skipped rather than inserted.
                    if (healthDataEx == null || isRecordExists(healthDataEx)) {
                        continue;
                    }

                    db.execSQL("INSERT OR REPLACE INTO heartrate (timestamp, accuracy, value, type, motionType, deliverystatus, deviceid, location, valuetype, deliver_hearth_history) VALUES(?,?,?,?,?,?,?,?,?,?) ",
                            new Object[]{healthDataEx.getTimestamp(), healthDataEx.getAccuracy(), healthDataEx.getValue(), healthDataEx.getHealthtype(),
                                    healthDataEx.getMotiontype(), -1, healthDataEx.getDeviceid(), "none", healthDataEx.getRateValueType(), -1});
                }

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A sample counts as stored when a row matches its timestamp, type, motion type, value type,
     * value and device id; accuracy is not compared. Null input or a null database gives true,
     * while a query exception is logged and gives false.
     */
    private boolean isRecordExists(HealthDataEx healthDataEx) {
        if (healthDataEx == null) {
            return true;
        }
        Cursor cursor = null;
        try {
            String[] selectionArgs = {String.valueOf(healthDataEx.getTimestamp()), String.valueOf(healthDataEx.getHealthtype()), String.valueOf(healthDataEx.getMotiontype()), String.valueOf(healthDataEx.getRateValueType()), String.valueOf(healthDataEx.getValue()),healthDataEx.getDeviceid()};
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db == null) {
                return true;
            }
            cursor =db.query("heartrate",
                    null,
                    "timestamp = ? AND type = ? AND motionType = ? AND valuetype = ? AND value = ? AND deviceid = ?",
                    selectionArgs, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * 读取健康数据
     *
     * @param dateMil
     */
    public ArrayList<HealthDataEx> queryHeartRates(long dateMil, long dateMilE) {
        Cursor cursor = null;
        HealthDataExArray healthDataExArr = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDataExs = new ArrayList<>();
        try {
            // Returns samples with dateMil <= timestamp < dateMilE, oldest first, leaving out
            // value types 100 and 101. Because the range is half-open, adjacent windows such as
            // one day and the next never share a row. Returns null when no row matches; if reading
            // throws, the list built so far is returned, possibly empty.
            String[] selectionArgs = {String.valueOf(dateMil), String.valueOf(dateMilE)};

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor =  db.query("heartrate", null, "timestamp>=? and timestamp<? and valuetype!=101 and valuetype!=100", selectionArgs, null, null, "timestamp ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int accuracy = cursor.getInt(cursor.getColumnIndexOrThrow("accuracy"));
                    int value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int motionType = cursor.getInt(cursor.getColumnIndexOrThrow("motionType"));
                    int deliverystatus = cursor.getInt(cursor.getColumnIndexOrThrow("deliverystatus"));
                    String deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceid"));
                    int rateValueType = cursor.getInt(cursor.getColumnIndexOrThrow("valuetype"));

                    HealthDataEx healthDataEx = new HealthDataEx();
                    healthDataEx.setTimestamp(timestamp);
                    healthDataEx.setAccuracy(accuracy);
                    healthDataEx.setValue(value);
                    healthDataEx.setHealthtype(type);
                    healthDataEx.setMotiontype(motionType);
                    healthDataEx.setDeliverystatus(deliverystatus);
                    healthDataEx.setDeviceid(deviceId);
                    healthDataEx.setRateValueType(rateValueType);

                    healthDataExs.add(healthDataEx);
                } while (cursor.moveToNext());
                healthDataExArr.setHealthDatasEx(healthDataExs);
            } else {
                // no matching rows
                healthDataExs = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return healthDataExs;
    }

    /**
     * Reads rows the same way as queryHeartRates over the same half-open range, but keeps only
     * value type 100 and returns null when none match. Rows of value type 101 are returned by
     * neither query.
     */
    public ArrayList<HealthDataEx> queryHeartRatesType100(long dateMil, long dateMilE) {
        Cursor cursor = null;
        HealthDataExArray healthDataExArr = new HealthDataExArray();
        ArrayList<HealthDataEx> healthDataExs = new ArrayList<>();
        try {
            String[] selectionArgs = {String.valueOf(dateMil), String.valueOf(dateMilE)};

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor =  db.query("heartrate", null, "timestamp>=? and timestamp<? and valuetype=100", selectionArgs, null, null, "timestamp ASC");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                    int accuracy = cursor.getInt(cursor.getColumnIndexOrThrow("accuracy"));
                    int value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                    int motionType = cursor.getInt(cursor.getColumnIndexOrThrow("motionType"));
                    int deliverystatus = cursor.getInt(cursor.getColumnIndexOrThrow("deliverystatus"));
                    String deviceId = cursor.getString(cursor.getColumnIndexOrThrow("deviceid"));
                    int rateValueType = cursor.getInt(cursor.getColumnIndexOrThrow("valuetype"));

                    HealthDataEx healthDataEx = new HealthDataEx();
                    healthDataEx.setTimestamp(timestamp);
                    healthDataEx.setAccuracy(accuracy);
                    healthDataEx.setValue(value);
                    healthDataEx.setHealthtype(type);
                    healthDataEx.setMotiontype(motionType);
                    healthDataEx.setDeliverystatus(deliverystatus);
                    healthDataEx.setDeviceid(deviceId);
                    healthDataEx.setRateValueType(rateValueType);

                    healthDataExs.add(healthDataEx);
                } while (cursor.moveToNext());
                healthDataExArr.setHealthDatasEx(healthDataExs);
            } else {
                // no matching rows
                healthDataExs = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return healthDataExs;
    }

    /**
     * Clears the helper and the shared instance; the next getInstance builds a fresh manager and
     * helper.
     */
    public void release() {
        TwsLog.w(TAG, "### ### uninit ");
        dbHelper = null;
        instance = null;
    }

    /**
     * Sets deliverystatus to newStatus on every row currently holding oldStatus.
     */
    public void updateDeliveryStatus(int oldStatus, int newStatus) {
        // Returns before getWritableDatabase is reached when HeartRate.db is absent.
        if (!databaseExists("HeartRate.db")) {
            TwsLog.d(TAG, "updateHeartRateDataDeliveryStatus:HeartRate.db is not exists, so return!");
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = String.format("select * from heartrate where deliverystatus = " + oldStatus + ";");
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Nothing matches oldStatus, or the query failed, so there is nothing to update.
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        if (cursor.moveToFirst()) {
            try {
                db.beginTransaction();
                // Each matching row is updated by its _id. All updates share one transaction, so
                // an exception part way rolls back every change made in this call.
                do {
                    StringBuilder where = new StringBuilder();
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    where.append("_id").append(" = ").append(id);
                    ContentValues values = new ContentValues();
                    values.put("deliverystatus", newStatus);

                    db.update("heartrate", values, where.toString(), null);
                } while (cursor.moveToNext());
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (cursor != null) {
                    cursor.close();
                }
            }
            return;
        }
    }

    // clear db data some days before
    public void clearDataBefore(int clearCount) {
        if (!databaseExists("HeartRate.db")) {
            TwsLog.d(TAG, "clearTableDataBefore:HeartRate.db is not exists, so return!");
            return;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db == null) {
            return;
        }

        // Deletes rows whose timestamp lies before getDayStartMillis(clearCount). With clearCount
        // 0 everything before the start of today goes, and with 1 yesterday's rows are kept as
        // well.
        int deleteRow = db.delete("heartrate", "timestamp< ? ", new String[]{String.valueOf(getDayStartMillis(clearCount))});
        TwsLog.d(TAG, " clearTableDataBefore delete rows : " + deleteRow);

    }

    /**
     * Saves on the calling thread and returns once the transaction has ended; a null array does
     * nothing.
     */
    public void saveHeartRateSync(final HealthDataExArray healthDataExArray, final SaveCallback callback) {
        TwsLog.w(TAG, "synchronousSaveHeartRate ");

        if (healthDataExArray != null) {
            saveHealthDataArrays(healthDataExArray);
        }
    }

    /**
     * Looks for the file in the database directory of the application-wide context, not the
     * context passed to getInstance.
     */
    public boolean databaseExists(String databaseName) {
        return HealthKitApplication.appContext.getDatabasePath(databaseName).exists();
    }
}
