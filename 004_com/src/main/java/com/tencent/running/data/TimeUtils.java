/*
 * Turns epoch-millisecond timestamps into local calendar boundaries, shifts them, compares them
 * and formats them. The boundaries are midnight, noon, 23:59:50, and the first and last day of a
 * month; shifts are by days or months; comparisons are by day, month or year; strings are
 * zero-padded. Most methods build a fresh Calendar from Calendar.getInstance(), so results follow
 * the device's default time zone. getDaysBetweenTimes combines getYYMMDDMillis and isSameDay to
 * list midnights. getLast7DayTimes and getLast30DayTimes both fill and return one shared list
 * field, so each call refills the list an earlier caller may still hold.
 */
package com.tencent.running.data;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * 时间处理类，提供时间转换，计算
 */
public class TimeUtils {
	private static final String TAG = "TimeUtils";
	/**
	 * One formatter instance serves every getABYMD call made through the singleton; the English
	 * locale fixes the output to ASCII digits.
	 */
	SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy.MM.dd",Locale.ENGLISH);
	SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm",Locale.ENGLISH);
	/**
	 * Reused result list for getLast7DayTimes and getLast30DayTimes; each call clears it and
	 * returns this same object.
	 */
	private ArrayList<Long> listTimes = new ArrayList<Long>();
    /**
     * volatile lets the unlocked null check in getInstance see a fully constructed object once
     * another thread has assigned it.
     */
    private static volatile TimeUtils instance = null; 

	public  static TimeUtils getInstance() {   
		/*
		 * 1.当第一次调用getInstance()方法时instance为空，满足条件，进入同步代码块。但是考虑到有多个线程，如果此时还有线程进入了该方法，有阻塞的效果也不管用了
		 * 2.为了避免第一次之后再次判断的时候的性能问题，使用双重判断
		 */
		    if (instance == null) {
		    	// lock is a static field initialised below, but static initialisers all run at
		    	// class initialisation, before getInstance can be called, so it is non-null here.
		    	synchronized (lock) {
		    		if (instance == null) {
		    			instance = new TimeUtils();
		    		}
				}
			 
		        }      
		    
		    return instance;  
		}  
	
	private static Object lock = new Object();
	
