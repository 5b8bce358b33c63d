/*
 * An enum-like set of six send-message result codes, SUC plus five failure reasons. Each instance
 * pairs an int value with its name, and convert turns either one back into the shared constant by
 * a linear search over __values.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class SendMsgErrCode implements Serializable {
	public final static int _SUC = 0;
	public final static int _FAIL_WITH_NETWORK = 1;
	public final static int _FAIL_WITH_SECURITYREASON = 2;
	public final static int _FAIL_WITH_CHANGINGACCOUNT = 3;
	public final static int _FAIL_WITH_UPLOADMEDIAFILE = 4;
	public final static int _FAIL_WITH_SAVEMEDIAFILE = 5;
	
	/**
	 * Sized to exactly the six constants; each constructor call stores itself at its index, so
	 * adding a constant means growing this array or the constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static SendMsgErrCode[] __values = new SendMsgErrCode[6];
	
	public final static SendMsgErrCode SUC = new SendMsgErrCode(0, _SUC, "SUC");	
	public final static SendMsgErrCode FAIL_WITH_NETWORK = new SendMsgErrCode(1, _FAIL_WITH_NETWORK, "FAIL_WITH_NETWORK");
	public final static SendMsgErrCode FAIL_WITH_SECURITYREASON = new SendMsgErrCode(2, _FAIL_WITH_SECURITYREASON, "FAIL_WITH_SECURITYREASON");
	public final static SendMsgErrCode FAIL_WITH_CHANGINGACCOUNT = new SendMsgErrCode(3, _FAIL_WITH_CHANGINGACCOUNT, "FAIL_WITH_CHANGINGACCOUNT");
	public final static SendMsgErrCode FAIL_WITH_UPLOADMEDIAFILE = new SendMsgErrCode(4, _FAIL_WITH_UPLOADMEDIAFILE, "FAIL_WITH_UPLOADMEDIAFILE");
	public final static SendMsgErrCode FAIL_WITH_SAVEMEDIAFILE = new SendMsgErrCode(5, _FAIL_WITH_SAVEMEDIAFILE, "FAIL_WITH_SAVEMEDIAFILE");
	
	public int value() {
		return __value;
	}
	
	/**
	 * For example, convert(3) scans indexes 0 to 3 and returns FAIL_WITH_CHANGINGACCOUNT; an
	 * unknown value such as 9 falls through to null when assertions are off.
	 */
	public static SendMsgErrCode convert(int value) {
		for (int i = 0; i < __values.length; ++i) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert(false);
		return null;
	}
	
	/**
	 * Matches the exact, case-sensitive name that toString returns, such as "SUC".
	 */
	public static SendMsgErrCode convert(String name) {
		for (int i = 0; i < __values.length; ++i) {
			if (__values[i].toString().equals(name)) {
				return __values[i];
			}
		}
		assert(false);
		return null;
	}

	private int __value;
	private String __T = new String();

	private SendMsgErrCode(int index, int value, String T) {
		__T = T;
		__value = value;
		__values[index] = this;
	}
	
	public String toString() {
		return __T;
	}
}
