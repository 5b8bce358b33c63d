/*
 * Integer codes for notification types: four call events at 0x64 to 0x67 and three message kinds
 * at 0x69 to 0x6b, with 0x68 not assigned here.
 */
package com.alvalin.tws.band.btcore.notify;

public class NotifyConstant {
	public static final int NOTIFY_TYPE_INCALL = 0x64;
	public static final int NOTIFY_TYPE_ANSWER_CALL = 0x65;
	public static final int NOTIFY_TYPE_REJECT_CALL = 0x66;
	public static final int NOTIFY_TYPE_MISSED_CALL = 0x67;
	public static final int NOTIFY_TYPE_WECHAT_MESSAGE = 0x69;
	public static final int NOTIFY_TYPE_QQ_MESSAGE = 0x6a;
	public static final int NOTIFY_TYPE_SHORT_MESSAGE = 0x6b;

	
}
