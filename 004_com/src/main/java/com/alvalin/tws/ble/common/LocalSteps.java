package com.alvalin.tws.ble.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalSteps implements Serializable {
	private static final long serialVersionUID = 1L;
	private int trackid;
	private String userId;
	private int intervel;
	private int item_count;
	private long timeStamp;
	private int[] dataArray;

	public int[] getDataArray() {
		return dataArray;
	}

	public int getIntervel() {
		return intervel;
	}

	public int getItem_count() {
		return item_count;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public int getTrackid() {
		return trackid;
	}

	public String getUserId() {
		return userId;
	}

	public void setDataArray(int[] dataArray) {
		this.dataArray = dataArray;
	}

	public void setIntervel(int intervel) {
		this.intervel = intervel;
	}

	public void setItem_count(int item_count) {
		this.item_count = item_count;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
