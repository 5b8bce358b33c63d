/*
 * Mutable holder for three ints: a main value, a sub value and a target. They are set together by
 * the three-argument constructor or one at a time through the setters, and the no-argument
 * constructor leaves all three at zero.
 */
package com.tencent.tws.phoneside.healthkit.entity;

/**
 * 用于绘制的数据环的数据类
 * 
 * **/
public class CommonDrawData {
	/*****
	 * 0 : 计步 计千卡 
	 * 1 : 久坐
	 * 2 : 运动时间 运动时长 
	 * 3 : 静息心率
	 * 
	 *****/
	private int mainValue;
	/******
	 * 0 : 目标步数 
	 * 1 : 小时
	 * 2 : 千卡
	 *  
	 * */
	private int subValue;
	private int target;

	public CommonDrawData() {
	}

	/**
	 * Stores the arguments exactly as given with no range check, so zero or negative targets pass
	 * through unchanged.
	 */
	public CommonDrawData(int mainValue, int subValue, int target) {
		this.mainValue = mainValue;
		this.subValue = subValue;
		this.target = target;
	}

	public int getMainValue() {
		return mainValue;
	}

	public void setMainValue(int mainValue) {
		this.mainValue = mainValue;
	}

	public int getSubValue() {
		return subValue;
	}

	public void setSubValue(int subValue) {
		this.subValue = subValue;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return "DrawPedometerData{" + "mainValue=" + mainValue + ", subValue=" + subValue + ", target=" + target + "}";
	}
}
