package com.alvalin.tws.ble.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportTrack implements Serializable {
	private static final long serialVersionUID = 1L;
	private int trackid;
	private String userid;
	private String deviceId;
	private int year;
	private int month;
	private long startTime;
	private long endTime;
	private int distance;
	private long duration;
	private int calories;
	private int averageSpeed;
	private int averageHeartRate;
	private int isDelete;
	private String heartFiveSection;
	private int runType;
	private int gpsFlag;
	private int speedFlag;
	private int realTimeHeart;
	private int altitude;
	private int deliverStatus;
	private boolean hasGps;
	private boolean hasRealtimeHeart;
	private boolean hasSpeed;
	private int totalSteps;
	private int stepRate;
	private long serverId;
	private boolean hasStepRate;

	public int getAltitude() {
		return altitude;
	}

	public int getAverageHeartRate() {
		return averageHeartRate;
	}

	public int getAverageSpeed() {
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

	public int getDistance() {
		return distance;
	}

	public long getDuration() {
		return duration;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getGpsFlag() {
		return gpsFlag;
	}

	public String getHeartFiveSection() {
		return heartFiveSection;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public int getMonth() {
		return month;
	}

	public int getRealTimeHeart() {
		return realTimeHeart;
	}

	public int getRunType() {
		return runType;
	}

	public long getServerId() {
		return serverId;
	}

	public int getSpeedFlag() {
		return speedFlag;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getStepRate() {
		return stepRate;
	}

	public int getTotalSteps() {
		return totalSteps;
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

	public boolean isHasGps() {
		return hasGps;
	}

	public boolean isHasRealtimeHeart() {
		return hasRealtimeHeart;
	}

	public boolean isHasSpeed() {
		return hasSpeed;
	}

	public boolean isHasStepRate() {
		return hasStepRate;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public void setAverageHeartRate(int averageHeartRate) {
		this.averageHeartRate = averageHeartRate;
	}

	public void setAverageSpeed(int averageSpeed) {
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

	public void setDistance(int distance) {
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

	public void setGpsFlag(int gpsFlag) {
		this.gpsFlag = gpsFlag;
	}

	public void setHasGps(boolean hasGps) {
		this.hasGps = hasGps;
	}

	public void setHasRealtimeHeart(boolean hasRealtimeHeart) {
		this.hasRealtimeHeart = hasRealtimeHeart;
	}

	public void setHasSpeed(boolean hasSpeed) {
		this.hasSpeed = hasSpeed;
	}

	public void setHeartFiveSection(String heartFiveSection) {
		this.heartFiveSection = heartFiveSection;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setRealTimeHeart(int realTimeHeart) {
		this.realTimeHeart = realTimeHeart;
	}

	public void setRunType(int runType) {
		this.runType = runType;
	}

	public void setServerId(long serverId) {
		this.serverId = serverId;
	}

	public void setSpeedFlag(int speedFlag) {
		this.speedFlag = speedFlag;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setStepRate(int stepRate) {
		this.stepRate = stepRate;
	}

	public void setTotalSteps(int totalSteps) {
		this.totalSteps = totalSteps;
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
