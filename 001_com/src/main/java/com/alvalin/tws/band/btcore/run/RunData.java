/*
 * Holds one run-history record of average heart rate, steps, total time, distance and timestamp,
 * filled by the private setData and read through getters; toString prefixes the formatted
 * timestamp.
 */
package com.alvalin.tws.band.btcore.run;

import com.alvalin.tws.band.btcore.utils.TimeTools;

public class RunData {

	int ave_heart_rate;
	int steps;
	int total_time;
	int distance;
	int time_stamp;
	
	private final static int MAX_ITEM = 10;
	
	
	public RunData() {
	}
	
	/**
	 * Needs at least MAX_ITEM (10) entries although only the first five are read; a null or
	 * shorter array leaves every field unchanged, which is 0 on a new instance.
	 */
	private void setData(int[] data){
		if(data != null && data.length >= MAX_ITEM){
			ave_heart_rate = data[0];
			steps = data[1];
			total_time = data[2];
			distance = data[3];
			time_stamp = data[4];
		}
	}
	
	public int getAve_heart_rate() {
		return ave_heart_rate;
	}
	
	public int getSteps() {
		return steps;
	}
	
	public int getTotal_time() {
		return total_time;
	}
	
	 
	public int getDistance() {
		return distance;
	}
	
	public int getTime_stamp() {
		return time_stamp;
	}
	
	@Override
	public String toString() {
		
		return TimeTools.getTimeString(time_stamp) + ":" + "ave_heart_rate=" + ave_heart_rate + "; "
				+ "steps=" + steps + "; " + "total_time=" + total_time + "; " + "distance=" + distance
				+ "; ";
	}

}
