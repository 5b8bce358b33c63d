/*
 * Heartbeat payload for the JCE wire format: a single int id written at tag 0 and read back as
 * optional, so it keeps its current value when the tag is absent.
 */
package com.tencent.tws.pipe.ios.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BLEHeartBeatData extends JceStruct  {
	public int hbId = 0;
	public BLEHeartBeatData() {
	}
	
	public BLEHeartBeatData(
			int hbId)
	{
		this.hbId = hbId;
	}
	
	public void writeTo(JceOutputStream _os) {
		_os.write(hbId, 0);
	}

	public void readFrom(JceInputStream _is) {
		hbId = _is.read(hbId, 0, false);
	}
}
