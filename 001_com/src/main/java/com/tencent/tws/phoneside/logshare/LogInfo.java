/*
 * JCE-serializable description of one log file: its type, full path, creation time, size and name.
 * writeTo and readFrom handle the five fields at tags 0 to 4 in the same order, so the wire layout
 * depends on those tag numbers staying aligned. display prints each field by name, while
 * displaySimple prints them in a row with separators.
 */
package com.tencent.tws.phoneside.logshare;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LogInfo extends JceStruct implements Cloneable {

	public LogInfo() {
	}

	public LogInfo(int type, String path, int createTime, int size,
			String logName) {
		this.type = type;
		this.path = path;
		this.createTime = createTime;
		this.size = size;
		this.logName = logName;
	}

	public String className() {
		return "log.LogInfo";
	}

	public String fullClassName() {
		return "log.LogInfo";
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getCreateTime() {
		return createTime;
	}

	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getLogName() {
		return logName;
	}

	public void setLogName(String logName) {
		this.logName = logName;
	}

	/**
	 * Defaults to 1, the same value LogApiModule assigns to every received item.
	 */
	public int type = 1;


	/**
	 * 文件路径全名
	 */
	public String path = "";


	/**
	 * 创建时间
	 */
	public int createTime = 0;


	/**
	 * 文件大小
	 */
	public int size = 0;


	/**
	 * 文件名称
	 */
	public String logName = "";



	/**
	 * 比较对象内容是否相同
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;

		LogInfo t = (LogInfo) o;

		// Two objects are equal only if all five fields match. Strings are compared by content
		// through JceUtil.
		return (JceUtil.equals(type, t.type) && JceUtil.equals(path, t.path)
				&& JceUtil.equals(createTime, t.createTime)
				&& JceUtil.equals(size, t.size) && JceUtil.equals(logName, t.logName));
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

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = (LogInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}



	/**
	 * The tag numbers here must match those in readFrom. Renumbering one side alone would make
	 * reads put values into the wrong fields or fail.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(type, 0);
		_os.write(path, 1);
		_os.write(createTime, 2);
		_os.write(size, 3);
		_os.write(logName, 4);

	}

	@Override
	public void readFrom(JceInputStream _is) {

		// All five fields are read with required set to true, so a stream missing any of the tags
		// 0 to 4 makes readFrom throw instead of keeping the defaults.
		this.type = _is.read(type, 0, true);

		this.path = _is.readString(1, true);

		this.createTime = _is.read(createTime, 2, true);

		this.size = _is.read(size, 3, true);

		this.logName = _is.readString(4, true);

	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);

		_ds.display(type, "type");
		_ds.display(path, "path");
		_ds.display(createTime, "createTime");
		_ds.display(size, "size");
		_ds.display(logName, "logName");

	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {

		JceDisplayer _ds = new JceDisplayer(_os, _level);

		// Every field except the last passes true to get a separator after it. logName passes
		// false so the line does not end with a separator.
		_ds.displaySimple(type, true);
		_ds.displaySimple(path, true);
		_ds.displaySimple(createTime, true);
		_ds.displaySimple(size, true);
		_ds.displaySimple(logName, false);

	}
}
