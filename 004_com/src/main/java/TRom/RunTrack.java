/*
 * Holds the summary figures of one recorded run and converts them to and from the JCE tagged
 * binary format. The figures include times, distance, duration, steps, calories, speeds, heart
 * rate, altitude, counts, device details and an opaque byte payload. writeTo and readFrom pair
 * each field with a fixed tag from 0 to 19, so the tag numbers, not the field order, define the
 * wire layout, and both sides must agree on them. readFrom decodes the byte payload against one
 * static prototype array shared by all instances. display and displaySimple write the same fields,
 * in tag order, into a StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunTrack extends JceStruct implements Cloneable {

	/**
	 * Prototype byte array handed to the stream when tag 14 is read, so the stream knows to decode
	 * a byte array; it is static, built by the first readFrom and then shared by every instance.
	 */
	static byte[] cache_extend;

	/**
	 * className and fullClassName both return the same package-qualified name.
	 */
	public String className() {
		return "TRom.RunTrack";
	}

	public String fullClassName() {
		return "TRom.RunTrack";
	}

	/**
	 * Leaves every field at its declared default: empty strings, zero numbers and a null extend
	 * array.
	 */
	public RunTrack() {
	}

	/**
	 * Assigns all twenty fields as given; extend is stored by reference, so later changes to the
	 * caller's array show through this object.
	 */
	public RunTrack(String sTrackId, long lStartTime, long lEndTime,
			float fDistance, long lDuration, int iSteps, int iCalories,
			float fAverageSpeed, int iAverageHeartRate,
			float fAverageAltitude, int bIndoor, int iLocationCount,
			float fMaxSpeed, int iMedalCount, byte[] extend, int country,
			int device_type, String device_name, long step_num,
			int device_subtype) {
		this.sTrackId = sTrackId;
		this.lStartTime = lStartTime;
		this.lEndTime = lEndTime;
		this.fDistance = fDistance;
		this.lDuration = lDuration;
		this.iSteps = iSteps;
		this.iCalories = iCalories;
		this.fAverageSpeed = fAverageSpeed;
		this.iAverageHeartRate = iAverageHeartRate;
		this.fAverageAltitude = fAverageAltitude;
		this.bIndoor = bIndoor;
		this.iLocationCount = iLocationCount;
		this.fMaxSpeed = fMaxSpeed;
		this.iMedalCount = iMedalCount;
		this.extend = extend;
		this.country = country;
		this.device_type = device_type;
		this.device_name = device_name;
		this.step_num = step_num;
		this.device_subtype = device_subtype;
	}

	/**
	 * The getters return their public fields and the setters replace them without any checks, so
	 * reading or writing the fields directly has the same effect.
	 */
	public String getSTrackId() {
		return sTrackId;
	}

	public void setSTrackId(String sTrackId) {
		this.sTrackId = sTrackId;
	}

	public long getLStartTime() {
		return lStartTime;
	}

	public void setLStartTime(long lStartTime) {
		this.lStartTime = lStartTime;
	}

	public long getLEndTime() {
		return lEndTime;
	}

	public void setLEndTime(long lEndTime) {
		this.lEndTime = lEndTime;
	}

	public float getFDistance() {
		return fDistance;
	}

	public void setFDistance(float fDistance) {
		this.fDistance = fDistance;
	}

	public long getLDuration() {
		return lDuration;
	}

	public void setLDuration(long lDuration) {
		this.lDuration = lDuration;
	}

	public int getISteps() {
		return iSteps;
	}

	public void setISteps(int iSteps) {
		this.iSteps = iSteps;
	}

	public int getICalories() {
		return iCalories;
	}

	public void setICalories(int iCalories) {
		this.iCalories = iCalories;
	}

	public float getFAverageSpeed() {
		return fAverageSpeed;
	}

	public void setFAverageSpeed(float fAverageSpeed) {
		this.fAverageSpeed = fAverageSpeed;
	}

	public int getIAverageHeartRate() {
		return iAverageHeartRate;
	}

	public void setIAverageHeartRate(int iAverageHeartRate) {
		this.iAverageHeartRate = iAverageHeartRate;
	}

	public float getFAverageAltitude() {
		return fAverageAltitude;
	}

	public void setFAverageAltitude(float fAverageAltitude) {
		this.fAverageAltitude = fAverageAltitude;
	}

	public int getBIndoor() {
		return bIndoor;
	}

	public void setBIndoor(int bIndoor) {
		this.bIndoor = bIndoor;
	}

	public int getILocationCount() {
		return iLocationCount;
	}

	public void setILocationCount(int iLocationCount) {
		this.iLocationCount = iLocationCount;
	}

	public float getFMaxSpeed() {
		return fMaxSpeed;
	}

	public void setFMaxSpeed(float fMaxSpeed) {
		this.fMaxSpeed = fMaxSpeed;
	}

	public int getIMedalCount() {
		return iMedalCount;
	}

	public void setIMedalCount(int iMedalCount) {
		this.iMedalCount = iMedalCount;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this record.
	 */
	public byte[] getExtend() {
		return extend;
	}

	public void setExtend(byte[] extend) {
		this.extend = extend;
	}

	public int getCountry() {
		return country;
	}

	public void setCountry(int country) {
		this.country = country;
	}

	public int getDevice_type() {
		return device_type;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public long getStep_num() {
		return step_num;
	}

	public void setStep_num(long step_num) {
		this.step_num = step_num;
	}

	public int getDevice_subtype() {
		return device_subtype;
	}

	public void setDevice_subtype(int device_subtype) {
		this.device_subtype = device_subtype;
	}

	/**
	 * Compares all twenty fields through JceUtil.equals and stops at the first mismatch. A null
	 * argument gives false, and any non-null argument is cast to RunTrack, so an object of another
	 * class raises ClassCastException instead of returning false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean ret = false;
		if (o != null) {
			RunTrack t = (RunTrack) o;
			ret = JceUtil.equals(this.sTrackId, t.sTrackId)
					&& JceUtil.equals(this.lStartTime, t.lStartTime)
					&& JceUtil.equals(this.lEndTime, t.lEndTime)
					&& JceUtil.equals(this.fDistance, t.fDistance)
					&& JceUtil.equals(this.lDuration, t.lDuration)
					&& JceUtil.equals(this.iSteps, t.iSteps)
					&& JceUtil.equals(this.iCalories, t.iCalories)
					&& JceUtil.equals(this.fAverageSpeed, t.fAverageSpeed)
					&& JceUtil.equals(this.iAverageHeartRate, t.iAverageHeartRate)
					&& JceUtil.equals(this.fAverageAltitude, t.fAverageAltitude)
					&& JceUtil.equals(this.bIndoor, t.bIndoor)
					&& JceUtil.equals(this.iLocationCount, t.iLocationCount)
					&& JceUtil.equals(this.fMaxSpeed, t.fMaxSpeed)
					&& JceUtil.equals(this.iMedalCount, t.iMedalCount)
					&& JceUtil.equals(this.extend, t.extend)
					&& JceUtil.equals(this.country, t.country)
					&& JceUtil.equals(this.device_type, t.device_type)
					&& JceUtil.equals(this.device_name, t.device_name)
					&& JceUtil.equals(this.step_num, t.step_num)
					&& JceUtil.equals(this.device_subtype, t.device_subtype);
		}
		return ret;
	}

	/**
	 * Creates and catches an exception only to print its stack trace to standard error, then
	 * returns 0 for every instance, so every RunTrack key hashes to the same bucket.
	 */
	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns the copy made by super.clone(); if that throws CloneNotSupportedException, the
	 * assertion fires only when assertions are enabled, and otherwise null is returned.
	 */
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

	/**
	 * Writes each field under its tag in ascending order from 0 to 19. The three reference fields
	 * sTrackId, extend and device_name are skipped when null, so their tags are absent from the
	 * output, while numeric fields are written every time, zeros included.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != sTrackId) {
			_os.write(sTrackId, 0);
		}
		_os.write(lStartTime, 1);
		_os.write(lEndTime, 2);
		_os.write(fDistance, 3);
		_os.write(lDuration, 4);
		_os.write(iSteps, 5);
		_os.write(iCalories, 6);
		_os.write(fAverageSpeed, 7);
		_os.write(iAverageHeartRate, 8);
		_os.write(fAverageAltitude, 9);
		_os.write(bIndoor, 10);
		_os.write(iLocationCount, 11);
		_os.write(fMaxSpeed, 12);
		_os.write(iMedalCount, 13);
		if (null != extend) {
			_os.write(extend, 14);
		}
		_os.write(country, 15);
		_os.write(device_type, 16);
		if (null != device_name) {
			_os.write(device_name, 17);
		}
		_os.write(step_num, 18);
		_os.write(device_subtype, 19);
	}

	/**
	 * Reads tags 0 to 19 with required set to false, so a stream that lacks a tag is not an error.
	 * For each numeric field the current value is passed in and the result assigned back, which
	 * keeps a fresh object's zero default when the tag is missing. Decoding overwrites this object
	 * in place.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.sTrackId = _is.readString(0, false);
		this.lStartTime = _is.read(this.lStartTime, 1, false);
		this.lEndTime = _is.read(this.lEndTime, 2, false);
		this.fDistance = _is.read(this.fDistance, 3, false);
		this.lDuration = _is.read(this.lDuration, 4, false);
		this.iSteps = _is.read(this.iSteps, 5, false);
		this.iCalories = _is.read(this.iCalories, 6, false);
		this.fAverageSpeed = _is.read(this.fAverageSpeed, 7, false);
		this.iAverageHeartRate = _is.read(this.iAverageHeartRate, 8, false);
		this.fAverageAltitude = _is.read(this.fAverageAltitude, 9, false);
		this.bIndoor = _is.read(this.bIndoor, 10, false);
		this.iLocationCount = _is.read(this.iLocationCount, 11, false);
		this.fMaxSpeed = _is.read(this.fMaxSpeed, 12, false);
		this.iMedalCount = _is.read(this.iMedalCount, 13, false);
		// The prototype is created once; its single zero byte only marks the expected type.
		if (cache_extend == null) {
			cache_extend = new byte[1];
			cache_extend[0] = (byte) 0;
		}
		// The cast is needed because this generic read returns Object.
		this.extend = (byte[]) _is.read(cache_extend, 14, false);
		this.country = _is.read(this.country, 15, false);
		this.device_type = _is.read(this.device_type, 16, false);
		this.device_name = _is.readString(17, false);
		this.step_num = _is.read(this.step_num, 18, false);
		this.device_subtype = _is.read(this.device_subtype, 19, false);
	}

	/**
	 * Appends each field with its name as a label, in tag order, at the given indent level.
	 */
	@Override
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.sTrackId, "sTrackId");
		_ds.display(this.lStartTime, "lStartTime");
		_ds.display(this.lEndTime, "lEndTime");
		_ds.display(this.fDistance, "fDistance");
		_ds.display(this.lDuration, "lDuration");
		_ds.display(this.iSteps, "iSteps");
		_ds.display(this.iCalories, "iCalories");
		_ds.display(this.fAverageSpeed, "fAverageSpeed");
		_ds.display(this.iAverageHeartRate, "iAverageHeartRate");
		_ds.display(this.fAverageAltitude, "fAverageAltitude");
		_ds.display(this.bIndoor, "bIndoor");
		_ds.display(this.iLocationCount, "iLocationCount");
		_ds.display(this.fMaxSpeed, "fMaxSpeed");
		_ds.display(this.iMedalCount, "iMedalCount");
		_ds.display(this.extend, "extend");
		_ds.display(this.country, "country");
		_ds.display(this.device_type, "device_type");
		_ds.display(this.device_name, "device_name");
		_ds.display(this.step_num, "step_num");
		_ds.display(this.device_subtype, "device_subtype");
	}

	/**
	 * Same fields without labels; the flag is true for every field except the last one,
	 * device_subtype.
	 */
	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.sTrackId, true);
		_ds.displaySimple(this.lStartTime, true);
		_ds.displaySimple(this.lEndTime, true);
		_ds.displaySimple(this.fDistance, true);
		_ds.displaySimple(this.lDuration, true);
		_ds.displaySimple(this.iSteps, true);
		_ds.displaySimple(this.iCalories, true);
		_ds.displaySimple(this.fAverageSpeed, true);
		_ds.displaySimple(this.iAverageHeartRate, true);
		_ds.displaySimple(this.fAverageAltitude, true);
		_ds.displaySimple(this.bIndoor, true);
		_ds.displaySimple(this.iLocationCount, true);
		_ds.displaySimple(this.fMaxSpeed, true);
		_ds.displaySimple(this.iMedalCount, true);
		_ds.displaySimple(this.extend, true);
		_ds.displaySimple(this.country, true);
		_ds.displaySimple(this.device_type, true);
		_ds.displaySimple(this.device_name, true);
		_ds.displaySimple(this.step_num, true);
		_ds.displaySimple(this.device_subtype, false);
	}

	/**
	 * These defaults are what a fresh object sends: the strings start empty, so tags 0 and 17 are
	 * written unless set to null, while extend starts null, so tag 14 is left out until an array
	 * is set.
	 */
	public String sTrackId = "";
	public long lStartTime = 0L;
	public long lEndTime = 0L;
	public float fDistance = 0.0F;
	public long lDuration = 0L;
	public int iSteps = 0;
	public int iCalories = 0;
	public float fAverageSpeed = 0.0F;
	public int iAverageHeartRate = 0;
	public float fAverageAltitude = 0.0F;
	public int bIndoor = 0;
	public int iLocationCount = 0;
	public float fMaxSpeed = 0.0F;
	public int iMedalCount = 0;
	public byte[] extend = null;
	public int country = 0;
	public int device_type = 0;
	public String device_name = "";
	public long step_num = 0L;
	public int device_subtype = 0;
}
