/*
 * Produces shifted timestamps and converts minute-precision time strings between UTC and the
 * device zone, all using one shared yyyy-MM-dd HH:mm pattern. getUTCTimeLong and getUTCTimeStr
 * take the current Calendar time and subtract the zone and daylight offsets from it.
 * getLocalTimeFromUTC parses a string as UTC and formats it in the default zone.
 */
package com.tencent.tws.voiceservice.plugin.qutil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UtcTimeUtil {
    /**
     * This is the shared pattern; getLocalTimeFromUTC clones it before changing a time zone, so
     * the shared instance keeps the default zone.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static long getUTCTimeLong(){
        // 1、取得本地时间：
        StringBuffer utcStc = new StringBuffer();
        Calendar cal = Calendar.getInstance() ;
        // 2、取得时间偏移量：
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
       
        return cal.getTimeInMillis();
    }
  
    public static String getUTCTimeStr() {
        // 1、取得本地时间：
        StringBuffer utcStc = new StringBuffer();
        Calendar cal = Calendar.getInstance() ;
        // 2、取得时间偏移量：
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));

        int year = cal.get(cal.YEAR);
        int month = cal.get(cal.MONTH) + 1;
        int day = cal.get(cal.DATE);
        int hour = cal.get(cal.HOUR_OF_DAY);
        int minute = cal.get(cal.MINUTE);

        // Fields are appended without zero padding, e.g. a month of 3 and a minute of 7 appear as
        // -3- and :7.
        utcStc.append(year).append("-");
        utcStc.append(month).append("-");
        utcStc.append(day);
        utcStc.append(" ").append(hour).append(":").append(minute);

        String str = null;
        try {
            // The parse only validates the built string. On success the unpadded string is
            // returned; on failure the result is null.
            format.parse(utcStc.toString());
            str = utcStc.toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;


    }

    // 将日期格式化为本地时间
    public static String getLocalTimeFromUTC(String utcTime) {
        String strLocal = null;
        try {
            DateFormat utcFormat = (DateFormat) format.clone();
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The input must match the pattern, or a ParseException makes the result null. For
            // example, 10:00 read as UTC becomes 18:00 on a device at UTC+8.
            Date date = utcFormat.parse(utcTime);

            // 设置时区后再格式化
            DateFormat localFormat = (DateFormat) format.clone();
            localFormat.setTimeZone(TimeZone.getDefault());
            strLocal = localFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strLocal;
    }
}
