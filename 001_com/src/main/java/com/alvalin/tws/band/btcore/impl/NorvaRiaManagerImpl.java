/*
 * Implements the band manager interface as a thin Java layer over the NorvaRiaJni native library,
 * which the static initializer loads before any native method can run. Most public methods forward
 * straight to a native method. A few adjust arguments first: they reorder or pad profile, reminder
 * and message-switch values, or clamp the run-history index. Incoming bytes reach the library
 * through onRecvData, and setCallback hands the callback object to the library. sendDataFunc
 * passes outgoing bytes to the sender registered with setDataSender and throws if none was set.
 */
package com.alvalin.tws.band.btcore.impl;

import android.os.Build;
import android.util.Log;

import com.alvalin.protocal.model.alarm.AlarmSettings;
import com.alvalin.tws.band.btcore.INorvaRiaCallback;
import com.alvalin.tws.band.btcore.INorvaRiaDataSender;
import com.alvalin.tws.band.btcore.INorvaRiaManager;
import com.alvalin.tws.band.btcore.settings.SettingsConstant;
import com.alvalin.tws.band.btcore.utils.TimeTools;

public class NorvaRiaManagerImpl implements INorvaRiaManager{
	
	private static final String TAG = "NorvaRiaManagerImpl";
	
	/**
	 * Sender used by sendDataFunc; it is null until setDataSender is called, and being
	 * package-private, same-package code can read or replace it directly.
	 */
	INorvaRiaDataSender mDataSender;
	
	/**
	 * Logs every message at error level through Log.e, whatever its actual severity.
	 */
	private void doLog(String msg){
		Log.e(TAG, msg);
	}
	
	@Override
	public int init() {
		// Gives the native library the device's Android API level and returns nativeInit's int
		// result as is.
		return nativeInit(Build.VERSION.SDK_INT);
	}
	@Override
	public void release() {
		nativeDestory();
	}
	@Override
	public int readRindingHistory(int numItemRead, int startIndex,int callbackReason) {
		return nativeGetRidingHistory(numItemRead, startIndex, callbackReason);
	}
	@Override
	public void setCallback(INorvaRiaCallback callback) {
		nativeSetCallback(callback);
	}
	@Override
	public int getStepNumber() {
		return nativeGetStepNumber();
	}
	@Override
	public int getHeartRate() {
		return nativeGetHeartRate();
	}
	@Override
	public int getHeartRateHistory(int numItemRead, int startIndex,int callbackReason) {
		return nativeGetHeartRateHistory(numItemRead, startIndex, callbackReason);
	}
	@Override
	public int getStepHistory(int numItemRead, int startIndex,int callbackReason) {
		return nativeGetStepNumberHistory(numItemRead, startIndex, callbackReason);
	}
	
	@Override
	public void onRecvData(byte[] data, int len) {
		// Hands the received array to the library with len passed alongside it rather than taken
		// from data.length.
		nativeOnDataRecieve(data, len);
	}
	
	/**
	 * Returns lowercase hex, two characters per byte, or null (not an empty string) when src is
	 * null or has no bytes.
	 */
	public static String bytesToHexString(byte[] src){    
	    StringBuilder stringBuilder = new StringBuilder();    
	    if (src == null || src.length <= 0) {    
	        return null;    
	    }    
	    for (int i = 0; i < src.length; i++) {    
	        // Masking with 0xFF reads the byte as unsigned, so byte -1 becomes 255 and prints as
	        // ff instead of the sign-extended ffffffff.
	        int v = src[i] & 0xFF;    
	        String hv = Integer.toHexString(v);    
	        // Pads single-digit values with a leading 0, so byte 5 yields 05 and every byte takes
	        // exactly two characters.
	        if (hv.length() < 2) {    
	            stringBuilder.append(0);    
	        }    
	        stringBuilder.append(hv);    
	    }    
	    return stringBuilder.toString();    
	}
	
	/**
	 * Throws IllegalStateException if setDataSender has not been called; otherwise returns the
	 * sender's result unchanged after logging it.
	 */
	private int sendDataFunc(byte[] data, int len){
		if( mDataSender == null)
			throw new IllegalStateException("you mast set data sender first");
		
		int ret = mDataSender.sendDataFunc(data, len);
		
		doLog("send data func return " + ret);
		
		return ret;
	}
	
	
	@Override
	public void setDataSender(INorvaRiaDataSender sender) {
		mDataSender = sender;
	}
	
	@Override
	public int setMovementMode(int movementMode) {
		// Passes the mode to the native setMovementModeSwitch with no range check on this side.
		return setMovementModeSwitch(movementMode);
	}
	
	/**
	 * Maps a year to an offset from 2000 that fits in 6 bits: 1..63 pass through, 2001..2063 lose
	 * 2000 (2024 becomes 24), and anything else, including 0, 2000 and 2064, yields 0.
	 */
	private int formatYear(int year){
		
		int formatYear = 0;
		if(year > 0 && year <= 0x3f){
			// already an offset from 2000
			formatYear = year;
		}else if(year > 2000 && year <= 2000 + 0x3f){
			// full year, converted to an offset from 2000
		    formatYear = year - 2000;
		}
		
		return formatYear;
	}
	
