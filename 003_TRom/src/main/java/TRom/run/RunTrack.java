/*
 * Holds the per-run fields (identifier, start and end times, distance, duration, steps, calories,
 * speeds, heart rate, altitude, indoor flag, location and medal counts, an opaque byte payload and
 * three device fields) and converts them to and from the JCE tagged binary format. writeTo emits
 * each field under a fixed tag from 0 to 17, and readFrom reads the same tags back in the same
 * order, so the two must be changed together. display and displaySimple render the same fields as
 * text. The only shared state is the static cache_extend prototype, which is used while reading.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunTrack extends JceStruct implements Cloneable {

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


	public boolean getBIndoor() {
		return bIndoor;
	}


	public void setBIndoor(boolean bIndoor) {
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


	/**
	 * Defaults give empty strings rather than null, so a fresh instance still writes tags 0 and
	 * 17. extend stays null, so tag 14 is left out. bIndoor starts as true, not false.
	 */
	public RunTrack() {
		sTrackId = "";
		lStartTime = 0L;
		lEndTime = 0L;
		fDistance = 0.0F;
		lDuration = 0L;
		iSteps = 0;
		iCalories = 0;
		fAverageSpeed = 0.0F;
		iAverageHeartRate = 0;
		fAverageAltitude = 0.0F;
		bIndoor = true;
		iLocationCount = 0;
		fMaxSpeed = 0.0F;
		iMedalCount = 0;
		extend = null;
		
		country = 0;
		device_type = 0;
		device_name = "";
	}

	/**
	 * Stores every argument as given. The extend array is kept by reference, so later changes the
	 * caller makes to it show through in this object.
	 */
	public RunTrack(String sTrackId, long lStartTime, long lEndTime, float fDistance, long lDuration, 
			int iSteps, int iCalories, float fAverageSpeed, int iAverageHeartRate, float fAverageAltitude, boolean bIndoor, 
			int iLocationCount, float fMaxSpeed, int iMedalCount, byte[] extend,
			int	country, int	device_type, String device_name) {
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
	}

	/**
	 * Compares all eighteen fields through JceUtil.equals in tag order and returns false for null.
	 * Any new field has to be added to this chain as well as to the read, write and display
	 * methods.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		RunTrack t = (RunTrack) o;
		return (JceUtil.equals(this.sTrackId, t.sTrackId)) 
				&& (JceUtil.equals(this.lStartTime, t.lStartTime)) 
				&& (JceUtil.equals(this.lEndTime, t.lEndTime)) 
				&& (JceUtil.equals(this.fDistance, t.fDistance)) 
				&& (JceUtil.equals(this.lDuration, t.lDuration))
				&& (JceUtil.equals(this.iSteps, t.iSteps)) 
				&& (JceUtil.equals(this.iCalories, t.iCalories)) 
				&& (JceUtil.equals(this.fAverageSpeed, t.fAverageSpeed)) 
				&& (JceUtil.equals(this.iAverageHeartRate, t.iAverageHeartRate))
				&& (JceUtil.equals(this.fAverageAltitude, t.fAverageAltitude))
				&& (JceUtil.equals(this.bIndoor, t.bIndoor))
				&& (JceUtil.equals(this.iLocationCount, t.iLocationCount))
				&& (JceUtil.equals(this.fMaxSpeed, t.fMaxSpeed))
				&& (JceUtil.equals(this.iMedalCount, t.iMedalCount))
				&& (JceUtil.equals(this.extend, t.extend))
				
				&& (JceUtil.equals(this.country, t.country))
				&& (JceUtil.equals(this.device_type, t.device_type))
				&& (JceUtil.equals(this.device_name, t.device_name))
				;
				
	}

	@Override
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Relies on Object.clone, so the copy is shallow. The clone and the original share the same
	 * extend array, while the strings are immutable and the primitives are copied.
	 */
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // should not happen
		}
		return o;
	}

	

	/**
	 * Writes fields in ascending tag order. The two strings and the byte array are skipped when
	 * null, and primitives are always written. For example, a track with a null extend produces
	 * tags 0 to 13 and 15 to 17 only.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.sTrackId) {
			_os.write(this.sTrackId, 0);
		}
		_os.write(this.lStartTime, 1);
		_os.write(this.lEndTime, 2);
		_os.write(this.fDistance, 3);
		_os.write(this.lDuration, 4);
		_os.write(this.iSteps, 5);
		_os.write(this.iCalories, 6);
		_os.write(this.fAverageSpeed, 7);
		_os.write(this.iAverageHeartRate, 8);
		_os.write(this.fAverageAltitude, 9);
		_os.write(this.bIndoor, 10);
		_os.write(this.iLocationCount, 11);
		_os.write(this.fMaxSpeed, 12);
		_os.write(this.iMedalCount, 13);
		
		if (null != this.extend) {
			_os.write(this.extend, 14);
		}
		
		// Tags 15 to 17 follow the payload. Any new field needs an unused tag such as 18, used
		// identically here and in readFrom.
		_os.write(this.country, 15);
		_os.write(this.device_type, 16);
		
		if (null != this.device_name) {
			_os.write(this.device_name, 17);
		}
		
	}

	/**
	 * Every read passes false, so each tag is optional. Each primitive read receives the field's
	 * current value, which makes Java pick the overload matching that field's type. Tags must
	 * mirror writeTo exactly or values land in the wrong members.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		// Strings use readString rather than a typed overload, here for tag 0 and below for tag
		// 17.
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
		
		// The one-byte array is created lazily on the first readFrom and then reused by every
		// later read across all instances. It serves as the type prototype for reading tag 14 as a
		// byte array.
		if (null == cache_extend) {
			cache_extend = (byte[]) new byte[1];
			byte firstByte = 0;
			((byte[]) cache_extend)[0] = firstByte;
		}
		
		this.extend = (byte[]) _is.read(cache_extend, 14, false);
		
		this.country = _is.read(this.country, 15, false);
		this.device_type = _is.read(this.device_type, 16, false);
		
		this.device_name = _is.readString(17, false);
		
	}

	/**
	 * Prints each field next to its name through JceDisplayer at the given indent level, in the
	 * same order as the tags.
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
	}

	/**
	 * Prints the values without names in tag order. The flag is true for every field except
	 * device_name, the last one, which passes false.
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
		_ds.displaySimple(this.device_name, false);
	}

	public String sTrackId;

	public long lStartTime;

	public long lEndTime;

	public float fDistance;

	public long lDuration;

	public int iSteps;

	public int iCalories;

	public float fAverageSpeed;

	public int iAverageHeartRate;

	public float fAverageAltitude;

	public boolean bIndoor;

	public int iLocationCount;

	public float fMaxSpeed;

	public int iMedalCount;

	public byte[] extend;
	/**
	 * Static and shared by every instance; only readFrom assigns it.
	 */
	static byte[] cache_extend;
	
	public int country;
	public int device_type;
	public String device_name;

	/**
	 * Both name methods return the same package-qualified literal, which has to be edited by hand
	 * if the class is moved or renamed.
	 */
	public String className() {
		return "TRom.run.RunTrack";
	}

	public String fullClassName() {
		return "TRom.run.RunTrack";
	}

}
