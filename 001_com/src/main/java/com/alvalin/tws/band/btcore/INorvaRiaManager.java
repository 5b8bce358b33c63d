/*
 * Commands flow out through the INorvaRiaDataSender given to setDataSender, and bytes coming back
 * are passed in through onRecvData. Each request method returns an int immediately, while its data
 * arrives later on the callback.
 */
package com.alvalin.tws.band.btcore;

import com.alvalin.protocal.model.alarm.AlarmSettings;

/**
 * Commands to the band. Requests return an int; payloads such as versions or histories reach the
 * INorvaRiaCallback registered through setCallback.
 */
public interface INorvaRiaManager {
	
	public int init();
	
	public void setCallback(INorvaRiaCallback Callback);
	
	public void setDataSender(INorvaRiaDataSender sender);
	
	public int doBond(long user);
	
	public int notifyMessage(int pace_serial_no, String msg);
	
	public int notifyMessageEx(int pace_serial_no, byte[] notify_text);
	/**
	 * Entry point for bytes received from the band. The caller supplies both the buffer and the
	 * count of valid bytes in it.
	 */
	public void onRecvData(byte[] data,int length);
	public int getHardwareVersion();
	public int getFirmwareVersion();
	public int getChannelInfo();
	public int setChannelInfo(int channel);
	public int setGMTTime(long time,int gmt);
	
	public int setMainInterface(int mode);
	
	/**
	 * Takes twenty-two positional int arguments of the same type, so swapping two of them still
	 * compiles but sends the wrong setting.
	 */
	public int doBatchSettings( int scanning_period, int Retrying_times, int motor_strength, 
    		 int motor_pattern, int debug_mode, int unit_standard, int hr_sampling_frequency,
             int ride_strength, int ride_pattern, int riding_mode, int scanning_interval,
             int resetTrip, int trip_distance, int tire_radius, int hrm_mode, int awake_hrm_interface,
             int interface_switching_interval, int wear_hand, int notification_settings, int discoverable,
             int height, int weight);
	
	public int readBatchSettings();
	
	public int setSleepMonitorSwitch(int switcher);

	public int setAutoHeartRateSwitch(int switcher);
	public int setPhoneOs(String device,int phone_os);
	public int setUserProfile(long height,long weight,long age,long gender,long strength);
	 public int setRaiseHandScreeOn(int Switcher);
	 public int setOffTheWristSwitch(int strength);
	 public int setMovementMode(int mode);
	 public int setWearHand(int hand);
	 public int setMessageSwitch(int type, int hour_begin, int min_begin, int hour_end, int min_end);
	 public int getStepNumber();
	 public int getBatteryPower();
	 public int getHeartRate();
	 public int getTokenInfo();
	 public int getSleepHistory(int sub_location, int start_time, int end_time);
	 public int getHeartRateHistory(int sub_location, int start_time, int end_time);
	 public int getStepHistory(int sub_location, int start_time, int end_time);
	 public int getANCSStatus();
	 public int factoryReset();
	 public int enterFirmwareUpdateMode();
	 /**
	  * The method name is spelled this way and callers must use it as written; the address and len
	  * arguments choose which memory is read.
	  */
	 public int readMemoryAdress(int address, int len);
	 public int getRunHistory(int time_stamp);
	 public int readFitnessData(int time_stamp);
	 public int readRidingData(int time_stamp);
	 /**
	  * The name is spelled as shown; type, start and end choose the riding history requested.
	  */
	 public int readRindingHistory(int type, int start, int end); 
	 public int setHistoryDataInterval(int index, int Day_interval, int Cal_ON_OFF, int Height);
    public int setBandTime(long time, long timezone);
    
    /**
     * Sixteen parameters, mostly floats, in a fixed order that must be kept when calling.
     */
    public int setRunningAlogParams(int ver,float kx, float x,float ky,float y,
    		float kz,float z,float L,int period,float x1,float y1,float mag,float threshold,
    		float c,float threshold2,float c2);
    
	public int getAlarmSettings();
	
	/**
	 * The whole alarm array is sent in a single call, together with a control code.
	 */
	public int setAlarm(AlarmSettings[] pAlarm, int pace_ctr_code);
	
	/**
	 * The byte, int, int and boolean parameters have the same types as the arguments that
	 * onGetNoDisturbModeInfo delivers.
	 */
	public int enterNoDisturbMode(byte DiturbType, int time_start, int time_duration,
			boolean switchOn);
	
	public int readNoDisturbModeParams();
	
	public int setBreathLedSettings(int byPace, int state, int time_interval, int linger);
	
	public int setSedentaryReminder(int switchOn, int HHStart_time, int MMStart_time, int HHEnd_time,
			int MMEnd_time, int period, int length);
	
	public int setTargetStep(int Step);

	public int setAutoUpdateStepData(int resultFlag, int stepNum, int calories);
	
	public int setHistoryStub(int stepNum, int calories);

	public int setSleepHistoryStub(int DeepsleepTime, int LightSleepTime, int SleepStartTime, int WakeupTime);

	public int sendAutoUpdateACK(int index);
    
    /**
     * Release is declared alongside init as the counterpart call.
     */
    public void release();
}
