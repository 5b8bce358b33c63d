package com.tencent.tws.stat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch's crash statistics (cmd 3007): the encoded crash records at tag 0.
 */
public final class CrashData extends JceStruct {

	public byte[] mCrashStatData = null;

	public CrashData() {
	}

	public CrashData(byte[] mCrashStatData) {
		this.mCrashStatData = mCrashStatData;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != mCrashStatData) {
			_os.write(mCrashStatData, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		mCrashStatData = _is.read(new byte[0], 0, false);
	}
}
