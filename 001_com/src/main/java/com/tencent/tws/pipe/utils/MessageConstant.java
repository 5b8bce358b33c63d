/*
 * Distinct integer codes 1 through 8 naming pipe events: received data, a connection made, failed,
 * lost or aborted, data sent, and a watch tied to another phone.
 */
package com.tencent.tws.pipe.utils;

public class MessageConstant {
	public static final int MESSAGE_RECEIVER = 1;
	public static final int MESSAGE_DEVICE_CONNECTED = 2;
	public static final int MESSAGE_CONNECT_FAILURE = 3;
	public static final int MESSAGE_CONNECT_LOST = 4;
	public static final int MESSAGE_SEND = 5;
	public static final int MESSAGE_WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE = 6;
	public static final int MESSAGE_RECEIVER_UNSUPPORT_JCE = 7;
	public static final int MESSAGE_CONNECT_ABORT = 8;
}
