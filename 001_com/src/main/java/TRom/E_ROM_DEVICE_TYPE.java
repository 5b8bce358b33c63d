/*
 * Two device-type constants, phone and watch, whose codes 0 and 1 double as their slots in the
 * static __values table filled by the constructor. convert(int) matches by code and
 * convert(String) by name, and both return null without any assertion when nothing matches.
 */
package TRom;

import java.io.Serializable;

/**
 * 设备类型
 */
public final class E_ROM_DEVICE_TYPE implements Serializable
{
	/**
	 * 手机端
	 */
	public static final int _ERDT_PHONE = 0;
	/**
	 * watch端
	 */
	public static final int _ERDT_WATCH = 1;

	private static E_ROM_DEVICE_TYPE[] __values = new E_ROM_DEVICE_TYPE[2];

	/**
	 * 手机端
	 */
	public static final E_ROM_DEVICE_TYPE ERDT_PHONE = new E_ROM_DEVICE_TYPE(_ERDT_PHONE, "ERDT_PHONE");
	/**
	 * watch端
	 */
	public static final E_ROM_DEVICE_TYPE ERDT_WATCH = new E_ROM_DEVICE_TYPE(_ERDT_WATCH, "ERDT_WATCH");

	public final int value()
	{
		return __value;
	}

	public final static E_ROM_DEVICE_TYPE convert(int val)
	{
		for(int i = 0; i < __values.length; i ++ )
		{
			if(__values[i].value() == val)
			{
				return __values[i];
			}
		}
		return null;
	}

	public final static E_ROM_DEVICE_TYPE convert(String val)
	{
		for(int i = 0; i < __values.length; i ++ )
		{
			if(__values[i].toString().equals(val))
			{
				return __values[i];
			}
		}
		return null;
	}

	public final String toString()
	{
		return __T;
	}

	private E_ROM_DEVICE_TYPE(int index, String s)
	{
		__T = s;
		__value = index;
		// The code is used directly as the array index, so codes must stay within 0 and 1.
		__values[index] = this;
	}
	private String __T = new String();
	private int __value;
}
