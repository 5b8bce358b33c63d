package com.tencent.tws.phoneside.healthkit.calendarview;

import android.content.Context;

import java.util.Calendar;

/**
 * Saved calendar values (in the preferences of the given context) and day times of calendar cells.
 */
final class CalendarUtils {

    private static final String PREFS_NAME = "calendar_view";

    static long getLong(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, 0);
    }

    static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * Local midnight of the cell's day in milliseconds.
     */
    static long getCalendarText(CalendarBean calendar) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c.getTimeInMillis();
    }
}
