/*
 * Answers an unregister request with a RespondHead at tag 0 and an int error code at tag 1. The
 * error code stays a plain int, and UnRegRecvMsgErrCode.convert(int) turns 0 into
 * UNREG_RECVMSG_SUC, its only defined value. readFrom reads the head through a static prototype
 * built on first use and reads the int through the current field value, under the same tags
 * writeTo uses.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 反注册接收消息的应答
 */
public final class UnRegRecvMsgResult extends JceStruct implements Cloneable {

	public RespondHead oRespondHead = null;

	/**
	 * Kept as an int rather than an UnRegRecvMsgErrCode instance, so any int passes through
	 * encoding and decoding, though only 0 has a named counterpart.
	 */
	public int enumErrCode = 0;

	public String className() {
		return "proto.UnRegRecvMsgResult";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.UnRegRecvMsgResult";
	}

	public UnRegRecvMsgResult() {
	}

	public UnRegRecvMsgResult(RespondHead oRespondHead, int enumErrCode) {
		this.oRespondHead = oRespondHead;
		this.enumErrCode = enumErrCode;
	}

	public RespondHead getORespondHead() {
		return this.oRespondHead;
	}

	public void setORespondHead(RespondHead oRespondHead) {
		this.oRespondHead = oRespondHead;
	}

	public int getEnumErrCode() {
		return this.enumErrCode;
	}

	public void setEnumErrCode(int enumErrCode) {
		this.enumErrCode = enumErrCode;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		UnRegRecvMsgResult t = (UnRegRecvMsgResult) o;
		return (JceUtil.equals(this.oRespondHead, t.oRespondHead) && JceUtil
				.equals(this.enumErrCode, t.enumErrCode));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy shares oRespondHead with the original, while enumErrCode, a primitive, is copied by
	 * value.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Order and tags must match readFrom: the head first at 0, the code second at 1.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.oRespondHead, 0);
		_os.write(this.enumErrCode, 1);
	}

	/**
	 * Static prototype for tag 0, shared by every instance and filled in lazily by readFrom.
	 */
	static RespondHead cacheORespondHead = null;
	static int cacheEnumErrCode = 0;

	public void readFrom(JceInputStream _is) {
		if (cacheORespondHead == null) {
			cacheORespondHead = new RespondHead();
		}
		this.oRespondHead = (RespondHead) _is.read(cacheORespondHead, 0, true);
		this.enumErrCode = _is.read(this.enumErrCode, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oRespondHead, "oRespondHead");
		_ds.display(this.enumErrCode, "enumErrCode");
	}

	/**
	 * displaySimple is passed true for the head and false for the final code field.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oRespondHead, true);
		_ds.displaySimple(this.enumErrCode, false);
	}
}
