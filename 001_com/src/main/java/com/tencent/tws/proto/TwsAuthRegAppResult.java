/*
 * Carries the result of registering a package as two wire fields, oErrCode at tag 0 and lApiPerms
 * at tag 1. writeTo emits them in that order and readFrom reads them back under the same tag
 * numbers. equals compares both fields, and the display methods render both as text. Changing a
 * tag in only one of writeTo or readFrom breaks decoding of data written by the other.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 注册包名的结果
 */
public final class TwsAuthRegAppResult extends JceStruct implements Cloneable {

	/**
	 * TwsAuthRegAppResult_ErrCode.convert(int) maps a value such as 2 in this field to its named
	 * instance REG_FAIL_WITH_NETWORK.
	 */
	public int oErrCode = 0;

	public long lApiPerms = 0;

	public String className() {
		return "proto.TwsAuthRegAppResult";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.TwsAuthRegAppResult";
	}

	public TwsAuthRegAppResult() {
	}

	public TwsAuthRegAppResult(int oErrCode, long lApiPerms) {
		this.oErrCode = oErrCode;
		this.lApiPerms = lApiPerms;
	}

	public int getOErrCode() {
		return this.oErrCode;
	}

	public void setOErrCode(int oErrCode) {
		this.oErrCode = oErrCode;
	}

	public long getLApiPerms() {
		return this.lApiPerms;
	}

	public void setLApiPerms(long lApiPerms) {
		this.lApiPerms = lApiPerms;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TwsAuthRegAppResult t = (TwsAuthRegAppResult) o;
		return (JceUtil.equals(this.oErrCode, t.oErrCode) && JceUtil.equals(this.lApiPerms, t.lApiPerms));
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
	 * Object.clone makes a shallow field copy, and both fields are primitives, so the copy shares
	 * nothing with the original.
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
	 * The tag numbers here must stay identical to those in readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.oErrCode, 0);
		_os.write(this.lApiPerms, 1);
	}

	static int cacheOErrCode = 0;

	public void readFrom(JceInputStream _is) {
		// Passing the current field value fixes the type of each read, and true is passed for both
		// tags.
		this.oErrCode = _is.read(this.oErrCode, 0, true);
		this.lApiPerms = _is.read(this.lApiPerms, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oErrCode, "oErrCode");
		_ds.display(this.lApiPerms, "lApiPerms");
	}

	/**
	 * displaySimple is passed true for every field except the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oErrCode, true);
		_ds.displaySimple(this.lApiPerms, false);
	}
}
