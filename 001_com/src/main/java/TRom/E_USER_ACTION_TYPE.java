/*
 * Four user-action constants whose codes run 1 to 4 while their slots in the static __values table
 * run 0 to 3, so the constructor takes the slot and the code separately. Lookups by code or by
 * name scan the table in slot order and fall back to an assertion and null.
 */
package TRom;

import java.io.Serializable;

public final class E_USER_ACTION_TYPE implements Serializable
{
	public static final int _EUAT_INSTALL_DAIL = 1;
	public static final int _EUAT_INSTALL_APP = 2;
	public static final int _EUAT_UNSTALL_DAIL = 3;
	public static final int _EUAT_UNSTALL_APP = 4;

	private static E_USER_ACTION_TYPE[] __values = new E_USER_ACTION_TYPE[4];

	public static final E_USER_ACTION_TYPE EUAT_INSTALL_DAIL = new E_USER_ACTION_TYPE(0, _EUAT_INSTALL_DAIL, "EUAT_INSTALL_DAIL");
	public static final E_USER_ACTION_TYPE EUAT_INSTALL_APP = new E_USER_ACTION_TYPE(1, _EUAT_INSTALL_APP, "EUAT_INSTALL_APP");
	public static final E_USER_ACTION_TYPE EUAT_UNSTALL_DAIL = new E_USER_ACTION_TYPE(2, _EUAT_UNSTALL_DAIL, "EUAT_UNSTALL_DAIL");
	public static final E_USER_ACTION_TYPE EUAT_UNSTALL_APP = new E_USER_ACTION_TYPE(3, _EUAT_UNSTALL_APP, "EUAT_UNSTALL_APP");

	public int value()
	{
		return __value;
	}

	/**
	 * Matches on the code, not the slot: convert(3) walks slots 0, 1 and 2 and returns
	 * EUAT_UNSTALL_DAIL, while convert(0) matches nothing.
	 */
	public static E_USER_ACTION_TYPE convert(int val)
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

		public static E_USER_ACTION_TYPE convert(String val)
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

		private E_USER_ACTION_TYPE(int index, int val, String s)
		{
			__T = s;
			__value = val;
			__values[index] = this;
		}
		private String __T = new String();
		private int __value;
	}
