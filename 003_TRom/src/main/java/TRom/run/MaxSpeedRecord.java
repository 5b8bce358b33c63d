/*
 * Record that pairs a track id string under tag 0 with a float speed value under tag 1. writeTo
 * drops the id only when it is null and always writes the float. readFrom reads both tags as
 * optional, in the same order, so the two methods must keep matching tag numbers.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MaxSpeedRecord extends JceStruct implements Cloneable {
	public String sTrackId = "";

	public float fMaxSpeed = 0.0F;

	public String className() {
		return "TRom.run.MaxSpeedRecord";
	}

	public String fullClassName() {
		return "TRom.run.MaxSpeedRecord";
	}

	public MaxSpeedRecord() {
	}

	public MaxSpeedRecord(String sTrackId, float fMaxSpeed) {
		this.sTrackId = sTrackId;
		this.fMaxSpeed = fMaxSpeed;
	}

	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public float getFMaxSpeed() {
		return fMaxSpeed;
	}

	public void setFMaxSpeed(float fMaxSpeed) {
		this.fMaxSpeed = fMaxSpeed;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		MaxSpeedRecord t = (MaxSpeedRecord) o;
		return (JceUtil.equals(this.sTrackId, t.sTrackId))
				&& (JceUtil.equals(this.fMaxSpeed, t.fMaxSpeed));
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
		// The class is Cloneable, so this call is expected to succeed; if it failed with
		// assertions off, the method would return null.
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
		// A float cannot be null, so tag 1 is always written.
		_os.write(this.fMaxSpeed, 1);
	}

	public void readFrom(JceInputStream _is) {
		// The string read takes no fallback argument, so the field is replaced by the stream's
		// result for tag 0.
		this.sTrackId = _is.readString(0, false);

		// The current value is the fallback when tag 1 is absent, so a new record keeps 0.0F.
		this.fMaxSpeed = _is.read(this.fMaxSpeed, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.fMaxSpeed, "fMaxSpeed");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.fMaxSpeed, false);
	}
}
