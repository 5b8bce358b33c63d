/*
 * Hand-rolled enum for a call's outcome with two constants, success (code 0) and error (code -1),
 * registered into a static array by the private constructor so that convert can look them up by
 * code or by name.
 */
package Rpc;

import java.io.Serializable;

/**
 * 调用接口返回
 */

final public class E_RPC_STATE implements Serializable {

	private static E_RPC_STATE[] __values = new E_RPC_STATE[2];

	/**
	 * 成功
	 */

	final static public int _ETEC_SUCCESS = 0;
	final static public E_RPC_STATE ETEC_SUCCESS = new E_RPC_STATE(0,_ETEC_SUCCESS,"ETEC_SUCCESS");

	/**
	 * 出错
	 */

	final static public int _ETEC_ERROR = -1;
	final static public E_RPC_STATE ETEC_ERROR = new E_RPC_STATE(1,_ETEC_ERROR,"ETEC_ERROR");
	public int value()
	{
		return __value;
	}

	/**
	 * For example convert(-1) returns ETEC_ERROR; an unmatched code such as 5 yields null, or an
	 * AssertionError with assertions on.
	 */
	public static E_RPC_STATE convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static E_RPC_STATE convert(String name) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].toString().equals(name)) {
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

	private E_RPC_STATE(int index,int value,String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
