/*
 * Enum-like set of three request-type codes. The constructors fill a static table that both
 * convert methods scan linearly.
 */
package HttpData;

import java.io.Serializable;

/**
 * 请求协议对应的TYPE
 */
public final class E_HTTP_REQ_TYPE implements Serializable
{

	public final static int _EHRT_APACH = 1;

	public final static int _EHRT_HTTPMANAGER = 2;

	public final static int _EHRT_OKHTTP = 0;

	/**
	 * Sized to the number of constants, so adding a constant needs a larger array and a new index.
	 */
	private static E_HTTP_REQ_TYPE[] __values = new E_HTTP_REQ_TYPE[3];

	public final static E_HTTP_REQ_TYPE EHRT_OKHTTP = new E_HTTP_REQ_TYPE(0, _EHRT_OKHTTP, "EHRT_OKHTTP");

	public final static E_HTTP_REQ_TYPE EHRT_APACH = new E_HTTP_REQ_TYPE(1, _EHRT_APACH, "EHRT_APACH");

	public final static E_HTTP_REQ_TYPE EHRT_HTTPMANAGER = new E_HTTP_REQ_TYPE(2, _EHRT_HTTPMANAGER, "EHRT_HTTPMANAGER");

	public int value()
	{
		return __value;
	}

	public String toString()
	{
		return __T;
	}

	/**
	 * Matches on the value, not the array slot; for example, convert(2) returns EHRT_HTTPMANAGER.
	 * An unknown value trips the assertion when assertions are on, and otherwise returns null.
	 */
	public static E_HTTP_REQ_TYPE convert(int value)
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

	/**
	 * The name match is exact and case-sensitive: "EHRT_OKHTTP" matches, "ehrt_okhttp" does not.
	 */
	public static E_HTTP_REQ_TYPE convert(String name)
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

	private E_HTTP_REQ_TYPE(int index, int value, String strName)
	{
		__T = strName;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;

}
