/*
 * Holds one workout record: average heart rate, total time, a timestamp, and counts for seven
 * exercises. toString labels each count with its Chinese name and the unit 次.
 */
package com.alvalin.tws.band.btcore.health;

import com.alvalin.tws.band.btcore.utils.TimeTools;

public class Fitness {
	int ave_heart_rate;
	int total_time;
	int time_stamp;
	int oneArmRowingCount   ;
	int jumpingJacksCount   ;
	int straightenCount     ;
	int platCount           ;
	int squatCount          ;
	int curlCount           ;
	int pressCount          ;
	

	/**
	 * Maps array positions 0 to 9 onto the fields in declaration order. A null array leaves every
	 * field unchanged, and an array shorter than ten throws ArrayIndexOutOfBoundsException.
	 */
	private void setData( int[] data ){
		if( data != null ) {
			ave_heart_rate = data[0];
			total_time     = data[1];
			time_stamp     = data[2];
			oneArmRowingCount   = data[3];
			jumpingJacksCount   = data[4];
			straightenCount     = data[5];
			platCount           = data[6];
			squatCount          = data[7];
			curlCount           = data[8];
			pressCount          = data[9];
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
	public int getOneArmRowingCount() {
		return oneArmRowingCount;
	}

	public int getJumpingJacksCount() {
		return jumpingJacksCount;
	}

	public int getStraightenCount() {
		return straightenCount;
	}

	public int getPlatCount() {
		return platCount;
	}

	public int getSquatCount() {
		return squatCount;
	}

	public int getCurlCount() {
		return curlCount;
	}

	public int getPressCount() {
		return pressCount;
	}
	
	@Override
	public String toString() {
		// Concatenates the formatted timestamp with every field, ending in "; ".
		return TimeTools.getTimeString(time_stamp)+":ave_heart_rate="+ave_heart_rate+"; total_time="+total_time+"; 单臂划船="+this.oneArmRowingCount+"次; 开合跳="+this.jumpingJacksCount+"次; 拉直="+straightenCount+"次; 平举="+platCount+"次; 深蹲="+squatCount+"次; 弯举="+curlCount+"次; 推举="+pressCount+"次; ";
	}
	
	
}
