package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A call to the other device: the command fields as JSON (tag 0) and an optional binary payload (tag 1).
 */
public final class InvokeItem extends JceStruct implements Cloneable {

	public String json = "";

	public byte[] data = null;

	public InvokeItem() {
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(json, 0);
		if (null != data) {
			_os.write(data, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		json = _is.readString(0, true);
		data = _is.read(new byte[0], 1, false);
	}

	public String className() {
		return "proto.InvokeItem";
	}
}
