/*
 * Mutable record of one sport entry: a user id, a start time, a calendar date split into year,
 * month and day, total and best durations, calories and a sport flag. No constructor is declared,
 * so every field is filled through setters. isSameDay compares just the three date fields and
 * nothing else.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/***
 * 
 * @Description 运动相关的数据实体类
 * 
 */
public class SportData {
	/***
	 * 运动时手比操作的用户
	 */
	private String userid;
	/**
	 * 运动开始时候的时间戳，毫秒时间
	 */
	private long startTime;
	/***
	 * 运动的年份
	 */
	private int year;
	/***
	 * 运动的月份
	 */
	private int month;
	/***
	 * 运动的日期
	 */
	private int day;
	/***
	 *运动的总时间，单位为毫秒 
	 */
	private long totalDuration;
	
	/****
	 * 最佳成绩，单位为毫秒
	 */
	private long bestDuration;
	/***
	 *卡路里，单位KCAL 
	 */
	private int calories;
	/***
	 * 是否为运动，默认为跑步
	 */
	private boolean isSport;
	
	public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
    
    public long getTotalDuration() {
		return totalDuration;
	}
	public void setTotalDuration(long totalDuration) {
		this.totalDuration = totalDuration;
	}
	public long getBestDuration() {
		return bestDuration;
	}
	public void setBestDuration(long bestDuration) {
		this.bestDuration = bestDuration;
	}
	public int getCalories() {
		return calories;
	}
	public void setCalories(int calories) {
		this.calories = calories;
	}
	public boolean isSport() {
		return isSport;
	}
	public void setSport(boolean isSport) {
		this.isSport = isSport;
	}


	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	/**
	 * Returns true only when year, month and day all match; startTime is ignored, so two entries
	 * hours apart on one date still count as the same day. Unset date fields are zero, so two
	 * fresh objects also match. A null argument throws NullPointerException at the first getter
	 * call.
	 */
	public boolean isSameDay(SportData another) {
	    if (this.year == another.getYear()) {
	        if (this.month == another.getMonth()) {
	            if(this.day == another.getDay()) {
	                return true;
	            }
	        }
	    }
	    return false;
	}

}
