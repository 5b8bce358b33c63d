/*
 * Mutable record of one sedentary entry: a user id, a device id, two timestamps, a sedentary time
 * and a delivery status. Four of the fields are public, so they can be written directly as well as
 * through the setters.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class Sedentary {
	public String deviceid = "";
	
	public long starttimestamp = 0;
	
	public long timestamp = 0;
	
	public int sedentaryTime = 0;
	
	/**
	 * Starts at -1 under the empty constructor, unlike the other numeric fields, which start at
	 * zero.
	 */
	private int deliverystatus = -1;
	
	/**
	 * Stays null under the empty constructor, while deviceid starts as an empty string.
	 */
	private String userId;

	
	public Sedentary() {
	}
	
	public Sedentary( String userId, String deviceid, 
			long starttimestamp, long timestamp, int sedentaryTime, int deliverystatus ) {
		this.userId = userId;
		this.deviceid = deviceid;
		this.starttimestamp = starttimestamp;
		this.timestamp = timestamp;
		this.sedentaryTime = sedentaryTime;
		this.deliverystatus = deliverystatus;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getSedentaryTime() {
		return sedentaryTime;
	}

	public void setSedentaryTime(int sedentaryTime) {
		this.sedentaryTime = sedentaryTime;
	}

	public int getDeliverystatus() {
		return deliverystatus;
	}

	public void setDeliverystatus(int deliverystatus) {
		this.deliverystatus = deliverystatus;
	}
}
