/*
 * Turns epoch-millisecond timestamps into date strings and calendar fields, and second or
 * millisecond durations into clock-style or decimal-hour text. Timestamp formatters use the
 * device's default zone, except the month and year getters that take a time, which pin GMT+8.
 * Duration formatters split totals with integer division and modulo, and the decimal ones share
 * one one-decimal DecimalFormat. The last helpers shift a Calendar by whole days.
 */
package com.tencent.running.utils;

import android.content.Context;

import com.tencent.tws.devicemanager.sports.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import tws.component.log.TwsLog;

public class DateFormatUtils {
    private static final String TAG = "DateFormatUtils";
    /**
     * Shared static instance used by several methods. DecimalFormat is not synchronized, so
     * concurrent calls need outside locking.
     */
    private static DecimalFormat mFormat = new DecimalFormat("#0.0");
    /**
     * Two decimals with the default HALF_EVEN rounding, so 3.456 becomes "3.46" and 0.5 becomes
     * "0.50".
     */
    public static DecimalFormat mDistanceFormat = new DecimalFormat("#0.00");
    private static SimpleDateFormat YMD_H_M = new SimpleDateFormat("yyMMdd_HH_mm");

    public static String formatYMD_H_M(long time) {
        return YMD_H_M.format(new Date(time));
    }

    public static int getCurrentMonth(long time) {
        // The zone is fixed to GMT+8 whatever the device zone is, so near midnight at a month
        // boundary the result can differ from the local month.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.setTimeInMillis(time);

        int month = cal.get(Calendar.MONTH) + 1; /* calendar 1 <= month <= 12 */
        return month;
    }

    public static int getCurrentYear(long time) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.setTimeInMillis(time);
        int year = cal.get(Calendar.YEAR);
        return year;
    }

    public static String getTimeTransferDot(long date) {
        //创建日期格式化对象
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        //格式化日期
        return format.format(new Date(date));
    }

    public static String getTimeTransferDotForMonth(long date) {
        //创建日期格式化对象
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        //格式化日期
        return format.format(new Date(date));
    }

    public static String getCurrentTime(long date) {
        //创建日期格式化对象
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //格式化日期
        return format.format(new Date(date));
    }

    public static String getDateString(int year, int month, int day) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        // The deprecated Date(int, int, int) constructor counts the year from 1900 and the month
        // from 0. A caller wanting calendar year y and month m must pass y-1900 and m-1;
        // out-of-range values roll over.
        return format.format(new Date(year, month, day));
    }

    public static String getDateString(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(new Date(time));
    }

    public static String getCreateDate(Context context, long time) {
        // The pattern comes from a string resource, so the layout follows the resources for the
        // current locale.
        SimpleDateFormat format = new SimpleDateFormat(context.getResources().getString(R.string.medal_create_time));
        return format.format(new Date(time));
    }

    public static int getCurrentMonth() {
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1; /* calendar 1<=month<=12 */
        return month;
    }

    public static String formatSecond(long second) {
        String time = "0";
        // For 3725 s the split is 1 h, 2 min and 5 s, giving "01:02" with the seconds dropped. 125
        // gives "00:02", 45 gives "45", and 0 stays "0".
        if (second != 0) {
            int hour = (int) (second / 60 / 60);
            int minitus = (int) (second / 60 - hour * 60);
            int seconds = (int) (second - hour * 60 * 60 - minitus * 60);
            if (hour > 0)
                time = String.format("%d%d:%d%d", hour / 10, hour % 10, minitus / 10, minitus % 10);
            else if (minitus > 0)
                time = String.format("%d%d:%d%d", 0, 0, minitus / 10, minitus % 10);
            else
                time = String.valueOf(seconds);
        }

        return time;
    }

    public static String formatHour(long duration) {
        String time = "0";
        if (duration != 0) {
            // For 5400 s this gives 1.5 h and the text "1.5"; a zero input returns "0", not "0.0".
            double hour = duration / 3600f;
            TwsLog.d(TAG,"hour:" + hour);
            time = mFormat.format(hour);
        }

        return time;
    }


    public static String formatSeconds(long totalseconds) {
        // The cast binds before %, so seconds and hours come from the value narrowed to int. 3725
        // gives "01:02:05", and 125 gives "02:05" because the hour part appears only when nonzero.
        int seconds = (int) totalseconds % 60;
        int minutes = (int) (totalseconds / 60 % 60);
        int hours = (int) totalseconds / 3600;
        if (hours == 0) {
            return String.format("%02d:%02d",minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatSecondsToMin(long totalSeconds) {
        // Minutes are not capped at 60: 125 gives 2'05" and 3725 gives 62'05".
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) totalSeconds / 60;
        return String.format("%d'%02d\"", minutes, seconds);
    }

    public static String formatSeconds2Min(long totalSeconds) {
        // Same split without zero padding, so 125 gives 2'5".
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) totalSeconds / 60;
        return String.format("%d'%d\"", minutes, seconds);
    }

    public static String formatSecondsToMin2(long totalMillSeconds) {
        // The input is in milliseconds: 125000 gives "02:05", and minutes keep counting past 59.
        int seconds = (int) (totalMillSeconds / 1000) % 60;
        int minutes = (int) (totalMillSeconds / 1000) / 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String formatSecondsToMinOnLY(long totalMillSeconds) {
        int seconds = (int) (totalMillSeconds / 1000) % 60;
        // Returns whole minutes only, truncated, so 125000 gives "2".
        int minutes = (int) (totalMillSeconds / 1000) / 60;
        mFormat.format(seconds / 60);
        return String.format("%d", minutes);
    }

    public static String formatSecondsToHour(long totalMillSeconds) {
        // 5400000 ms gives "1.5".
        return String.format("%s", mFormat.format(totalMillSeconds / 3600000f));
    }

    /**
     * 获取调整天数后的毫秒值
     * @param time  毫秒值
     * @param before 天数
     */
    public static long getTodayDaysTime(long time, int before){
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(time));
        // Adding to DAY_OF_MONTH rolls into neighbouring months and years and keeps the time of
        // day; a negative before moves back.
        ca.add(Calendar.DAY_OF_MONTH, before);
        return ca.getTimeInMillis();
    }

    public static long getTimesmorning(int before) {     //获取当天零点的毫秒
        Calendar cal = Calendar.getInstance();
        // The day is shifted first (-1 for the previous day), then the time fields are cleared to
        // midnight in the default zone.
        cal.add(Calendar.DAY_OF_MONTH, before);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    // 第一个参数设定最后一天
    public static long get7DaysAgo(long time){
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(time));
        // Going back six days makes the result and the given day span seven calendar days
        // inclusive.
        ca.add(Calendar.DAY_OF_MONTH, -6);
        return ca.getTimeInMillis();
    }
}
