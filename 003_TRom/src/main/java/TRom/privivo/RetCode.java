/*
 * Enum-like set of error codes: each constant registers itself in __values at its index. The two
 * convert methods scan that array to map a numeric value or a name back to its constant, so
 * convert(10001) yields RET_DUPLICATE_START_TIME. When nothing matches they return null.
 */
package TRom.privivo;

import java.io.Serializable;

/**
 * 
 * 错误码
 */
public final class RetCode implements Serializable
{
	public static final int _RET_DUPLICATE_START_TIME = 10001;

	/**
	 * Declared before the constants so that the array exists when their constructors store into
	 * it.
	 */
	private static RetCode[] __values = new RetCode[1];

	/**
	 * 
	 * 轨迹录制请求错误码
	 */
	public static final RetCode RET_DUPLICATE_START_TIME = new RetCode(0, _RET_DUPLICATE_START_TIME, "RET_DUPLICATE_START_TIME");

	private String __T = new String();
	private int __value;

	public int value()
	{
		return __value;
	}

	public static RetCode convert(int val)
	{
		for (int __i = 0; __i < __values.length; ++__i)
		{
			if (__values[__i].value() == val)
			{
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public static RetCode convert(String val)
	{
		for (int __i = 0; __i < __values.length; ++__i)
		{
			if (__values[__i].toString().equals(val))
			{
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public String toString()
	{
		return this.__T;
	}

	private RetCode(int index, int val, String s)
	{
		__T = s;
		__value = val;
		__values[index] = this;
	}

}
