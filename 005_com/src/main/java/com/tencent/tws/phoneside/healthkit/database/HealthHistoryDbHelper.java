/*
 * Defines a separate history database with two tables, watch2phone holding integer values and
 * phone2server holding text values. Each table has an _id key and a millisecond time. For each
 * table, a trigger deletes rows older than 30 days after every insert. Any version upgrade drops
 * both tables and recreates them, discarding all history.
 */
package com.tencent.tws.phoneside.healthkit.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tws.phoneside.healthkit.utils.LogConfig;

import tws.component.log.TwsLog;

/**
 * 心跳数据存储历史记录
 * <p/>
 * watch2phone: 手表数据收到后在手机落地一次,
 */
public class HealthHistoryDbHelper extends SQLiteOpenHelper {
    private final static String logTag = "HealthHistoryDBHelper" + LogConfig.TAG_SUFFIX;

    /**
     * Package-visible so HealthHistoryManager can check whether this file exists before writing.
     */
    final static String dbName = "HealthHistory.db";
    private static final int dbVersion = 2;

    //表名
    private final static String watch2phone = "watch2phone";
    private final static String phone2server = "phone2server";

    //表字段
    final static String _id = "_id";
    final static String time = "time";
    final static String value = "value";

    /**
     * _id INTEGER PRIMARY KEY aliases the rowid, so inserts that omit _id get a fresh id. Each
     * insert therefore adds a row rather than replacing one with the same time.
     */
    private static final String watch2phoneTableSql = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s LONG NOT NULL,%s INTEGER NOT NULL)",
            watch2phone, _id, time, value);

    private static final String phone2serverTableSql = String.format(
            "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY,%s LONG NOT NULL,%s TEXT NOT NULL)",
            phone2server, _id, time, value);

    private static final int watch2phoneMaxRecords = 30; //最多保存30天
    private static final int phone2serverMaxRecords = 30; //最多保存30天

    /**
     * Keeps only rows whose time in milliseconds is later than now minus 30 days, evaluated after
     * each insert into watch2phone.
     */
    private static final String watch2phoneTriggerSql = "CREATE TRIGGER IF NOT EXISTS table_trigger_watch2phone " +
            "AFTER INSERT ON watch2phone " +
            "BEGIN " +
            "DELETE FROM watch2phone WHERE time NOT IN " +
            "(SELECT time FROM watch2phone WHERE time > strftime('%s','now','-" + watch2phoneMaxRecords + " days') * 1000); " +
            "END;";

    //维持最多的数据天数
    private static final String phone2serverTriggerSql = "CREATE TRIGGER IF NOT EXISTS table_trigger_phone2server " +
            "AFTER INSERT ON phone2server " +
            "BEGIN " +
            "DELETE FROM phone2server WHERE time NOT IN " +
            "(SELECT time FROM phone2server WHERE time > strftime('%s','now','-" + phone2serverMaxRecords + " days') * 1000); " +
            "END;";


    /**
     * 构造函数
     *
     * @param context
     */
    public HealthHistoryDbHelper(Context context) {
        super(context, dbName, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table is created before its trigger. IF NOT EXISTS lets onUpgrade call this again
        // safely. An SQLException is logged, not rethrown.
        TwsLog.d(logTag, "onCreate");
        //首次创建数据库的时候执行
        try {
            //创建表、创建trigger
            db.execSQL(watch2phoneTableSql);
            db.execSQL(watch2phoneTriggerSql);
            db.execSQL(phone2serverTableSql);
            db.execSQL(phone2serverTriggerSql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //在版本升级的时候执行
        TwsLog.d(logTag, String.format("onUpgrade oldVersion=%s newVersion=%s", oldVersion, newVersion));
        // Dropping a table also drops its triggers in SQLite, so onCreate can recreate both
        // without name clashes.
        db.execSQL("DROP TABLE IF EXISTS watch2phone;");
        db.execSQL("DROP TABLE IF EXISTS phone2server;");
        onCreate(db);
    }
}
