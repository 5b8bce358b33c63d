package com.tencent.tws.pipe.ring.model;

import com.tencent.tws.pipe.ios.data.BleData;

/**
 * A ring command (10000 battery, ...) and its data, sent to or received from the ring.
 */
public class RingData extends BleData {
	private int cmd;
	private Object data;

	public int getCmd() {
		return cmd;
	}

	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
