/*
 * SQLite helper for LBSWeather.db, which holds one weather table keyed by city with a store time
 * and weather text per row. It also has helpers to add a row and to empty the table.
 */
package com.tencent.tws.commonbusiness;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import qrom.component.log.QRomLog;

public class LBSWeatherDbHelper extends SQLiteOpenHelper
{
    public static final String DB_NAME = "LBSWeather.db";
    
    public static final int DB_VERSION = 1;
    
    public static final String TABLE_NAME = "weather";
    
    public LBSWeatherDbHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    
        // city is the primary key, so a second row for the same city cannot be inserted.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                " " + TABLE_NAME + " (" +
                "city " + " TEXT PRIMARY KEY, " +
                "storeTime " + " TEXT, " +
                "weatherinfo " + " TEXT " + ");");
        QRomLog.d("LBSDBHelper","create table now");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Dropping and recreating the table on any version change discards all cached weather
        // rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
    
    public void insertRecord(String cityValue, String storeTime, String weatherinfo)
    {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("city", cityValue);
        values.put("storeTime", storeTime);
        values.put("weatherinfo", weatherinfo);
        // On a duplicate city, insert returns -1 rather than throwing, and the log line below
        // still runs.
        db.insert(TABLE_NAME, null, values);
        QRomLog.d("LBSDBHelper","add record is ok");
    }
    
    public void clearRecords()
    {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row; the table itself stays.
        db.execSQL("DELETE FROM " + TABLE_NAME);
        QRomLog.d("LBSDBHelper","delete record is ok");
    }
    
}
