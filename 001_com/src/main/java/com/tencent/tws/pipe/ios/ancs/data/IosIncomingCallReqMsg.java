/*
 * Carries an incoming-call request as a BleTwsMsg: raw bytes, or null from the no-argument form,
 * go to the parent, and a caller name and an int state are set through accessors.
 */
package com.tencent.tws.pipe.ios.ancs.data;

import com.tencent.tws.pipe.ios.framework.BleTwsMsg;

/**
 * 消息
 * 
 */
public class IosIncomingCallReqMsg extends BleTwsMsg{
	private String remoteName;
	private int state;

	public IosIncomingCallReqMsg(byte[] data){
		super(data);
	}

	public IosIncomingCallReqMsg(){
		super(null);
	}

	public String getRemoteName() {
		return remoteName;
	}

	public void setRemoteName(String remoteName) {
		this.remoteName = remoteName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
