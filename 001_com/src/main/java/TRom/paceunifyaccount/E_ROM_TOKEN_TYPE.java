/*
 * Wraps four token kinds, coded 0 to 3, as named singleton objects held in a four-slot registry,
 * which the convert methods search by code or by name.
 */
package TRom.paceunifyaccount;

import java.io.Serializable;

public final class E_ROM_TOKEN_TYPE implements Serializable
{
	public static final int _E_ROM_TOKEN_TYPE_A2 = 0;
	public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;
	public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;
	public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;
	
	public int value()
	{
		return __value;
	}
	
	/**
	 * Slot and code coincide here, so convert(2) returns E_ROM_TOKEN_TYPE_ACCESS_TOKEN on the
	 * third comparison. Other codes end in the assert or null.
	 */
	public static E_ROM_TOKEN_TYPE convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}
	
	public static E_ROM_TOKEN_TYPE convert(String T)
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
	 * Declared before the four instances because their constructors write into it, and static
	 * initialization runs in source order.
	 */
	private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];

	private E_ROM_TOKEN_TYPE ( int index, int value ,String T )
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}
	
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(0 , _E_ROM_TOKEN_TYPE_A2, "E_ROM_TOKEN_TYPE_A2");
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(1 , _E_ROM_TOKEN_TYPE_SKEY, "E_ROM_TOKEN_TYPE_SKEY");
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(2 , _E_ROM_TOKEN_TYPE_ACCESS_TOKEN, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");
    public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(3 , _E_ROM_TOKEN_TYPE_PSKEY, "E_ROM_TOKEN_TYPE_PSKEY");
}
