/*
 * Carries a buffer of recent step counts, a timestamp and two step totals, and renders them as
 * text for logging. toString prints only the first HISTORY_STEP_BUF_LEN entries of the buffer. A
 * null or shorter buffer prints "invalid data>" and skips the time and both totals.
 */
package com.alvalin.protocal.model.health;

import com.alvalin.protocal.utils.TimeTools;

public class AutoUpdateData {
	/**
	 * Number of history entries toString requires and prints; entries beyond this count are
	 * ignored.
	 */
	public static final int HISTORY_STEP_BUF_LEN = 5;
	private short[] historySteps;
	private long time;
	private int stepsAtCurrentTimezone;
	private int stepsAtBeijinTimezone;

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("HistoryStep:<");
		if (historySteps == null || historySteps.length < HISTORY_STEP_BUF_LEN) {
			sb.append("invalid data>");
		} else {
			for (int i = 0; i < HISTORY_STEP_BUF_LEN; i++) {
				// Cast so the short prints as a number; every entry but the last is followed by a
				// comma, and the last closes the list with ">".
				sb.append((int) historySteps[i]);
				sb.append(i != HISTORY_STEP_BUF_LEN - 1 ? "," : ">");
			}
			String timeStr = TimeTools.getTimeString(this.time);
			sb.append("Time:").append(timeStr).append(",");
			sb.append("stepsAtCurrentTimezone: ").append(this.stepsAtCurrentTimezone).append(",");
			sb.append("stepsAtBeijinTimezone: ").append(this.stepsAtBeijinTimezone);
		}

		return sb.toString();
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
