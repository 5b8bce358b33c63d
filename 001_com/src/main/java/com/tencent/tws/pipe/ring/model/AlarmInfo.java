/*
 * Holds one alarm's number, date, time, repeat type and on/off flag as public fields. The fields
 * are filled either from separate integers or by parsing a "year-month-day" string and an
 * "hour:minute" string, and toString prints them comma-separated for logging.
 */
package com.tencent.tws.pipe.ring.model;

import java.io.Serializable;

public class AlarmInfo implements Serializable {
	/**
	 * The Monite argument is stored in Mouth.
	 */
	public AlarmInfo(int AlarmNo, int Year,int Monite, int Day,int Hour,int Munite, int RepeatType,boolean isOpen) {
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
	 * Both strings are split and parsed by position, so hm "8:30" gives Hour 8 and Munite 30. A
	 * missing part throws ArrayIndexOutOfBoundsException and a non-number throws
	 * NumberFormatException.
	 */
	public AlarmInfo(int AlarmNo,String ymd,String hm,int RepeatType,boolean isOpen) {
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
	@Override
	public String toString() {
		return "AlarmInfo:" + RepeatType + "," + Year + "," + Mouth + "," + Day + "," + Hour + "," + Munite + "," 
				+ AlarmNo + "," + isOpen;
	}
}
