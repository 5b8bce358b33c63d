package com.tencent.tws.stat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The watch's exception log (cmd 3008): the log file's bytes at tag 0 and its file name at tag 1.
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
