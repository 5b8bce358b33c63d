/*
 * Holds a call result as a JCE struct: a nested InternalRespondHead at tag 0 and an int error code
 * at tag 1, both required on read. The nested struct is decoded through a static sample instance
 * that is created on the first readFrom. equals compares both fields, and clone shares the head
 * object with the original.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NotifyMsgResult extends JceStruct implements Cloneable {

	static int cache_enumErrCode;

	/**
	 * A static sample shared by every instance; readFrom passes it to the stream so the reader
	 * knows which struct type to decode at tag 0.
	 */
	static InternalRespondHead cache_oInternalRespondHead;

	public InternalRespondHead oInternalRespondHead = null;

	public int enumErrCode = 0;

	public String className() {
		return "proto.SendMsgP2WResult";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.SendMsgP2WResult";
	}

	public NotifyMsgResult() {
	}

	/**
	 * Stores the head reference as given, so the caller and this object share the same
	 * InternalRespondHead.
	 */
	public NotifyMsgResult(InternalRespondHead oInternalRespondHead,
			int enumErrCode) {
		this.oInternalRespondHead = oInternalRespondHead;
		this.enumErrCode = enumErrCode;
	}

	public InternalRespondHead getOInternalRespondHead() {
		return oInternalRespondHead;
	}

	public void setOInternalRespondHead(
			InternalRespondHead oInternalRespondHead) {
		this.oInternalRespondHead = oInternalRespondHead;
	}

	public int getEnumErrCode() {
		return enumErrCode;
	}

	public void setEnumErrCode(int enumErrCode) {
		this.enumErrCode = enumErrCode;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		NotifyMsgResult buffer = (NotifyMsgResult) o;
		return JceUtil.equals(oInternalRespondHead,
				buffer.oInternalRespondHead)
				&& JceUtil.equals(enumErrCode, buffer.enumErrCode);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * The copy is shallow: the clone and the original point to the same InternalRespondHead, so
	 * changing the head through one shows through the other.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(oInternalRespondHead, 0);
		_os.write(enumErrCode, 1);
	}

	public void readFrom(JceInputStream _is) {
		// The sample is created lazily, the first time any instance reads.
		if (cache_oInternalRespondHead == null) {
			cache_oInternalRespondHead = new InternalRespondHead();
		}
		oInternalRespondHead = (InternalRespondHead) _is.read(
				cache_oInternalRespondHead, 0, true);
		// Required: a stream without tag 1 fails to decode instead of leaving enumErrCode at 0.
		enumErrCode = _is.read(enumErrCode, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oInternalRespondHead, "oInternalRespondHead");
		_ds.display(enumErrCode, "enumErrCode");
	}

	/**
	 * Only the last field passes false, so no separator follows the error code.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oInternalRespondHead, true);
		_ds.displaySimple(enumErrCode, false);
	}

}
