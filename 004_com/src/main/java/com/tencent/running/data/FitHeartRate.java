package com.tencent.running.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FitHeartRate implements Serializable {
	private static final long serialVersionUID = 1L;
	private int actionType;
	private int heart;
	private int isStatic;
	private long time;
	private int value;
	private int fitid;
	private String userId;

	public int getActionType() {
		return actionType;
	}

	public int getFitid() {
		return fitid;
	}

	public int getHeart() {
		return heart;
	}

	public int getIsStatic() {
		return isStatic;
	}

	public long getTime() {
		return time;
	}

	public int getValue() {
		return value;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setFitid(int fitid) {
		this.fitid = fitid;
	}

	public void setHeart(int heart) {
		this.heart = heart;
	}

	public void setIsStatic(int isStatic) {
		this.isStatic = isStatic;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
