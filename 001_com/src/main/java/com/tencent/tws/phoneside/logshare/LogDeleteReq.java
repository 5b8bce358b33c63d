/*
 * JCE-serializable request that wraps a single LogInfo at tag 0. writeTo and readFrom use the same
 * tag, so a round trip keeps the field. Equality compares only mLogInfo.
 */
package com.tencent.tws.phoneside.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogDeleteReq extends JceStruct implements Cloneable {

	public LogDeleteReq() {
	}

	public LogDeleteReq(LogInfo mLogInfo) {
		this.mLogInfo = mLogInfo;
	}

	public String className() {
		return "log.LogDeleteReq";
	}

	public String fullClassName() {
		return "log.LogDeleteReq";
	}

	public LogInfo getMLogInfo() {
		return mLogInfo;
	}

	public void setMLogInfo(LogInfo mLogInfo) {
		this.mLogInfo = mLogInfo;
	}

	public LogInfo mLogInfo = null;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		LogDeleteReq t = (LogDeleteReq) o;
		return (JceUtil.equals(this.mLogInfo, t.mLogInfo));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	
	public Object clone() {
		Object o = null;
		try {
			o = (LogDeleteReq) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// A null mLogInfo is left out of the output stream entirely instead of being written as an
		// empty struct.
		if (null != mLogInfo) {
			_os.write(mLogInfo, 0);
		}
	}

	/**
	 * Shared template passed to the stream when reading tag 0. It is created lazily once for the
	 * whole class.
	 */
	static LogInfo cache_mLogInfo;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_mLogInfo) {
			cache_mLogInfo = new LogInfo();
		}
		// The field is read as optional (false), so a stream without tag 0 does not throw here.
		this.mLogInfo = (LogInfo) _is.read(cache_mLogInfo, 0, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(mLogInfo, "mLogInfo");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(mLogInfo, false);
	}
}
