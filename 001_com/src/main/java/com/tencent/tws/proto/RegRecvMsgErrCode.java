/*
 * Enum-like set of two result codes. Each instance carries an int value and its name, and lookups
 * go from either one back to the shared instance.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class RegRecvMsgErrCode implements Serializable {
	public static final int _REG_RECVMSG_SUC = 0;

	public static final int _FAIL_WITH_WX_NOT_SUPPORT = 1;

	private String __T = new String();
	private int __value;

	private RegRecvMsgErrCode(int index, int value, String str) {
		__T = str;
		__value = value;
		__values[index] = this;
	}

	/**
	 * Declared before the constants so the array already exists when their constructors register
	 * into it. Its size must match the number of constants.
	 */
	private static RegRecvMsgErrCode[] __values = new RegRecvMsgErrCode[2];

	public static final RegRecvMsgErrCode REG_RECVMSG_SUC = new RegRecvMsgErrCode(_REG_RECVMSG_SUC, 0, "REG_RECVMSG_SUC");
	public static final RegRecvMsgErrCode FAIL_WITH_WX_NOT_SUPPORT = new RegRecvMsgErrCode(_FAIL_WITH_WX_NOT_SUPPORT, 1,
			"FAIL_WITH_WX_NOT_SUPPORT");

	public int value() {
		return __value;
	}

	/**
	 * Linear search over the registered codes. An unknown value returns null, unless assertions
	 * are enabled, in which case assert false throws AssertionError.
	 */
	public static RegRecvMsgErrCode convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static RegRecvMsgErrCode convert(String str) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(str))
				return __values[i];
		}
		assert false;
		return null;
	}

	public String toString() {
		return __T;
	}
}
