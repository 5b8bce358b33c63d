/*
 * Three on/off settings held as public booleans, all false by default.
 */
package com.tencent.tws.pipe.ring.model;

public class SwitchControll {
	public boolean isAutoHeartRate ;
	public boolean isWristDetection;
	public boolean isHandScreen;
	
}
