/*
 * Plain holder of one reading of sport and sleep figures as public integers. Nothing here checks
 * ranges or units, and toString joins every field with semicolons in declaration order for
 * logging.
 */
package com.tencent.tws.pipe.ring.model;

public class SportStatus {
	/**
	 * 是否运动*/
	public int running;
	/**速度*/
	public int instantaneousSpeed;
	/**步幅*/
	public int instantaneousStride;
	/**里程*/
	public int totalDistance;
	/**消耗卡路里*/
	public int instantaneousCalorie;
	public int instantaneousSporttime;
	/**深睡*/
	public int instantaneousDeeptime;
	/**浅睡*/
	public int instantaneousLighttime;
	public int instantaneousWeektimes;
	/**速率*/
	public int rate;
	public int blood;
	@Override
	public String toString() {
		return "SportStatus:" + running + ";" + instantaneousSpeed + ";" + instantaneousStride
				+ ";" + totalDistance + ";" + instantaneousCalorie + ";" + instantaneousSporttime
				+ ";" + instantaneousDeeptime + ";" + instantaneousLighttime + ";" + instantaneousWeektimes + ";"
				+ rate + ";" + blood;
	}
	
}
