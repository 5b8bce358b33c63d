/*
 * Collects constants for the native Bluetooth phone path: command type codes, broadcast actions
 * and intent extra keys, plus a set of phone-state numbers. These states run from 55 to 61 and are
 * separate from the 17 to 20 states in BluePhoneConstants. The class holds no state and has no
 * methods.
 */
package com.tencent.tws.bluephone;

public class BluephoneNativeConstants {
	
	/** 回拨电话 */
	public final static int CMD_TYPE_CALL_BACK = 0x01;

	/** 拨打电话 */
	public final static int CMD_TYPE_CALL_CONTACTS = 0x02;

	/** 拨打电话 */
	public final static String BLUE_PHONE_CALL_BACK_ACTION = "com.tencent.tws.bluetoothphone.ACTION_CALL_BACK";

	/** 接听电话 */
	public final static String BLUE_PHONE_CALL_ANSWER_ACTION = "com.tencent.tws.bluetoothphone.ACTION_CALL_ANSWER";

	/** 挂断电话 */
	public final static String BLUE_PHONE_CALL_HANG_UP_ACTION = "com.tencent.tws.bluetoothphone.ACTION_CALL_HANGUP";

	/** 通话静音 */
	public final static String BLUE_PHONE_CALL_MUTE_ACTION = "com.tencent.tws.bluetoothphone.ACTION_CALL_MUTE";

	/** ui 接收的截断电话的广播 */
	public static final String ACTION_ON_CLICK_HANGUP = "Action.Tws.PhoneCallHangUp";
	/** ui 接收的回拨电话的广播 */
	public static final String ACTION_ON_CLICK_CALLBACK = "Action.Tws.PhoneCallBack";

	/**
	 * The extra keys carry the full package prefix so they stay unique across senders.
	 */
	public static final String EXTRA_PHONECALL_REASON = "com.tencent.tws.EXTRA_PHONECALL_REASON";
	
	public static final String EXTRA_PHONECALL_NUMBER = "com.tencent.tws.EXTRA_PHONECALL_NUMBER";
	
	public static final String EXTRA_PHONECALL_INFO = "com.tencent.tws.EXTRA_PHONECALL_INFO";
	
	
	public final static int BLUEPHONE_DIAL_FAILED = 0x999;
	
	/**
	 * The numbers do not follow call order, for example OUTGING at 55 sits below IDLE at 56, so
	 * states should be compared for equality, not by size.
	 */
	public final static int BLUE_PHONESTATE_IDLE = 56;
	public final static int BLUE_PHONESTATE_OUTGING = 55;
	public final static int BLUE_PHONESTATE_OFFHOOK = 57;
	public final static int BLUE_PHONESTATE_RINGING = 58;
	public final static int BLUE_PHONESTATE_DIAL_OK = 59;
	public final static int BLUE_PHONESTATE_DIAL_FAILED = 60;
	public final static int BLUE_PHONESTATE_RINGING_WHEN_OFFHOOK = 61;
	
	/**
	 * These four actions share one prefix and are separate strings from the UI actions above.
	 */
	public static final String ACTION_FROM_DMA_INCOMMING_CALL = "com.tencent.tws.action.ACTION_FROM_DMA_INCOMMING_CALL";
	
	public static final String ACTION_FROM_DMA_PHONE_CALL_ANSWER = "com.tencent.tws.action.ACTION_FROM_DMA_PHONE_CALL_ANSWER";
	
	public static final String ACTION_FROM_DMA_PHONE_CALL_HANG_UP = "com.tencent.tws.action.ACTION_FROM_DMA_PHONE_CALL_HANG_UP";
	
	public static final String ACTION_FROM_DMA_DIALOUT_FAILD = "com.tencent.tws.action.ACTION_FROM_DMA_DIALOUT_FAILD";

}
