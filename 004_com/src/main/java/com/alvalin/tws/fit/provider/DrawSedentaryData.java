/*
 * Carries one day's sedentary time, its whole-hour count and the day's timestamp for drawing.
 * getDrawSedentaryData fills all three fields through the three-argument constructor.
 */
package com.alvalin.tws.fit.provider;

public class DrawSedentaryData {
	
	private int sedentaryTime;

	/**
	 * Whole hours from integer division of sedentaryTime by 60, e.g. 200 gives 3.
	 */
	private int sedentaryHours;
	private long timestamp;
	
	
	public DrawSedentaryData() {
		sedentaryTime = 0;
		sedentaryHours = 0;
		timestamp = 0;
	}
	
	public DrawSedentaryData(int mSedentaryTime, int mSedentaryHours, long mTimestamp) {

		sedentaryTime = mSedentaryTime;
		sedentaryHours = mSedentaryHours;
		timestamp = mTimestamp;
	}
	
	/**
	 * sedentaryHours is not assigned here and stays 0.
	 */
	public DrawSedentaryData(int mSedentaryTime, long mTimestamp) {

		sedentaryTime = mSedentaryTime;
		timestamp = mTimestamp;
	}
	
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
