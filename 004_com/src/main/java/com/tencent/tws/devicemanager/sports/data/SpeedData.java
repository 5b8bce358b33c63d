package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpeedData implements Serializable {
	private static final long serialVersionUID = 1L;
	private int trackID;
	private String userId;
	private int deliverStatus;
	private float speed;
	private int perkilimeter;
	private double distance;
	private double latitude;
	private double longitude;
	private long time;

	public int getDeliverStatus() {
		return deliverStatus;
	}

	public double getDistance() {
		return distance;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getPerkilimeter() {
		return perkilimeter;
	}

	public float getSpeed() {
		return speed;
	}

	public long getTime() {
		return time;
	}

	public int getTrackID() {
		return trackID;
	}

	public String getUserId() {
		return userId;
	}

	public void setDeliverStatus(int deliverStatus) {
		this.deliverStatus = deliverStatus;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setPerkilimeter(int perkilimeter) {
		this.perkilimeter = perkilimeter;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTrackID(int trackID) {
		this.trackID = trackID;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
