/*
 * Enum-like class with two constants, FALSE (0) and TRUE (1). Each constructor registers its
 * constant in a static array, so convert can look a constant up by number or by name.
 */
package HttpData;

import java.io.Serializable;

public final class E_BOOL_VAL implements Serializable
{

	public final static int _FALSE = 0;

	public final static int _TRUE = 1;

	/**
	 * Must stay declared above the constants. Static fields are set in textual order, and each
	 * constructor writes into this array.
	 */
	private static E_BOOL_VAL[] __values = new E_BOOL_VAL[2];

	public final static E_BOOL_VAL FALSE = new E_BOOL_VAL(0, _FALSE, "FALSE");

	public final static E_BOOL_VAL TRUE = new E_BOOL_VAL(1, _TRUE, "TRUE");

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	public static E_BOOL_VAL convert(int value)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].value() == value)
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static E_BOOL_VAL convert(String name)
	{
		for (int i = 0; i < __values.length; i++)
		{
			if (__values[i].toString().equals(name))
			{
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	private E_BOOL_VAL(int index, int value, String strName)
	{
		__T = strName;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;

}
