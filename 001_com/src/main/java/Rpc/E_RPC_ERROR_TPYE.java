/*
 * Defines a fixed set of RPC error types as a hand-rolled enum: each constant pairs a registry
 * index, an int code and a name, and the private constructor stores the new constant into the
 * static array at its index. convert maps a code or a name back to its constant by linear search
 * over that array.
 */
package Rpc;

import java.io.Serializable;

/**
 * 调用接口返回的错误码类型
 */

final public class E_RPC_ERROR_TPYE implements Serializable {

	/**
	 * Declared before the constants so the array exists when their constructors run; moving it
	 * below them would break the registration in the constructor. Its size of 6 must match the
	 * number of constants.
	 */
	private static E_RPC_ERROR_TPYE[] __values = new E_RPC_ERROR_TPYE[6];

	/**
	 * 远程调用产生异常
	 */

	final static public int _ETEC_REMOTE_EXCEPTION = 0;
	final static public E_RPC_ERROR_TPYE ETEC_REMOTE_EXCEPTION = new E_RPC_ERROR_TPYE(0,_ETEC_REMOTE_EXCEPTION,"ETEC_REMOTE_EXCEPTION");

	/**
	 * 客户端接口转化失败
	 */

	final static public int _ETEC_INTERFACE_CAST_EXCEPTION = -1;
	final static public E_RPC_ERROR_TPYE ETEC_INTERFACE_CAST_EXCEPTION = new E_RPC_ERROR_TPYE(1,_ETEC_INTERFACE_CAST_EXCEPTION,"ETEC_INTERFACE_CAST_EXCEPTION");
	/**
	 * 类加载出错，客户端无对应类
	 */

	final static public int _ETEC_CLASS_NOT_FOUND_EXCEPTION = -2;
	final static public E_RPC_ERROR_TPYE ETEC_CLASS_NOT_FOUND_EXCEPTION = new E_RPC_ERROR_TPYE(2,_ETEC_CLASS_NOT_FOUND_EXCEPTION,"ETEC_CLASS_NOT_FOUND_EXCEPTION");
	/**
	 * 调用超时
	 */

	final static public int _ETEC_TIME_OUT = -3;
	final static public E_RPC_ERROR_TPYE ETEC_TIME_OUT = new E_RPC_ERROR_TPYE(3,_ETEC_TIME_OUT,"ETEC_TIME_OUT");
	/**
	 * 找不到调用函数
	 */

	final static public int _ETEC_METHOD_NOT_FIND = -4;
	final static public E_RPC_ERROR_TPYE ETEC_METHOD_NOT_FIND = new E_RPC_ERROR_TPYE(4,_ETEC_METHOD_NOT_FIND,"ETEC_METHOD_NOT_FIND");
	/**
	 * 调用函数时出现异常
	 */

	final static public int _ETEC_METHOD_BT_EXCEPTION = -5;
	final static public E_RPC_ERROR_TPYE ETEC_METHOD_BT_EXCEPTION = new E_RPC_ERROR_TPYE(5,_ETEC_METHOD_BT_EXCEPTION,"ETEC_METHOD_BT_EXCEPTION");
	public int value()
	{
		return __value;
	}

	/**
	 * Codes differ from indexes: index 3 holds code -3, so convert(-3) scans to i = 3 and returns
	 * ETEC_TIME_OUT; an unknown code returns null, or throws AssertionError when assertions are
	 * enabled.
	 */
	public static E_RPC_ERROR_TPYE convert(int value) {
		for (int i = 0; i < __values.length; i++) {
			if (__values[i].value() == value) {
				return __values[i];
			}
		}
		assert false;
		return null;
	}

	public static E_RPC_ERROR_TPYE convert(String name) {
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

	private E_RPC_ERROR_TPYE(int index,int value,String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = new String();

	private int __value;
}
