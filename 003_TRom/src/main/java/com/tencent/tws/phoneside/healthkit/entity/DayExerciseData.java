/*
 * Mutable pair of longs, an exercise time and a timestamp, both zero until set by the two-argument
 * constructor or the setters.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class DayExerciseData {
	/****
	 * 运动总时间，单位：毫秒
	 */
	private long exerciseTime = 0;
	/***
	 * 统计的时间，单位：毫秒，后面需要当天世界 00:00:00 的时间戳 
	 */
	private long timestamp = 0;
	


	public DayExerciseData() {
	}

	/**
	 * The first argument fills exerciseTime whatever its parameter is named.
	 */
	public DayExerciseData(long mSedentaryTime, long mTimestamp) {
		exerciseTime = mSedentaryTime;
		timestamp = mTimestamp;
	}

	public long getExerciseTime() {
		return exerciseTime;
	}

	public void setExerciseTime(long exerciseTime) {
		this.exerciseTime = exerciseTime;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
