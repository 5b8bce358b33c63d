/*
 * Acts as a one-constant enum for the file-transfer protocol version. VERSION_CODE wraps the value
 * 2 and registers itself in a static table, which the two convert methods search by value or by
 * name. Both request and response structs take their default iJceVersion from it.
 */
package com.tencent.tws.filetransfermanager.model;

import java.io.Serializable;

public final class FT_JCE_VERSION implements Serializable
{
	public static final int _VERSION_CODE = 2;
	// must be initialized before the constants below register themselves
	private static FT_JCE_VERSION[] values = new FT_JCE_VERSION[1];
	/**
	 * Index 0 fills the table's only slot, so any added constant needs a larger array as well.
	 */
	public static final FT_JCE_VERSION VERSION_CODE = new FT_JCE_VERSION(0, _VERSION_CODE, "VERSION_CODE");
	public int value()
	{
		return _value;
	}
	/**
	 * Searches linearly by value. With no match, it fails the assertion when assertions are
	 * enabled and otherwise returns null.
	 */
	public static FT_JCE_VERSION convert(int value)
	{
		FT_JCE_VERSION[] enumerators = FT_JCE_VERSION.values;
		for(int i = 0; i < enumerators.length; ++i)
		{
			if(enumerators[i].value() == value)
			{
				return enumerators[i];
			}
		}
		assert false;
		return null;
	}

	/**
	 * Matches against toString, which returns the name given to the constructor, so
	 * convert("VERSION_CODE") finds the constant. With no match, it returns null when assertions
	 * are off.
	 */
	public static FT_JCE_VERSION convert(String name)
	{
		FT_JCE_VERSION[] enumerators = FT_JCE_VERSION.values;
		for(int i = 0; i < enumerators.length; ++i)
		{
			if(enumerators[i].toString().equals(name))
			{
				return enumerators[i];
			}
		}
		assert false;
		return null;
	}

	public String toString()
	{
		return __T;
	}

	private FT_JCE_VERSION(int index, int value, String name)
	{
		__T = name;
		_value = value;
		values[index] = this;
	}

	private String __T = new String();
	private int _value;
}
