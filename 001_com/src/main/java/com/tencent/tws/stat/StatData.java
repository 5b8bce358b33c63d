package com.tencent.tws.stat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch's common statistics (cmd 3006): the encoded stat records at tag 0.
 */
public final class StatData extends JceStruct {

	public byte[] mCommStatData = null;

	public StatData() {
	}

	public StatData(byte[] mCommStatData) {
		this.mCommStatData = mCommStatData;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != mCommStatData) {
			_os.write(mCommStatData, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		mCommStatData = _is.read(new byte[0], 0, false);
	}
}
