/*
 * Defines a closed set of result codes as singleton objects, each pairing an int code (zero or
 * negative) with its own name string. The int constants hold the raw codes, and the public static
 * instances at the bottom wrap them. Each constructor call registers its instance in the shared
 * __values array at the slot it is given. The two convert methods look up a code or a name in that
 * array, and value and toString read back the two halves of the pair.
 */
package TRom.paceunifyaccount;

import java.io.Serializable;

// 返回定义, <0 为错误
public final class E_RET_TYPE implements Serializable
{
	// 操作成功
	public static final int _ERT_SUCCESS                    = 0;      
	// 认证失败
	public static final int _ERT_AUTH_FAILED                = -100;
	// OPENTOKEN过期
	public static final int _ERT_OPEN_TOKEN_TIMEOUT         = -101;
	// 用户账号冻结
	public static final int _ERT_ACCOUNT_LOCKED		        = -102;
	// 用户已经登录
	public static final int _ERT_ACCOUNT_ALREADY_LOGIN	    = -200;
	// 手机号已经绑定用户
	public static final int _ERT_PHONE_ALREADY_BIND		    = -201;
	// 该账号无手机号
	public static final int _ERT_NO_PHONE					= -202;
	// 错误验证码
	public static final int _ERT_ERROR_VERIFY_CODE			= -203;
	// 手机号已存在
	public static final int _ERT_PHONE_EXIST				= -204;
	// 账号类型不匹配
	public static final int _ERT_ACCOUNT_TYPE_ERROR			= -205;
	// 参数错误
	public static final int _ERT_PARAM_ERROR                = -206;
	// 账号未注册
	public static final int _ERT_NOT_REGISTER                = -207;
	// 账号密码错误
	public static final int _ERT_WRONG_PASSWORD              = -208;
    // 设备密码错误
    public static final int _ERT_WRONG_DEVICE_PASSWORD       = -209;
	// 未知错误
	public static final int _ERT_UNKNOWN                    = -999;
	
	public int value()
	{
		return __value;
	}
	
	/**
	 * Scans the registry in slot order and returns the first instance whose code matches. For
	 * example, convert(-101) passes slots 0 and 1 and returns ERT_OPEN_TOKEN_TIMEOUT from slot 2.
	 * Slot numbers and codes differ, so slot 14 holds -999. An unknown code fails the assert only
	 * when assertions are enabled; otherwise it yields null.
	 */
	public static E_RET_TYPE convert(int value)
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
	 * Matches by exact, case-sensitive name such as "ERT_AUTH_FAILED". A null argument never
	 * matches, so like an unknown name it ends in the assert or null.
	 */
	public static E_RET_TYPE convert(String T)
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
	 * Sized to the number of instances declared below. It must be declared above them, because
	 * static fields initialize in source order and each constructor writes into this array. Keep
	 * the size equal to the instance count, or the convert loops reach an empty slot.
	 */
	private static E_RET_TYPE[] __values = new E_RET_TYPE[15];

	private E_RET_TYPE ( int index, int value ,String T )
	{
		__T = T;
		__value = value;
		__values[index] = this;
	}
	
	public static final E_RET_TYPE ERT_SUCCESS			= new E_RET_TYPE(0 , _ERT_SUCCESS				, "ERT_SUCCESS"                 );
    public static final E_RET_TYPE ERT_AUTH_FAILED		= new E_RET_TYPE(1 , _ERT_AUTH_FAILED			, "ERT_AUTH_FAILED"             );
    public static final E_RET_TYPE ERT_OPEN_TOKEN_TIMEOUT    = new E_RET_TYPE(2 , _ERT_OPEN_TOKEN_TIMEOUT	, "ERT_OPEN_TOKEN_TIMEOUT"      );
    public static final E_RET_TYPE ERT_ACCOUNT_LOCKED	= new E_RET_TYPE(3 , _ERT_ACCOUNT_LOCKED		, "ERT_ACCOUNT_LOCKED"          );
    public static final E_RET_TYPE ERT_ACCOUNT_ALREADY_LOGIN    = new E_RET_TYPE(4 , _ERT_ACCOUNT_ALREADY_LOGIN , "ERT_ACCOUNT_ALREADY_LOGIN"   );
    public static final E_RET_TYPE ERT_PHONE_ALREADY_BIND	= new E_RET_TYPE(5 , _ERT_PHONE_ALREADY_BIND	, "ERT_PHONE_ALREADY_BIND"      );
    public static final E_RET_TYPE ERT_NO_PHONE		    = new E_RET_TYPE(6 , _ERT_NO_PHONE		        , "ERT_NO_PHONE"                );
    public static final E_RET_TYPE ERT_ERROR_VERIFY_CODE	= new E_RET_TYPE(7 , _ERT_ERROR_VERIFY_CODE		, "ERT_ERROR_VERIFY_CODE"       );
    public static final E_RET_TYPE ERT_PHONE_EXIST		= new E_RET_TYPE(8 , _ERT_PHONE_EXIST			, "ERT_PHONE_EXIST"             );
    public static final E_RET_TYPE ERT_ACCOUNT_TYPE_ERROR    = new E_RET_TYPE(9 , _ERT_ACCOUNT_TYPE_ERROR	, "ERT_ACCOUNT_TYPE_ERROR"      );
    public static final E_RET_TYPE ERT_PARAM_ERROR      = new E_RET_TYPE(10 ,  _ERT_PARAM_ERROR         , "ERT_PARAM_ERROR"             );
    public static final E_RET_TYPE ERT_NOT_REGISTER      = new E_RET_TYPE(11 ,  _ERT_NOT_REGISTER         , "ERT_NOT_REGISTER"             );
    public static final E_RET_TYPE ERT_WRONG_PASSWORD  = new E_RET_TYPE(12 ,  _ERT_WRONG_PASSWORD       , "ERT_WRONG_PASSWORD"          );
    public static final E_RET_TYPE ERT_WRONG_DEVICE_PASSWORD   = new E_RET_TYPE(13 ,  _ERT_WRONG_DEVICE_PASSWORD        , "ERT_WRONG_DEVICE_PASSWORD"          );
	public static final E_RET_TYPE ERT_UNKNOWN			= new E_RET_TYPE(14 , _ERT_UNKNOWN				, "ERT_UNKNOWN"                 );
}
