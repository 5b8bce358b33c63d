package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * Send modes for the notify-watch test; index and wire value are 0, 1 and 2 for the three
 * constants.
 */
public final class TestNotifyWatchSendMsgType implements Serializable
{
	public static final int _REALTIME = 0;
	public static final int _NOT_REAL_TIME = 1;
	public static final int _STOP_SEND = 2;
	/**
	 * Length 3 equals the number of constants; a new constant needs a larger array. Declared before
	 * the constants, as static fields initialize in source order.
	 */
	private static TestNotifyWatchSendMsgType[] __values = new TestNotifyWatchSendMsgType[3];

	public static final TestNotifyWatchSendMsgType REALTIME = new TestNotifyWatchSendMsgType(0, 0, "REALTIME");
	public static final TestNotifyWatchSendMsgType NOT_REAL_TIME = new TestNotifyWatchSendMsgType(1, 1, "NOT_REAL_TIME");
	public static final TestNotifyWatchSendMsgType STOP_SEND = new TestNotifyWatchSendMsgType(2, 2, "STOP_SEND");

	public int value()
	{
		return __value;
	}

	public static TestNotifyWatchSendMsgType convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	/**
	 * Matches the exact constant name from toString, case included; an unknown name raises
	 * AssertionError when assertions are on, otherwise yields null.
	 */
	public static TestNotifyWatchSendMsgType convert(String name)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	private TestNotifyWatchSendMsgType(int index, int value, String name)
	{
		__T = name;
		__value = value;
		__values[index] = this;
	}

	public String toString()
	{
		return __T;
	}

	// Field names are part of the serialized form
	private String __T = new String();
	private int __value;
}
