/*
 * Models a fixed set of signed error codes as singleton objects, each pairing a numeric value with
 * its constant name. Each constructor call registers its instance in the static __values array at
 * its own index. The two convert methods scan that array to map a code or a name back to its
 * instance.
 */
package com.qq.TRom;

import java.io.Serializable;

public final class E_ERRCODE implements Serializable
{
	public static final int _EC_SUCCESS = 0;
	public static final int _EC_TOKEN_WANT = -1;
	public static final int _EC_TOKEN_INVALID = -2;
	public static final int _EC_MSG_MAXLIMIT = -3;
	public static final int _EC_GETTOKEN_ERR = -4;

	// must be initialized before the constants below register themselves
	private static E_ERRCODE[] __values = new E_ERRCODE[5];

	public static final E_ERRCODE EC_SUCCESS = new E_ERRCODE(0,_EC_SUCCESS,"EC_SUCCESS");
	public static final E_ERRCODE EC_TOKEN_WANT = new E_ERRCODE(1,_EC_TOKEN_WANT,"EC_TOKEN_WANT");
	public static final E_ERRCODE EC_TOKEN_INVALID = new E_ERRCODE(2,_EC_TOKEN_INVALID,"EC_TOKEN_INVALID");
	public static final E_ERRCODE EC_MSG_MAXLIMIT = new E_ERRCODE(3,_EC_MSG_MAXLIMIT,"EC_MSG_MAXLIMIT");
	public static final E_ERRCODE EC_GETTOKEN_ERR = new E_ERRCODE(4,_EC_GETTOKEN_ERR,"EC_GETTOKEN_ERR");

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Linear scan by numeric value. For example, convert(-2) passes 0 and -1, then returns
	 * EC_TOKEN_INVALID at index 2. With no match it returns null, after failing the assertion when
	 * assertions are enabled.
	 */
	public static E_ERRCODE convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static E_ERRCODE convert(String name)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
				return __values[i];
		}
		assert false;
		return null;
	}

	private E_ERRCODE(int index, int value,String sT)
	{
		__T = sT;
		__value = value;
		__values[index] = this;
	}

	/**
	 * Field initializers run before the constructor body, so this empty string is always replaced
	 * by sT.
	 */
	private String __T = new String();
	private int __value = 0;
}
