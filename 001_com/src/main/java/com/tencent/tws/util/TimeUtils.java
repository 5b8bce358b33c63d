package com.tencent.tws.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The day/month helpers of the sports TimeUtils plus the static date helpers of the host.
 */
public class TimeUtils extends com.tencent.running.data.TimeUtils {

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static volatile TimeUtils sInstance = null;

	public static TimeUtils getInstance() {
		if (sInstance == null) {
			synchronized (TimeUtils.class) {
				if (sInstance == null) {
					sInstance = new TimeUtils();
				}
			}
		}
		return sInstance;
	}

	public int getHour(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c.get(Calendar.HOUR_OF_DAY);
	}

	public int getMins(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c.get(Calendar.MINUTE);
	}

	public static long getCurrentTimestamp() {
		return System.currentTimeMillis();
	}

	/** 00:00:00.000 of today when dayStart, else 23:59:59.999 of today. */
	public static long getCurrentTimestamp(boolean dayStart) {
		return getInstance().getYYMMDDMillis(System.currentTimeMillis(), dayStart);
	}

	/** 00:00:00.000 of the day holding time when dayStart, else 23:59:59.999 of that day. */
	public long getYYMMDDMillis(long time, boolean dayStart) {
		long start = getYYMMDDMillis(time);
		return dayStart ? start : start + DAY_MILLIS - 1;
	}

	/** Whole calendar days between the days holding the two times. */
	public static int getDaysBetweenTwoDays(long timeA, long timeB) {
		long startA = getInstance().getDayStartTime(timeA);
		long startB = getInstance().getDayStartTime(timeB);
		return (int) Math.round(Math.abs(startA - startB) / (double) DAY_MILLIS);
	}

	/** Now minus days days. */
	public static long getCalculatedDate(int days) {
		return getCalculatedDate(days, false);
	}

	/** Now minus days days; with dayStart, 00:00 of that day. */
	public static long getCalculatedDate(int days, boolean dayStart) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		if (dayStart) {
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
		}
		return c.getTimeInMillis();
	}

	/** 00:00 of the day days days before today. */
	public static long getDateBeforeDays(int days) {
		return getCalculatedDate(days, true);
	}

	public static String getTimeDayString(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String getTimeDayMilesecondsString(long time) {
		return format("yyyy-MM-dd HH:mm:ss.SSS", time);
	}

	public static String getTimeMMddHHmmString(long time) {
		return format("MM-dd HH:mm", time);
	}

	public static String getDateFormatFromLong2String(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String getNowStringTimeForLog() {
		return getTimeDayMilesecondsString(System.currentTimeMillis());
	}

	/** A yyyy-MM-dd date in the locale's date format; the text itself when it does not parse. */
	public static String transform(String date) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
			return DateFormat.getDateInstance(DateFormat.LONG).format(d);
		} catch (Exception e) {
			return date;
		}
	}

	/** Page query naming the language of the current locale. */
	public static String getLanguageType() {
		return "?lang=" + Locale.getDefault().getLanguage();
	}

	private static String format(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(time));
	}
}
