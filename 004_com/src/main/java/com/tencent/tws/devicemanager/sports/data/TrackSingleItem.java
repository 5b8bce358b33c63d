/*
 * Plain mutable holder for one track list entry: a track id, integer flags and counts, distance
 * and time kept as ready-made strings, a type and action type, a float value and a title marker.
 * It has no logic of its own; every getter returns its field and every setter overwrites it, so
 * fields never set stay at Java defaults (0, 0f, false or null).
 */
package com.tencent.tws.devicemanager.sports.data;

public class TrackSingleItem {
	private int trackid;
	private int isIndoor;
	private int medalCount;
	private int isInChia;
	private String distance;
	private String currentTime;
	private String FirstData;
	private int type;
	private int actionType;
	private float data;
	/**
	 * Read through isTitle() and written through setTitle() in boolean bean style, unlike the int
	 * fields isIndoor and isInChia, which use getIs/setIs accessors.
	 */
	private boolean isTitle;
	public String getFirstData() {
		return FirstData;
	}
	public void setFirstData(String firstData) {
		FirstData = firstData;
	}
	
	public boolean isTitle() {
		return isTitle;
	}
	public void setTitle(boolean isTitle) {
		this.isTitle = isTitle;
	}
	public int getTrackid() {
		return trackid;
	}
	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}
	public int getIsIndoor() {
		return isIndoor;
	}
	public void setIsIndoor(int isIndoor) {
		this.isIndoor = isIndoor;
	}
	public int getMedalCount() {
		return medalCount;
	}
	public void setMedalCount(int medalCount) {
		this.medalCount = medalCount;
	}
	public int getIsInChia() {
		return isInChia;
	}
	public void setIsInChia(int isInChia) {
		this.isInChia = isInChia;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getCurrentTime() {
		return currentTime;
	}
	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getActionType() {
		return actionType;
	}
	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
	public float getData() {
		return data;
	}
	public void setData(float data) {
		this.data = data;
	}
}
