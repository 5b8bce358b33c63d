package com.tencent.tws.proto;

import java.io.Serializable;

/* 手表抢锁返回错误码 */

public final class TestWacklockReqErrCode implements Serializable
{
	/**
	 * Wire values of the two results; they double as indexes into __values.
	 */
	public static final int _SUC = 0;
	public static final int _FAIL = 1;
	/**
	 * Length 2 equals the number of constants. Declared before them, since each constructor writes
	 * into it and static fields initialize in source order.
	 */
	private static TestWacklockReqErrCode[] __values = new TestWacklockReqErrCode[2];

	public static final TestWacklockReqErrCode SUC = new TestWacklockReqErrCode(0, 0, "SUC");
	public static final TestWacklockReqErrCode FAIL = new TestWacklockReqErrCode(1, 1, "FAIL");

	public int value()
	{
		return __value;
	}

	/**
	 * With assertions enabled an unknown value raises AssertionError; otherwise null is returned.
	 */
	public static TestWacklockReqErrCode convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static TestWacklockReqErrCode convert(String name)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	private TestWacklockReqErrCode(int index, int value, String name)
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
