/*
 * Defines two fixed mode constants, each pairing an array slot, an integer code and a name;
 * convert maps a code or a name back to the shared instance.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class ForeOrBackgroundModeType implements Serializable
{
	public static final int _FOREGROUND_MODE = 0;
	public static final int _BACKGROUND_MODE = 1;
	/**
	 * Must precede the constants, whose constructors register each instance at its slot; here slot
	 * and code coincide, at 0 and 1.
	 */
	private static ForeOrBackgroundModeType[] __values = new ForeOrBackgroundModeType[2];
	public static final ForeOrBackgroundModeType FOREGROUND_MODE = new ForeOrBackgroundModeType(0, _FOREGROUND_MODE, "FOREGROUND_MODE");
	public static final ForeOrBackgroundModeType BACKGROUND_MODE = new ForeOrBackgroundModeType(1, _BACKGROUND_MODE, "BACKGROUND_MODE");

	public int value()
	{
		return __value;
	}

	public static ForeOrBackgroundModeType convert(int value)
	{
		for(int i = 0; i < __values.length; ++i)
		{
			if(__values[i].value() == value)
				return __values[i];			
		}
		
		assert false;
		return null;
	}

	/**
	 * Matches against the toString names exactly, so "BACKGROUND_MODE" yields BACKGROUND_MODE; an
	 * unmatched name returns null when assertions are off.
	 */
	public static ForeOrBackgroundModeType convert(String name)
	{
		for(int i = 0; i < __values.length; ++i)
		{
			if(__values[i].toString().equals(name))
				return __values[i];			
		}
		
		assert false;
		return null;
	}

	public String toString()
	{
		return __T;
	}

	private ForeOrBackgroundModeType(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
};
