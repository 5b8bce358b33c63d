/*
 * Jce struct naming the request that a response answers: a long command id under tag 0 and a
 * package-name string under tag 1. Both are written unconditionally and read as required.
 * RegRecvMsgResult nests it as its head.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RespondHead extends JceStruct implements Cloneable {

	/**
	 * The field name starts with a capital letter, and display labels it with exactly that name.
	 */
	public long CmdIdRespondTo = 0L;

	public String strPkgNameRespondTo = "";

	public RespondHead() {
	}

	public RespondHead(long CmdIdRespondTo, String strPkgNameRespondTo) {
		this.CmdIdRespondTo = CmdIdRespondTo;
		this.strPkgNameRespondTo = strPkgNameRespondTo;
	}

	
	

	public long getCmdIdRespondTo() {
		return CmdIdRespondTo;
	}

	public void setCmdIdRespondTo(long CmdIdRespondTo) {
		this.CmdIdRespondTo = CmdIdRespondTo;
	}

	public String getStrPkgNameRespondTo() {
		return strPkgNameRespondTo;
	}

	public void setStrPkgNameRespondTo(String strPkgNameRespondTo) {
		this.strPkgNameRespondTo = strPkgNameRespondTo;
	}

	/**
	 * Matches when both the command id and the package name are equal. Other classes fail at the
	 * cast.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RespondHead t = (RespondHead) o;
		return (JceUtil.equals(this.CmdIdRespondTo, t.CmdIdRespondTo) && JceUtil
				.equals(this.strPkgNameRespondTo, t.strPkgNameRespondTo));
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone copy. The fields are a primitive and an immutable String, so the copy shares
	 * nothing mutable.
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
		_os.write(this.CmdIdRespondTo, 0);
		_os.write(this.strPkgNameRespondTo, 1);
	}

	/**
	 * Tag order mirrors writeTo: the long first, then the string.
	 */
	public void readFrom(JceInputStream _is) {
		this.CmdIdRespondTo = _is.read(this.CmdIdRespondTo, 0, true);
		this.strPkgNameRespondTo = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.CmdIdRespondTo, "CmdIdRespondTo");
		_ds.display(this.strPkgNameRespondTo, "strPkgNameRespondTo");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.CmdIdRespondTo, true);
		_ds.displaySimple(this.strPkgNameRespondTo, false);
	}

	public String className() {
		return "proto.RespondHead";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.RespondHead";
	}

}
