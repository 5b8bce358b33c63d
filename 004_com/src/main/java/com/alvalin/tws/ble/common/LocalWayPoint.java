package com.alvalin.tws.ble.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalWayPoint implements Serializable {
	private static final long serialVersionUID = 1L;
	private double altitude;
	private int trackid;
	private double latitude;
	private double longtitude;
	private int deliverStatus;
	private int index;
	private String userId;
	private String devicesId;

	public double getAltitude() {
		return altitude;
	}

	public int getDeliverStatus() {
		return deliverStatus;
	}

	public int getIndex() {
		return index;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public int getTrackid() {
		return trackid;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public void setDeliverStatus(int deliverStatus) {
		this.deliverStatus = deliverStatus;
	}

	public void setDevicesId(String devicesId) {
		this.devicesId = devicesId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
