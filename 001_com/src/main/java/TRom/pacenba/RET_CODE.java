/*
 * Enumeration-style return codes with two constants, each carrying a wire value and a name, and
 * lookups by either one.
 */
package TRom.pacenba;

import java.io.Serializable;

public final class RET_CODE implements Serializable
{
	// must be initialized before the constants below, whose constructors register into it
	private static RET_CODE[] __values = new RET_CODE[2];
	
	public static final RET_CODE E_ERR_SUCCESS = new RET_CODE(0, 0, "E_ERR_SUCCESS");
	
	public static final int _E_ERR_SUCCESS = 0;
	
	
	public static final RET_CODE E_ERR_ERROR = new RET_CODE(1, -999, "E_ERR_ERROR");
	
	public static final int _E_ERR_ERROR = -999;
	

	public String toString()
	{
		return __T;
	}

	public int value()
	{
		return __value;
	}

	/**
	 * Linear scan of the registered constants. For example, convert(-999) yields E_ERR_ERROR. A
	 * value with no match returns null, after tripping the assert when assertions are enabled.
	 */
	public static RET_CODE convert(int value)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].value() == value)
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	/**
	 * Same scan, matching on the name returned by toString.
	 */
	public static RET_CODE convert(String name)
	{
		for(int i = 0; i < __values.length; i++)
		{
			if(__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private RET_CODE(int index, int value, String strname)
	{
		__T = strname;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();
	private int __value;
}
