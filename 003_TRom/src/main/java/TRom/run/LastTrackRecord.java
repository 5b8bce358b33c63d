/*
 * Record that pairs a track id string (tag 0) with a float distance value (tag 1) for JCE
 * encoding. A default-built record writes its empty-string id, but an id set to null through the
 * constructor or setter is left out of the output. The float is always written. readFrom reads
 * both tags as optional, in the same order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LastTrackRecord extends JceStruct implements Cloneable {
	public String sTrackId = "";

	public float fLastDistance = 0.0F;

	public String className() {
		return "TRom.run.LastTrackRecord";
	}

	public String fullClassName() {
		return "TRom.run.LastTrackRecord";
	}

	public LastTrackRecord() {
	}

	public LastTrackRecord(String sTrackId, float fLastDistance) {
		this.sTrackId = sTrackId;
		this.fLastDistance = fLastDistance;
	}

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public float getFLastDistance() {
		return fLastDistance;
	}

	public void setFLastDistance(float fLastDistance) {
		this.fLastDistance = fLastDistance;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		LastTrackRecord t = (LastTrackRecord) o;
		return (JceUtil.equals(this.sTrackId, t.sTrackId))
				&& (JceUtil.equals(this.fLastDistance, t.fLastDistance));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * super.clone is expected to succeed because the class is Cloneable; otherwise null is
	 * returned when assertions are disabled.
	 */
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
		// A float has no null state, so tag 1 is emitted every time, even for 0.0F.
		_os.write(this.fLastDistance, 1);
	}

	public void readFrom(JceInputStream _is) {
		// No fallback value is passed here, unlike the float read below, so the field takes
		// whatever the stream yields for tag 0 instead of keeping its prior value.
		this.sTrackId = _is.readString(0, false);

		// The current value serves as the fallback, so a missing tag 1 leaves 0.0F on a freshly
		// built record.
		this.fLastDistance = _is.read(this.fLastDistance, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.fLastDistance, "fLastDistance");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.fLastDistance, false);
	}
}
