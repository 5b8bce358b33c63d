/*
 * Enum-style set of two token error codes, where each instance keeps its int value and name and
 * registers itself in a static table that the convert methods scan linearly.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class TokenErrCode implements Serializable
{
	public static final int _TOKEN_INVALID = 0;
	public static final int _TOKEN_EXPIRED = 1;
	/**
	 * Must precede the constants, which fill it by index during static initialization.
	 */
	private static TokenErrCode[] __values = new TokenErrCode[2];

	public static final TokenErrCode TOKEN_INVALID = new TokenErrCode(0, 0, "TOKEN_INVALID");
	public static final TokenErrCode TOKEN_EXPIRED = new TokenErrCode(1, 1, "TOKEN_EXPIRED");

	public int value()
	{
		return __value;
	}

	/**
	 * convert(1) skips TOKEN_INVALID and returns TOKEN_EXPIRED; an unmatched value returns null
	 * when assertions are off.
	 */
	public static TokenErrCode convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static TokenErrCode convert(String name)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	private TokenErrCode(int index, int value, String name)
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
