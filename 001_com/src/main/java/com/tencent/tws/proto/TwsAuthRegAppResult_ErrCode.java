/*
 * Gives the three registration error codes both as int constants and as named singleton instances.
 * Each constructor stores its instance at its index in the private values table. convert(int) and
 * convert(String) scan that table linearly, so they rely on class initialization having filled all
 * three slots.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 错误码
 */
public final class TwsAuthRegAppResult_ErrCode implements Serializable {
	public static final int _REG_SUC = 0;

	public static final int _REG_FAIL_WITH_PERMISSION_DENIED = 1;

	public static final int _REG_FAIL_WITH_NETWORK = 2;

	// must be initialized before the instances below register themselves in it
	private static TwsAuthRegAppResult_ErrCode[] values = new TwsAuthRegAppResult_ErrCode[3];

	public static final TwsAuthRegAppResult_ErrCode REG_SUC = new TwsAuthRegAppResult_ErrCode(0, _REG_SUC, "REG_SUC");

	public static final TwsAuthRegAppResult_ErrCode REG_FAIL_WITH_PERMISSION_DENIED = new TwsAuthRegAppResult_ErrCode(
			1, _REG_FAIL_WITH_PERMISSION_DENIED, "REG_FAIL_WITH_PERMISSION_DENIED");

	public static final TwsAuthRegAppResult_ErrCode REG_FAIL_WITH_NETWORK = new TwsAuthRegAppResult_ErrCode(2,
			_REG_FAIL_WITH_NETWORK, "REG_FAIL_WITH_NETWORK");

	public int value() {
		return value;
	}

	/**
	 * Example: convert(1) checks REG_SUC (value 0), then returns REG_FAIL_WITH_PERMISSION_DENIED.
	 * A value with no match trips the assert only when assertions are enabled, and otherwise
	 * yields null.
	 */
	public static TwsAuthRegAppResult_ErrCode convert(int value) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i].value() == value) {
				return values[i];
			}
		}
		assert false;
		return null;
	}

	public static TwsAuthRegAppResult_ErrCode convert(String value) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(value)) {
				return values[i];
			}
		}
		assert false;
		return null;
	}

	public String toString() {
		return name;
	}

	/**
	 * index picks the slot in values and must stay below its length of 3. value is what
	 * convert(int) matches, and name is what convert(String) and toString use.
	 */
	private TwsAuthRegAppResult_ErrCode(int index, int value, String name) {
		this.name = name;
		this.value = value;
		values[index] = this;
	}

	private String name = new String();

	private int value = 0;
}
