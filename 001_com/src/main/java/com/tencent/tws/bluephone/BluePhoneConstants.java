/*
 * Holds shared keys for the Bluetooth phone feature: broadcast actions, intent extras, call-state
 * numbers and package names. It also offers one helper that reads the phone-busy flag from system
 * settings.
 */
package com.tencent.tws.bluephone;

import android.content.Context;
import android.provider.Settings;

/** 
 * 蓝牙电话通话是否忙的flag <p>
 * 1 忙  0 不忙</p> 
 */ 
public class BluePhoneConstants {

	/**来电号码*/
    public static final String EXTRA_CALL_NUMBER = "callerNumber";
    /**来电名称*/
    public static final String EXTRA_CALL_NAME = "callerName";
    /**来电照片名称*/
    public static final String EXTRA_CALL_PHOTO_NAME = "photoName";

    /**广播extra:通话流向*/
    public static final String EXTRA_VOICE_ON_PHONE = "voiceonphone";

	/**是否以及处于电话拨打中*/
	public final static String EXTRA_IS_BUSY = "com.tencent.tws.bluephone.EXTRA_IS_BUSY";

	/**蓝牙电话是否忙*/
	public final static String ACTION_BLUEPHONE_BUSY = "com.tencent.tws.action.ACTION_BLUEPHONE_BUSY";

	/**蓝牙电话拨出电话*/
	public final static String ACTION_BLUEPHONE_DIAL = "com.tencent.tws.action.ACTION_BLUEPHONE_DIAL";

	/**头图同步成功*/
	public final static String ACTION_HEADPIC_SYNCED = "com.tencent.tws.action.ACTION_HEADPIC_SYNCED";

    /**新的来电通知*/
    public static final String ACTION_NEW_INCOMMING_CALL =
        "com.tencent.tws.action.ACTION_NEW_INCOMMING_CALL";

    /*蓝牙电话状态*/
    public static int BLUEPHONE_STATE_IDLE  =   17;
    /**
     * Like IDLE above, these states are static but not final, so any code can reassign them at
     * runtime.
     */
    public static int BLUEPHONE_STATE_NEW_CALL = 18;
    public static int BLUEPHONE_STATE_CONNECTED = 19;
    public static int BLUEPHONE_STATE_DIALOUT = 20;
    
    public static final String ACTION_BLUE_PHONE_CALL_ANSWERD = "com.tencent.tws.call.incall";
	public static final String ACTION_BLUE_PHONE_CALL_END = "com.tencent.tws.call.callended";
	public static final String ACTION_BLUE_PHONE_DIALING = "com.tencent.tws.call.dialing";
    public static final String ACTION_BLUE_PHONE_CALL_CHANGE_VOICE_DIRECT = "com.tencent.tws.bluetoothphone.ACTION_CHANGE_VOICE_DIRECT";
    public static final String ACTION_BLUE_PHONE_CALL_VOICE_DIRECT_CHANGED = "com.tencent.tws.bluetoothphone.ACTION_VOICE_DIRECT_CHANGED";
    public static final String EXTRA_BLUE_PHONE_CALL_VOICE_ON_PHONE = "com.tencent.tws.bluetoothphone.EXTRA_VOICE_ON_PHONE";

    
	/**
	 * This is the System settings key read by isBluePhoneBusy.
	 */
	private static String SETTINGS_BLUEPHONE_BUSY = "config_tencent_tws_phone_busy";
	
	public static final String PACKET_LAUNCHER = "com.tencent.tws.launcher";
	
	public static final String PACKET_BLUEPHONE = "com.tencent.tws.bluetoothphone";

	/**
	 * 蓝牙电话是否忙
	 */
	public static boolean isBluePhoneBusy(Context context) {
		// A null context returns false without touching settings.
		boolean isBusy = false;
		if (context != null) {
			int value = 0;
			try {
				value = Settings.System.getInt(context.getContentResolver(),
						SETTINGS_BLUEPHONE_BUSY);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			// Only exactly 1 counts as busy; any other stored number, such as 2, yields false.
			isBusy = (value == 1 ? true:false);
		}
		return isBusy;
	}
	
}
