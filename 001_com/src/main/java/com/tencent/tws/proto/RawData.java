/*
 * Jce struct wrapping a single optional string field, bmpPhoto, stored under tag 1. No tag 0 is
 * ever written or read.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RawData extends JceStruct implements Cloneable {

	public String bmpPhoto = "";

	public RawData() {
	}

	public RawData(String bmpPhoto) {
		this.bmpPhoto = bmpPhoto;
	}

	public String getBmpPhoto() {
		return bmpPhoto;
	}

	public void setBmpPhoto(String bmpPhoto) {
		this.bmpPhoto = bmpPhoto;
	}

	/**
	 * Equality depends only on bmpPhoto, and a non-RawData argument fails at the cast.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RawData t = (RawData) o;
		return (JceUtil.equals(this.bmpPhoto, t.bmpPhoto));
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * A null bmpPhoto is skipped, which leaves the encoded struct with no fields.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.bmpPhoto) {
			_os.write(this.bmpPhoto, 1);
		}
	}

	/**
	 * Read as optional, to match writeTo skipping a null value.
	 */
	public void readFrom(JceInputStream _is) {
		this.bmpPhoto = _is.readString(1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.bmpPhoto, "bmpPhoto");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.bmpPhoto, false);
	}

	public String className() {
		return "proto.RawData";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.RawData";
	}

}
