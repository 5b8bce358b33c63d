/*
 * Record that holds a track id string under tag 0 and a long duration under tag 1. writeTo skips
 * only a null id, so the "" default is still written. The long is always written. readFrom reads
 * both tags as optional, in tag order. The field names are kept as they appear.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MaxDurationRecord extends JceStruct implements Cloneable {
	public String sTrackId = "";

	/**
	 * A long, unlike the float and int metrics of the sibling records, so writeTo and readFrom use
	 * the long overloads of the stream.
	 */
	public long lMaxDuration = 0L;

	public String className() {
		return "TRom.run.MaxDurationRecord";
	}

	public String fullClassName() {
		return "TRom.run.MaxDurationRecord";
	}

	public MaxDurationRecord() {
	}

	public MaxDurationRecord(String sTrackId, long lMaxDuration) {
		this.sTrackId = sTrackId;
		this.lMaxDuration = lMaxDuration;
	}

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public long getLMaxDuration() {
		return lMaxDuration;
	}

	public void setLMaxDuration(long lMaxDuration) {
		this.lMaxDuration = lMaxDuration;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		MaxDurationRecord t = (MaxDurationRecord) o;
		return (JceUtil.equals(this.sTrackId, t.sTrackId))
				&& (JceUtil.equals(this.lMaxDuration, t.lMaxDuration));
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
		// Written every time, even for 0L, because primitives have no absent state.
		_os.write(this.lMaxDuration, 1);
	}

	public void readFrom(JceInputStream _is) {
		// No default value is supplied, so whatever the stream returns for tag 0 overwrites the
		// field.
		this.sTrackId = _is.readString(0, false);

		// A missing tag 1 leaves the field as it was before the call, 0L on a fresh record.
		this.lMaxDuration = _is.read(this.lMaxDuration, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.lMaxDuration, "lMaxDuration");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.lMaxDuration, false);
	}
}
