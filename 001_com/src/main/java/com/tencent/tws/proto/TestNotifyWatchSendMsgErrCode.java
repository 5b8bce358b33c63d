package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * Enum-style error codes for the notify-watch send test; each constant's index and wire value are
 * the same number.
 */
public final class TestNotifyWatchSendMsgErrCode implements Serializable
{
	public static final int _SUC = 0;
	public static final int _FAIL_WITH_ANOTHER_TASK_IS_RUNNING = 1;
	/**
	 * Length 2 equals the number of constants; adding one means raising it, since each constructor
	 * writes its own index slot. Declared before the constants, as static fields initialize in
	 * source order.
	 */
	private static TestNotifyWatchSendMsgErrCode[] __values = new TestNotifyWatchSendMsgErrCode[2];

	public static final TestNotifyWatchSendMsgErrCode SUC = new TestNotifyWatchSendMsgErrCode(0, 0, "SUC");
	public static final TestNotifyWatchSendMsgErrCode FAIL_WITH_ANOTHER_TASK_IS_RUNNING = new TestNotifyWatchSendMsgErrCode(1, 1, "FAIL_WITH_ANOTHER_TASK_IS_RUNNING");

	public int value()
	{
		return __value;
	}

	/**
	 * With assertions enabled an unknown value raises AssertionError; otherwise null is returned.
	 */
	public static TestNotifyWatchSendMsgErrCode convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static TestNotifyWatchSendMsgErrCode convert(String name)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	private TestNotifyWatchSendMsgErrCode(int index, int value, String name)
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
