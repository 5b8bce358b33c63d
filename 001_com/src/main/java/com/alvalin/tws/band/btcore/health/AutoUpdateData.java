/*
 * Holds one automatic step-data update: a timestamp, a short array of recent step counts, and step
 * totals for two time zones. Its toString prints the step array only when it holds at least
 * HISTORY_STEP_BUF_LEN entries.
 */
package com.alvalin.tws.band.btcore.health;

import com.alvalin.tws.band.btcore.utils.TimeTools;

public class AutoUpdateData {
	/**
	 * toString prints exactly this many step entries and ignores any beyond them.
	 */
	public static final int HISTORY_STEP_BUF_LEN = 5;
	
	private long time;
	/**
	 * Stays null until setHistorySteps is called; the setter stores the caller's array reference
	 * itself.
	 */
	private short[] historySteps;
	private int stepsAtCurrentTimezone;
	private int stepsAtBeijinTimezone;
	public AutoUpdateData() {
		super();
		historySteps = null;
		
	}

	@Override
	public String toString(){
	    StringBuffer ret = new StringBuffer();
	    ret.append("HistoryStep:<");
	    
		// A null array or one with fewer than five entries yields "HistoryStep:<invalid data>",
		// and the time and zone totals are skipped.
		if( historySteps == null || historySteps.length < HISTORY_STEP_BUF_LEN ) {
	        ret.append("invalid data>");
        } else {
            for( int i = 0; i < HISTORY_STEP_BUF_LEN; i++ ){
                ret.append(historySteps[i]);
                if( i != ( HISTORY_STEP_BUF_LEN - 1) ){
                    ret.append(",");
                } else {
                    // For example, {1,2,3,4,5} gives "1,2,3,4,5>" followed directly by "Time:",
                    // with no separator between them.
                    ret.append(">");
                }
            }
            String timeStr = TimeTools.getTimeString(time);
            ret.append("Time:").append(timeStr).append(",");
            ret.append("stepsAtCurrentTimezone: ").append(stepsAtCurrentTimezone).append(",");
            ret.append("stepsAtBeijinTimezone: ").append(stepsAtBeijinTimezone);
        }
		return ret.toString();
	}
	
	public short[] getHistorySteps() {
		return historySteps;
	}
	public void setHistorySteps(short[] historySteps) {
		this.historySteps = historySteps;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	
	public int getStepsAtCurrentTimezone() {
		return stepsAtCurrentTimezone;
	}

	public void setStepsAtCurrentTimezone(int stepsAtCurrentTimezone) {
		this.stepsAtCurrentTimezone = stepsAtCurrentTimezone;
	}

	public int getStepsAtBeijinTimezone() {
		return stepsAtBeijinTimezone;
	}

	public void setStepsAtBeijinTimezone(int stepsAtBeijinTimezone) {
		this.stepsAtBeijinTimezone = stepsAtBeijinTimezone;
	}

}
