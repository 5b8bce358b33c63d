package com.tencent.tws.pipe.ring.model;

/**
 * The ring's clock as RingUtil.getRingTime reads it.
 */
public class RingTime {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int min;
	public int sec;

	@Override
	public String toString() {
		return year + "-" + month + "-" + day + " " + hour + ":" + min + ":" + sec;
	}
}
