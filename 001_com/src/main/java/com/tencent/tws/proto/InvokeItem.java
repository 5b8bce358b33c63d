package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A call between phone and watch: the JSON command fields under tag 0, an optional byte payload
 * (e.g. audio) under tag 1.
 */
public final class InvokeItem extends JceStruct {

	public String json = "";

	public byte data[] = null;

	public InvokeItem() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(json, 0);
		// A null payload writes nothing; readFrom reads tag 1 as optional to match.
		if (null != data) {
			_os.write(data, 1);
		}
	}

	static byte cache_data[];

	public void readFrom(JceInputStream _is) {
		this.json = _is.readString(0, true);
		if (null == cache_data) {
			cache_data = new byte[1];
			cache_data[0] = 0;
		}
		this.data = (byte[]) _is.read(cache_data, 1, false);
	}

	public String className() {
		return "proto.InvokeItem";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.InvokeItem";
	}
}
