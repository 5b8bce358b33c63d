/*
 * Holds one pending remote call's target, reply holder, lock, id and timing, so a caller can check
 * whether its wait has run past the deadline.
 */
package com.tencent.tws.pipe.serviceproxy.bean;

import Rpc.CallReturn;
import Rpc.RemoteInfo;

public class RequstParam {
	public RemoteInfo remoteInfo;
	public long timeOut;
	public long msgId;
	public CallReturn ret;
	public Object lock;
	public long sendTimeStamp;
    public String descriptor;


	public RequstParam(RemoteInfo remoteInfo, long timeOut, long msgId,
			CallReturn ret ) {
		this.remoteInfo = remoteInfo;
		this.timeOut = timeOut;
		this.msgId = msgId;
		this.ret = ret;
	}

    public RequstParam(){}

    public String getDescriptor() {
        return descriptor;
    }

    /**
     * True only strictly after sendTimeStamp plus timeOut, in milliseconds: sent at 1000 with
     * timeOut 500, it turns true at 1501.
     */
    public boolean isTimeOut(){
		return System.currentTimeMillis() > sendTimeStamp + timeOut;
	}
}
