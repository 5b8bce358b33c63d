/*
 * Groups a LocalRideTrack, a LocalRealHeart, a list of LocalWayPoint, a LocalRunningTrack and a
 * WalkTrack for one workout behind plain getters and setters. Setters store the reference given,
 * with no copying or checks, and any part left unset reads as null.
 */
package com.alvalin.tws.ride.gps;

import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.walking.WalkTrack;

import java.util.ArrayList;

public class LocalRideComposeData {
	
	private LocalRideTrack rideTrack;
	private LocalRealHeart realHeart;
	/**
	 * The list is shared with the caller, so changes made to it after setWayPoints show through
	 * getWayPoints.
	 */
	private ArrayList<LocalWayPoint> wayPoints;
	private LocalRunningTrack runningTrack;
	private WalkTrack walkTrack;
	
	public ArrayList<LocalWayPoint> getWayPoints() {
		return wayPoints;
	}
	public void setWayPoints(ArrayList<LocalWayPoint> wayPoints) {
		this.wayPoints = wayPoints;
	}
	public LocalRealHeart getRealHeart() {
		return realHeart;
	}
	public void setRealHeart(LocalRealHeart realHeart) {
		this.realHeart = realHeart;
	}
	public LocalRideTrack getRideTrack() {
		return rideTrack;
	}
	public void setRideTrack(LocalRideTrack rideTrack) {
		this.rideTrack = rideTrack;
	}
	public LocalRunningTrack getRunningTrack() {
		return runningTrack;
	}
	public void setRunningTrack(LocalRunningTrack runningTrack) {
		this.runningTrack = runningTrack;
	}
	public WalkTrack getWalkTrack() {
		return walkTrack;
	}
	public void setWalkTrack(WalkTrack walkTrack) {
		this.walkTrack = walkTrack;
	}

	
	
}
