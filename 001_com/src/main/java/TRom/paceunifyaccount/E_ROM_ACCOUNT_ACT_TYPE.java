/*
 * Wraps the two action codes, 1 and 2, as named singleton objects registered in a two-slot array,
 * with convert looking them up by code or by name.
 */
package TRom.paceunifyaccount;

import java.io.Serializable;

public final class E_ROM_ACCOUNT_ACT_TYPE implements Serializable
{
	public static final int _E_ROM_ACCOUNT_ACT_LOGIN = 1;
	public static final int _E_ROM_ACCOUNT_ACT_CHECK = 2;
	
	public int value()
	{
		return __value;
	}
	
	/**
	 * Codes start at 1 while slots start at 0, so convert(0) finds nothing and returns null when
	 * assertions are off.
	 */
	public static E_ROM_ACCOUNT_ACT_TYPE convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}
	
	public static E_ROM_ACCOUNT_ACT_TYPE convert(String T)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(T))
				return __values[i];
		}
		assert false;
		return null;
	}
	
	public String toString()
	{
		return __T;
	}
	
	private String __T = new String();
	private int __value;
	/**
	 * Both instances must be declared after this array, because their constructors fill it during
	 * static initialization.
	 */
	private static E_ROM_ACCOUNT_ACT_TYPE[] __values = new E_ROM_ACCOUNT_ACT_TYPE[2];

	private E_ROM_ACCOUNT_ACT_TYPE ( int index, int value ,String T )
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}
	
	public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_LOGIN		= new E_ROM_ACCOUNT_ACT_TYPE(0 , _E_ROM_ACCOUNT_ACT_LOGIN		, "E_ROM_ACCOUNT_ACT_LOGIN"		);
    public static final E_ROM_ACCOUNT_ACT_TYPE E_ROM_ACCOUNT_ACT_CHECK    = new E_ROM_ACCOUNT_ACT_TYPE(1 , _E_ROM_ACCOUNT_ACT_CHECK		, "E_ROM_ACCOUNT_ACT_CHECK"		);
}
