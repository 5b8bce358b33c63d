package com.alvalin.tws.ble.running;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRunningRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private int counts;
	private String deviceId;
	private int lastTrackid;
	private int maxCalories;
	private int maxCaloriesTrackid;
	private long maxSpeed;
	private int maxSpeedTrackid;
	private long maxTime;
	private int maxTime_trackId;
	private int totalCalories;
	private long totalCostTime;
	private String userid;
	private long totalDistance;
	private long maxDistance;
	private int maxDistanceTrackid;
	private long fDelTotalDistance;
	private int iDelRunCount;
	private int iDelTotalCalories;
	private long lDelDuration;

	public int getCounts() {
		return counts;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getLastTrackid() {
		return lastTrackid;
	}

	public int getMaxCalories() {
		return maxCalories;
	}

	public int getMaxCaloriesTrackid() {
		return maxCaloriesTrackid;
	}

	public long getMaxDistance() {
		return maxDistance;
	}

	public int getMaxDistanceTrackid() {
		return maxDistanceTrackid;
	}

	public long getMaxSpeed() {
		return maxSpeed;
	}

	public int getMaxSpeedTrackid() {
		return maxSpeedTrackid;
	}

	public long getMaxTime() {
		return maxTime;
	}

	public int getMaxTime_trackId() {
		return maxTime_trackId;
	}

	public int getTotalCalories() {
		return totalCalories;
	}

	public long getTotalCostTime() {
		return totalCostTime;
	}

	public long getTotalDistance() {
		return totalDistance;
	}

	public String getUserid() {
		return userid;
	}

	public long getfDelTotalDistance() {
		return fDelTotalDistance;
	}

	public int getiDelRunCount() {
		return iDelRunCount;
	}

	public int getiDelTotalCalories() {
		return iDelTotalCalories;
	}

	public long getlDelDuration() {
		return lDelDuration;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setLastTrackid(int lastTrackid) {
		this.lastTrackid = lastTrackid;
	}

	public void setMaxCalories(int maxCalories) {
		this.maxCalories = maxCalories;
	}

	public void setMaxCaloriesTrackid(int maxCaloriesTrackid) {
		this.maxCaloriesTrackid = maxCaloriesTrackid;
	}

	public void setMaxDistance(long maxDistance) {
		this.maxDistance = maxDistance;
	}

	public void setMaxDistanceTrackid(int maxDistanceTrackid) {
		this.maxDistanceTrackid = maxDistanceTrackid;
	}

	public void setMaxSpeed(long maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setMaxSpeedTrackid(int maxSpeedTrackid) {
		this.maxSpeedTrackid = maxSpeedTrackid;
	}

	public void setMaxTime(int maxTime) {
		this.maxTime = maxTime;
	}

	public void setMaxTime(long maxTime) {
		this.maxTime = maxTime;
	}

	public void setMaxTime_trackId(int maxTime_trackId) {
		this.maxTime_trackId = maxTime_trackId;
	}

	public void setTotalCalories(int totalCalories) {
		this.totalCalories = totalCalories;
	}

	public void setTotalCostTime(long totalCostTime) {
		this.totalCostTime = totalCostTime;
	}

	public void setTotalDistance(long totalDistance) {
		this.totalDistance = totalDistance;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setfDelTotalDistance(long fDelTotalDistance) {
		this.fDelTotalDistance = fDelTotalDistance;
	}

	public void setiDelRunCount(int iDelRunCount) {
		this.iDelRunCount = iDelRunCount;
	}

	public void setiDelTotalCalories(int iDelTotalCalories) {
		this.iDelTotalCalories = iDelTotalCalories;
	}

	public void setlDelDuration(long lDelDuration) {
		this.lDelDuration = lDelDuration;
	}

}
