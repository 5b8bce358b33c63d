/*
 * Jce request struct carrying one required TwsCallerToken under tag 0. writeTo and readFrom form
 * the encode/decode pair, and the other members are accessors, comparison and debug display.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RegRecvMsgReq extends JceStruct implements Cloneable {

	public TwsCallerToken oToken = null;

	public RegRecvMsgReq() {

	}

	public RegRecvMsgReq(TwsCallerToken oToken) {
		this.oToken = oToken;
	}

	public TwsCallerToken getOToken() {
		return oToken;
	}

	public void setOToken(TwsCallerToken oToken) {
		this.oToken = oToken;
	}

	/**
	 * Only null or another RegRecvMsgReq may be passed, and equality rests on the token alone.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RegRecvMsgReq t = (RegRecvMsgReq) o;
		return (JceUtil.equals(this.oToken, t.oToken));
	}

	/**
	 * Returns 0 for all instances and prints a stack trace on each call.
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
	 * Shallow copy: the clone shares the same oToken object.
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
		_os.write(this.oToken, 0);
	}

	/**
	 * Static prototype built on the first readFrom and shared by all instances. It tells the
	 * stream which struct type to decode for tag 0.
	 */
	static TwsCallerToken cache_oToken;

	public void readFrom(JceInputStream _is) {
		if (cache_oToken == null) {
			cache_oToken = new TwsCallerToken();
		}
		this.oToken = (TwsCallerToken) _is.read(cache_oToken, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oToken, "oToken");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oToken, false);
	}

	public String className() {
		return "proto.RegRecvMsgReq";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.RegRecvMsgReq";
	}

}
