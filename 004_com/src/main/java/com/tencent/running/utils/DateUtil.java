/*
 * Turns epoch-millisecond timestamps into display strings and computes timestamps relative to a
 * day, using the device's default time zone and locale through Calendar and SimpleDateFormat. Each
 * method builds its own Calendar or formatter on every call, so no method keeps state between
 * calls. Some methods build on others: the today/yesterday label reuses the HH:mm formatter and
 * the month-day formatter, and the same-hour and same-minute checks log through the full date-time
 * formatter. Localized patterns come from string resources through a passed Context. The
 * year-month-day method is the exception: it reads the Context stored in GlobelDef, so that
 * context must be set before it is called.
 */
package com.tencent.running.utils;

import android.content.Context;
import android.util.Log;

import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.tencent.running.data.Track;
import com.tencent.tws.devicemanager.sports.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private final static String TAG = "DateUitl";

    /**
     * The morning label is prefixed by getCurrentDataTime when Calendar.AM_PM is 0; the afternoon
     * label is used otherwise.
     */
    private final static String AM = "上午";
    private final static String PM = "下午";
    /**
     * 该时间戳转换为24小时制
     *
     * @param currentTimeMillis 时间戳
     * @return String 格式为HH:mm
     */
    public static String getDateFormatFromLong2String(long currentTimeMillis) {
        // HH is the 24-hour field (0–23), so 13:05 prints as 13:05; getMonthAndDataSpecial reuses
        // this for its time part.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String dateString = df.format(new Date(currentTimeMillis));
        return dateString;
    }

    /**
     * 该时间戳转换为12小时制，例如yy-MM-dd hh:mm:ss
     * @param currentTimeMillis
     * @return
     */
    public static String getDateFormatFromLong2FullString(long currentTimeMillis) {
        // Lowercase hh is the 12-hour field (1–12) and the pattern has no AM/PM marker, so 01:00
        // and 13:00 both print as 01:00:00.
        SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd hh:mm:ss");
        String dateString = df.format(new Date(currentTimeMillis));
        return dateString;
    }

    /**
     * 该时间戳转换 日期
     * @param currentTimeMillis
     * @return
     */
    public static String getDatePointFormat(long currentTimeMillis){
        String result;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTimeMillis);
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get 1–12; the same adjustment
        // appears in the methods below.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DATE);
        StringBuilder builder = new StringBuilder();
        // Fields are appended without padding, so month 3 and day 5 print as .3.5 rather than
        // .03.05.
        builder.append(year).append(".").append(month).append(".").append(day);
        result = builder.toString();
        return result;
    }

    public static String getDateYearAndMonth(long currentTimeMillis,Context context){
        String result;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTimeMillis);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        // The two resource strings are joined into one format pattern, and its placeholders
        // receive year, then month, in that order.
        result = String.format(UIUtils.getString(context,R.string.track_year)+UIUtils.getString(context, R.string.track_month),year,month);
        return result;
    }


    /**
     * Same as getDateYearAndMonth but takes year and month directly.
     */
    public static String getYearAndMonth(int year,int month,Context context){
        String result;

        // Uses the same pattern as getDateYearAndMonth but skips the Calendar lookup, so month
        // must already be 1–12 to give the same output.
        result = String.format(UIUtils.getString(context,R.string.track_year)
                +UIUtils.getString(context, R.string.track_month),year,month);
        return result;
    }


    public static String getDateYearAndMonthAndDay(long currentTimeMillis){
        String result;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTimeMillis);
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DATE);
        // Reads the Context held by GlobelDef instead of a parameter, so GlobelDef.setContext must
        // have run first; the joined pattern receives year, month and day in that order.
        result = String.format(GlobelDef.getInstance().getContext().getString(R.string.track_year)+GlobelDef.getInstance().getContext().getString(R.string.track_month)
                +GlobelDef.getInstance().getContext().getString(R.string.track_date),year,month,day);
        return result;
    }

    public static String getMonthAndData(long currentTimeMillis,Context context){
        String result;
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(currentTimeMillis);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DATE);
        // The joined month and date pattern receives month, then day.
        result = String.format(UIUtils.getString(context,R.string.track_month)+UIUtils.getString(context, R.string.track_date),month,day);
        return result;
    }

    /**
     * Labels a timestamp as today or yesterday followed by its HH:mm time, and falls back to the
     * month-day string for anything earlier.
     */
    public static String getMonthAndDataSpecial(long currentTimeMillis,Context context){
        String result;
        Calendar nowCalendar = Calendar.getInstance();
        Calendar todayCalendar = Calendar.getInstance();

        // Copying today's date and zeroing hour, minute and second gives the start of today, which
        // is the boundary for the today label.
        todayCalendar.set( Calendar.YEAR, nowCalendar.get( Calendar.YEAR ) );
        todayCalendar.set( Calendar.MONTH, nowCalendar.get( Calendar.MONTH ) );
        todayCalendar.set( Calendar.DAY_OF_MONTH, nowCalendar.get( Calendar.DATE ) );
        todayCalendar.set( Calendar.HOUR_OF_DAY,0);
        todayCalendar.set( Calendar.MINUTE,0);
        todayCalendar.set( Calendar.SECOND,0);



        Calendar yestoDayCalendar = Calendar.getInstance();

        yestoDayCalendar.set( Calendar.YEAR, nowCalendar.get( Calendar.YEAR ) );
        yestoDayCalendar.set( Calendar.MONTH, nowCalendar.get( Calendar.MONTH ) );
        // On the first of a month DATE-1 is 0, and a lenient Calendar (the default) rolls that
        // back to the last day of the previous month.
        yestoDayCalendar.set( Calendar.DAY_OF_MONTH, nowCalendar.get( Calendar.DATE )-1 );
        yestoDayCalendar.set( Calendar.HOUR_OF_DAY,0);
        yestoDayCalendar.set( Calendar.MINUTE,0);
        yestoDayCalendar.set( Calendar.SECOND,0);

        // nowCalendar is overwritten only after both boundaries have read its fields; moving this
        // line earlier would put the boundaries on the target's day instead of today.
        nowCalendar.setTimeInMillis(currentTimeMillis);

        String formatData=getDateFormatFromLong2String(currentTimeMillis);

        // Anything after the start of today, future times included, counts as today; anything
        // strictly between the two boundaries counts as yesterday. For example, 23:30 yesterday
        // gives the yesterday label plus 23:30.
        if (nowCalendar.after(todayCalendar)) {
            result = UIUtils.getString( context,R.string.today)+formatData;
        }else  if(nowCalendar.before(todayCalendar) && nowCalendar.after(yestoDayCalendar)){
            result = UIUtils.getString(context, R.string.yesterday)+formatData;
        }else{
            result=getMonthAndData( currentTimeMillis, context );
        }

        return result;
    }

    public static String getCurrentDataTime(long times){
        // hh:mm is 12-hour without a marker, and the marker is prepended from AM_PM, so 14:20
        // gives the afternoon label, a space, then 02:20.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String dateString = df.format(new Date(times));
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(times);
        String getAPM;
        if (mCalendar.get(Calendar.AM_PM) == 0) {
            getAPM = DateUtil.AM;
        } else {
            getAPM = DateUtil.PM;
        }

        return getAPM+" "+dateString;
    }


    /**
     * 获取当前的时间戳
     *
     * @return 当前的时间戳
     */
    public static long getCurrentTimestamp() {
        // Passing false returns the current instant unchanged.
        return getCurrentTimestamp(false);
    }

    /**
     * 获取当前的时间戳
     *
     * @param isZoreHour 时间是否是从零点开始的
     * @return 当前的时间戳
     */
    public static long getCurrentTimestamp(boolean isZoreHour) {
        Calendar c = Calendar.getInstance();
        // Subtracting each field's current value rolls the same Calendar back to 00:00:00 today,
        // and each field is read after the previous subtraction; for example, 09:15:40 minus 9 h,
        // 15 min and 40 s gives 00:00:00.
        if (isZoreHour) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            c.add(Calendar.HOUR_OF_DAY, -hour);

            int min = c.get(Calendar.MINUTE);
            c.add(Calendar.MINUTE, -min);

            int sec = c.get(Calendar.SECOND);
            c.add(Calendar.SECOND, -sec);
        }
        long time = c.getTimeInMillis();
        return time;
    }

    /**
     * 获取当前的时间戳幾天前的時間戳
     *
     * @return 几天前的时间戳
     */
    public static long getCalculatedDate(int calculate) {
        // Keeps the current time of day and only moves back calculate days; a negative value moves
        // forward.
        return getCalculatedDate(calculate,false);
    }


    public static long getCalculatedDate(int calculate, boolean isZoreHour) {
        Calendar c = Calendar.getInstance();
        // add carries into month and year, so stepping back past the start of a year lands in the
        // previous year.
        c.add(Calendar.DAY_OF_YEAR, -calculate);
        if (isZoreHour) {

            int mHour = c.get(Calendar.HOUR_OF_DAY);
            c.add(Calendar.HOUR_OF_DAY, -mHour);

            int min = c.get(Calendar.MINUTE);
            c.add(Calendar.MINUTE, -min);

            int sec = c.get(Calendar.SECOND);
            c.add(Calendar.SECOND, -sec);
        }
        long time = c.getTimeInMillis();
        return time;
    }


    /**
     * Counts back from the given instant; with isZoreHour only the hour is removed, so minutes and
     * seconds are kept, and 09:15:40 becomes 00:15:40.
     */
    public static long getCalculatedDate(long from,int calculate, boolean isZoreHour) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(from));
        c.add(Calendar.DAY_OF_YEAR, -calculate);
        if (isZoreHour) {

            int mHour = c.get(Calendar.HOUR_OF_DAY);
            c.add(Calendar.HOUR_OF_DAY, -mHour);
        }
        long time = c.getTimeInMillis();
        return time;
    }

    /**
     * Counts back from the given instant and, with isZoreHour, clears hour, minute and second as
     * getCurrentTimestamp(true) does.
     */
    public static long getCalculatedAccurateDate(long from,int calculate, boolean isZoreHour) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(from));
        c.add(Calendar.DAY_OF_YEAR, -calculate);
        if (isZoreHour) {

            int mHour = c.get(Calendar.HOUR_OF_DAY);
            c.add(Calendar.HOUR_OF_DAY, -mHour);

            int min = c.get(Calendar.MINUTE);
            c.add(Calendar.MINUTE, -min);

            int sec = c.get(Calendar.SECOND);
            c.add(Calendar.SECOND, -sec);
        }
        long time = c.getTimeInMillis();
        return time;
    }

    /**
     * 时间戳转为日期，转为yyyy-MM-dd HH:mm:ss的格式.
     *
     * @param t 时间戳
     * @return 转换成日期字符串，yyyy-MM-dd HH:mm:ss的格式
     */
    public static String getTimeDayString(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // format(Object) accepts the long because DateFormat formats a Number as epoch
        // milliseconds.
        String strDate = sdf.format(t);

        return strDate;
    }



    /**
     * 时间戳转为日期，转为yyyy-MM-dd HH:mm:ss.SSS的格式.
     *
     * @param t 时间戳
     * @return 转换成日期字符串，yyyy-MM-dd HH:mm:ss.SSS的格式
     */
    public static String getTimeDayMilesecondsString(long t) {
        // SSS adds three-digit milliseconds; getNowStringTimeForLog uses this form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String strDate = sdf.format(t);

        return strDate;
    }


    /**
     * 时间戳转为日期，转为MM月dd日的格式
     *
     * @param t 时间戳
     * @return 转换成日期字符串，MM月dd日的格式
     */
    public static String getTimeMMDDString(long t) {
        // MM and dd are zero-padded, giving 03月05日, while getTimeMDString below drops the padding
        // and gives 3月5日.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        String strDate = sdf.format(t);

        return strDate;
    }


    /**
     * 时间戳转为日期，转为M月d日的格式
     *
     * @param t 时间戳
     * @return 转换成日期字符串，M月d日的格式
     */
    public static String getTimeMDString(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        String strDate = sdf.format(t);

        return strDate;
    }
    /**
     * 时间戳转为日期，转为HH:mm格式的日期
     *
     * @param t 时间戳
     * @return 转换成日期字符串，HH:mm格式的日期
     */
    public static String getTimeHHMMString(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String strDate = sdf.format(t);

        return strDate;
    }

    /**
     * 时间戳转为日期，转为mm:ss格式的日期
     *
     * @param t 时间戳
     * @return 转换成日期字符串，mm:ss格式的日期
     */
    public static String getTimeMMSSString(long t) {
        // Prints only the minute and second of the instant, dropping the hour, so 10:07:09 gives
        // 07:09.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        String strDate = sdf.format(t);

        return strDate;
    }


    /**
     * 时间戳转为日期，转为MM月dd日 HH:mm格式的日期
     *
     * @param t 时间戳
     * @return 转换成日期字符串，MM月dd日 HH:mm格式的日期
     */
    public static String getTimeMMddHHmmString(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String strDate = sdf.format(t);

        return strDate;
    }



    /**
     * 时间戳转为日期，yyyy年MM月dd日 HH:mm格式的日期
     *
     * @param t 时间戳
     * @return 转换成日期字符串，yyyy年MM月dd日 HH:mm格式的日期
     */
    public static String getTimeYYYYMMddHHmmString(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String strDate = sdf.format(t);

        return strDate;
    }






    /**
     * 判断两个时间戳是否在同一个小时
     *
     * @param timeA 一个时间戳
     * @param timeB 另一个时间戳
     * @return 如果在同一个小时返回true，否则返回false
     */
    public static boolean isSameHour(long timeA, long timeB) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeA));

        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeB));
        // Year plus day-of-year identifies the calendar day, and then the hour must match: 10:05
        // and 10:55 on one day match, while 10:55 and 11:05 do not.
        boolean result=ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR) && ca.get(Calendar.HOUR_OF_DAY) == cb.get(Calendar.HOUR_OF_DAY);
        // Every comparison is logged with both times in full.
        Log.d(TAG, "result="+result+"-isSameHour timeA = " + getTimeDayString(timeA) + ",timeB = " + getTimeDayString(timeB));
        return result;
    }

    /**
     * 判断两个时间戳是否在同一分钟
     *
     * @param timeA 一个时间戳
     * @param timeB 另一个时间戳
     * @return 如果在同一分钟返回true，否则返回false
     */
    public static boolean isSameMinute(long timeA, long timeB) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeA));

        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeB));
        boolean result=ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR) && ca.get(Calendar.HOUR_OF_DAY) == cb.get(Calendar.HOUR_OF_DAY)
                && ca.get(Calendar.MINUTE) == cb.get(Calendar.MINUTE);
        Log.d(TAG, "result="+result+"-isSameMinute timeA = " + getTimeDayString(timeA) + ",timeB = " + getTimeDayString(timeB));
        return result;
    }


    /**
     * 判断两个时间戳是否在同一天
     *
     * @param timeA 一个时间戳
     * @param timeB 另一个时间戳
     * @return 如果在同一天返回true，否则返回false
     */
    public static boolean isSameDay(long timeA, long timeB) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeA));

        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeB));
        // Year, month and day-of-month are compared in the default time zone, so time of day is
        // ignored.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
                && ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH);

    }

    /**
     * 给出一个时间戳，计算这个时间戳是对应的星期几
     *
     * @param timestamp 时间戳
     * @return 星期几，星期一是1，周二——周日代表2—7
     */
    public static int getWeekOfDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // DAY_OF_WEEK numbers Sunday 1 through Saturday 7. Reading the previous day shifts this,
        // so Monday reads Sunday's 1 and Sunday reads Saturday's 7, which gives the documented
        // Monday=1 numbering.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return intWeek;
    }

    /**
     * 获取两个时间戳相距多少天，计算A - B
     *
     * @param timeA 一个时间戳
     * @param timeB 另一个时间戳
     * @return 如果同一天，返回0，否则返回A减去B的天数，A早于B时为负数
     */
    public static int getDaysBetweenTwoDays(long timeA, long timeB) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(timeA));
        int year_a = ca.get(Calendar.YEAR);
        int month_a = ca.get(Calendar.MONTH);
        int day_a = ca.get(Calendar.DAY_OF_MONTH);

        // clear followed by set keeps only the date, giving midnight with zero milliseconds, so
        // time of day no longer affects the difference.
        ca.clear();
        ca.set(year_a, month_a, day_a);

        Calendar cb = Calendar.getInstance();
        cb.setTime(new Date(timeB));
        int year_b = cb.get(Calendar.YEAR);
        int month_b = cb.get(Calendar.MONTH);
        int day_b = cb.get(Calendar.DAY_OF_MONTH);

        cb.clear();
        cb.set(year_b, month_b, day_b);


        long diff = ca.getTimeInMillis() - cb.getTimeInMillis();
        // The difference is divided by 86,400,000 ms per day and cast, which truncates toward
        // zero. For example, A two days after B gives 172,800,000 / 86,400,000 = 2, and A before B
        // gives a negative count.
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        return (int) dayCount;
    }

    /**
     * Maps a System.nanoTime reading to epoch seconds by shifting the current wall-clock time by
     * the reading's distance from the current nanoTime.
     */
    public static long nanoTimeToSecond(long nanoTime) {
        Date d = new Date();
        long currentTime = d.getTime();
        long currentSysytemTimeNano = System.nanoTime();
        long timeDeltaNano = (nanoTime - currentSysytemTimeNano);
        // A reading 3,000,000,000 ns in the past gives -3000.
        long timeDeltaMillis = timeDeltaNano / 1000000L; //将纳秒级转为毫秒级:/1000000
        // For example, currentTime 10,500 ms and a delta of -3000 give 7,500 ms, which becomes 7
        // after integer division by 1000.
        long resultTime = currentTime + timeDeltaMillis;
        return resultTime / 1000L; //将毫秒级时间戳转为秒级:/1000
    }


    public static long getNowTimeInMillis() {
        Calendar c = java.util.Calendar.getInstance();
        long time = c.getTimeInMillis();
        return time;
    }

    public static String getNowStringTimeForFileName() {
        // The name has no spaces or colons, so it can be used in file names; it resolves to one
        // second, so two calls within the same second give the same string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String strDate = sdf.format(getNowTimeInMillis());

        return strDate;
    }



    public static String getNowStringTimeForLog() {
        return getTimeDayMilesecondsString(getNowTimeInMillis());
    }


    /**
     * Returns the track's start time moved back one calendar day, with the time of day kept.
     */
    public static long getYestoday(Track track){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date(track.getStartTime()));
        calendar.add(Calendar.DATE,-1);
        return calendar.getTimeInMillis();
    }

    /**
     * Performs the same computation as getYestoday for the BLE track type.
     */
    public static long getBleYestoday(LocalRunningTrack track){
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(new Date(track.getStartTime()));
        calendar.add(Calendar.DATE,-1);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(Date date){
        boolean result=true;
        // Both dates are formatted as yyyy-MM-dd in the default zone and compared as strings, so
        // any time on the current calendar day returns true.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String pushDate=fmt.format(date).toString();
        String current=fmt.format(new Date()).toString();
        if(!pushDate.equals(current)){
            result=false;
        }
        return result;
    }
}
