package com.tencent.running.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Track implements Serializable {
	private static final long serialVersionUID = 1L;
	private int deliverStatus;
	private String deviceId;
	private float distance;
	private int trackid;
	private String userid;
	private long duration;
	private long startTime;
	private int month;
	private int year;
	private int medalCount;
	private int indoor;
	private int isDelete;
	private Map<String,String> trackMap;
	private int averageHeartRate;
	private float averageSpeed;
	private int calories;
	private long endTime;
	private int locationCount;
	private int steps;
	private float maxInspeed;

	public int getAverageHeartRate() {
		return averageHeartRate;
	}

	public float getAverageSpeed() {
		return averageSpeed;
	}

	public int getCalories() {
		return calories;
	}

	public int getDeliverStatus() {
		return deliverStatus;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getIndoor() {
		return indoor;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public int getLocationCount() {
		return locationCount;
	}

	public float getMaxInspeed() {
		return maxInspeed;
	}

	public int getMedalCount() {
		return medalCount;
	}

	public int getMonth() {
		return month;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getSteps() {
		return steps;
	}

	public Map<String,String> getTrackMap() {
		return trackMap;
	}

	public int getTrackid() {
		return trackid;
	}

	public String getUserid() {
		return userid;
	}

	public int getYear() {
		return year;
	}

	public void setAverageHeartRate(int averageHeartRate) {
		this.averageHeartRate = averageHeartRate;
	}

	public void setAverageSpeed(float averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public void setDeliverStatus(int deliverStatus) {
		this.deliverStatus = deliverStatus;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setIndoor(int indoor) {
		this.indoor = indoor;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setLocationCount(int locationCount) {
		this.locationCount = locationCount;
	}

	public void setMaxInspeed(float maxInspeed) {
		this.maxInspeed = maxInspeed;
	}

	public void setMaxInspeed(int maxInspeed) {
		this.maxInspeed = maxInspeed;
	}

	public void setMedalCount(int medalCount) {
		this.medalCount = medalCount;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void setTrackMap(Map<String,String> trackMap) {
		this.trackMap = trackMap;
	}

	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setYear(int year) {
		this.year = year;
	}

}
