/*
 * Ten return codes for the watch-market service, from 0 for success down to -9, wrapped as
 * constants that can be looked up by code or by name. Because the codes are negative they cannot
 * serve as array indexes, so each constructor call passes an explicit slot from 0 to 9 and its
 * code separately, and registers itself in the static __values table at that slot. Slot order
 * follows declaration order rather than code order.
 */
package TRom;

import java.io.Serializable;

/**
 * 错误码定义
 */
public final class E_WATCHMARKET_RTN_CODE implements Serializable
{
	/**
	 * 详情不存在
	 */
	public static final int _EWRC_DETAIL_NOT_EXIST = -6;
	/**
	 * 列表没有更多数据*
	 */
	public static final int _EWRC_LIST_NOMORE = -5;
	/**
	 * 参数错误
	 */
	public static final int _EWRC_ERR_PARAM = -4;
	/**
	 * 鉴权失败
	 */
	public static final int _EWRC_AUTH_INVALID = -3;
	/**
	 * 非法
	 */
	public static final int _EWRC_AUTH_ILLEGAL = -2;
	/**
	 * 系统错误
	 */
	public static final int _EWRC_SYS_ERR = -1;
	/**
	 * 成功
	 */
	public static final int _EWRC_SUCC = 0;
	/**
	 * 未查询到对应手表
	 */
	public static final int _EWRC_NOT_FIND_DEVINCE_INFO = -7;
	/**
	 * 作用户没有推送过操作信息，无需继续查询
	 */
	public static final int _EWRC_NO_OPERATION_MSG = -8;
	/**
	 * 作用户上一次获取的信息与服务器一致，无需更新
	 */
	public static final int _EWRC_MSG_DATA_NO_CHANGE = -9;

	/**
	 * Must hold one slot per constant; adding an eleventh code means enlarging it and giving the
	 * new constant slot 10.
	 */
	private static E_WATCHMARKET_RTN_CODE[] __values = new E_WATCHMARKET_RTN_CODE[10];

	/**
	 * 详情不存在
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_DETAIL_NOT_EXIST = new E_WATCHMARKET_RTN_CODE(0, _EWRC_DETAIL_NOT_EXIST, "EWRC_DETAIL_NOT_EXIST");
	/**
	 * 列表没有更多数据*
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_LIST_NOMORE = new E_WATCHMARKET_RTN_CODE(1, _EWRC_LIST_NOMORE, "EWRC_LIST_NOMORE");
	/**
	 * 参数错误
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_ERR_PARAM = new E_WATCHMARKET_RTN_CODE(2, _EWRC_ERR_PARAM, "EWRC_ERR_PARAM");
	/**
	 * 鉴权失败
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_AUTH_INVALID = new E_WATCHMARKET_RTN_CODE(3, _EWRC_AUTH_INVALID, "EWRC_AUTH_INVALID");
	/**
	 * 非法
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_AUTH_ILLEGAL = new E_WATCHMARKET_RTN_CODE(4, _EWRC_AUTH_ILLEGAL, "EWRC_AUTH_ILLEGAL");
	/**
	 * 系统错误
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_SYS_ERR = new E_WATCHMARKET_RTN_CODE(5, _EWRC_SYS_ERR, "EWRC_SYS_ERR");
	/**
	 * 成功
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_SUCC = new E_WATCHMARKET_RTN_CODE(6, _EWRC_SUCC, "EWRC_SUCC");
	/**
	 * 未查询到对应手表
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_NOT_FIND_DEVINCE_INFO = new E_WATCHMARKET_RTN_CODE(7, _EWRC_NOT_FIND_DEVINCE_INFO, "EWRC_NOT_FIND_DEVINCE_INFO");
	/**
	 * 作用户没有推送过操作信息，无需继续查询
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_NO_OPERATION_MSG = new E_WATCHMARKET_RTN_CODE(8, _EWRC_NO_OPERATION_MSG, "EWRC_NO_OPERATION_MSG");
	/**
	 * 作用户上一次获取的信息与服务器一致，无需更新
	 */
	public static final E_WATCHMARKET_RTN_CODE EWRC_MSG_DATA_NO_CHANGE = new E_WATCHMARKET_RTN_CODE(9, _EWRC_MSG_DATA_NO_CHANGE, "EWRC_MSG_DATA_NO_CHANGE");

	public int value()
	{
		return __value;
	}

	/**
	 * Linear scan in declaration order: convert(-7) checks -6, -5, -4, -3, -2, -1 and 0, then
	 * matches slot 7, EWRC_NOT_FIND_DEVINCE_INFO. An unknown code such as 1 trips the assertion
	 * when assertions are enabled and otherwise returns null.
	 */
	public static E_WATCHMARKET_RTN_CODE convert(int val)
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

		public static E_WATCHMARKET_RTN_CODE convert(String val)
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

		/**
		 * index is only the table slot; val is the code that value() and convert(int) see.
		 */
		private E_WATCHMARKET_RTN_CODE(int index, int val, String s)
		{
			__T = s;
			__value = val;
			__values[index] = this;
		}
		private String __T = new String();
		private int __value;
	}
