/*
 * Carries a ring battery level as one public integer.
 */
package com.tencent.tws.pipe.ring.model;

public class RingBatteryInfo {
	public int level;
}
