/*
 * Holds one constant, the handshake wait, set to 20*1000 = 20000.
 */
package com.tencent.tws.pipe.ring;

public class RingConstants {

	/**
	 * 等待握手时间
	 */
	public static final long WAIT_SHAKE_HANDS = 20*1000;

}
