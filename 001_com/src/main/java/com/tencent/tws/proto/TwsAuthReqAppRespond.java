/*
 * Pairs a RespondHead with a TwsAuthRegAppResult as one response, nesting each struct under its
 * own tag, 0 and 1. writeTo and readFrom must keep those tags and types in step. readFrom passes a
 * prototype instance for each nested struct; these live in static fields, are built lazily and are
 * reused by every instance. equals compares the two nested structs through their own equals
 * methods.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 注册包名的应答
 */
public final class TwsAuthReqAppRespond extends JceStruct implements Cloneable {

	public RespondHead oRespHead = null;

	public TwsAuthRegAppResult oResult = null;

	public String className() {
		return "proto.TwsAuthReqAppRespond";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.TwsAuthReqAppRespond";
	}

	public TwsAuthReqAppRespond() {
	}

	public TwsAuthReqAppRespond(RespondHead oRespHead, TwsAuthRegAppResult oResult) {
		this.oRespHead = oRespHead;
		this.oResult = oResult;
	}

	public RespondHead getORespHead() {
		return this.oRespHead;
	}

	public void setORespHead(RespondHead oRespHead) {
		this.oRespHead = oRespHead;
	}

	public TwsAuthRegAppResult getOResult() {
		return this.oResult;
	}

	public void setOResult(TwsAuthRegAppResult oResult) {
		this.oResult = oResult;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		TwsAuthReqAppRespond t = (TwsAuthReqAppRespond) o;
		return (JceUtil.equals(this.oRespHead, t.oRespHead) && JceUtil.equals(this.oResult, t.oResult));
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
	 * The copy shares oRespHead and oResult with this object, since Object.clone copies references
	 * rather than the nested structs.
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
	 * Each nested struct is written as a whole under its tag, head at 0 and result at 1.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.oRespHead, 0);
		_os.write(this.oResult, 1);
	}

	/**
	 * These are static, so one pair of prototype objects serves every instance; readFrom creates
	 * them on first use.
	 */
	static RespondHead cacheORespHead = null;
	static TwsAuthRegAppResult cacheOResult = null;

	public void readFrom(JceInputStream _is) {
		if (cacheORespHead == null) {
			cacheORespHead = new RespondHead();
		}
		// The cast relies on the reader returning an object of the same type as the prototype
		// passed in.
		this.oRespHead = (RespondHead) _is.read(cacheORespHead, 0, true);
		if (cacheOResult == null) {
			cacheOResult = new TwsAuthRegAppResult();
		}
		this.oResult = (TwsAuthRegAppResult) _is.read(cacheOResult, 1, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oRespHead, "oRespHead");
		_ds.display(this.oResult, "oResult");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oRespHead, true);
		_ds.displaySimple(this.oResult, false);
	}
}
