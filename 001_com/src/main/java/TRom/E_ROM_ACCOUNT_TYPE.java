/*
 * Defines six account-type constants, each pairing an int code with its own name, used like an
 * enum that can be looked up by code or by name. Each constructor call registers the new instance
 * in the shared static __values table at the slot equal to its code, and both convert methods scan
 * that table. The table has to exist before the constants are built, which its place above them in
 * the source ensures.
 */
package TRom;

import java.io.Serializable;

/**
 * 前台uin uin type
 */
public final class E_ROM_ACCOUNT_TYPE implements Serializable
{
	/**
	 * qq uin
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_QQ = 0;
	/**
	 * 微信
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN = 1;
	/**
	 * 开放号码
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_OPEN = 2;
	/**
	 * 手机号码
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_PHONE = 3;
	/**
	 * 游客
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_GUEST = 4;
	/**
	 * url参数
	 */
	public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;

	/**
	 * Sized for exactly the six codes 0 to 5; a new constant needs a larger array as well as a
	 * code inside that range, or its constructor throws ArrayIndexOutOfBoundsException.
	 */
	private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[6];

	/**
	 * qq uin
	 */
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ = new E_ROM_ACCOUNT_TYPE(_E_ROM_ACCOUNT_TYPE_QQ, "E_ROM_ACCOUNT_TYPE_QQ");
	/**
	 * 微信
	 */
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN = new E_ROM_ACCOUNT_TYPE(_E_ROM_ACCOUNT_TYPE_WEIXIN, "E_ROM_ACCOUNT_TYPE_WEIXIN");
	/**
	 * 开放号码
	 */
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN = new E_ROM_ACCOUNT_TYPE(_E_ROM_ACCOUNT_TYPE_OPEN, "E_ROM_ACCOUNT_TYPE_OPEN");
	/**
	 * 手机号码
	 */
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE = new E_ROM_ACCOUNT_TYPE(_E_ROM_ACCOUNT_TYPE_PHONE, "E_ROM_ACCOUNT_TYPE_PHONE");
	/**
	 * 游客
	 */
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST = new E_ROM_ACCOUNT_TYPE(_E_ROM_ACCOUNT_TYPE_GUEST, "E_ROM_ACCOUNT_TYPE_GUEST");
	/**
	 * url参数
	 */
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM = new E_ROM_ACCOUNT_TYPE(_E_ROM_ACCOUNT_TYPE_URL_PARAM, "E_ROM_ACCOUNT_TYPE_URL_PARAM");

	public int value()
	{
		return __value;
	}

	public static E_ROM_ACCOUNT_TYPE convert(int val)
	{
		for(int i = 0; i < __values.length; i ++ )
		{
			if(__values[i].value() == val)
			{
				return __values[i];
			}
		}
		// Reached when no code matches, e.g. convert(9): with assertions enabled this throws
		// AssertionError, otherwise the caller gets null.
		assert false;
			return null;
		}

		public static E_ROM_ACCOUNT_TYPE convert(String val)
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

		private E_ROM_ACCOUNT_TYPE(int index, String s)
		{
			__T = s;
			__value = index;
			__values[index] = this;
		}
		private String __T = new String();
		private int __value;
	}
