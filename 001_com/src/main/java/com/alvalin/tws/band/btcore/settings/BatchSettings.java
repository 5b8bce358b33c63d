/*
 * Decodes a batch of band settings from a fixed 64-slot int array, with each getter reading one
 * position. Indexes 0 to 21 carry feature switches, the step goal, sleep alarm, sedentary
 * reminder, auto heart-rate and time fields. Boolean getters treat only the value 1 as enabled, so
 * 2 or -1 read as false. Slots 22 to 63 are read by no method here, and the array is
 * package-private, so it is filled from outside this class by code in the same package.
 */
package com.alvalin.tws.band.btcore.settings;

public class BatchSettings {
	/**
	 * Starts all zero, so until it is filled every boolean getter returns false and every numeric
	 * getter returns 0.
	 */
	int[] dataArray = new int[64];
	
	public boolean isRaiseHandScreenOnEnabled(){
		return dataArray[0] == 1;
	}
	
	public boolean isCallMessageEnabled(){
		return dataArray[1] == 1;
	}
	
	public boolean isShortMessageEnabled(){
		return dataArray[2] == 1;
	}
	
	public boolean isQQMessageEnabled(){
		return dataArray[3] == 1;
	}
	
	public boolean isWechatMessageEnabled(){
		return dataArray[4] == 1;
	}
	
	/**
	 * Numeric getters return the raw slot value with no scaling, unit conversion or range check.
	 */
	public int getStepAim(){
		return dataArray[5];
	}
	
	public int getSleepAlarmId(){
		return dataArray[6];
	}
	
	public int getSleepAlarmType(){
		return dataArray[7];
	}
	
	public int getSleepAlarmRepeat(){
		return dataArray[8];
	}
	
	public int getSleepAlarmTime(){
		return dataArray[9];
	}
	
	/**
	 * Sedentary reminder fields occupy indexes 10 to 16; they are not in start-to-end order, since
	 * the start time sits at 15 and the end time at 12.
	 */
	public int getSedentaryReminderDayFlags(){
		return dataArray[10];
	}
	
	public boolean isSedentaryReminderDayEnabled(){
		return dataArray[11] == 1;
	}
	
	public int getSedentaryReminderEndTime(){
		return dataArray[12];
	}
	
	public int getSedentaryReminderExclude(){
		return dataArray[13];
	}
	
	public int getSedentaryReminderTime(){
		return dataArray[14];
	}
	
	
	public int getSedentaryReminderStartTime(){
		return dataArray[15];
	}
	
	
	public int getSedentaryReminderThreshold(){
		return dataArray[16];
	}
	
	
	public boolean isAutoHrmOpen(){
		return dataArray[17] == 1;
	}

	public int getGmtTime(){
		return dataArray[18];
	}
	
	public int getGmtTimeFlag(){
		return dataArray[19];
	}
	
	public int getTime(){
		return dataArray[20];
	}
	
	public int getTimezone(){
		return dataArray[21];
	}
	
	
	@Override
	public String toString() {
		
		String s0 = "isRaiseHandScreenOnEnabled : " + isRaiseHandScreenOnEnabled();
		String s1 = "isCallMessageEnabled : " + isCallMessageEnabled();
		String s2 = "isShortMessageEnabled : " + isShortMessageEnabled();
		String s3 = "isQQMessageEnabled : " + isQQMessageEnabled();
		String s4 = "isWechatMessageEnabled : " + isWechatMessageEnabled();
		String s5 = "getStepAim : " + getStepAim();
		String s6 = "getSleepAlarmId : " + getSleepAlarmId();
		String s7 = "getSleepAlarmType : " + getSleepAlarmType();
		String s8 = "getSleepAlarmRepeat : " + getSleepAlarmRepeat();
		String s9 = "getSleepAlarmTime : " + getSleepAlarmTime();
		
		String s10 = "getSedentaryReminderDayFlags : " + getSedentaryReminderDayFlags();
		String s11 = "isSedentaryReminderDayEnabled : " + isSedentaryReminderDayEnabled();
		String s12 = "getSedentaryReminderEndTime : " + getSedentaryReminderEndTime();
		String s13 = "getSedentaryReminderExclude : " + getSedentaryReminderExclude();
		String s14 = "getSedentaryReminderTime : " + getSedentaryReminderTime();
		String s15 = "getSedentaryReminderStartTime : " + getSedentaryReminderStartTime();
		String s16 = "getSedentaryReminderThreshold : " + getSedentaryReminderThreshold();
		String s17 = "isAutoHrmOpen : " + isAutoHrmOpen();
		
		String s18 = "getGmtTime : " + getGmtTime();
		String s19 = "getGmtTimeFlag : " + getGmtTimeFlag();
		String s20 = "getTime : " + getTime();
		String s21 = "getTimezone : " + getTimezone();
		
		// Joins the 22 lines in index order 0 to 21 with CRLF separators and no trailing line
		// break.
		return s0+"\r\n"+s1+"\r\n"+s2+"\r\n"+s3+"\r\n"+s4+"\r\n"+s5+"\r\n"+s6+"\r\n"+s7+"\r\n"+s8+"\r\n"+s9
				+"\r\n"+s10+"\r\n"+s11+"\r\n"+s12+"\r\n"+s13+"\r\n"+s14+"\r\n"+s15+"\r\n"+s16+"\r\n"+s17
				+"\r\n"+s18+"\r\n"+s19+"\r\n"+s20+"\r\n"+s21;
	}
	
}
