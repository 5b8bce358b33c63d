/*
 * Stores health readings received as HealthDataArray batches in a single SQLite table keyed by
 * millisecond timestamp, and tracks each row's delivery status. saveHealthData writes every record
 * with status -1. getUndeliveredHealthData reads back rows whose status is -1 or 0. The two
 * updateDeliveryStatus overloads then move rows from one status to another. A trigger prunes rows
 * older than 30 days after each insert, and clearDataBefore deletes rows before the start of a
 * chosen day. clearDataBefore, saveHealthData and the status-only updateDeliveryStatus return
 * early when the database file is absent, because getWritableDatabase would otherwise create it.
 */
package com.tencent.tws.phoneside.healthkit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;

import java.util.ArrayList;
import java.util.Calendar;

import tws.component.log.TwsLog;

public class HealthDataDbHelper extends SQLiteOpenHelper {

    private final static String logTag = "HealthStore" + LogConfig.TAG_SUFFIX;

    private final static String dbName = "Health.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which must bring every older
     * schema up to the columns listed in createTableSql.
     */
    private static final int dbVersion = 3;

    private final static String tableHealth = "health";
    /**
     * TIMESTAMP is the primary key, so two readings with the same millisecond share one row, and
     * an INSERT OR REPLACE with that timestamp overwrites the earlier row.
     */
    final static String TIMESTAMP = "timestamp";
    final static String DEVICEID = "deviceid";
    final static String HEALTHTYPE = "healthtype";
    final static String VALUE = "value";
    final static String ACCURACY = "accuracy";
    final static String DELIVERYSTATUS = "deliverystatus";
    final static String DELIVERHEARTHHISTORY = "deliver_hearth_history";

    /**
     * The column order here is the positional order that saveHealthData's seven-placeholder INSERT
     * relies on.
     */
    private static final String createTableSql = String.format(
            "CREATE TABLE %s " +
                    "(%s INTEGER PRIMARY KEY," +
                    "%s STRING," +
                    "%s INTEGER," +
                    "%s INTEGER," +
                    "%s INTEGER," +
                    "%s INTEGER," +
                    "%s INTEGER);", tableHealth, TIMESTAMP, DEVICEID, HEALTHTYPE, VALUE,
            ACCURACY, DELIVERYSTATUS, DELIVERHEARTHHISTORY);

    private static final int maxRecords = 30; // 维持最多的数据天数
    /**
     * The trigger runs after every insert and keeps only rows later than 30 days before now.
     * strftime('%s') yields seconds, so it is multiplied by 1000 to match the millisecond
     * timestamps. Example: now = 1,700,000,000 s gives a cutoff of 1,697,408,000,000 ms. Pruning
     * happens only when something is inserted.
     */
    private static final String deleteTriggerSql = "CREATE TRIGGER table_trigger_health " +
            "AFTER INSERT ON health " +
            "BEGIN " +
            "DELETE FROM health WHERE timestamp NOT IN " +
            "(SELECT timestamp FROM health WHERE timestamp > strftime('%s','now','-" + maxRecords + " days') * 1000); " +
            "END;";

    public HealthDataDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table must exist before the trigger that refers to it is created.
        db.execSQL(createTableSql);
        db.execSQL(deleteTriggerSql);
        TwsLog.d(logTag, deleteTriggerSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        TwsLog.d(logTag, "HealthStore onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // Case 1 falls through into case 2, so a version-1 database gets both new columns and a
        // version-2 database gets only the last one. Existing rows take the default of -1.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE health ADD COLUMN deliverystatus integer default -1");
            case 2:
                db.execSQL("ALTER TABLE health ADD COLUMN deliver_hearth_history integer default -1");
                break;
            default:
                break;
        }
    }

    public boolean isDatabaseExists(String databaseName){
        // Checks for the file on disk through the application context, not the context given to
        // the constructor.
        return HealthKitApplication.appContext.getDatabasePath(databaseName).exists();
    }

