package com.tencent.running.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportsData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int wayPointCount;
	private long startTime;
	private long stopTime;
	private float distance;
	private long duration;
	private float avgSpeed;
	private int avgHeartRate;
	private int calories;
	private ArrayList<LocationInfo> locationInfoList;
	private int maxHeartRate;
	private String rangeHeartRate;
	private int runLocation;
	private int runType;
	private int steps;
	private float maxSpeed;

	public int getAvgHeartRate() {
		return avgHeartRate;
	}

	public float getAvgSpeed() {
		return avgSpeed;
	}

	public int getCalories() {
		return calories;
	}

	public float getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}

	public ArrayList<LocationInfo> getLocationInfoList() {
		return locationInfoList;
	}

	public int getMaxHeartRate() {
		return maxHeartRate;
	}

	public float getMaxSpeed() {
		return maxSpeed;
	}

	public String getRangeHeartRate() {
		return rangeHeartRate;
	}

	public int getRunLocation() {
		return runLocation;
	}

	public int getRunType() {
		return runType;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getSteps() {
		return steps;
	}

	public long getStopTime() {
		return stopTime;
	}

	public int getWayPointCount() {
		return wayPointCount;
	}

	public void setAvgHeartRate(int avgHeartRate) {
		this.avgHeartRate = avgHeartRate;
	}

	public void setAvgSpeed(float avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setLocationInfoList(ArrayList<LocationInfo> locationInfoList) {
		this.locationInfoList = locationInfoList;
	}

	public void setMaxHeartRate(int maxHeartRate) {
		this.maxHeartRate = maxHeartRate;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setRangeHeartRate(String rangeHeartRate) {
		this.rangeHeartRate = rangeHeartRate;
	}

	public void setRunLocation(int runLocation) {
		this.runLocation = runLocation;
	}

	public void setRunType(int runType) {
		this.runType = runType;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}

	public void setWayPointCount(int wayPointCount) {
		this.wayPointCount = wayPointCount;
	}

}
