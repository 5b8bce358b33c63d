/*
 * Holds one day's total exercise time and the timestamp of that day; the no-argument constructor
 * sets both to zero.
 */
package com.alvalin.tws.fit.provider;

public class DayExerciseData {
	
	/**
	 * getDayExerciseData sets this to the sum of Track durations for one calendar day, with no
	 * cap.
	 */
	private float exerciseTime;
	private long timestamp;
	
	
	public DayExerciseData() {
		exerciseTime = 0;
		timestamp = 0;
	}
	
	/**
	 * The mSedentaryTime argument is stored as exerciseTime.
	 */
	public DayExerciseData(float mSedentaryTime, long mTimestamp) {
		exerciseTime = mSedentaryTime;
		timestamp = mTimestamp;
	}
	
	public float getExerciseTime() {
		return exerciseTime;
	}
	public void setExerciseTime(float exerciseTime) {
		this.exerciseTime = exerciseTime;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
