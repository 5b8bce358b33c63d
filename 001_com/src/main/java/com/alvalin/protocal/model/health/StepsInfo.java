/*
 * Holds an integer time, gmtTime, and two step counts, stepCurrentTimezone and stepBeijinTimezone,
 * with plain accessors. toString prints the Beijin count first, then the current-timezone count,
 * then the time.
 */
package com.alvalin.protocal.model.health;

public class StepsInfo {
	int gmtTime;
	int stepCurrentTimezone;
	int stepBeijinTimezone;

	public int getGmtTime() {
		return gmtTime;
	}

	public void setGmtTime(int gmtTime) {
		this.gmtTime = gmtTime;
	}

	public int getStepCurrentTimezone() {
		return stepCurrentTimezone;
	}

	public void setStepCurrentTimezone(int stepCurrentTimezone) {
		this.stepCurrentTimezone = stepCurrentTimezone;
	}

	public int getStepBeijinTimezone() {
		return stepBeijinTimezone;
	}

	public void setStepBeijinTimezone(int stepBeijinTimezone) {
		this.stepBeijinTimezone = stepBeijinTimezone;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("stepBeijinTimezone " + stepBeijinTimezone);
		sb.append(", stepCurrentTimezone " + stepCurrentTimezone);
		sb.append(", time " + gmtTime);

		return sb.toString();
	}
}
