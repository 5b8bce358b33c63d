package com.alvalin.tws.band.btcore.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for the bands, which count time in seconds since 1970 (UTC) plus a zone offset in
 * hours.
 */
public class TimeTools {

    /**
     * A band timestamp (seconds) as local "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimeString(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }

    /**
     * The phone's current time, in its own time zone.
     */
    public static Calendar getPhoneUTCTime() {
        return Calendar.getInstance();
    }

    /**
     * The calendar's zone offset from UTC in hours, daylight saving included.
     */
    public static long getTimeZoneOffset(Calendar calendar) {
        return (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (60 * 60 * 1000);
    }

    /**
     * The calendar's moment in seconds since 1970 (UTC).
     */
    public static long getTimeSeconds(Calendar calendar) {
        return calendar.getTimeInMillis() / 1000L;
    }
}
