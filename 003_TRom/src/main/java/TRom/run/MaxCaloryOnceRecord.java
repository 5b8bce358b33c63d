/*
 * Record that pairs a track id string under tag 0 with an int calorie figure under tag 1. writeTo
 * skips the id only when it is null; a default record still writes "" for it. The int is always
 * written, and readFrom reads both tags as optional. equals compares both fields.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MaxCaloryOnceRecord extends JceStruct implements Cloneable {
	public String sTrackId = "";

	public int iMaxCaloryOnce = 0;

	public String className() {
		return "TRom.run.MaxCaloryOnceRecord";
	}

	public String fullClassName() {
		return "TRom.run.MaxCaloryOnceRecord";
	}

	public MaxCaloryOnceRecord() {
	}

	public MaxCaloryOnceRecord(String sTrackId, int iMaxCaloryOnce) {
		this.sTrackId = sTrackId;
		this.iMaxCaloryOnce = iMaxCaloryOnce;
	}

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public int getIMaxCaloryOnce() {
		return iMaxCaloryOnce;
	}

	public void setIMaxCaloryOnce(int iMaxCaloryOnce) {
		this.iMaxCaloryOnce = iMaxCaloryOnce;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		MaxCaloryOnceRecord t = (MaxCaloryOnceRecord) o;
		return (JceUtil.equals(this.sTrackId, t.sTrackId))
				&& (JceUtil.equals(this.iMaxCaloryOnce, t.iMaxCaloryOnce));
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
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.sTrackId) {
			_os.write(this.sTrackId, 0);
		}
		// Primitive field, so it is written unconditionally, including the default 0.
		_os.write(this.iMaxCaloryOnce, 1);
	}

	public void readFrom(JceInputStream _is) {
		// Reads tag 0 without supplying a default, so the result replaces the field even if it
		// held a value before the read.
		this.sTrackId = _is.readString(0, false);

		// Passing the field as the default keeps its existing value when tag 1 is absent, for
		// example 0 on a new record.
		this.iMaxCaloryOnce = _is.read(this.iMaxCaloryOnce, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.iMaxCaloryOnce, "iMaxCaloryOnce");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.iMaxCaloryOnce, false);
	}
}
