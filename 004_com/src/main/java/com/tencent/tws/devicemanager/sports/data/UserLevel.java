package com.tencent.tws.devicemanager.sports.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserLevel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private int level;
	private long currentTime;
	private int goalTime;

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public void setGoalTime(int goalTime) {
		this.goalTime = goalTime;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
