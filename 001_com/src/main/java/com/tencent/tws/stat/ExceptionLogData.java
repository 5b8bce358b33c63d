package com.tencent.tws.stat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An exception log file of the watch (cmd 3008): its content at tag 0, its file name at tag 1.
 */
public final class ExceptionLogData extends JceStruct {

	public byte[] mExceptionLogData = null;
	public String mLogName = "";

	public ExceptionLogData() {
	}

	public ExceptionLogData(byte[] mExceptionLogData, String mLogName) {
		this.mExceptionLogData = mExceptionLogData;
		this.mLogName = mLogName;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != mExceptionLogData) {
			_os.write(mExceptionLogData, 0);
		}
		if (null != mLogName) {
			_os.write(mLogName, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		mExceptionLogData = _is.read(new byte[0], 0, false);
		mLogName = _is.readString(1, false);
	}
}