    /**
     * 清除小于指定天数的表里面的所有数据
     */
    public void clearDataBefore(int days) {
        // Returning here before getWritableDatabase keeps this call from creating the database
        // file.
        if (false == isDatabaseExists(HealthDataDbHelper.dbName)){
            TwsLog.d(logTag, "clearTableDataBefore:" + HealthDataDbHelper.dbName + " is not exists, so return!");
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        int row;

        if (db != null) {
            // Deletes rows strictly earlier than the start of the day `days` days ago. For
            // example, days = 0 keeps only today's rows and days = 1 keeps yesterday's rows as
            // well.
            row = db.delete(tableHealth, "timestamp< ? ", new String[]{String.valueOf(getDaysAgoStartMillis(days))});
            TwsLog.d(logTag, " clearTableDataBefore delete rows : " + row);
        }
    }

    /*
    * 获取过去的N天的开始时间
    * */
    public static long getDaysAgoStartMillis(int days) {
        long resultMills;
        if (days < 0){
            resultMills = TimeUtils2.getCurrentDayMillis();
        }
        else{
            Calendar currentTimeCal = Calendar.getInstance();
            currentTimeCal.add(Calendar.DAY_OF_YEAR, -days);
            // Each field is read after the previous add, so subtracting its own current value
            // zeroes it without changing the date.
            currentTimeCal.add(Calendar.HOUR_OF_DAY, -currentTimeCal.get(Calendar.HOUR_OF_DAY));
            currentTimeCal.add(Calendar.MINUTE, -currentTimeCal.get(Calendar.MINUTE));
            currentTimeCal.add(Calendar.SECOND, -currentTimeCal.get(Calendar.SECOND));
            resultMills = currentTimeCal.getTimeInMillis();
        }
        return resultMills;
    }

    public void updateDeliveryStatus(int preStatus, int currentStatus) {
        if (false == isDatabaseExists(HealthDataDbHelper.dbName)){
            TwsLog.d(logTag, "updateHealthDataDeliveryStatus:" + HealthDataDbHelper.dbName + " is not exists, so return!");
            return;
        }

        SQLiteDatabase db = getWritableDatabase();

        // The status number is concatenated into the SQL. The query selects every row whose status
        // equals preStatus.
        Cursor cursor = db.rawQuery(String.format("select * from " + tableHealth + " where " + DELIVERYSTATUS + " ="+String.valueOf(preStatus) + ";"), null);

        // With no matching rows the method returns before any transaction is opened.
        if ( cursor == null || cursor.getCount() == 0) {
            return;
        }

        try {
            // All updates commit together. If an SQLException occurs, setTransactionSuccessful is
            // skipped and endTransaction rolls the whole batch back.
            db.beginTransaction();

            // 更新保存结果
            while ( cursor.moveToNext()) {
                long timestamp = cursor.getLong(cursor.getColumnIndex(HealthDataDbHelper.TIMESTAMP));
                String serialDeviceId = cursor.getString(cursor.getColumnIndex(HealthDataDbHelper.DEVICEID));
                int healthtype = cursor.getInt(cursor.getColumnIndex(HealthDataDbHelper.HEALTHTYPE));
                int value = cursor.getInt(cursor.getColumnIndex(HealthDataDbHelper.VALUE));
                int accuracy = cursor.getInt(cursor.getColumnIndex(HealthDataDbHelper.ACCURACY));

                ContentValues values = new ContentValues();
                values.put(HealthDataDbHelper.TIMESTAMP, timestamp);
                values.put(HealthDataDbHelper.DEVICEID, serialDeviceId);
                values.put(HealthDataDbHelper.HEALTHTYPE, healthtype);
                values.put(HealthDataDbHelper.VALUE, value);
                values.put(HealthDataDbHelper.ACCURACY, accuracy);
                // Every column is rewritten with the values just read, so only the delivery status
                // changes and the history flag is reset to -1.
                values.put(HealthDataDbHelper.DELIVERYSTATUS, currentStatus);
                values.put(HealthDataDbHelper.DELIVERHEARTHHISTORY, -1);

                // Matching on the primary-key timestamp makes each update touch exactly the row
                // that was read.
                db.update(HealthDataDbHelper.tableHealth, values, HealthDataDbHelper.TIMESTAMP + " = "+ timestamp, null);
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            if ( cursor != null ) {
                cursor.close();
            }
        }
    }

    /**
     * Moves only the given rows, as read, from preStatus to currentStatus, so rows stored or
     * replaced after they were read keep their status.
     */
    public void updateDeliveryStatus(HealthDataArray healthDataArray, int preStatus, int currentStatus) {
        // No file-existence check and no transaction here, so each row update commits on its own.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HealthDataDbHelper.DELIVERYSTATUS, currentStatus);
        values.put(HealthDataDbHelper.DELIVERHEARTHHISTORY, -1);
        for (HealthData healthData : healthDataArray.getHealthDatas()) {
            // A row changes only if its timestamp, value and current status all still match.
            // Example: a row sent with ts = 1000, value = 72, status 0 but since re-saved as value
            // 75 with status -1 no longer matches, so it stays undelivered.
            db.update(HealthDataDbHelper.tableHealth, values, HealthDataDbHelper.TIMESTAMP + " = ? AND " + HealthDataDbHelper.VALUE
                    + " = ? AND " + DELIVERYSTATUS + " = ?", new String[]{String.valueOf(healthData.getTimestamp()),
                    String.valueOf(healthData.getValue()), String.valueOf(preStatus)});
        }
    }

    /**
     * 查询没有发送送成功的数据
     *
     * @return the undelivered health data
     */
    public HealthDataArray getUndeliveredHealthData() {
        // The result is null only when rawQuery returns no cursor. Otherwise it is an array,
        // possibly with an empty list.
        HealthDataArray healthDataArray = null;
        SQLiteDatabase db = getReadableDatabase();
        // Status -1 is what saveHealthData writes; status 0 is also treated as not yet delivered.
        String sql = String.format("select * from " + tableHealth + " where " + DELIVERYSTATUS + " = -1 or " + DELIVERYSTATUS + " = 0;");
        Cursor cursor = db.rawQuery(sql, null);
        if (null != cursor) {
            healthDataArray = new HealthDataArray();
            ArrayList<HealthData> healthDataList = new ArrayList<HealthData>();
            try {
                HealthData healthData;
                while (cursor.moveToNext()) {
                    // readHealthData throws if a column is missing. The exception skips
                    // setHealthDatas, so the caller still gets an array, but its list was never
                    // set here.
                    healthData = readHealthData(cursor);
                    healthDataList.add(healthData);
                }
                healthDataArray.setHealthDatas(healthDataList);
            } catch (SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
        return healthDataArray;
    }

    /**
     * 保存心跳信息到数据库
     *
     * @param healthDataArray
     */
    public void saveHealthData(HealthDataArray healthDataArray) {

        //判断数据库是否已经存在，不存在则不进行任何操作，直接返回
        if ( false == isDatabaseExists(HealthDataDbHelper.dbName)) {
            TwsLog.d(logTag, "synchronousSaveHealth:" + HealthDataDbHelper.dbName + " is not exists, so return!");
            return;
        }

        SQLiteDatabase db = getWritableDatabase();
        // The transaction starts before the empty-batch check. The early return still reaches
        // endTransaction in finally, without a success flag, so nothing commits.
        db.beginTransaction();
        try {
            ArrayList<HealthData> healthDatas = healthDataArray.getHealthDatas();
            if (healthDatas == null || healthDatas.size() == 0)
                return;

            //记录最后一个value
            lastSavedValue = healthDatas.get(healthDatas.size()-1).getValue();

            // Each record is written with status -1 and history -1. Because the timestamp is the
            // key, a record received again overwrites its old row and becomes undelivered again.
            // Each insert also fires the 30-day trigger.
            for (HealthData healthData : healthDatas) {
                db.execSQL("INSERT OR REPLACE INTO " + tableHealth + " VALUES(?,?,?,?,?,?,?) ",
                        new Object[]{healthData.getTimestamp(), healthData.getDeviceid(),
                                healthData.getHealthtype(), healthData.getValue(),
                                healthData.getAccuracy(), -1, -1});
                TwsLog.d(logTag, "healthsend2weixin synchronousSaveHealth value:" + healthData.getValue());
            }

            if (logSizeEnabled) {
                TwsLog.d(logTag, "healthsend2weixin synchronousSaveHealth size:" + healthDatas.size());
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Uses getColumnIndexOrThrow so a missing column raises an exception instead of returning
     * index -1. The history column is not copied into HealthData.
     */
    private HealthData readHealthData(Cursor cursor) throws Exception {

        long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(HealthDataDbHelper.TIMESTAMP));
        String serialDeviceId = cursor.getString(cursor.getColumnIndexOrThrow(HealthDataDbHelper.DEVICEID));
        int healthtype = cursor.getInt(cursor.getColumnIndexOrThrow(HealthDataDbHelper.HEALTHTYPE));
        int value = cursor.getInt(cursor.getColumnIndexOrThrow(HealthDataDbHelper.VALUE));
        int accuracy = cursor.getInt(cursor.getColumnIndexOrThrow(HealthDataDbHelper.ACCURACY));
        int deliverystatus = cursor.getInt(cursor.getColumnIndexOrThrow(HealthDataDbHelper.DELIVERYSTATUS));

        HealthData healthData = new HealthData();
        healthData.setTimestamp(timestamp);
        healthData.setDeviceid(serialDeviceId);
        healthData.setHealthtype(healthtype);
        healthData.setValue(value);
        healthData.setAccuracy(accuracy);
        healthData.setDeliverystatus(deliverystatus);

        return healthData;
    }

    /**
     * Controls the per-batch size log in saveHealthData.
     */
    private boolean logSizeEnabled = true;

    /**
     * Holds the value of the last record in the most recent non-empty batch passed to
     * saveHealthData, and stays -1 until such a batch arrives.
     */
    private int lastSavedValue = -1;

}