    /**
     * 得到当天的零点时间
     *
     * 得到某一时间所在天的零点时间
     * @param time
     * @return
     */
	public long getDayStartTime(long time) {

        // Zero or a negative time falls back to now, so getDayStartTime(0) gives today's midnight
        // rather than the epoch's.
        if(time <= 0){
            time = System.currentTimeMillis();
        }

		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));

		// Each field is subtracted in turn from hours down to milliseconds, e.g. 14:35:20.500
		// becomes 00:35:20.500, then 00:00:20.500, 00:00:00.500 and finally 00:00:00.000.
		int hour = c.get(Calendar.HOUR_OF_DAY);
		c.add(Calendar.HOUR_OF_DAY, -hour);
		int minute = c.get(Calendar.MINUTE);
		c.add(Calendar.MINUTE, -minute);
		int second = c.get(Calendar.SECOND);
		c.add(Calendar.SECOND, -second);
		int millisecond = c.get(Calendar.MILLISECOND);
		c.add(Calendar.MILLISECOND, -millisecond);
		long millis = c.getTimeInMillis();

		// The formatted string only feeds the debug log; the method returns millis.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date ddd = new Date(millis);
		String gdf = df.format(ddd);
		TwsLog.d(TAG, "getDayStartTime millis = " + millis + " " + gdf);
		
		return millis;
	}

    /**
     * 得到某一时间所在天的结束时间
     * @param time
     * @return
     */
	public long getDayEndTime(long time) {

        // Same fallback to the current time for zero or negative input as getDayStartTime.
        if(time <= 0){
            time = System.currentTimeMillis();
        }

		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));
		
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Uses set rather than add: hour 23, minute 59, second 50, while milliseconds keep the
		// input's value, so 08:10:05.250 yields 23:59:50.250 of the same day.
		c.set(Calendar.HOUR_OF_DAY, 23);
		int minute = c.get(Calendar.MINUTE);
		c.set(Calendar.MINUTE, 59);
		int second = c.get(Calendar.SECOND);
		c.set(Calendar.SECOND, 50);
		long millis = c.getTimeInMillis();
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date ddd = new Date(millis);
		String gdf = df.format(ddd);
		TwsLog.d(TAG, "getDayEndTime millis = " + millis + " "+ gdf );

		return millis;
	}

    /**
     * 得到某天的12点钟时间
     *
     * @param time
     * @return
     */
	public long get12CloclToday(long time) {
		// Unlike getDayStartTime there is no fallback here, so a time of 0 is taken literally.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));

		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Adding 12 - hour moves 09:40:30 to 12:40:30, and the next two steps bring it to
		// 12:00:00; milliseconds stay as in the input.
		c.add(Calendar.HOUR_OF_DAY, 12 - hour);
		int minute = c.get(Calendar.MINUTE);
		c.add(Calendar.MINUTE, -minute);
		int second = c.get(Calendar.SECOND);
		c.add(Calendar.SECOND, -second);
		long millis = c.getTimeInMillis();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date ddd = new Date(millis);
		String gdf = df.format(ddd);
		TwsLog.d(TAG, "get12CloclToday="+ gdf);
		
		return millis;
	}

    /**
     * 得到某天的23:59:50时间
     *
     * @param time
     * @return
     */
	public long getEndClockToday(long time) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(time));

		//增加到23点
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Each step adds the gap to its target, e.g. 10:15:42 goes to 23:15:42, then 23:59:42,
		// then 23:59:50; milliseconds are left untouched.
		c.add(Calendar.HOUR_OF_DAY, 23 - hour);

		//增加到59分
		int minute = c.get(Calendar.MINUTE);
		c.add(Calendar.MINUTE, 59 - minute);

		//增加到50秒
		int second = c.get(Calendar.SECOND);
		c.add(Calendar.SECOND, 50 - second);

		long millis = c.getTimeInMillis();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date ddd = new Date(millis);
		String gdf = df.format(ddd);
		TwsLog.d(TAG, "getEndClockToday="+ gdf);
		return millis;
	}

    /**
     * 得到某两个时间间隔的所有天的时间
     *
     * @param startTime
     * @param endTime
     * @return
     */
	public ArrayList<Long> getDaysBetweenTimes(long startTime, long endTime) {
		// This local list shadows the listTimes field, so this method never disturbs the list
		// shared by getLast7DayTimes and getLast30DayTimes.
		ArrayList<Long> listTimes = new ArrayList<Long>();
		// Both ends are cut to local midnight first, so the difference below spans whole days.
		long start = getYYMMDDMillis(startTime);
		long end = getYYMMDDMillis(endTime);
		
		// Two moments on one calendar day yield a one-element list holding that day's midnight.
		if(isSameDay(startTime, endTime)){
	        TwsLog.d(TAG, String.format("getDaysBetweenTimes health_history : isSameDay"));
			long time = getYYMMDDMillis(startTime);
			listTimes.add(time);
		} else {
			// Dividing by a day's milliseconds and rounding absorbs 23- or 25-hour days; the count
			// is inclusive, so midnights three days apart give round(3.0) + 1 = 4 entries. If
			// endTime lies on an earlier day the count is 0 or less and the list comes back empty.
			long diffDays = Math.round((end - start) / (1000.0*60*60*24)) + 1;
	        TwsLog.d(TAG, String.format("getDaysBetweenTimes health_history : diffDays=%d", diffDays));

			for (int i = 1; i <= diffDays; i++) {
				// The first and last entries are the computed midnights. Entries in between add
				// whole calendar days to start.
				if(i == 1){
					listTimes.add(start);
				}else if(i == diffDays){
					listTimes.add(end);
				} else {
					Calendar dayCal = Calendar.getInstance();
					dayCal.setTimeInMillis(start);
					// Entry i is start plus i - 1 days, so with four entries the middle two are
					// start + 1 and start + 2 days.
					dayCal.add(Calendar.DAY_OF_MONTH, i - 1);
					listTimes.add(dayCal.getTimeInMillis());
				}
			}
		}
		
		return listTimes;
	}

    /**
     * 格式化时间，返回yyyy-MM-dd HH:mm:ss格式的日期
     * @param time
     * @return
     */
	public String formatTime(long time){
		// A new formatter per call in the default locale, giving 24-hour times.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String strDate = sdf.format(new Date(time));
		return strDate;
	}

    /**
     * 返回某一时间所在日的零点时间
     *
     * @param time
     * @return
     */
	public long getYYMMDDMillis(long time){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		
		int year_a = ca.get(Calendar.YEAR);
		int month_a = ca.get(Calendar.MONTH);
		int day_a = ca.get(Calendar.DAY_OF_MONTH);

		// clear() resets every field including hour and milliseconds, so set(year, month, day)
		// yields 00:00:00.000 of that day in the calendar's time zone.
		ca.clear();
		ca.set(year_a, month_a, day_a);

		return ca.getTimeInMillis();
	}

    /**
     * 返回某一时间所在日的零点时间
     *
     * @param time
     * @return
     */
	public long getYYMMDDMillisEx(long time){
		// Same steps as getYYMMDDMillis, so both return the same value for every input.
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		
		int year_a = ca.get(Calendar.YEAR);
		int month_a = ca.get(Calendar.MONTH);
		int day_a = ca.get(Calendar.DAY_OF_MONTH);

		ca.clear();
		ca.set(year_a, month_a, day_a);
		return ca.getTimeInMillis();
	}

    /**
     * 获得返回当前时间下的6天前的时间
     *
     * @param time
     * @return
     */
	public long get7DaysAgo(long time){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		// Going back 6 days gives a 7-day window that counts the given day; the time of day is
		// kept.
		ca.add(Calendar.DAY_OF_MONTH, -6);//得到基于现在的6天前时间
		return ca.getTimeInMillis();
	}

    /**
     * 获得返回当前时间下的29天前的时间
     * @param time
     * @return
     */
	public long get30DaysAgo(long time){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		// Going back 29 days gives a 30-day window that counts the given day.
		ca.add(Calendar.DAY_OF_MONTH, -29);////得到基于现在的29天前时间
		return ca.getTimeInMillis();
	}

	//	得到当前时间nDays天之前的时间
	public static long getDaysAgoTime(long currentTimeMillis, int ndays){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currentTimeMillis);
		// Static, unlike its neighbours. Setting DAY_OF_MONTH below 1 rolls into earlier months
		// under the default lenient Calendar, e.g. day 3 with ndays 5 sets day -2, which resolves
		// to the third-to-last day of the previous month.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - ndays);
		return calendar.getTimeInMillis();
	}

    /**
     * 得到某一时间nDay天前的时间
     *
     * @param time
     * @param nDay
     * @return
     */
	public long getnDaysAgo(long time, int nDay){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		// The offset is 1 - nDay, so nDay counts the given day: 7 moves back 6 days, 1 returns the
		// same moment and 0 moves forward one day.
		ca.add(Calendar.DAY_OF_MONTH, 1-nDay);//得到基于现在的nDays天前时间
		return ca.getTimeInMillis();
	}

    /**
     * 得到某一时间12个月前的时间
     *
     * @param time
     * @return
     */
	public long get12MonthAgo(long time){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		// Adding months clamps the day to the target month's length, so a 29 February input lands
		// on 28 February.
		ca.add(Calendar.MONTH, -12);//得到基于现在的12月前时间
		return ca.getTimeInMillis();
	}

    /**
     * 得到某一时间的前nMonth月前的时间
     * @param time
     * @param nMonth
     * @return
     */
	public long getnMonthAgo(long time, int nMonth){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(time));//设置当前时间
		// Same 1 - n offset as getnDaysAgo: nMonth 12 moves back 11 months, with the same day
		// clamping.
		ca.add(Calendar.MONTH, 1-nMonth);//得到基于现在的nMonths月前时间
		return ca.getTimeInMillis();
	}


	/**
	 * 获得当前月的最后一天
	 *
	 * @param time
     * @return
     */
	public long getLastDayOfMonth(long time){
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(time));//设置当前时间
		int year = cal.get(Calendar.YEAR);
		cal.set(Calendar.YEAR, year);
		int month = cal.get(Calendar.MONTH);
		cal.set(Calendar.MONTH, month);
		// getActualMaximum gives 28 to 31 by month and leap year; the adds below strip the time of
		// day, so the result is 00:00:00.000 at the start of the last day.
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, lastDay);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		cal.add(Calendar.HOUR_OF_DAY, -hour);
		int minute  = cal.get(Calendar.MINUTE);
		cal.add(Calendar.MINUTE, -minute);
		int second  = cal.get(Calendar.SECOND);
		cal.add(Calendar.SECOND, -second);
		int millisecond  = cal.get(Calendar.MILLISECOND);
		cal.add(Calendar.MILLISECOND, -millisecond);
		return cal.getTimeInMillis();
	}

	/**
	 * 获得当前月的第一天
	 * @param time
     * @return
     */
	public long getFirstDayOfMonth(long time){
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(time));//设置当前时间
		int year = cal.get(Calendar.YEAR);
		cal.set(Calendar.YEAR, year);
		int month = cal.get(Calendar.MONTH);
		cal.set(Calendar.MONTH, month);
		// For DAY_OF_MONTH the actual minimum is 1, so after the time is stripped the result is
		// midnight on the 1st.
		int lastDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, lastDay);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		cal.add(Calendar.HOUR_OF_DAY, -hour);
		int minute  = cal.get(Calendar.MINUTE);
		cal.add(Calendar.MINUTE, -minute);
		int second  = cal.get(Calendar.SECOND);
		cal.add(Calendar.SECOND, -second);
		int millisecond  = cal.get(Calendar.MILLISECOND);
		cal.add(Calendar.MILLISECOND, -millisecond);

		return cal.getTimeInMillis();
	}

	/**
	 * Compares local year, month and day fields, so 00:00 and 23:59 of one day match, while 23:59
	 * and the following 00:00 do not.
	 */
	public boolean isSameDay(long timeA, long timeB){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(timeA));//设置当前时间

		Calendar cb = Calendar.getInstance();
		cb.setTime(new Date(timeB));

		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
				&& ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
				&& ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Year is compared too, so the same month in different years does not match.
	 */
	public boolean isSameMonth(long timeA, long timeB){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(timeA));//设置当前时间

		Calendar cb = Calendar.getInstance();
		cb.setTime(new Date(timeB));
		
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
				&& ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
	}

	public boolean isSameYear(long timeA, long timeB){
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date(timeA));//设置当前时间

		Calendar cb = Calendar.getInstance();
		cb.setTime(new Date(timeB));
		
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
	}

    /**
     * 按月，根据时间获得当月的总天数
     * @param date
     * @return
     */
	public int getDaysInMonths(long date) {
		
		Calendar calendar =  Calendar.getInstance();
		calendar.setTime(new Date(date));	 

		// Day 1 rolled by -1 wraps within the month to its last day without changing month or
		// year, e.g. to 30 in a 30-day month, and that day number is the month's length.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.roll(Calendar.DATE, -1);
		int maxDate = calendar.get(Calendar. DATE);
		  Log.d(TAG, "===="+formatTime(calendar.getTimeInMillis()));
		return maxDate;	
	}
	
	/**
	 * Builds MM.dd with both parts zero-padded to two digits, e.g. month 3 day 7 gives 03.07.
	 */
	public String getMMDDString(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		
		// Calendar.MONTH is zero-based, hence the + 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		
		StringBuilder stringBuilder = new StringBuilder();
		if(month <= 9){
			stringBuilder.append("0").append(month);
		} else {
			stringBuilder.append(month);
		}
		stringBuilder.append(".");
		if (day <= 9){
			stringBuilder.append("0").append(day);
		} else {
			stringBuilder.append(day);
		}
		
		return stringBuilder.toString();
	}

	public String getMMString(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));

		int month = calendar.get(Calendar.MONTH) + 1;

		StringBuilder stringBuilder = new StringBuilder();
		if(month <= 9){
			stringBuilder.append("0").append(month);
		} else {
			stringBuilder.append(month);
		}

		return stringBuilder.toString();
	}

	/**
	 * Day of month padded to two digits, e.g. 5 gives 05.
	 */
	public String getDDString(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		int day = calendar.get(Calendar.DATE);

		StringBuilder stringBuilder = new StringBuilder();

		if (day <= 9){
			stringBuilder.append("0").append(day);
		} else {
			stringBuilder.append(day);
		}

		return stringBuilder.toString();
	}

	/**
	 * Year as written by append, unpadded, then a dot and the two-digit month.
	 */
	public String getYYMMString(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(year);
		stringBuilder.append(".");

		if(month <= 9){
			stringBuilder.append("0").append(month);
		} else {
			stringBuilder.append(month);
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Builds the same yyyy.MM.dd shape as yearFormat by hand, without a formatter.
	 */
	public String getYYMMDDString(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(year);
		stringBuilder.append(".");
		
		if(month <= 9){
			stringBuilder.append("0").append(month);
		} else {
			stringBuilder.append(month);
		}
		stringBuilder.append(".");
		if (day <= 9){
			stringBuilder.append("0").append(day);
		} else {
			stringBuilder.append(day);
		}
		return stringBuilder.toString();
	}

	/**
	 * Returns 1 to 12 rather than Calendar's 0 to 11.
	 */
	public int getMonth(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		int month = calendar.get(Calendar.MONTH) + 1;

		return month;
	}

	public int getDay(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(date));
		return calendar.get(Calendar.DATE);
	}

	public String getABYMD(long time) {
		return yearFormat.format(new Date(time));
	}

	/**
	 * 24-hour HH:mm via the shared hourFormat, e.g. 7:05 pm gives 19:05.
	 */
	public String getABHM(long time) {
		return hourFormat.format(new Date(time));
	}

    /**
     * 获取该时间开始往前推的7天时间
     *
     * @param time
     * @return
     */
	public ArrayList<Long> getLast7DayTimes(long time){
		
		// Reuses the shared field, so a list returned by an earlier getLast7DayTimes or
		// getLast30DayTimes call is emptied and refilled here.
		if(listTimes.size() != 0){
			listTimes.clear();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		// Seven entries, newest first: the given moment, then one calendar day earlier at each
		// step, all keeping its time of day.
		for (int i = 0; i < 7; i++) {
			listTimes.add(calendar.getTimeInMillis());
			calendar.add(Calendar.DATE, -1);
		}

        Log.d(TAG, "getLast7DayTimes listTimes=" + listTimes.toString());
        return listTimes;
	}

    /**
     * 获取该时间开始往前推的30天时间
     *
     * @param time
     * @return
     */
	public ArrayList<Long> getLast30DayTimes(long time){
		
		if(listTimes.size() != 0){
			listTimes.clear();
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(time));
		// Thirty entries, newest first, each one calendar day before the last, using the same
		// shared list as getLast7DayTimes.
		for (int i = 0; i < 30; i++) {
			listTimes.add(calendar.getTimeInMillis());
			calendar.add(Calendar.DATE, -1);
		}
		Log.d(TAG, "getLast30DayTimes listTimes="+listTimes.toString());

		return listTimes;
	}

}
