/*
 * Holds one riding record with average heart rate, total time, timestamp and real time, which
 * toString prints after the formatted timestamp.
 */
package com.alvalin.tws.band.btcore.health;

import com.alvalin.tws.band.btcore.utils.TimeTools;

public class RidingData {
	private static final int MAX_ITEM = 10;
	int ave_heart_rate;
	int total_time;
	int time_stamp;
	int real_time;
	
	private void setData( int[] data ){
		// The guard requires at least ten entries but only reads the first four; shorter or null
		// arrays leave all fields unchanged.
		if( data != null && data.length >= MAX_ITEM  ) {
			ave_heart_rate = data[0];
			total_time     = data[1];
			time_stamp     = data[2];
			real_time      = data[3];
    	}
	}
	
	public int getAve_heart_rate() {
		return ave_heart_rate;
	}
	public int getTotal_time() {
		return total_time;
	}
	public int getTime_stamp() {
		return time_stamp;
	}
	public int getReal_time() {
		return real_time;
	}
	
	@Override
	public String toString() {
		return TimeTools.getTimeString(time_stamp)+":ave_heart_rate="+ave_heart_rate+"; total_time="+total_time+"; real_time="+real_time+"; ";
	}
	
	
}
