/*
 * Defines the single unregister error code, success with value 0, as an int constant and as a
 * named instance stored in slot 0 of values. convert(0) and convert("UNREG_RECVMSG_SUC") both
 * return UNREG_RECVMSG_SUC. Any other input yields null when assertions are off.
 */
package com.tencent.tws.proto;

import java.io.Serializable;

/**
 * 反注册接收消息的错误码
 */
public final class UnRegRecvMsgErrCode implements Serializable {
	public static final int _UNREG_RECVMSG_SUC = 0;

	// must be initialized before the instance below registers itself in it
	private static UnRegRecvMsgErrCode[] values = new UnRegRecvMsgErrCode[1];

	public static final UnRegRecvMsgErrCode UNREG_RECVMSG_SUC = new UnRegRecvMsgErrCode(
			0, _UNREG_RECVMSG_SUC, "UNREG_RECVMSG_SUC");

	public int value() {
		return value;
	}

	public static UnRegRecvMsgErrCode convert(int value) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i].value() == value) {
				return values[i];
			}
		}
		assert false;
		return null;
	}

	public static UnRegRecvMsgErrCode convert(String value) {
		for (int i = 0; i < values.length; ++i) {
			if (values[i].toString().equals(value)) {
				return values[i];
			}
		}
		assert false;
		return null;
	}

	public String toString() {
		return name;
	}

	/**
	 * index must be 0, the only slot in values; any higher index would throw during class
	 * initialization.
	 */
	private UnRegRecvMsgErrCode(int index, int value, String name) {
		this.name = name;
		this.value = value;
		values[index] = this;
	}

	private String name = new String();

	private int value = 0;
}
