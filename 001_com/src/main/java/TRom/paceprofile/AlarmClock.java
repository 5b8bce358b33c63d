/*
 * JCE-serializable struct with alarm_id, repeat_type, is_open, year, month, day, hour, minute and
 * remark, encoded under tags 0 through 8 in that order. All nine fields are public; the accessors
 * only read and write them, and equals compares all nine field by field.
 */
package TRom.paceprofile;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AlarmClock extends JceStruct implements Cloneable {

	public String className()
	{
		return "paceprofile.AlarmClock";
	}

	public String fullClassName()
	{
		return "paceprofile.AlarmClock";
	}

	public AlarmClock() {
	}

	/**
	 * Arguments follow tag order, so the parameter list mirrors the wire layout, from alarm_id at
	 * tag 0 to remark at tag 8.
	 */
	public AlarmClock(int alarm_id, int repeat_type, int is_open, int year, int month, int day, int hour, int minute, String remark) {
		this.alarm_id = alarm_id;
		this.repeat_type = repeat_type;
		this.is_open = is_open;
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.remark = remark;
	}

	public int getAlarm_id() {
		return this.alarm_id;
	}

	public void setAlarm_id(int alarm_id) {
		this.alarm_id = alarm_id;
	}

	public int getRepeat_type() {
		return this.repeat_type;
	}

	public void setRepeat_type(int repeat_type) {
		this.repeat_type = repeat_type;
	}

	public int getIs_open() {
		return this.is_open;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}

	public int getYear() {
		return this.year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return this.month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return this.day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getHour() {
		return this.hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getMinute() {
		return this.minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;

		AlarmClock t = (AlarmClock) o;
		return (JceUtil.equals(this.alarm_id, t.alarm_id)) && (JceUtil.equals(this.repeat_type, t.repeat_type)) && (JceUtil.equals(this.is_open, t.is_open)) && (JceUtil.equals(this.year, t.year)) && (JceUtil.equals(this.month, t.month)) && (JceUtil.equals(this.day, t.day)) && (JceUtil.equals(this.hour, t.hour)) && (JceUtil.equals(this.minute, t.minute)) && (JceUtil.equals(this.remark, t.remark));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy via super.clone(); the assert in the catch runs only if the superclass refuses
	 * cloning.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch(CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * The eight ints are written unconditionally, and remark at tag 8 is skipped when null. Since
	 * remark defaults to the empty string, a fresh instance writes all nine tags.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.alarm_id, 0);
		_os.write(this.repeat_type, 1);
		_os.write(this.is_open, 2);
		_os.write(this.year, 3);
		_os.write(this.month, 4);
		_os.write(this.day, 5);
		_os.write(this.hour, 6);
		_os.write(this.minute, 7);
		if (null != this.remark) {
			_os.write(this.remark, 8);
		}
	}

	/**
	 * Reads back the same tag numbers that writeTo used. The false argument marks each tag as not
	 * required, so a missing tag does not raise an error.
	 */
	public void readFrom(JceInputStream _is) {
		this.alarm_id = _is.read(this.alarm_id, 0, false);
		this.repeat_type = _is.read(this.repeat_type, 1, false);
		this.is_open = _is.read(this.is_open, 2, false);
		this.year = _is.read(this.year, 3, false);
		this.month = _is.read(this.month, 4, false);
		this.day = _is.read(this.day, 5, false);
		this.hour = _is.read(this.hour, 6, false);
		this.minute = _is.read(this.minute, 7, false);
		this.remark = _is.readString(8, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.alarm_id, "alarm_id");
		_ds.display(this.repeat_type, "repeat_type");
		_ds.display(this.is_open, "is_open");
		_ds.display(this.year, "year");
		_ds.display(this.month, "month");
		_ds.display(this.day, "day");
		_ds.display(this.hour, "hour");
		_ds.display(this.minute, "minute");
		_ds.display(this.remark, "remark");
	}

	/**
	 * Unlike display, which labels each value with its field name, this prints the values alone.
	 * The flag is true for every field except the final remark.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.alarm_id, true);
		_ds.displaySimple(this.repeat_type, true);
		_ds.displaySimple(this.is_open, true);
		_ds.displaySimple(this.year, true);
		_ds.displaySimple(this.month, true);
		_ds.displaySimple(this.day, true);
		_ds.displaySimple(this.hour, true);
		_ds.displaySimple(this.minute, true);
		_ds.displaySimple(this.remark, false);
	}

	public int alarm_id = 0;

	public int repeat_type = 0;

	public int is_open = 0;

	public int year = 0;

	public int month = 0;

	public int day = 0;

	public int hour = 0;

	public int minute = 0;

	/**
	 * Every int defaults to zero and remark to the empty string, so a default-constructed alarm
	 * serializes without setting anything.
	 */
	public String remark = "";

}
