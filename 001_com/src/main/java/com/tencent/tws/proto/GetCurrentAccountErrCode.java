/*
 * Defines two fixed error code constants for an account query, with lookups from a code or a name
 * back to the shared instance.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

public final class GetCurrentAccountErrCode implements Serializable
{
	public static final int _GET_CURRENT_ACCOUNT_SUC = 0;
	public static final int _FAILED_WITH_NO_ACCOUNT = 1;
	/**
	 * Filled by the private constructor as each constant is created, so this declaration must stay
	 * above them; adding a code needs a larger array.
	 */
	private static GetCurrentAccountErrCode[] __values = new GetCurrentAccountErrCode[2];
	public static final GetCurrentAccountErrCode GET_CURRENT_ACCOUNT_SUC = new GetCurrentAccountErrCode(0, _GET_CURRENT_ACCOUNT_SUC, "GET_CURRENT_ACCOUNT_SUC");
	public static final GetCurrentAccountErrCode FAILED_WITH_NO_ACCOUNT = new GetCurrentAccountErrCode(1, _FAILED_WITH_NO_ACCOUNT, "FAILED_WITH_NO_ACCOUNT");

	public int value()
	{
		return __value;
	}

	/**
	 * Scans in slot order comparing value(), so convert(1) yields FAILED_WITH_NO_ACCOUNT; a code
	 * outside 0..1 returns null when assertions are off.
	 */
	public static GetCurrentAccountErrCode convert(int value)
	{
		for(int i = 0; i < __values.length; ++i)
		{
			if(__values[i].value() == value)
				return __values[i];			
		}
		
		assert false;
		return null;
	}

	public static GetCurrentAccountErrCode convert(String name)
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

	private GetCurrentAccountErrCode(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
};
