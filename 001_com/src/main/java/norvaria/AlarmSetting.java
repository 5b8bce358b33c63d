/*
 * Holds one alarm entry (repeatFlag, type, id and time, all longs) as a JCE struct. writeTo and
 * readFrom move the four fields under tags 0 to 3 in the same order. display and displaySimple
 * render them as text, and equals compares all four field by field. The eight-argument constructor
 * builds time from calendar parts, while the four-argument one takes time as given.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AlarmSetting extends JceStruct implements Cloneable{
	public AlarmSetting() {

	}

	public AlarmSetting(long repeatFlag, long type, long id, long time) {
		this.repeatFlag = repeatFlag;
		this.type = type;
		this.id = id;
		this.time = time;
	}

	/**
	 * The older screens' form: slot id and type, then the alarm's minute, hour, day, month (1-12)
	 * and year, which become the alarm time in milliseconds (seconds zero).
	 */
	public AlarmSetting(long repeatFlag, long id, long type, int minute, int hour, int day, int month, int year) {
		// Calendar.getInstance starts from the current moment in the default time zone. Note that
		// id comes before type in this constructor, the reverse of the four-argument one, so both
		// are longs that are easy to swap by mistake.
		java.util.Calendar cal = java.util.Calendar.getInstance();
		// Calendar months count from zero, so month - 1 turns 1-12 into 0-11; for example day 5,
		// month 12, hour 7, minute 30 sets month index 11 with seconds 0.
		cal.set(year, month - 1, day, hour, minute, 0);
		// The six-argument set leaves the milliseconds taken from getInstance in place, so they
		// are cleared here to make the result a whole second.
		cal.set(java.util.Calendar.MILLISECOND, 0);
		this.repeatFlag = repeatFlag;
		this.type = type;
		this.id = id;
		this.time = cal.getTimeInMillis();
	}

	public String className() {
		return "norvaria.AlarmSetting";
	}

	public String fullClassName() {
		return "norvaria.AlarmSetting";
	}

	public long getRepeatFlag() {
		return repeatFlag;
	}

	public void setRepeatFlag(long repeatFlag) {
		this.repeatFlag = repeatFlag;
	}
	public long repeatFlag = 0L;

	public long getType() {
		return type;
	}

	public void setType(long type) {
		this.type = type;
	}
	public long type = 0L;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	public long id = 0L;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
	public long time = 0L;

	public boolean equals(Object o) {
		if(null == o)
		{
			return false;
		}

		AlarmSetting t = (AlarmSetting) o;
		return (JceUtil.equals(this.repeatFlag, t.repeatFlag)) && (JceUtil.equals(this.type, t.type)) && (JceUtil.equals(this.id, t.id)) && (JceUtil.equals(this.time, t.time));
	}

	public int hashCode() {
	    try
	      {
	      throw new Exception("Need define key first!");
	      }
	    catch (Exception ex)
	      {
	      ex.printStackTrace();
	      }
	    return 0;
	}

	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// Each field has a fixed tag (repeatFlag 0, type 1, id 2, time 3) that readFrom looks up;
		// renumbering one side alone mixes up the fields on decode.
		_os.write(this.repeatFlag, 0);
		_os.write(this.type, 1);
		_os.write(this.id, 2);
		_os.write(this.time, 3);
	}

	public void readFrom(JceInputStream _is) {
		// Each read passes the current field value as its default and marks the tag optional, so a
		// missing tag leaves that field unchanged, 0 on a fresh instance.
		this.repeatFlag = _is.read(this.repeatFlag, 0, false);
		this.type = _is.read(this.type, 1, false);
		this.id = _is.read(this.id, 2, false);
		this.time = _is.read(this.time, 3, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.repeatFlag, "repeatFlag");
		_ds.display(this.type, "type");
		_ds.display(this.id, "id");
		_ds.display(this.time, "time");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// The true flag puts a separator after each field; only the last field, time, passes
		// false.
		_ds.displaySimple(this.repeatFlag, true);
		_ds.displaySimple(this.type, true);
		_ds.displaySimple(this.id, true);
		_ds.displaySimple(this.time, false);
	}

}
