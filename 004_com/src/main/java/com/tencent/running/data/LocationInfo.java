package com.tencent.running.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private double altitude;
	private double latitude;
	private double longitude;
	private float speed;
	private long time;
	private int heartCount;
	private int isPause;

	public double getAltitude() {
		return altitude;
	}

	public int getHeartCount() {
		return heartCount;
	}

	public int getIsPause() {
		return isPause;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getSpeed() {
		return speed;
	}

	public long getTime() {
		return time;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public void setHeartCount(int heartCount) {
		this.heartCount = heartCount;
	}

	public void setIsPause(int isPause) {
		this.isPause = isPause;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
