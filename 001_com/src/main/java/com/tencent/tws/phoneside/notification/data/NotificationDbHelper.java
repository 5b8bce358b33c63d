/*
 * Creates and versions the SQLite database behind the notification provider, which holds two
 * tables. One stores per-app notification settings keyed by package name plus UIN; the other is a
 * whitelist of unique package names. Any version change, up or down, drops both tables and
 * recreates them empty, so all stored rows are lost. A schema change therefore needs DB_VERSION
 * raised.
 */
package com.tencent.tws.phoneside.notification.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import qrom.component.log.QRomLog;

public class NotificationDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes existing databases go through onUpgrade, which wipes both tables.
     */
    private static final int DB_VERSION = 3;
    private final static String TAG = "NotificationDbHelper";

    /**
     * The composite key lets one package hold one row per account UIN; writing the same package
     * and UIN pair again through replace overwrites that row.
     */
    private static final String CREATE_NOTIFY_TABLE = "CREATE TABLE IF NOT EXISTS "
            + NotificationTable.TABLE_NAME
            + " ("
            + NotificationTable.PACKAGE_NAME + " TEXT NOT NULL "
            + ", " + NotificationTable.UIN + " TEXT NOT NULL"
            + ", " + NotificationTable.LABEL + " TEXT NOT NULL"
            + ", " + NotificationTable.SWITCH_STATUSE + " INTEGER NOT NULL"
            + ", " + NotificationTable.SIGNATURE + " TEXT NOT NULL"
            + ", " + NotificationTable.MAPPPING_WATCH_APP_PACKAGENAME + " TEXT"
            + ", " + NotificationTable.IS_TWS_WATCH_APP + " INTEGER "
            + ", " + NotificationTable.HAS_TWS_NOTIFICATION_PERMISSION + " INTEGER "
            + ", " + NotificationTable.APP_PLATFORM_TYPE + " INTEGER NOT NULL"
            + ", " + NotificationTable.SYNC_COMMAND_TYPE + " INTEGER NOT NULL"
            + ", PRIMARY KEY ("
            + NotificationTable.PACKAGE_NAME
            + ", " + NotificationTable.UIN
            + ")" + ");";

    /**
     * The unique constraint on pkg allows each package at most once; a replace with an existing
     * pkg deletes the old row and inserts one with a new _id.
     */
    private static final String CREATE_NOTIFY_WHITELIST_TABLE = "create table if not exists "
            + NotifyWhiteListTable.TABLE_NAME + "(" + NotifyWhiteListTable._ID
            + " INTEGER primary key autoincrement,"
            + NotifyWhiteListTable.PKG + " TEXT not null unique)";

    public NotificationDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QRomLog.i(TAG, "Upgrade database from version " + oldVersion + " to "
                + newVersion);

        dropTable(db);

        createTable(db);

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The default SQLiteOpenHelper refuses a downgrade by throwing; this override handles it
        // like an upgrade instead.
        QRomLog.w(TAG, "Can't downgrade database from version "
                + oldVersion + " to " + newVersion);

        dropTable(db);

        createTable(db);

    }

    /**
     * Both tables are dropped before createTable runs, so the recreated tables have the current
     * schema.
     */
    private void dropTable(SQLiteDatabase db) {
        QRomLog.v(TAG, "dropTable");
        db.execSQL("drop table " + NotificationTable.TABLE_NAME);
        db.execSQL("drop table " + NotifyWhiteListTable.TABLE_NAME);
    }

    /**
     * Both statements use IF NOT EXISTS, so this does nothing to a table that already exists.
     */
    private void createTable(SQLiteDatabase db) {
        QRomLog.v(TAG, "createTable");
        db.execSQL(CREATE_NOTIFY_TABLE);
        db.execSQL(CREATE_NOTIFY_WHITELIST_TABLE);
    }

}
