/*
 * Wraps a single TwsCallerToken as the request to stop receiving messages, nested under tag 0.
 * writeTo writes the token as a nested struct. readFrom reads it back using a static prototype
 * token created on first use. Equality and both display methods come down to the token alone.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 反注册接收消息的请求
 */
public final class UnRegRecvMsgReq extends JceStruct implements Cloneable {

	/**
	 * Starts null and is the only field, so an instance built with the no-argument constructor
	 * carries no token until one is set.
	 */
	public TwsCallerToken oToken = null;

	public String className() {
		return "proto.UnRegRecvMsgReq";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.UnRegRecvMsgReq";
	}

	public UnRegRecvMsgReq() {
	}

	public UnRegRecvMsgReq(TwsCallerToken oToken) {
		this.oToken = oToken;
	}

	public TwsCallerToken getOToken() {
		return this.oToken;
	}

	public void setOToken(TwsCallerToken oToken) {
		this.oToken = oToken;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		UnRegRecvMsgReq t = (UnRegRecvMsgReq) o;
		return (JceUtil.equals(this.oToken, t.oToken));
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
	 * The clone shares the same TwsCallerToken; cloning the token too gives an independent copy.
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
		_os.write(this.oToken, 0);
	}

	/**
	 * One prototype token serves all instances and is created only when first needed.
	 */
	static TwsCallerToken cacheOToken = null;

	public void readFrom(JceInputStream _is) {
		if (cacheOToken == null) {
			cacheOToken = new TwsCallerToken();
		}
		this.oToken = (TwsCallerToken) _is.read(cacheOToken, 0, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.oToken, "oToken");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.oToken, false);
	}
}
