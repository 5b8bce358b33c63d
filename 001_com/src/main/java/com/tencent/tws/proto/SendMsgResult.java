/*
 * Carries the result of a send-message call as a JCE struct, with a nested RespondHead at tag 0
 * and an integer error code at tag 1. writeTo and readFrom use the same tags in the same order, so
 * a result written on one side decodes on the other. readFrom marks both tags as required. display
 * and displaySimple render the two fields for logs, and equals compares them one by one.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SendMsgResult extends JceStruct implements Cloneable {
	/**
	 * Shared sample object handed to the input stream so that tag 0 decodes as a RespondHead. It
	 * is created on the first readFrom and then reused by every instance.
	 */
	static RespondHead cache_oRespondHead;
	public RespondHead oRespondHead = null;
	static int cache_enumErrCode;

	public int enumErrCode = 0;

	public void writeTo(JceOutputStream _os) {
		_os.write(oRespondHead, 0);
		_os.write(enumErrCode, 1);
	}

	public void readFrom(JceInputStream _is) {
		if (cache_oRespondHead == null) {
			cache_oRespondHead = new RespondHead();
		}
		// Required is true, so the stream must hold tag 0; the decoded head replaces whatever
		// oRespondHead held before.
		this.oRespondHead = (RespondHead) _is.read(cache_oRespondHead, 0, true);
		// The current value is passed as the fallback the stream uses for an absent optional tag;
		// because the tag is required, the decoded error code replaces it.
		this.enumErrCode = _is.read(this.enumErrCode, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(oRespondHead, "oRespondHead");
		_ds.display(enumErrCode, "enumErrCode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(oRespondHead, true);
		_ds.displaySimple(enumErrCode, false);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SendMsgResult o = (SendMsgResult) _o;
		return (JceUtil.equals(this.oRespondHead, o.oRespondHead) && JceUtil
				.equals(this.enumErrCode, o.enumErrCode));
	}

	public Object clone() {
		Object o = null;
		try {
			// Object.clone makes a shallow copy, so the copy and the original share one
			// RespondHead and a change made through either shows in both.
			o = (SendMsgResult) super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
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

	public SendMsgResult() {
		oRespondHead = null;
		enumErrCode = 0;
	}

	public SendMsgResult(RespondHead oRespondHead, int enumErrCode) {
		this.oRespondHead = oRespondHead;
		this.enumErrCode = enumErrCode;
	}

	public String className() {
		return "proto.SendMsgResult";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.SendMsgResult";
	}
}
