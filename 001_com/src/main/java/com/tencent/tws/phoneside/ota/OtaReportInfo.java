/*
 * Jce struct pairing an int result (tag 0) with a string-to-string map (tag 1), with equality,
 * cloning and two text display forms. writeTo and readFrom must use the same tags, and both fields
 * are optional on read.
 */
package com.tencent.tws.phoneside.ota;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class OtaReportInfo extends JceStruct implements Cloneable {

	public int iResult = 0;
	public Map<String, String> mInfos = null;

	public OtaReportInfo() {
	}

	public OtaReportInfo(int iResult, Map<String, String> mInfos) {
		this.iResult = iResult;
		this.mInfos = mInfos;
	}

	public String className() {
		return "TRom.OtaReportInfo";
	}

	public String fullClassName() {
		return "TRom.OtaReportInfo";
	}

	public int getIResult() {
		return iResult;
	}

	public void setIResult(int iResult) {
		this.iResult = iResult;
	}

	public Map<String, String> getMInfos() {
		return mInfos;
	}

	public void setMInfos(Map<String, String> mInfos) {
		this.mInfos = mInfos;
	}

	public boolean equals(Object o) {
		if (null == o) {
			return false;
		}
		OtaReportInfo t = (OtaReportInfo) o;
		return (JceUtil.equals(this.iResult, t.iResult) && JceUtil.equals(
				this.mInfos, t.mInfos));
	}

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
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			// On CloneNotSupportedException, null is returned; the assert only fires when
			// assertions are enabled.
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.iResult, 0);
		// A null map is left out of the stream rather than written as empty.
		if (null != this.mInfos) {
			_os.write(this.mInfos, 1);
		}

	}

	/**
	 * Shared by all instances and built on the first readFrom. Its one empty-string entry serves
	 * as the type template the reader decodes against.
	 */
	static Map<String, String> cache_mInfos;

	public void readFrom(JceInputStream _is) {
		// The current value is passed in as the default used when tag 0 is absent.
		this.iResult = _is.read(this.iResult, 0, false);
		if (cache_mInfos == null) {
			cache_mInfos = new HashMap<String, String>();
			cache_mInfos.put("", "");
		}
		this.mInfos = (Map<String, String>) _is.read(cache_mInfos, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.iResult, "iResult");
		_ds.display(this.mInfos, "mInfos");

	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The flag is true for each field but the last.
		_ds.displaySimple(this.iResult, true);
		_ds.displaySimple(this.mInfos, false);

	}

}
