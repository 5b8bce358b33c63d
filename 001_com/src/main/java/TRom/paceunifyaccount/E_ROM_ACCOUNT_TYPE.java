/*
 * Wraps six login account kinds, coded 0 to 5, as named singleton objects. Each constructor stores
 * its instance in the shared __values array, and the convert methods search that array by code or
 * by name. Here each instance's slot equals its code, so E_ROM_ACCOUNT_TYPE_PHONE sits in slot 3
 * with value 3.
 */
package TRom.paceunifyaccount;

import java.io.Serializable;

// 登录
public final class E_ROM_ACCOUNT_TYPE implements Serializable
{
	// QQ 帐号
	public static final int _E_ROM_ACCOUNT_TYPE_QQ			 = 0;
	// 微信帐号
	public static final int _E_ROM_ACCOUNT_TYPE_WEIXIN		 = 1;
	// OPEN 帐号  (开放平台统一AccessToken 登录)
	public static final int _E_ROM_ACCOUNT_TYPE_OPEN		 = 2;
	// 手机验证码登录
	public static final int _E_ROM_ACCOUNT_TYPE_PHONE		 = 3;
	// 游客模式
	public static final int _E_ROM_ACCOUNT_TYPE_GUEST		 = 4;
	// URL 参数形式
	public static final int _E_ROM_ACCOUNT_TYPE_URL_PARAM = 5;
	
	public int value()
	{
		return __value;
	}
	
	/**
	 * Linear search over the six slots. A code outside 0 to 5, such as 6, fails the assert when
	 * assertions run and otherwise returns null.
	 */
	public static E_ROM_ACCOUNT_TYPE convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
				return __values[i];
		}
		assert false;
		return null;
	}
	
	/**
	 * Needs the exact constant name, for example "E_ROM_ACCOUNT_TYPE_GUEST"; the lookup is
	 * case-sensitive.
	 */
	public static E_ROM_ACCOUNT_TYPE convert(String T)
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
	 * Filled during static initialization by the constructors below, so it has to stay declared
	 * above them and sized to their count.
	 */
	private static E_ROM_ACCOUNT_TYPE[] __values = new E_ROM_ACCOUNT_TYPE[6];

	private E_ROM_ACCOUNT_TYPE ( int index, int value ,String T )
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}
	
	public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_QQ			 = new E_ROM_ACCOUNT_TYPE(0 , _E_ROM_ACCOUNT_TYPE_QQ			, "E_ROM_ACCOUNT_TYPE_QQ"			);
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_WEIXIN		 = new E_ROM_ACCOUNT_TYPE(1 , _E_ROM_ACCOUNT_TYPE_WEIXIN		, "E_ROM_ACCOUNT_TYPE_WEIXIN"		);
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_OPEN		 = new E_ROM_ACCOUNT_TYPE(2 , _E_ROM_ACCOUNT_TYPE_OPEN			, "E_ROM_ACCOUNT_TYPE_OPEN"			);
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_PHONE		 = new E_ROM_ACCOUNT_TYPE(3 , _E_ROM_ACCOUNT_TYPE_PHONE			, "E_ROM_ACCOUNT_TYPE_PHONE"		);
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_GUEST		 = new E_ROM_ACCOUNT_TYPE(4 , _E_ROM_ACCOUNT_TYPE_GUEST			, "E_ROM_ACCOUNT_TYPE_GUEST"		);
    public static final E_ROM_ACCOUNT_TYPE E_ROM_ACCOUNT_TYPE_URL_PARAM  = new E_ROM_ACCOUNT_TYPE(5 , _E_ROM_ACCOUNT_TYPE_URL_PARAM	, "E_ROM_ACCOUNT_TYPE_URL_PARAM"	);
}
