/*
 * Four token-type constants with codes 0 to 3, each registering itself in the static __values
 * table at the slot equal to its code. convert(int) scans that table by code and convert(String)
 * by the name given at construction; an unmatched input trips an assertion when assertions are
 * enabled and otherwise yields null.
 */
package TRom;

import java.io.Serializable;

/**
 * token类型
 */
public final class E_ROM_TOKEN_TYPE implements Serializable
{
	/**
	 * a2
	 */
	public static final int _E_ROM_TOKEN_TYPE_A2 = 0;
	/**
	 * skey
	 */
	public static final int _E_ROM_TOKEN_TYPE_SKEY = 1;
	/**
	 * access_token
	 */
	public static final int _E_ROM_TOKEN_TYPE_ACCESS_TOKEN = 2;
	/**
	 * pskey
	 */
	public static final int _E_ROM_TOKEN_TYPE_PSKEY = 3;

	private static E_ROM_TOKEN_TYPE[] __values = new E_ROM_TOKEN_TYPE[4];

	/**
	 * a2
	 */
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_A2 = new E_ROM_TOKEN_TYPE(_E_ROM_TOKEN_TYPE_A2, "E_ROM_TOKEN_TYPE_A2");
	/**
	 * skey
	 */
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_SKEY = new E_ROM_TOKEN_TYPE(_E_ROM_TOKEN_TYPE_SKEY, "E_ROM_TOKEN_TYPE_SKEY");
	/**
	 * access_token
	 */
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_ACCESS_TOKEN = new E_ROM_TOKEN_TYPE(_E_ROM_TOKEN_TYPE_ACCESS_TOKEN, "E_ROM_TOKEN_TYPE_ACCESS_TOKEN");
	/**
	 * pskey
	 */
	public static final E_ROM_TOKEN_TYPE E_ROM_TOKEN_TYPE_PSKEY = new E_ROM_TOKEN_TYPE(_E_ROM_TOKEN_TYPE_PSKEY, "E_ROM_TOKEN_TYPE_PSKEY");

	public int value()
	{
		return __value;
	}

	public static E_ROM_TOKEN_TYPE convert(int val)
	{
		for(int i = 0; i < __values.length; i ++ )
		{
			if(__values[i].value() == val)
			{
				return __values[i];
			}
		}
		assert false;
			return null;
		}

		/**
		 * Matching is exact and case-sensitive on the constant's name, e.g.
		 * "E_ROM_TOKEN_TYPE_SKEY" returns the constant with code 1, while "skey" finds nothing.
		 */
		public static E_ROM_TOKEN_TYPE convert(String val)
		{
			for(int i = 0; i < __values.length; i ++ )
			{
				if(__values[i].toString().equals(val))
				{
					return __values[i];
				}
			}
		assert false;
			return null;
		}

		public String toString()
		{
			return __T;
		}

		private E_ROM_TOKEN_TYPE(int index, String s)
		{
			__T = s;
			__value = index;
			// Because slots come from codes, two constants sharing a code would overwrite one
			// another in the table.
			__values[index] = this;
		}
		private String __T = new String();
		private int __value;
	}
