package com.tencent.tws.pipe.ios.framework;

import com.tencent.tws.framework.common.TwsMsg;

/**
 * A message built on this side from BLE data (ANCS, AMS, ...) and dispatched like a received
 * frame; its command is set rather than parsed.
 */
public class BleTwsMsg extends TwsMsg {
	private int mCmd;

	public BleTwsMsg(byte[] data) {
		super(data);
	}

	public void setCmd(int cmd) {
		mCmd = cmd;
	}

	@Override
	public int cmd() {
		return mCmd;
	}
}
