/*
 * Serializable alarm record with the same fields as AlarmInfo plus a free-text remark. It is built
 * from integers, from "year-month-day" and "hour:minute" strings, or by copying an AlarmInfo.
 */
package com.tencent.tws.pipe.ring.model;

import java.io.Serializable;

public class NewAlarmInfo implements Serializable {
   /**
    * A fixed UID keeps Java serialization from deriving one from the class shape, and changing it
    * makes earlier serialized copies unreadable.
    */
   private static final long serialVersionUID = 123L;
	public NewAlarmInfo(int AlarmNo, int Year,int Monite, int Day,int Hour,int Munite, int RepeatType,boolean isOpen) {
		this.AlarmNo = AlarmNo;
		this.RepeatType = RepeatType;
		this.Year = Year;
		this.Day = Day;
		this.Mouth = Monite;
		this.Hour = Hour;
		this.Munite =Munite;
		this.isOpen = isOpen;
	}
	/**
	 * Only this constructor takes a remark and stores null as "", so remark stays non-null, as it
	 * does in the other constructors through the field's initial value.
	 */
	public NewAlarmInfo(int AlarmNo, int Year,int Monite, int Day,int Hour,int Munite, int RepeatType,boolean isOpen,String remark) {
        this.AlarmNo = AlarmNo;
        this.RepeatType = RepeatType;
        this.Year = Year;
        this.Day = Day;
        this.Mouth = Monite;
        this.Hour = Hour;
        this.Munite =Munite;
        this.isOpen = isOpen;
        if(remark == null)
            this.remark = "";
        else
            this.remark = remark;
    }
	/**
	 * Parses by position like AlarmInfo: hm "8:30" gives Hour 8 and Munite 30, and a missing or
	 * non-numeric part throws.
	 */
	public NewAlarmInfo(int AlarmNo,String ymd,String hm,int RepeatType,boolean isOpen) {
		this.AlarmNo = AlarmNo;
		this.RepeatType = RepeatType;
		String[] ymdx = ymd.split("-");
		int year = Integer.valueOf(ymdx[0]);
		int monite = Integer.valueOf(ymdx[1]);
		int day = Integer.valueOf(ymdx[2]);
		String[] hmx = hm.split(":");
		int hour = Integer.valueOf(hmx[0]);
		int mun = Integer.valueOf(hmx[1]);
		this.Year =year;
		this.Day = day;
		this.Mouth = monite;
		this.Hour = hour;
		this.Munite =mun;
		this.isOpen = isOpen;
	}
	/**
	 * Copies each AlarmInfo field, and remark keeps its initial "" since AlarmInfo has none.
	 */
	public NewAlarmInfo(AlarmInfo alarm) {
		AlarmNo = alarm.AlarmNo;
		RepeatType = alarm.RepeatType;
		Year = alarm.Year;
		Day = alarm.Day;
		Mouth = alarm.Mouth;
		Hour = alarm.Hour;
		Munite =alarm.Munite;
		isOpen = alarm.isOpen;
	}
	/**
	 * 年
	 */
	public int Year;
	/**
	 * 1-31
	 */
	public int Day;
	/**
	 * 1-12
	 */
	public int Mouth;
	/**
	 * 0-23
	 */
	public int Hour;
	/**
	 * 0-59
	 */
	public int Munite;
	/**
	 * 重复类型
	 */
	public int RepeatType;
	/**
	 * 闹钟编号
	 */
	public int AlarmNo;
	/**
	 * 开启或关闭 true:开启 false:关闭
	 */
	public boolean isOpen;
	public String remark = "";
	@Override
	public String toString() {
		// Uses the same prefix and field order as AlarmInfo.toString and leaves remark out.
		return "AlarmInfo:" + RepeatType + "," + Year + "," + Mouth + "," + Day + "," + Hour + "," + Munite + "," 
				+ AlarmNo + "," + isOpen;
	}
}
