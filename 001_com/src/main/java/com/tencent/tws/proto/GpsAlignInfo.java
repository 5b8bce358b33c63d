/*
 * Bundles five long time values and moves them through JCE under tags 0 to 4 in declaration order.
 * All five are read as optional, so a field whose tag is missing keeps its current value, 0 on a
 * new object.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GpsAlignInfo extends JceStruct {

	public long requestTime = 0L;
	public long requestTicks = 0L;

	public long originateTime = 0L;
	
	public long receiveTime = 0L;
	public long transmitTime = 0L;
	
	public GpsAlignInfo()
	{}
	
	/**
	 * Arguments follow the tag order that writeTo and readFrom use.
	 */
	public GpsAlignInfo(long requestTime, long requestTicks, long originateTime, 
	                    long receiveTime, long transmitTime) {
		this.requestTime = requestTime;
		this.requestTicks = requestTicks;
		this.originateTime = originateTime;
		this.receiveTime = receiveTime;
		this.transmitTime = transmitTime;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(requestTime, 0);
		_os.write(requestTicks, 1);
		_os.write(originateTime, 2);
		_os.write(receiveTime, 3);
		_os.write(transmitTime, 4);
	}

	@Override
	public void readFrom(JceInputStream _is) {
		requestTime = _is.read(requestTime, 0, false);
		requestTicks = _is.read(requestTicks, 1, false);
		originateTime = _is.read(originateTime, 2, false);
		receiveTime = _is.read(receiveTime, 3, false);
		transmitTime = _is.read(transmitTime, 4, false);
	}

	
}
