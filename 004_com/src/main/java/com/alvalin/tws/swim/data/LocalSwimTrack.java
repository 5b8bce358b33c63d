package com.alvalin.tws.swim.data;

import com.alvalin.tws.ble.common.SportTrack;
import java.util.ArrayList;

public class LocalSwimTrack extends SportTrack {
	private int wheels;
	private int width;
	private int validDuration;
	private String serviverId;

	public String getServiverId() {
		return serviverId;
	}

	public int getValidDuration() {
		return validDuration;
	}

	public int getWheels() {
		return wheels;
	}

	public int getWidth() {
		return width;
	}

	public void setServiverId(String serviverId) {
		this.serviverId = serviverId;
	}

	public void setValidDuration(int validDuration) {
		this.validDuration = validDuration;
	}

	public void setWheels(int wheels) {
		this.wheels = wheels;
	}

	public void setWidth(int width) {
		this.width = width;
	}

}
