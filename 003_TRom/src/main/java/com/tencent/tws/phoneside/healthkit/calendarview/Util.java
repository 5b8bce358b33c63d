package com.tencent.tws.phoneside.healthkit.calendarview;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and size helpers of the calendar.
 */
final class Util {

    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The field of date the format names, as a number (e.g. "MM" gives the month 1..12).
     */
    static int getDate(String formatStr, Date date) {
        return Integer.parseInt(new SimpleDateFormat(formatStr).format(date));
    }

    /**
     * Zero-based index of the week (Sunday first) holding calendar, counted from the week of the
     * first day of minYear-minYearMonth.
     */
    static int getWeekFromCalendarBetweenYearAndYear(CalendarBean calendar, int minYear, int minYearMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(minYear, minYearMonth - 1, 1);
        long firstDay = c.getTimeInMillis();
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        int days = (int) Math.round((c.getTimeInMillis() - firstDay) / (double) DAY_MILLIS);
        return (offset + days) / 7;
    }

    /**
     * Whether calendar is on or after the day minYear-minYearMonth-minDay.
     */
    static boolean isCalendarInRange(CalendarBean calendar, int minYear, int minYearMonth, int minDay) {
        return calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay()
                >= minYear * 10000 + minYearMonth * 100 + minDay;
    }
}
