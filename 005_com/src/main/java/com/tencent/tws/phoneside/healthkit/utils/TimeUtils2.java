package com.tencent.tws.phoneside.healthkit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day and month boundaries (milliseconds, local time) and time formatting for the health data.
 */
public class TimeUtils2 {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static TimeUtils2 instance;

    public static synchronized TimeUtils2 getInstance() {
        if (instance == null) {
            instance = new TimeUtils2();
        }
        return instance;
    }

    private static Calendar dayStart(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** "yyyy-MM-dd HH:mm:ss" of a timestamp. */
    public static String formatTimestamp(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** Start of today. */
    public static long getCurrentDayMillis() {
        return dayStart(System.currentTimeMillis()).getTimeInMillis();
    }

    /** Whole days from day b to day a. */
    public static int getDayDiff(long a, long b) {
        return Math.round((dayStart(a).getTimeInMillis() - dayStart(b).getTimeInMillis()) / (float) DAY_MILLIS);
    }

    /** The day that many days before today (negative: after), at its start or its end. */
    public static long getDaysAgoMillis(int days, boolean dayStart) {
        Calendar c = dayStart(System.currentTimeMillis());
        c.add(Calendar.DAY_OF_YEAR, -days);
        return dayStart ? c.getTimeInMillis() : c.getTimeInMillis() + DAY_MILLIS - 1;
    }

    public static boolean isSameDay(long a, long b) {
        return dayStart(a).getTimeInMillis() == dayStart(b).getTimeInMillis();
    }

    public String formatTime(long time) {
        return formatTimestamp(time);
    }

    public long getDayBornTime(long time) {
        return dayStart(time).getTimeInMillis();
    }

    /** First millisecond of the day of time; 0 stands for today. */
    public long getDayStartTime(long time) {
        return getDayBornTime(time == 0L ? System.currentTimeMillis() : time);
    }

    public long getDayTime(long time) {
        return getDayBornTime(time);
    }

    /** Last millisecond of the day. */
    public long getDayEndTime(long time) {
        return getDayStartTime(time) + DAY_MILLIS - 1;
    }

    /** The day key rows are stored under: the day's first millisecond (as getDayTime). */
    public long getDayBoundary(long time) {
        return getDayStartTime(time);
    }

    public long getDateMinusDays(long time, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_YEAR, -days);
        return c.getTimeInMillis();
    }

    public long getSixDaysAgo(long time) {
        return getDayBornTime(getDateMinusDays(time, 6));
    }

    public long get29DaysAgo(long time) {
        return getDayBornTime(getDateMinusDays(time, 29));
    }

    public long get12MonthsAgo(long time) {
        Calendar c = dayStart(time);
        c.add(Calendar.MONTH, -12);
        return c.getTimeInMillis();
    }

    public long getMonthStart(long time) {
        Calendar c = dayStart(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    /** Last millisecond of the month. */
    public long getMonthEnd(long time) {
        Calendar c = dayStart(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public boolean isSameMonth(long a, long b) {
        return getMonthStart(a) == getMonthStart(b);
    }
}
