/*
 * Defines three fixed response status constants, each pairing an array slot, an integer code and a
 * name, with lookups from a code or a name back to the shared instance.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 *rsp相应的结果返回状态定义
 */
public final class E_RSP_STATUS_TYPE implements Serializable
{
	public static final int _E_RSP_STATUS_SUCCESS = 1;
	public static final int _E_RSP_STATUS_FAIL = 2;
	public static final int _E_RSP_STATUS_OTHER = 3;
	/**
	 * Declared before the constants so the array exists when their constructors store themselves
	 * in it; slot numbers differ from codes, e.g. slot 0 holds code 1.
	 */
	private static E_RSP_STATUS_TYPE[] __values = new E_RSP_STATUS_TYPE[3];
	public static final E_RSP_STATUS_TYPE E_RSP_STATUS_SUCCESS = new E_RSP_STATUS_TYPE(0, _E_RSP_STATUS_SUCCESS, "E_RSP_STATUS_SUCCESS");
	public static final E_RSP_STATUS_TYPE E_RSP_STATUS_FAIL = new E_RSP_STATUS_TYPE(1, _E_RSP_STATUS_FAIL, "E_RSP_STATUS_FAIL");
	public static final E_RSP_STATUS_TYPE E_RSP_STATUS_OTHER = new E_RSP_STATUS_TYPE(2, _E_RSP_STATUS_OTHER, "E_RSP_STATUS_OTHER");

	public int value()
	{
		return __value;
	}

	/**
	 * Searches linearly by code, so convert(2) yields E_RSP_STATUS_FAIL; an unknown code returns
	 * null unless assertions are enabled.
	 */
	public static E_RSP_STATUS_TYPE convert(int value)
	{
		for(int i = 0; i < __values.length; ++i)
		{
			if(__values[i].value() == value)
				return __values[i];			
		}
		
		assert false;
		return null;
	}

	public static E_RSP_STATUS_TYPE convert(String name)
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

	private E_RSP_STATUS_TYPE(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
};