	@Override
	public int setBandTime(long gmtTimeSec, long timeMinutesOffsetFromGmt) {
		// Logs the time in readable form first; the minute offset reaches the native call as its
		// timeZone argument.
		Log.d(TAG, "setBandTime : " + TimeTools.getTimeString(gmtTimeSec) + ", offset " + timeMinutesOffsetFromGmt);
		return nativeSetTime(gmtTimeSec, timeMinutesOffsetFromGmt);
	}
	
	@Override
	public int setUserProfile(long is_male, long height,
			long weight, long age, long profileType) {
		
		// Calls the six-argument native overload with profileType moved to the front, height
		// doubled and 0 as the reserved value; for example (1, 170, 65, 30, 0) reaches native as
		// (0, 1, 340, 65, 30, 0).
		return setUserProfile(profileType, is_male, height*2, weight, age, 0);
	}
	
	@Override
	public int setSedentaryReminder(int enable, int begin_hour,
			int begin_minute, int end_hour, int end_minute, int duration_minutes,
			int weekday) {
		
		// Calls the eight-argument native overload, appending 0 as its reserved value.
		return setSedentaryReminder(enable, begin_hour, begin_minute, end_hour,
				end_minute, duration_minutes, weekday, (long)0);
	}
	
	@Override
	public int setMessageSwitch(int param1, int param2, int param3, int param4,
			int param5) {
		// Moves param5 to the first native slot and appends 0, so (1, 2, 3, 4, 5) reaches native
		// as (5, 1, 2, 3, 4, 0).
		return setMessageSwitch(param5, param1, param2, param3,
				param4, 0);
	}
	
	@Override
	public int notifyMessage(int notifyType, String srcText) {
		// A null text is passed with length 0; otherwise the length is String.length(), a count of
		// UTF-16 chars rather than encoded bytes.
		return nativeNotifyMessage(notifyType, srcText, srcText != null ? srcText.length() : 0);
	}
	@Override
	public int notifyMessageEx(int notifyType, byte[] notifyContentsJson) {
		return nativeNotifyMessageEx(notifyType, notifyContentsJson);
	}
	
	@Override
	public int doBond(long bindSource) {
		
		return nativeDoBond(bindSource);
	}
	@Override
	public int setAlarm(AlarmSettings[] alarmSettings, int alarmMax) {
		// Returns -1 for a null array without calling native code; alarmMax is passed on unchanged
		// and is not compared with the array's length.
		if(alarmSettings == null)
			return -1;
		
		return nativeSetAlarm(alarmSettings, alarmMax);
	}
	@Override
	public int setChannelInfo(int channel) {
		return nativeSetChannelInfo(channel);
	}
	@Override
	public int getTokenInfo() {
		return nativGetTokenInfo();
	}
	@Override
	public int getChannelInfo() {
		return nativeGetChannelInfo();
	}
	@Override
	public int setBreathLedSettings(int num, int ledColor, int breathCount,
			int breathDurationSec) {
		return nativeSetBreathLedSettings(num, ledColor, breathCount, breathDurationSec);
	}
	@Override
	public int setAutoUpdateStepData(int update_Item, int update_Interval_Min,
			int update_Sub_Data_Item) {
		return nativeSetAutoUpdateStepData(update_Item, update_Interval_Min, update_Sub_Data_Item);
	}
	@Override
	public int setGMTTime(long gmt_Time_Sec, int gmt_Time_Flag) {
		// Logs the GMT time and flag, then forwards both unchanged.
		Log.d(TAG, "setGMTTime : " + TimeTools.getTimeString(gmt_Time_Sec) +", flag: " +gmt_Time_Flag);
		return nativeSetGMTTime(gmt_Time_Sec, gmt_Time_Flag);
	}
	@Override
	public int setTargetStep(int target_step) {
		return nativeSetTargetStep(target_step);
	}
	@Override
	public int setHistoryDataInterval(int data_type, int min,
			int startHour, int endHour) {
		return nativeSetHistoryDataInterval(data_type, min, startHour, endHour);
	}
	@Override
	public int sendAutoUpdateACK(int ack_type) {
		return nativeSendAutoUpdateACK(ack_type);
	}
	@Override
	public int getBatteryPower() {
		return nativeGetBatteryPower();
	}
	@Override
	public int getANCSStatus() {
		return nativeGetANCSStatus();
	}

	@Override
	public int getRunHistory(int startIndex) {
		// Clamps startIndex into 1..10 before the native call: 0 or -3 becomes 1, 15 becomes 10,
		// and 5 passes through.
		if(startIndex < 1){
			startIndex = 1;
		} else if(startIndex > 10){
			startIndex = 10;
		}
		return nativeGetRunHistory(startIndex);
	}
	@Override
	public int setHistoryStub(int type, int num) {
		// Pads the four remaining stub values with 0.
		return nativeSetHistoryStubValue(type, num, 0, 0, 0, 0);
	}
	@Override
	public int setSleepHistoryStub(int deep_num, int light_num, int wake_num,
			int break_num) {
		// Uses the fixed type HISTORY_TYPE_SLEEP (101) and maps the four sleep counts onto param1
		// to param4, with param5 set to 0.
		return nativeSetHistoryStubValue(SettingsConstant.HISTORY_TYPE_SLEEP, deep_num, light_num, wake_num, break_num, 0);
	}
	
	
	static {  
        // Runs once when the class is initialized, so the library is loaded before any native
        // method here is called; if it cannot be loaded, that first use fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("NorvaRiaJni");  
    }
	
