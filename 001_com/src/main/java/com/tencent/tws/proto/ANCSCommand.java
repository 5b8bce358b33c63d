/*
 * Enum-like set of eight ANCS commands, each a singleton holding an int value and a name. Each
 * private constructor call registers its instance in __values at its index, which lets convert map
 * an int or a name back to the instance by linear scan. An unmatched input fails the assertion
 * when assertions are enabled and otherwise yields null.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class ANCSCommand implements Serializable
{
	/**
	 * Declared before the constants because static initializers run in textual order. The
	 * constructors write into this array, whose size of 8 covers indices 0 to 7.
	 */
	private static ANCSCommand[] __values = new ANCSCommand[8];

	public static final int _ENABLE_ANCS = 0;

	public static final int _ENABLE_ANCS_RSP = 1;

	public static final int _ENABLE_ANCS_FAIL = 2;

	public static final int _ENABLE_ANCS_SUCCESS = 3;

	public static final int _CONNECT_ANCS = 4;

	public static final int _CONNECT_ANCS_RSP = 5;

	public static final int _CONNECT_ANCS_FAIL = 6;

	public static final int _CONNECT_ANCS_SUCCESS = 7;

	public static final ANCSCommand ENABLE_ANCS = new ANCSCommand(_ENABLE_ANCS, "ENABLE_ANCS");

	public static final ANCSCommand ENABLE_ANCS_RSP = new ANCSCommand(_ENABLE_ANCS_RSP, "ENABLE_ANCS_RSP");

	public static final ANCSCommand ENABLE_ANCS_FAIL = new ANCSCommand(_ENABLE_ANCS_FAIL, "ENABLE_ANCS_FAIL");

	public static final ANCSCommand ENABLE_ANCS_SUCCESS = new ANCSCommand(_ENABLE_ANCS_SUCCESS, "ENABLE_ANCS_SUCCESS");

	public static final ANCSCommand CONNECT_ANCS = new ANCSCommand(_CONNECT_ANCS, "CONNECT_ANCS");

	public static final ANCSCommand CONNECT_ANCS_RSP = new ANCSCommand(_CONNECT_ANCS_RSP, "CONNECT_ANCS_RSP");

	public static final ANCSCommand CONNECT_ANCS_FAIL = new ANCSCommand(_CONNECT_ANCS_FAIL, "CONNECT_ANCS_FAIL");

	public static final ANCSCommand CONNECT_ANCS_SUCCESS = new ANCSCommand(_CONNECT_ANCS_SUCCESS, "CONNECT_ANCS_SUCCESS");

	public int value()
	{
		return __value;
	}

	public static ANCSCommand convert(int value)
	{
		for (int i = 0; i < __values.length; i ++ )
		{
			// Example: convert(5) matches at slot 5 and returns CONNECT_ANCS_RSP.
			if ( __values[i].value() == value )
				return __values[i];
		}
		assert false;
		return null;
	}

	public static ANCSCommand convert(String name)
	{
		for (int i = 0; i < __values.length; i ++ )
		{
			if ( __values[i].toString().equals(name) )
				return __values[i];
		}
		assert false;
		return null;
	}

	public String toString()
	{
		return __T;
	}

	private ANCSCommand(int index, String s)
	{
		__T = s;
		__value = index;
		__values[index] = this;
	}

	private int __value;
	private String __T = new String();
}
