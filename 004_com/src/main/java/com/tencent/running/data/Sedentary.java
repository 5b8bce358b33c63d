/*
 * Plain holder for one sedentary entry: user, device, two timestamps, a duration and a delivery
 * status. Unlike the Parcelable classes beside it, it has no serialization. Four of its fields are
 * public and also have getters and setters, so code can read or write them without going through
 * the accessors.
 */
package com.tencent.running.data;

public class Sedentary {
	public Sedentary() {
		super();
	}

	/**
	 * Parameter device_id fills field deviceid, and sedentary_time fills sedentaryTime. Every
	 * field is assigned here, so these values replace the field initializers.
	 */
	public Sedentary(String userId, String device_id, long starttimestamp,
			long timestamp, int sedentary_time, int deliverystatus) {
		super();
		this.userId = userId;
		this.deviceid = device_id;
		this.starttimestamp = starttimestamp;
		this.timestamp = timestamp;
		this.sedentaryTime = sedentary_time;
		this.deliverystatus = deliverystatus;
	}

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	public String deviceid = "";

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public long starttimestamp = 0;

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	public long timestamp = 0;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int sedentaryTime = 0;

	public int getSedentaryTime() {
		return sedentaryTime;
	}

	public void setSedentaryTime(int sedentaryTime) {
		this.sedentaryTime = sedentaryTime;
	}

	/**
	 * Starts at -1 rather than 0 when the no-argument constructor is used.
	 */
	private int deliverystatus = -1;

	public int getDeliverystatus() {
		return deliverystatus;
	}

	public void setDeliverystatus(int deliverystatus) {
		this.deliverystatus = deliverystatus;
	}
}
