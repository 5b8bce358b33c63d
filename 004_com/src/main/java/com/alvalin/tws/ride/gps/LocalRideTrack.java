/*
 * SportTrack subclass adding two int fields, maxInspeed and valideTime, each with a plain getter
 * and setter.
 */
package com.alvalin.tws.ride.gps;

import com.alvalin.tws.ble.common.SportTrack;

public class LocalRideTrack extends  SportTrack{
	
	/**
	 * Fixed stream id for Java serialization of this class.
	 */
	private static final long serialVersionUID = 6940720884662326470L;
	private int maxInspeed;
	private int valideTime;
	public int getMaxInspeed() {
		return maxInspeed;
	}
	public void setMaxInspeed(int maxInspeed) {
		this.maxInspeed = maxInspeed;
	}
	public int getValideTime() {
		return valideTime;
	}
	public void setValideTime(int valideTime) {
		this.valideTime = valideTime;
	}
	
	
	
}