	/**
	 * Each native method binds to its library function by name and signature, so renaming one or
	 * changing its parameters breaks that link.
	 */
	private native int nativeInit(int sdiVersion);
	private native void nativeDestory();
	private native void nativeOnSendSucceed();
	/**
	 * Package-private natives like this one can be called directly by same-package code, which
	 * skips any adjustment the public wrapper makes, such as the run-history index clamp.
	 */
	native int  nativeGetRidingHistory(int numItemRead, int startIndex,int callbackReason);
	private native int  nativeGetHeartRate();
	private native int nativeGetStepNumberHistory(int numItemRead, int startIndex,int callbackReason);
	private native int nativeGetHeartRateHistory(int numItemRead, int startIndex,int callbackReason);
	private native int nativeGetStepNumber();
	private native int nativeSetCallback(INorvaRiaCallback callback);
	/**
	 * Native overload taking profileType first; the public five-argument setUserProfile resolves
	 * to it by arity, not by recursion.
	 */
	native int setUserProfile(long profileType, long is_male, long height,
			long weight, long age, long reserved1);
	native int setSedentaryReminder(int enable, int begin_hour,
			int begin_minute, int end_hour, int end_minute, int duration_minutes,
			int weekday, long reserved);
	native int  nativeSetTime(long gmtTimeSec, long timeZone);
	
	native int nativeSetAlarm(AlarmSettings[] alarmSettings, int alarmMax);
	native int nativeDoBond(long bindSource);
	native int nativeDoUnBond(String bindInfo, int bindSource);
	private native int nativeSetChannelInfo(int channel);
	native int nativeGetChannelInfo();
	native int nativGetTokenInfo();
	
	
	native int nativeSetAutoUpdateStepData(int update_Item, int update_Interval_Min,
			int update_Sub_Data_Item);
	native int nativeSetHistoryDataInterval(int data_type, int duration,
			int startHour, int endHour);
	native int nativeSetTargetStep(int target_step);
	native int nativeSetGMTTime(long gmt_Time_Sec, int gmt_Time_Flag);
	native int nativeSetBreathLedSettings(int num, int ledColor, int breathCount,
			int breathDurationSec);
	private native int setMovementModeSwitch(int movementMode);
	private native int nativeSendAutoUpdateACK(int ack_type);
	native int nativeGetBatteryPower();
	native int nativeGetANCSStatus();
	native int nativeGetRunHistory(int startIndex);
	native int nativeSetHistoryStubValue(int type, int param1, int param2, int param3, int param4, int param5);

	native void nativeOnDataRecieve(byte[] data, int len);
	
	public native int setMessageSwitch(int param1, int param2, int param3, int param4,
			int param5, int param6);
	public native int nativeNotifyMessage(int notifyType, String srcText, int srcTextLen);
	private native int nativeNotifyMessageEx(int notifyType, byte[] notifyContentsJson);
	
	/**
	 * Interface methods from here on are declared native directly, so their arguments reach the
	 * library with no Java-side check or conversion.
	 */
	@Override
	public native int  enterFirmwareUpdateMode();
	@Override
	public native int enterNoDisturbMode(byte enable, int startHour, int endHour,
			boolean bopen);

	
	@Override
	public native int getFirmwareVersion();
	@Override
	public native int getHardwareVersion();
	public native int nativeTest();
	@Override
	public native int readMemoryAdress(int num, int startOffset);
	@Override
	public native int setPhoneOs(String osVersion, int phoneOsType);
	@Override
	public native int getSleepHistory(int numItemRead, int startIndex,int callbackReason);
	
	@Override
	public native int readFitnessData(int reqType);
	@Override
	public native int readRidingData(int reqType);
	@Override
	public native int getAlarmSettings();
	
	@Override
	public native int setRunningAlogParams(int AlogType, float a, float b, float c,
			float d, float e, float f, float altitude, int movementMode, float p, 
			float q,float rx,float ry,float ry1,float ry2,float stepFactor);

	
	@Override
	public native int doBatchSettings(int param0, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			int param9, int param10, int param11, int param12,
			int param13, int param14, int param15, int param16,
			int param17, int param18, int param19, 
			int param20,int param21);
	
	@Override
	public native int setRaiseHandScreeOn(int param);
	@Override
	public native int setAutoHeartRateSwitch(int param);
	@Override
	public native int setOffTheWristSwitch(int param);
	@Override
	public native int setSleepMonitorSwitch(int param);
	@Override
	public native int setWearHand(int param);
	@Override
	public native int setMainInterface(int param);
	@Override
	public native int readBatchSettings();
	@Override
	public native int factoryReset();
	
	@Override
	public native int readNoDisturbModeParams();
}
