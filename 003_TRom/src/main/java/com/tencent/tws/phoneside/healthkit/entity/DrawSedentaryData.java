/*
 * Mutable holder of a sedentary time, an hour count and a timestamp, all zero until set. The two
 * constructors differ only in whether the hour count is supplied.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/**
 * 用于绘制的数据环的数据类
 * 
 * **/
public class DrawSedentaryData {

	private int sedentaryTime = 0;
	private int sedentaryHours = 0;
	private long timestamp = 0;
	
	
	
	public DrawSedentaryData() {
	}
	
	public DrawSedentaryData(int mSedentaryTime, int mSedentaryHours,
			long mTimestamp) {
		sedentaryTime = mSedentaryTime;
		sedentaryHours = mSedentaryHours;
		timestamp = mTimestamp;
	}
	
	/**
	 * Leaves sedentaryHours at its initializer of zero, so a caller that needs hours must use the
	 * three-argument form or call setSedentaryHours afterwards.
	 */
	public DrawSedentaryData(int mSedentaryTime,
			long mTimestamp) {
		sedentaryTime = mSedentaryTime;
		timestamp = mTimestamp;
	}
	
	/****
	 * 久坐时长，单位： 小时
	 */
	public int getSedentaryHours() {
		return sedentaryHours;
	}


	public void setSedentaryHours(int sedentaryHours) {
		this.sedentaryHours = sedentaryHours;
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
