/*
 * Data holder for one day of sedentary tracking for a user and device: a total duration, the start
 * and stop times of the current stretch, a point curve and a list of section records. Objects are
 * built either empty and filled through setters, or all at once by the nine-argument constructor.
 * Nothing is derived or validated. toString prints every field, including both lists through their
 * own toString.
 */
package com.tencent.tws.devicemanager.healthkit.entity;

import java.util.ArrayList;

public class DaySedentary {
	private String userId;
	/**
	 * Stays "" after the no-arg constructor; the full constructor overwrites it, even with null.
	 */
	private String deviceId = "";
	private long dayTime;
	private long sedentaryDuraion;//亚健康时长(秒)
	private long startSedentaryTime; //亚健康开始时间（当条）
	private long stopSedentaryTime; //亚健康结束时间（当条）
	private ArrayList<Integer> mSedentaryPoints;//亚健康曲线
	private ArrayList<SleepSectionData> mSedentaryDatas;//亚健康分布
	private int deliverStatus; 
	/**
	 * Leaves userId and both lists null and the numeric fields at zero, so setters must fill them
	 * before the object is used.
	 */
	public DaySedentary() {
		
	}

	public DaySedentary(String userId,String deviceId, long dayTime,
			long sedentaryDuraion, long startSedentaryTime,
			long stopSedentaryTime, ArrayList<Integer> sedentaryPoints,
			ArrayList<SleepSectionData> sedentaryDatas, int deliverStatus) {
		super();
		this.userId = userId;
		this.deviceId = deviceId;
		this.dayTime = dayTime;
		this.sedentaryDuraion = sedentaryDuraion;
		this.startSedentaryTime = startSedentaryTime;
		this.stopSedentaryTime = stopSedentaryTime;
		// Both lists are kept by reference, so the caller and this object share the same
		// instances.
		mSedentaryPoints = sedentaryPoints;
		mSedentaryDatas = sedentaryDatas;
		this.deliverStatus = deliverStatus;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public long getDayTime() {
		return dayTime;
	}
	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}
	public long getSedentaryDuraion() {
		return sedentaryDuraion;
	}
	public void setSedentaryDuraion(long sedentaryDuraion) {
		this.sedentaryDuraion = sedentaryDuraion;
	}
	public long getStartSedentaryTime() {
		return startSedentaryTime;
	}
	public void setStartSedentaryTime(long startSedentaryTime) {
		this.startSedentaryTime = startSedentaryTime;
	}
	public long getStopSedentaryTime() {
		return stopSedentaryTime;
	}
	public void setStopSedentaryTime(long stopSedentaryTime) {
		this.stopSedentaryTime = stopSedentaryTime;
	}
	public ArrayList<Integer> getmSedentaryPoints() {
		return mSedentaryPoints;
	}
	public void setmSedentaryPoints(ArrayList<Integer> sedentaryPoints) {
		mSedentaryPoints = sedentaryPoints;
	}
	public ArrayList<SleepSectionData> getmSedentaryDatas() {
		return mSedentaryDatas;
	}
	public void setmSedentaryDatas(ArrayList<SleepSectionData> sedentaryDatas) {
		mSedentaryDatas = sedentaryDatas;
	}
	public int getDeliverStatus() {
		return deliverStatus;
	}
	public void setDeliverStatus(int deliverStatus) {
		this.deliverStatus = deliverStatus;
	}
	@Override
	public String toString() {
		// Prints the lists through ArrayList.toString, which in turn uses each element's own
		// toString; a null list prints as "null".
		return "DaySedentary{userId='" + userId + "', deviceId='" + deviceId
				+ "', dayTime=" + dayTime + ", sedentaryDuraion="
				+ sedentaryDuraion + ", startSedentaryTime="
				+ startSedentaryTime + ", stopSedentaryTime="
				+ stopSedentaryTime + ", mSedentaryPoints=" + mSedentaryPoints
				+ ", mSedentaryDatas=" + mSedentaryDatas + ", deliverStatus="
				+ deliverStatus + "}";
	}
	
	
}
