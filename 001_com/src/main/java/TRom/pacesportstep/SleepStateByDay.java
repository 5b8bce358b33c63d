/*
 * Describes one day's sleep as a Jce struct: total, deep, light and wake durations, start and stop
 * times, and a list of integer sleep points. writeTo emits the six long fields under tags 0 to 5
 * on every call, and the list under tag 6 only when it is non-null. readFrom reads the same tags
 * back. Every tag is optional on read, and each long field falls back to the value it held before
 * the read. equals compares all seven fields, and display and displaySimple print them in tag
 * order.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SleepStateByDay extends JceStruct implements Cloneable
{
		
	/**
	 * All six long fields start at 0L, which is also what readFrom leaves in place for any of
	 * their tags missing from a stream read into a fresh object.
	 */
	public long lSleepDuration = 0L;
	public long lDeepSleepDuration = 0L;
	public long lLightSleepDuration = 0L;
	public long lStartSleepTime = 0L;
	public long lStopSleepTime = 0L;
	public long lWakeDuration = 0L;
	/**
	 * Null until it is set or read, and while null, writeTo leaves out tag 6.
	 */
	public ArrayList<Integer> vSleepPoints = null;

	public SleepStateByDay() {
	}

	/**
	 * Assigns the seven arguments in the same order as their tags, 0 through 6, without checking
	 * how the durations or times relate to each other.
	 */
	public SleepStateByDay(long lSleepDuration, long lDeepSleepDuration,
			long lLightSleepDuration, long lStartSleepTime,
			long lStopSleepTime, long lWakeDuration,
			ArrayList<Integer> vSleepPoints) {
		this.lSleepDuration = lSleepDuration;
		this.lDeepSleepDuration = lDeepSleepDuration;
		this.lLightSleepDuration = lLightSleepDuration;
		this.lStartSleepTime = lStartSleepTime;
		this.lStopSleepTime = lStopSleepTime;
		this.lWakeDuration = lWakeDuration;
		this.vSleepPoints = vSleepPoints;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SleepStateByDay t = (SleepStateByDay) o;
		// Equal only when every long field and the point list match under JceUtil.equals.
		return (JceUtil.equals(this.lSleepDuration, t.lSleepDuration)
				&& JceUtil.equals(this.lDeepSleepDuration, t.lDeepSleepDuration)
				&& JceUtil.equals(this.lLightSleepDuration, t.lLightSleepDuration)
				&& JceUtil.equals(this.lStartSleepTime, t.lStartSleepTime)
				&& JceUtil.equals(this.lStopSleepTime, t.lStopSleepTime)
				&& JceUtil.equals(this.lWakeDuration, t.lWakeDuration)
				&& JceUtil.equals(this.vSleepPoints, t.vSleepPoints));
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		
		// These writes follow tags 0 to 6, and readFrom must keep each field on the same tag, for
		// example lWakeDuration on 5, or values would land in the wrong field.
		_os.write(this.lSleepDuration, 0);
		_os.write(this.lDeepSleepDuration, 1);
		_os.write(this.lLightSleepDuration, 2);
		_os.write(this.lStartSleepTime, 3);
		_os.write(this.lStopSleepTime, 4);
		_os.write(this.lWakeDuration, 5);
		if (this.vSleepPoints != null) {
			_os.write(this.vSleepPoints, 6);
		}
	}

	/**
	 * Static template for reading tag 6, created on the first readFrom call and reused afterwards
	 * by every instance.
	 */
	static ArrayList<Integer> cache_vSleepPoints;

	@Override
	public void readFrom(JceInputStream _is) {
		
		// Nothing here is required, so a stream carrying only tag 6 still fills the list, and all
		// six longs keep their earlier values.
		this.lSleepDuration = _is.read(this.lSleepDuration, 0, false);
		this.lDeepSleepDuration = _is.read(this.lDeepSleepDuration, 1, false);
		this.lLightSleepDuration = _is.read(this.lLightSleepDuration, 2, false);
		this.lStartSleepTime = _is.read(this.lStartSleepTime, 3, false);
		this.lStopSleepTime = _is.read(this.lStopSleepTime, 4, false);
		this.lWakeDuration = _is.read(this.lWakeDuration, 5, false);
		// prototype list telling the stream the element type
		if (cache_vSleepPoints == null) {
			cache_vSleepPoints = new ArrayList<Integer>();
			cache_vSleepPoints.add(0);
		}
		// The unchecked cast assumes the list decoded from tag 6 has the prototype's type,
		// ArrayList<Integer>.
		this.vSleepPoints = (ArrayList<Integer>) _is.read(cache_vSleepPoints, 6, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		
		_ds.display(this.lSleepDuration, "lSleepDuration");
		_ds.display(this.lDeepSleepDuration, "lDeepSleepDuration");
		_ds.display(this.lLightSleepDuration, "lLightSleepDuration");
		_ds.display(this.lStartSleepTime, "lStartSleepTime");
		_ds.display(this.lStopSleepTime, "lStopSleepTime");
		_ds.display(this.lWakeDuration, "lWakeDuration");
		_ds.display(this.vSleepPoints, "vSleepPoints");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		
		// Only the final value, vSleepPoints, is passed false, and all the others are passed true.
		_ds.displaySimple(this.lSleepDuration, true);
		_ds.displaySimple(this.lDeepSleepDuration, true);
		_ds.displaySimple(this.lLightSleepDuration, true);
		_ds.displaySimple(this.lStartSleepTime, true);
		_ds.displaySimple(this.lStopSleepTime, true);
		_ds.displaySimple(this.lWakeDuration, true);
		_ds.displaySimple(this.vSleepPoints, false);
	}

	public String className() {
		return "TRom.SleepStateByDay";
	}

	public String fullClassName() {
		return "TRom.SleepStateByDay";
	}

	public long getLSleepDuration() {
		return lSleepDuration;
	}

	public void setLSleepDuration(long lSleepDuration) {
		this.lSleepDuration = lSleepDuration;
	}

	public long getLDeepSleepDuration() {
		return lDeepSleepDuration;
	}

	public void setLDeepSleepDuration(long lDeepSleepDuration) {
		this.lDeepSleepDuration = lDeepSleepDuration;
	}

	public long getLLightSleepDuration() {
		return lLightSleepDuration;
	}

	public void setLLightSleepDuration(long lLightSleepDuration) {
		this.lLightSleepDuration = lLightSleepDuration;
	}

	public long getLStartSleepTime() {
		return lStartSleepTime;
	}

	public void setLStartSleepTime(long lStartSleepTime) {
		this.lStartSleepTime = lStartSleepTime;
	}

	public long getLStopSleepTime() {
		return lStopSleepTime;
	}

	public void setLStopSleepTime(long lStopSleepTime) {
		this.lStopSleepTime = lStopSleepTime;
	}

	public long getLWakeDuration() {
		return lWakeDuration;
	}

	public void setLWakeDuration(long lWakeDuration) {
		this.lWakeDuration = lWakeDuration;
	}

	/**
	 * Hands back the stored list directly, so callers share it with this record and with what
	 * writeTo emits.
	 */
	public ArrayList<Integer> getVSleepPoints() {
		return vSleepPoints;
	}

	public void setVSleepPoints(ArrayList<Integer> vSleepPoints) {
		this.vSleepPoints = vSleepPoints;
	}
}
