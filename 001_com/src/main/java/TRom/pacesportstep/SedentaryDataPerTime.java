/*
 * Carries one sedentary record for a device and user, holding start and stop times, a duration and
 * a list of integer points, as a Jce struct. writeTo puts the fields under tags 0 to 5, and
 * readFrom reads them back by the same tags. Tags 0 to 3 are required when reading, and tags 4 and
 * 5 are optional. writeTo emits tags 0 to 4 on every call and tag 5 only when the list is
 * non-null. The display methods render the fields in tag order for logging.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SedentaryDataPerTime extends JceStruct implements Cloneable {

	public String deviceid = "";
	public String userid = "";
	public long starttimestamp = 0;
	public int sedentarytime = 0;
	public long lStopSedentaryTime = 0;
	/**
	 * Starts as null, and while it stays null writeTo omits tag 5 entirely instead of writing an
	 * empty list.
	 */
	public ArrayList<Integer> vSedentaryPoints = null;

	public SedentaryDataPerTime() {
	}

	/**
	 * Stores the list reference passed in, so later changes made through that reference show up in
	 * this record and in what writeTo emits.
	 */
	public SedentaryDataPerTime(String deviceid, String userid, long starttimestamp, int sedentarytime,
			long lStopSedentaryTime, ArrayList<Integer> vSedentaryPoints) {
		this.deviceid = deviceid;
		this.userid = userid;
		this.starttimestamp = starttimestamp;
		this.sedentarytime = sedentarytime;
		this.lStopSedentaryTime = lStopSedentaryTime;
		this.vSedentaryPoints = vSedentaryPoints;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		SedentaryDataPerTime t = (SedentaryDataPerTime) o;
		// True only when all six fields match under JceUtil.equals, the point list included.
		return (JceUtil.equals(this.deviceid, t.deviceid) && JceUtil.equals(this.userid, t.userid)
				&& JceUtil.equals(this.starttimestamp, t.starttimestamp)
				&& JceUtil.equals(this.sedentarytime, t.sedentarytime)
				&& JceUtil.equals(this.lStopSedentaryTime, t.lStopSedentaryTime)
				&& JceUtil.equals(this.vSedentaryPoints, t.vSedentaryPoints));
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
		// deviceid, userid and the three numbers go out on every call, and only the list is
		// guarded by a null check.
		_os.write(this.deviceid, 0);
		_os.write(this.userid, 1);
		_os.write(this.starttimestamp, 2);
		_os.write(this.sedentarytime, 3);
		_os.write(this.lStopSedentaryTime, 4);
		if (this.vSedentaryPoints != null) {
			_os.write(this.vSedentaryPoints, 5);
		}
	}

	/**
	 * Static, so it is built once by the first readFrom and then reused by every later read on any
	 * instance.
	 */
	static ArrayList<Integer> cache_vSedentaryPoints;

	@Override
	public void readFrom(JceInputStream _is) {
		// Tags 0 to 3 are read as required, so the stream rejects input that lacks any of them
		// instead of falling back to a default.
		this.deviceid = _is.readString(0, true);
		this.userid = _is.readString(1, true);
		this.starttimestamp = _is.read(this.starttimestamp, 2, true);
		this.sedentarytime = _is.read(this.sedentarytime, 3, true);
		// Tag 4 is optional, and the current value is the fallback, so a fresh object read from a
		// stream without it keeps lStopSedentaryTime at 0.
		this.lStopSedentaryTime = _is.read(this.lStopSedentaryTime, 4, false);
		// prototype list telling the stream the element type
		if (cache_vSedentaryPoints == null) {
			cache_vSedentaryPoints = new ArrayList<Integer>();
			cache_vSedentaryPoints.add(0);
		}
		// The unchecked cast matches the prototype's type, ArrayList<Integer>; tag 5 may be absent
		// because required is false.
		this.vSedentaryPoints = (ArrayList<Integer>) _is.read(cache_vSedentaryPoints, 5, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.deviceid, "deviceid");
		_ds.display(this.userid, "userid");
		_ds.display(this.starttimestamp, "starttimestamp");
		_ds.display(this.sedentarytime, "sedentarytime");
		_ds.display(this.lStopSedentaryTime, "lStopSedentaryTime");
		_ds.display(this.vSedentaryPoints, "vSedentaryPoints");
	}

	/**
	 * The list, as the last field, gets false, and every other field gets true, matching the order
	 * used by display.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.deviceid, true);
		_ds.displaySimple(this.userid, true);
		_ds.displaySimple(this.starttimestamp, true);
		_ds.displaySimple(this.sedentarytime, true);
		_ds.displaySimple(this.lStopSedentaryTime, true);
		_ds.displaySimple(this.vSedentaryPoints, false);
	}

	public String className() {
		return "TRom.SedentaryDataPerTime";
	}

	public String fullClassName() {
		return "TRom.SedentaryDataPerTime";
	}

	public String getDeviceid() {
		return this.deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public long getStarttimestamp() {
		return this.starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	public int getSedentarytime() {
		return this.sedentarytime;
	}

	public void setSedentarytime(int sedentarytime) {
		this.sedentarytime = sedentarytime;
	}

	public long getLStopSedentaryTime() {
		return this.lStopSedentaryTime;
	}

	public void setLStopSedentaryTime(long lStopSedentaryTime) {
		this.lStopSedentaryTime = lStopSedentaryTime;
	}

	/**
	 * Returns the stored list itself, so edits made by the caller change this record.
	 */
	public ArrayList<Integer> getVSedentaryPoints() {
		return this.vSedentaryPoints;
	}

	public void setVSedentaryPoints(ArrayList<Integer> vSedentaryPoints) {
		this.vSedentaryPoints = vSedentaryPoints;
	}
}
