/*
 * Enum-style class giving three fixed account-binding kinds, each pairing a wire value of 1, 2 or
 * 3 with its name. Each private constructor call stores the new instance into __values at its
 * index. The two convert methods scan that array to map a value or a name back to the instance.
 */
package TRom.paceunifyaccount;

import java.io.Serializable;

public final class ACCOUT_BIND implements Serializable
{
	public static final int _TYPE_WEIXIN = 1;
	public static final int _TYPE_QQ = 2;
	public static final int _TYPE_BOTH = 3;

	// must be initialized before the constants below register themselves
	private static ACCOUT_BIND[] __values = new ACCOUT_BIND[3];

	public static final ACCOUT_BIND TYPE_WEIXIN = new ACCOUT_BIND(0,_TYPE_WEIXIN,"TYPE_WEIXIN");
	public static final ACCOUT_BIND TYPE_QQ = new ACCOUT_BIND(1,_TYPE_QQ,"TYPE_QQ");
	public static final ACCOUT_BIND TYPE_BOTH = new ACCOUT_BIND(2,_TYPE_BOTH,"TYPE_BOTH");

	public String toString()
	{
		return __T;
	}

	private ACCOUT_BIND(int index, int value, String __T)
	{
		this.__T = __T;
		this.__value = value;
		__values[index] = this;
	}

	/**
	 * Linear scan over the three entries; for example, convert(2) returns TYPE_QQ. An unknown
	 * value fails the assert when assertions are on and otherwise returns null.
	 */
	public static ACCOUT_BIND convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}

	public static ACCOUT_BIND convert(String value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].toString().equals(value))
				return __values[i];
		}
		assert false;
		return null;
	}

	public int value()
	{
		return __value;
	}

	private String __T = new String();
	private int __value = 0;
}
