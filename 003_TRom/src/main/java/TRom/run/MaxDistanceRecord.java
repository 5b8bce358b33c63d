/*
 * Record that holds a track id string under tag 0 and a float distance under tag 1. It has the
 * same wire layout as the other track records here. The id is written only when it is non-null,
 * and the float is always written. readFrom treats both tags as optional and reads them in tag
 * order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MaxDistanceRecord extends JceStruct implements Cloneable {
	public String sTrackId = "";

	public float fMaxDistance = 0.0F;

	public String className() {
		return "TRom.run.MaxDistanceRecord";
	}

	public String fullClassName() {
		return "TRom.run.MaxDistanceRecord";
	}

	public MaxDistanceRecord() {
	}

	public MaxDistanceRecord(String sTrackId, float fMaxDistance) {
		this.sTrackId = sTrackId;
		this.fMaxDistance = fMaxDistance;
	}

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public float getFMaxDistance() {
		return fMaxDistance;
	}

	public void setFMaxDistance(float fMaxDistance) {
		this.fMaxDistance = fMaxDistance;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		MaxDistanceRecord t = (MaxDistanceRecord) o;
		return (JceUtil.equals(this.sTrackId, t.sTrackId))
				&& (JceUtil.equals(this.fMaxDistance, t.fMaxDistance));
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
		// Always emitted, since a float cannot be null.
		_os.write(this.fMaxDistance, 1);
	}

	public void readFrom(JceInputStream _is) {
		// This read passes no fallback, so the stream's result for tag 0 replaces the field
		// outright.
		this.sTrackId = _is.readString(0, false);

		// With the current value as fallback, a missing tag 1 keeps 0.0F on a new record, or a
		// previously set 12.5F on a reused one.
		this.fMaxDistance = _is.read(this.fMaxDistance, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.fMaxDistance, "fMaxDistance");
	}

	/**
	 * The boolean is true for the first field and false for the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.fMaxDistance, false);
	}
}
