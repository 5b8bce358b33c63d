/*
 * Opens the dm_wechat.db SQLite database at schema version 1 and exposes thin query, insert,
 * update and delete wrappers that work on any table. The first getReadableDatabase or
 * getWritableDatabase call creates the file and runs onCreate, which builds the schema from the
 * SQL string returned by WechatNotificationDao.createTableSql(). getInstance keeps one shared
 * helper. The four wrappers are synchronized on that helper, so calls through the same instance
 * run one at a time.
 */
package com.tencent.tws.phoneside.wechat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import qrom.component.log.QRomLog;

public class WechatDbHelper extends SQLiteOpenHelper {
    private final static String logTag = "WechatDBHelper";
    private static final String DB_NAME = "dm_wechat.db";

    private static int DB_VERSION = 1;

    public WechatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private static WechatDbHelper instance;

    /**
     * Creates the shared helper lazily, using the Context of the first caller; contexts passed on
     * later calls are ignored.
     */
    public static synchronized WechatDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WechatDbHelper(context);
        }
        return instance;
    }

    /**
     * 重写db操作中onCreate()同时创建新表结构
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        QRomLog.d(logTag, "dm_wechat_db_helper create.");
        db.execSQL(WechatNotificationDao.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 数据库增删改查操作
     */
    public synchronized Cursor queryRecords(String table, String[] columns, String selection, String[] selectionArgs,
                                            String groupBy, String having, String orderBy) {
        // The Cursor is returned open, and the caller must close it.
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        return cursor;
    }

    public synchronized long insertRecord(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Returns the new row id, or -1 when SQLite rejects the insert.
        long execSql = database.insert(table, nullColumnHack, values);
        return execSql;
    }

    public synchronized int updateRecords(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Returns the number of rows changed.
        int execSql = database.update(table, values, whereClause, whereArgs);
        return execSql;
    }

    public synchronized int deleteRecords(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Returns the number of rows removed.
        int execSql = database.delete(table, whereClause, whereArgs);
        return execSql;
    }
}
