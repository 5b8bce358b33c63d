/*
 * Turns run and sport records into display strings: epoch-millisecond times through four date
 * patterns, millisecond durations into clock text or whole minutes, type codes into localized
 * titles, pace seconds into minute-second marks, and meter distances into kilometer text. The date
 * helpers use per-instance SimpleDateFormat fields, so they need an object; the other helpers are
 * static and keep no state.
 */
package com.tencent.tws.phoneside.healthkit.utils;

import android.content.Context;

import com.tencent.tws.phoneside.healthkit.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RunDataFormatter {


	public RunDataFormatter(){
		mDateFormatWithAll = new SimpleDateFormat("yyyy年M月d日 HH:mm");
	}
	
	 /**
	  * Each pattern formats in the default time zone; SimpleDateFormat is not thread-safe, so one
	  * formatter object should be used from one thread at a time.
	  */
	 private SimpleDateFormat mDateFormatWithAll = new SimpleDateFormat("yyyy年M月d日 HH:mm");
	 private SimpleDateFormat mTimeNoDateFormat = new SimpleDateFormat("HH:mm");
	 private SimpleDateFormat mDateFormat = new SimpleDateFormat("M月d日");
	 private SimpleDateFormat mDateFormatWithYearAndMonth = new SimpleDateFormat("yyyy年M月");
	 
	 private static DecimalFormat mFormat =  new DecimalFormat("#0.00");
	
	  public  String getRunStartTimeNoDate(long time){
		
	        Date startDate = new Date(time);
	        return mTimeNoDateFormat.format(startDate);
	    }
	  public  String getRunStartTimeDate(long time){
			
	        Date startDate = new Date(time);
	        return mDateFormat.format(startDate);
	    }
	  public  String getRunStartTimeDateWithYearAndMonth(long time){
			
	        Date startDate = new Date(time);
	        return mDateFormatWithYearAndMonth.format(startDate);
	    }
	  
	    public  String getRunStartTimeDateWithAll(long time){
	        Date startDate = new Date(time);
	        return mDateFormatWithAll.format(startDate);
	    }
	  
	public  static String getRunDuration(long duration){
		// Milliseconds are cut to whole seconds first; e.g. 3,725,000 ms gives 3725 s, hours 1,
		// minutes 2, seconds 5, so "01:02:05". Hours past 99 just widen the field.
		duration = duration/1000;
		int hours = (int) (duration / 3600);
		int minutes = (int) (duration % 3600) / 60;
		int seconds = (int) (duration % 60);
		return String.format("%02d:%02d:%02d", hours,minutes,seconds);
	}
	
	public  static String getSportDuration(long duration){
		// Truncates to whole minutes: 150,000 ms becomes 2, and anything under 60,000 ms becomes
		// 0.
		duration = duration/1000/60;
	    return Integer.toString((int) duration);
	}
	

	public static String getSportType(Context context, int type) {
		// The outdoor-run title is the fallback for codes 7, 8 and any other unmatched value, as
		// well as the result for code 2.
		String typeStr = context.getResources().getString(R.string.today_outdoor_run_title);
		switch (type) {
		case 1:
			typeStr = context.getResources().getString(R.string.today_outdoor_walking_title);
			break;
		case 2:
			typeStr = context.getResources().getString(R.string.today_outdoor_run_title);
			break;
		case 3:
			typeStr = context.getResources().getString(R.string.today_indoor_run_title);
			break;
		case 4:
			typeStr = context.getResources().getString(R.string.today_outdoor_riding_title);
			break;
		case 5:
			typeStr = context.getResources().getString(R.string.today_outdoor_swimming_title);
			break;
		case 6:
			typeStr = context.getResources().getString(R.string.today_outdoor_free_training_title);
			break;
		case 9:
			typeStr = context.getResources().getString(R.string.today_outdoor_fat_loss_run_title);
			break;
		default:
			break;
		}
		
		return typeStr;
	}
	
	
	/**配速（秒/公里）格式化为 分'秒"**/
	public static String getSpeed(float speedValue){
		// Rounds to whole seconds, then splits: 330.6 becomes 331, giving 5'31". Seconds are not
		// zero-padded, so 305 gives 5'5".
		int speed = Math.round(speedValue);
		int pace = speed / 60;
		int paceSec = speed % 60;
		return String.format("%d'%d\"", pace, paceSec);
	}
	
	
	public  static String getRunDistanceDecimal2(float distance){
		// Input is meters; how the kilometer value is formatted is left to
		// NumberFormatUtils.getDecimalBuild.
		return NumberFormatUtils.getDecimalBuild(distance/1000.0f).toString();
	}
	
	public  static String getRunDistanceDecimal1(float distance){
		return String.format("%.1f",distance/1000.0f);
	}
	
	
	/**距离*/
	public static String getRunDistanceForListViewItem(float distanceValue) {
		String distance;
		float distanceF = distanceValue / 1000.0f;
		// Below 9.95 km one decimal is kept (9940 m gives "9.9"); from 9.95 km up the value is
		// rounded to a whole number (12600 m gives "13"), so the switch happens where one decimal
		// would reach 10.0.
		if (distanceF < 9.95F) {// 10km以内显示一位小数
			distance = String.format("%.1f", distanceF);
		} else {
			distance = String.valueOf(Math.round(distanceF));
		}
		return distance;
	}
    /**
     *  距离
     *
     * @param distanceValue
     * @return
     */
	 public static String getRunDistanceForImg(float distanceValue) {
	        String distance;
	        float distanceF = distanceValue / 1000.0f;
	        // Same scheme with the cutoff at 0.95 km: 940 m gives "0.9", while 1500 m rounds to
	        // "2", so only sub-kilometer distances show a decimal.
	        if (distanceF < 0.95F) {// 1km以内显示一位小数
	            distance = String.format("%.1f", distanceF);
	        } else {
	            distance = String.valueOf(Math.round(distanceF));
	        }
	        return distance;
	    }
	
}
