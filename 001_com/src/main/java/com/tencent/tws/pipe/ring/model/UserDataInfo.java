/*
 * Holds user body and reminder settings as public integers, and toString joins all six with
 * semicolons in declaration order.
 */
package com.tencent.tws.pipe.ring.model;

public class UserDataInfo {
	/**
	 * 性别
	 */
	public int sex;
	/**
	 * 年龄
	 */
	public int age;
	/**
	 * 腿长
	 */
	public int lenth;
	/**
	 * 身高
	 */
	public int height;
	/**
	 * 体重
	 */
	public int weight;
	/**
	 * 久坐提醒
	 */
	public int longsittime;
	@Override
	public String toString() {
		return "UserDataInfo:" + sex + ";" + age + ";" + lenth + ";"
				+ height + ";" + weight + ";" + longsittime;
	}
}
