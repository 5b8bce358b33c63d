package com.tencent.tws.phoneside.calendar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.tws.phoneside.calendar.TheApplication;

/**
 * 本地日历同步表 calendar_dm：每个已同步或待同步的日历事件一行，status 为同步状态
 * （1 已同步，2 待新增，3 待删除，4 待修改）
 */
public final class CalendarDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "calendar_dm.db";
    private static final int DB_VERSION = 1;
    private static CalendarDbHelper instance = null;

    private CalendarDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized CalendarDbHelper getInstance() {
        if (instance == null) {
            instance = new CalendarDbHelper(TheApplication.mContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE calendar_dm (_id INTEGER PRIMARY KEY, event_id INTEGER, title TEXT, "
                + "eventLocation TEXT, description TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, "
                + "allDay INTEGER, hasAlarm INTEGER, method INTEGER, minutes INTEGER, rrule TEXT, duration TEXT, "
                + "calendar_id INTEGER, state INTEGER, other INTEGER, operate_time INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
