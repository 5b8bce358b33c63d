/*
 * Creates and versions the SQLite file holding the settings table. On first creation it makes the
 * table and its name index, then seeds the six default settings from DMSettingsManager. Any
 * version change, up or down, drops and recreates the table without those defaults.
 */
package com.tencent.tws.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import qrom.component.log.QRomLog;

public class SettingsDbHelper extends SQLiteOpenHelper {
    private static final String TAG = SettingsDbHelper.class.getSimpleName();
    private static final String INDEX_NAME = "indexName";
    /**
     * The name column is unique with REPLACE on conflict, so inserting an existing name deletes
     * the old row and adds a new one with a fresh _id.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + SettingsContract.TABLE_SETTINGS + " (" +
            "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            SettingsContract.COLUMN_NAME + " TEXT UNIQUE ON CONFLICT REPLACE," +
            SettingsContract.COLUMN_VALUE + " TEXT);";
    /**
     * A plain, non-unique index on name; the UNIQUE constraint in the table already keeps names
     * distinct.
     */
    private static final String SQL_CREATE_INDEX = "CREATE INDEX " + INDEX_NAME + " ON " + SettingsContract.TABLE_SETTINGS + " (" + SettingsContract.COLUMN_NAME + ");";

    public SettingsDbHelper(Context context) {
        super(context, SettingsContract.DB_NAME, null, SettingsContract.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTables(sqLiteDatabase);
        insertDefaultSettings(sqLiteDatabase);
    }

    /**
     * Runs only after DB_VERSION is raised; all stored values are discarded, and the table comes
     * back empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        QRomLog.i(TAG, "Upgrade database from version " + oldVersion + " to " + newVersion);
        dropTables(sqLiteDatabase);
        createTables(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        QRomLog.w(TAG, "Can't downgrade database from version " + oldVersion + " to " + newVersion);
        dropTables(db);
        createTables(db);
    }

    private void dropTables(SQLiteDatabase sqLiteDatabase) {
        QRomLog.v(TAG, "[dropSportsTable]");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + SettingsContract.TABLE_SETTINGS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + INDEX_NAME);
    }

    private void createTables(SQLiteDatabase sqLiteDatabase) {
        QRomLog.d(TAG, "[createSportsTable]");
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
        sqLiteDatabase.execSQL(SQL_CREATE_INDEX);
    }

    /**
     * One ContentValues is reused: each pair of puts overwrites both columns before the next
     * insert, so every insert writes exactly one key/value row. The TEXT column affinity stores
     * numbers as text, e.g. 10000 as "10000".
     */
    private void insertDefaultSettings(SQLiteDatabase sqLiteDatabase) {
        ContentValues defaultValue = new ContentValues();
        defaultValue.put(SettingsContract.COLUMN_NAME, DMSettingsManager.DAILY_STEPS_NUM_TARGET);
        defaultValue.put(SettingsContract.COLUMN_VALUE, DMSettingsManager.DEFAULT_DAILY_STEPS_TARGET);
        sqLiteDatabase.insert(SettingsContract.TABLE_SETTINGS, null, defaultValue);
        defaultValue.put(SettingsContract.COLUMN_NAME, DMSettingsManager.HEART_RATE_MEASUREMENT_SWITCH);
        defaultValue.put(SettingsContract.COLUMN_VALUE, DMSettingsManager.DEFAULT_HEART_RATE_SWITCH);
        sqLiteDatabase.insert(SettingsContract.TABLE_SETTINGS, null, defaultValue);
        defaultValue.put(SettingsContract.COLUMN_NAME, DMSettingsManager.SEDENTARY_REMIND_SWITCH);
        defaultValue.put(SettingsContract.COLUMN_VALUE, DMSettingsManager.DEFAULT_SEDENTARY_SWITCH);
        sqLiteDatabase.insert(SettingsContract.TABLE_SETTINGS, null, defaultValue);
        defaultValue.put(SettingsContract.COLUMN_NAME, DMSettingsManager.SLEEP_REMIND_SWITCH);
        defaultValue.put(SettingsContract.COLUMN_VALUE, DMSettingsManager.DEFAULT_SLEEP_SWITCH);
        sqLiteDatabase.insert(SettingsContract.TABLE_SETTINGS, null, defaultValue);
        defaultValue.put(SettingsContract.COLUMN_NAME, DMSettingsManager.SLEEP_REMIND_TIME);
        defaultValue.put(SettingsContract.COLUMN_VALUE, DMSettingsManager.DEFAULT_SLEEP_REMIND_TIME);
        sqLiteDatabase.insert(SettingsContract.TABLE_SETTINGS, null, defaultValue);
        defaultValue.put(SettingsContract.COLUMN_NAME, DMSettingsManager.SLEEP_DURATION);
        defaultValue.put(SettingsContract.COLUMN_VALUE, DMSettingsManager.DEFAULT_SLEEP_DURATION);
        sqLiteDatabase.insert(SettingsContract.TABLE_SETTINGS, null, defaultValue);
    }
}
