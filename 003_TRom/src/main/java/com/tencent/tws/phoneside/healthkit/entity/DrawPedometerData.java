/*
 * Mutable pair of an int step value and an int target, both zero until set, with toString naming
 * both fields.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/**
 * 用于绘制的数据环的数据类
 * 
 * **/
public class DrawPedometerData {

	private int stepValue;
	private int target;

	public DrawPedometerData() {
	}

	/**
	 * Nothing ties stepValue to target, so a step value above the target is kept exactly as given.
	 */
	public DrawPedometerData(int stepValue, int target) {
		this.stepValue = stepValue;
		this.target = target;
	}

	public int getStepValue() {
		return stepValue;
	}

	public void setStepValue(int stepValue) {
		this.stepValue = stepValue;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return "DrawPedometerData{" +
				"stepValue=" + stepValue +
				", target=" + target +
				'}';
	}
}
