package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * Request kinds ACQUIRE = 0 and REALEASE = 1; convert(String) matches these exact name strings.
 */
public final class TestWacklockReqType implements Serializable
{
	public static final int _ACQUIRE = 0;
	public static final int _REALEASE = 1;
	/**
	 * Length 2 equals the number of constants. Declared before them, since each constructor writes
	 * into it and static fields initialize in source order.
	 */
	private static TestWacklockReqType[] __values = new TestWacklockReqType[2];

	public static final TestWacklockReqType ACQUIRE = new TestWacklockReqType(0, 0, "ACQUIRE");
	public static final TestWacklockReqType REALEASE = new TestWacklockReqType(1, 1, "REALEASE");

	public int value()
	{
		return __value;
	}

	/**
	 * With assertions enabled an unknown value raises AssertionError; otherwise null is returned.
	 */
	public static TestWacklockReqType convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static TestWacklockReqType convert(String name)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	private TestWacklockReqType(int index, int value, String name)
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
