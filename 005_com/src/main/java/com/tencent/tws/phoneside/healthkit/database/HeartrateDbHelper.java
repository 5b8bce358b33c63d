/*
 * Declares the heart-rate database: a single table with an _id rowid alias, reading columns,
 * device and delivery-status columns, and a trigger that deletes rows older than 30 days after
 * each insert. onUpgrade runs per-version migration steps and then calls onCreate to restore the
 * table and trigger. onDowngrade drops the table and recreates it empty. getInstance caches one
 * helper built from the first context it receives.
 */
package com.tencent.tws.phoneside.healthkit.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import tws.component.log.TwsLog;

/**
 * 心跳数据存储历史记录
 */
public class HeartrateDbHelper extends SQLiteOpenHelper {
    private final static String logTag = "HeartrateDataBaseHelper" + LogConfig.TAG_SUFFIX;

    private final static String dbName = "HeartRate.db";
    private static final int dbVersion = 4;

    /**
     * Created on the first getInstance call. Later calls return it and ignore their context
     * argument.
     */
    private static HeartrateDbHelper instance = null;

    //表名
    private final static String table_heartrate = "heartrate";

    //表字段
    final static String _id = "_id";
    final static String Location = "location";
    final static String Type = "type";
    final static String Value = "value";
    final static String TimeStamp = "timestamp";
    final static String MotionType = "motionType";
    final static String Accuracy = "accuracy";
    final static String DeviceId = "deviceid";
    final static String DeliveryStatus = "deliverystatus";
    final static String ValueType = "valuetype";
    static final String DELIVERHEARTHHISTORY = "deliver_hearth_history";

    /**
     * Every column except _id is NOT NULL with no default, so each insert must supply all of them.
     * The argument order fixes the column order.
     */
    private static final String createTableSql = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL,%s TEXT NOT NULL,%s TEXT NOT NULL,%s INTEGER NOT NULL,%s INTEGER NOT NULL);"
            , table_heartrate, _id, TimeStamp, Accuracy, Value, Type, MotionType, DeliveryStatus, DeviceId, Location, ValueType, DELIVERHEARTHHISTORY);

    private static final int maxRecords = 300; //最大条数
    /**
     * Keeps only the 300 newest rows by _id. onCreate does not run this statement, and onUpgrade
     * drops a trigger of this name from version-2 databases.
     */
    private static final String sizeTriggerSql = "CREATE TRIGGER table_size_trigger_heartrate " +
            "AFTER INSERT ON heartrate " +
            "BEGIN " +
            "DELETE FROM heartrate WHERE _id NOT IN " +
            "(SELECT _id FROM heartrate ORDER BY _id DESC LIMIT " + maxRecords + "); " +
            "END;";

    private static final int maxDays = 30; // 维持最多的数据天数
    /**
     * Has no IF NOT EXISTS, so running it while the trigger already exists fails. This is why
     * onUpgrade drops the trigger before calling onCreate.
     */
    private static final String deleteTriggerSql = "CREATE TRIGGER table_delete_trigger_heartrate " +
            "AFTER INSERT ON heartrate " +
            "BEGIN " +
            "DELETE FROM heartrate WHERE timestamp NOT IN " +
            "(SELECT timestamp FROM heartrate WHERE timestamp > strftime('%s','now','-" + maxDays + " days') * 1000); " +
            "END;";

    private final Context appContext;

    /**
     * 构造函数
     *
     * @param context
     */
    private HeartrateDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
        appContext = context;
    }

    public static HeartrateDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HeartrateDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //首次创建数据库的时候执行
        //创建表、创建trigger
        db.execSQL(createTableSql);
        // The table must exist before the trigger that refers to it is created.
        db.execSQL(deleteTriggerSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //在版本升级的时候执行
        TwsLog.d(logTag, String.format("onUpgrade oldVersion=%s newVersion=%s", oldVersion, newVersion));
        if (db != null) {
            // Version 1 drops the table, and with it its triggers, so onCreate rebuilds everything
            // empty. Version 2 drops the size trigger, adds valuetype with default 3, then falls
            // into case 3. Case 3 drops the delete trigger and adds the history column with
            // default -1. On surviving tables, onCreate's CREATE TABLE IF NOT EXISTS does nothing
            // and only the delete trigger is recreated.
            switch (oldVersion) {
                case 1:
                    db.execSQL("DROP TABLE IF EXISTS heartrate;");
                    break;
                case 2:
                    db.execSQL("DROP TRIGGER IF EXISTS table_size_trigger_heartrate");
                    db.execSQL("ALTER TABLE heartrate ADD COLUMN valuetype integer default 3");
                case 3:
                    db.execSQL("DROP TRIGGER IF EXISTS table_delete_trigger_heartrate");
                    db.execSQL("ALTER TABLE heartrate ADD COLUMN deliver_hearth_history integer default -1");
                    break;
            }
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //在版本降级的时候执行
        TwsLog.d(logTag, String.format("onDowngrade oldVersion=%s newVersion=%s", oldVersion, newVersion));
        if (db != null) {
            // Dropping the table also removes its triggers, so onCreate can recreate both. All
            // stored rows are lost.
            db.execSQL("DROP TABLE IF EXISTS heartrate;");
            onCreate(db);
        }
    }
}
