package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WayPointInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private double altitude;
	private int deliverStatus;
	private int heartrate;
	private float inSpeed;
	private int isPause;
	private double latitude;
	private double longtitude;
	private long time;
	private int trackid;
	private int index;

	public double getAltitude() {
		return altitude;
	}

	public int getDeliverStatus() {
		return deliverStatus;
	}

	public int getHeartrate() {
		return heartrate;
	}

	public float getInSpeed() {
		return inSpeed;
	}

	public int getIndex() {
		return index;
	}

	public int getIsPause() {
		return isPause;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public long getTime() {
		return time;
	}

	public int getTrackid() {
		return trackid;
	}

	public String getUserId() {
		return userId;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public void setDeliverStatus(int deliverStatus) {
		this.deliverStatus = deliverStatus;
	}

	public void setHeartrate(int heartrate) {
		this.heartrate = heartrate;
	}

	public void setInSpeed(float inSpeed) {
		this.inSpeed = inSpeed;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setIsPause(int isPause) {
		this.isPause = isPause;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
