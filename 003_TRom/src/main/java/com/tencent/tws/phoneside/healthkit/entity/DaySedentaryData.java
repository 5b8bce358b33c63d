/*
 * Mutable pair of an int sedentary time and a long timestamp, both starting at zero and set
 * through the two-argument constructor or the setters.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class DaySedentaryData {
	/****
	 * 久坐总时间，单位：秒
	 */
	private int sedentaryTime = 0;

	/***
	 * 统计的时间，当天小时开始的时间戳
	 */
	private long timestamp = 0;

	
	public DaySedentaryData() {
	}

	/**
	 * Stores both arguments unchanged, with no range check.
	 */
	public DaySedentaryData(int mSedentaryTime, long mTimestamp) {
		sedentaryTime = mSedentaryTime;
		timestamp = mTimestamp;
	}

	public int getSedentaryTime() {
		return sedentaryTime;
	}

	public void setSedentaryTime(int sedentaryTime) {
		this.sedentaryTime = sedentaryTime;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
