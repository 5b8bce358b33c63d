/*
 * JCE-serializable share request that pairs a LogInfo at tag 0 with a destination path string at
 * tag 1. Either field is skipped on write when it is null. Both are read as optional, so a partial
 * stream still decodes. LogApiModule reads a struct of this shape from incoming share messages and
 * hands its LogInfo to listeners.
 */
package com.tencent.tws.phoneside.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogShareReq extends JceStruct implements Cloneable {

	public LogShareReq() {
	}

	public LogShareReq(LogInfo mLogInfo, String path) {
		this.mLogInfo = mLogInfo;
		this.path = path;
	}

	public String className() {
		return "log.LogShareReq";
	}

	public String fullClassName() {
		return "log.LogShareReq";
	}

	public LogInfo getMLogInfo() {
		return mLogInfo;
	}

	public void setMLogInfo(LogInfo mLogInfo) {
		this.mLogInfo = mLogInfo;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public LogInfo mLogInfo = null;

	/**
	 * Defaults to an empty string. Only an explicit null set later stops it being written.
	 */
	public String path = "";

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		LogShareReq t = (LogShareReq) o;
		return (JceUtil.equals(this.mLogInfo, t.mLogInfo) && JceUtil.equals(
				this.path, t.path));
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
			o = (LogShareReq) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Null fields produce no tag at all, so the reader sees them as absent instead of empty.
		if (null != mLogInfo) {
			_os.write(mLogInfo, 0);
		}
		if (null != path) {
			_os.write(path, 1);
		}
	}

	static LogInfo cache_mLogInfo;

	@Override
	public void readFrom(JceInputStream _is) {
		if (null == cache_mLogInfo) {
			cache_mLogInfo = new LogInfo();
		}
		// Both tags are optional (false), so a message carrying only the LogInfo, or only the
		// path, still reads without throwing.
		this.mLogInfo = (LogInfo) _is.read(cache_mLogInfo, 0, false);
		this.path = _is.readString(1, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(mLogInfo, "mLogInfo");
		_ds.display(path, "path");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// mLogInfo is followed by a separator and path is not, so the two values print as one
		// delimited line.
		_ds.displaySimple(mLogInfo, true);
		_ds.displaySimple(path, false);
	}
}
