/*
 * Identifies a caller by package name and package signature, two strings sent under tags 0 and 1.
 * Both fields start as empty strings, so a fresh instance still writes two values. readFrom
 * replaces both fields with the results of readString. The two-argument constructor stores
 * whatever it is given, null included.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 请求者信息
 */
public final class TwsCallerToken extends JceStruct implements Cloneable {

	public String strPkgName = "";

	public String strPkgSignature = "";

	public String className() {
		return "proto.TwsCallerToken";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.TwsCallerToken";
	}

	public TwsCallerToken() {
	}

	public TwsCallerToken(String strPkgName, String strPkgSignature) {
		this.strPkgName = strPkgName;
		this.strPkgSignature = strPkgSignature;
	}

	public String getStrPkgName() {
		return this.strPkgName;
	}

	public void setStrPkgName(String strPkgName) {
		this.strPkgName = strPkgName;
	}

	public String getStrPkgSignature() {
		return this.strPkgSignature;
	}

	public void setStrPkgSignature(String strPkgSignature) {
		this.strPkgSignature = strPkgSignature;
	}

	/**
	 * Both strings go through JceUtil.equals, so two tokens are equal only when name and signature
	 * both match.
	 */
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TwsCallerToken t = (TwsCallerToken) o;
		return (JceUtil.equals(this.strPkgName, t.strPkgName) && JceUtil.equals(this.strPkgSignature, t.strPkgSignature));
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
	 * Strings are immutable, so the shallow copy from Object.clone cannot be changed through the
	 * original.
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

	public void writeTo(JceOutputStream _os) {
		_os.write(this.strPkgName, 0);
		_os.write(this.strPkgSignature, 1);
	}

	/**
	 * Strings are read with readString by tag rather than with the typed read used for numbers,
	 * and in the same order writeTo writes them.
	 */
	public void readFrom(JceInputStream _is) {
		this.strPkgName = _is.readString(0, true);
		this.strPkgSignature = _is.readString(1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.strPkgName, "strPkgName");
		_ds.display(this.strPkgSignature, "strPkgSignature");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.strPkgName, true);
		_ds.displaySimple(this.strPkgSignature, false);
	}
}
