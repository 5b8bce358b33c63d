/*
 * Holds one day's summed sedentary time and the timestamp of that day; the no-argument constructor
 * sets both to zero.
 */
package com.alvalin.tws.fit.provider;

public class DaySedentaryData {
	
	/**
	 * getDaySedentaryData caps this at 480 before building the object.
	 */
	private int sedentaryTime;
	private long timestamp;
	
	
	public DaySedentaryData() {
		sedentaryTime = 0;
		timestamp = 0;
	}
	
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
