/*
 * Enumerates four return codes as fixed instances, each with a numeric value from 10001 to 10004
 * and a name, and convert maps either the number or the name back to its instance.
 */
package privivo;

import java.io.Serializable;

public final class RetCode implements Serializable
{
	public static final int _RET_DUPLICATE_START_TIME = 10001;
	public static final int _RET_INVALID_START_TIME = 10002;
	public static final int _RET_INVALID_TRACK_ID = 10003;
	public static final int _RET_INVALID_SPORT_TYPE = 10004;

	/**
	 * Must be declared before the constants: each constructor stores itself here by index, so the
	 * array has to exist before the static instances are built.
	 */
	private static RetCode __values[] = new RetCode[4];
	public static final RetCode RET_DUPLICATE_START_TIME = new RetCode(0,10001,"RET_DUPLICATE_START_TIME");
	public static final RetCode RET_INVALID_START_TIME = new RetCode(1,10002,"RET_INVALID_START_TIME");
	public static final RetCode RET_INVALID_TRACK_ID = new RetCode(2,10003,"RET_INVALID_TRACK_ID");
	public static final RetCode RET_INVALID_SPORT_TYPE = new RetCode(3,10004,"RET_INVALID_SPORT_TYPE");

	public int value()
	{
		return __value;
	}

	/**
	 * Searches linearly by numeric value, so 10003 yields RET_INVALID_TRACK_ID; an unknown value
	 * returns null unless assertions are enabled.
	 */
	public static RetCode convert(int val)
	{
		for(int __i = 0; __i < __values.length; ++__i)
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
		for(int __i = 0; __i < __values.length; ++__i)
		{
			if ( __values[__i].toString().equals(val) )
			{
				return __values[__i];
			}
		}
		assert false;
		return null;
	}

	public String toString()
	{
		return __T;
	}

	private RetCode(int index, int val, String s)
	{
		__T = s;
		__value = val;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;

}
