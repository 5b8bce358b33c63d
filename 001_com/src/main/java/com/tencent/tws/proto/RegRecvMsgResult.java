/*
 * Jce result struct pairing a required RespondHead under tag 0 with an int error code under tag 1.
 * readFrom decodes the head through a lazily created static prototype and then the int, in the
 * same tag order writeTo uses. The other members copy, compare and print these two fields.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RegRecvMsgResult extends JceStruct implements Cloneable {

	public RespondHead oRespondHead = null;
	/**
	 * Kept as a plain int on the wire, with a default of 0.
	 */
	public int enumErrCode = 0;

	public RegRecvMsgResult() {
	}

	public RegRecvMsgResult(RespondHead oRespondHead, int enumErrCode) {
		this.oRespondHead = oRespondHead;
		this.enumErrCode = enumErrCode;
	}

	public RespondHead getORespondHead() {
		return oRespondHead;
	}

	public void setORespondHead(RespondHead oRespondHead) {
		this.oRespondHead = oRespondHead;
	}

	public int getEnumErrCode() {
		return enumErrCode;
	}

	public void setEnumErrCode(int enumErrCode) {
		this.enumErrCode = enumErrCode;
	}

	/**
	 * Compares head and code through JceUtil. A non-null argument of another class fails at the
	 * cast.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RegRecvMsgResult t = (RegRecvMsgResult) o;
		return (JceUtil.equals(this.oRespondHead, t.oRespondHead) && JceUtil
				.equals(this.enumErrCode, t.enumErrCode));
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
	 * Shallow copy: the clone shares the RespondHead instance, so changing its fields affects both
	 * objects.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.oRespondHead, 0);
		_os.write(this.enumErrCode, 1);
	}

	/**
	 * Shared decode template, created once on the first read.
	 */
	static RespondHead cache_oRespondHead;

	public void readFrom(JceInputStream _is) {
		if (cache_oRespondHead == null) {
			cache_oRespondHead = new RespondHead();
		}
		this.oRespondHead = (RespondHead) _is.read(cache_oRespondHead, 0, true);
		// Passing the current field value gives the int read its default argument.
		this.enumErrCode = _is.read(this.enumErrCode, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oRespondHead, "oRespondHead");
		_ds.display(this.enumErrCode, "enumErrCode");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oRespondHead, true);
		_ds.displaySimple(this.enumErrCode, false);
	}

	public String className() {
		return "proto.RegRecvMsgResult";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.RegRecvMsgResult";
	}

}
