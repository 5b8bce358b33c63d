/*
 * A JCE struct holding five long counters that writeTo encodes under tags 0 to 4 and readFrom
 * decodes from the same tags. All five start at zero, and readFrom hands each field's current
 * value to the stream as its fallback. equals compares the fields one by one in tag order. display
 * and displaySimple print the same fields in the same order as debug text.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SwimCollectData extends JceStruct implements
		Cloneable {

	/**
	 * Written under tag 0. The fields below take tags 1 to 4 in declaration order, so a new field
	 * needs the next free tag in both writeTo and readFrom.
	 */
	public long count;
	public String className() {
		return "privivo.SwimCollectData";
	}
	public String fullClassName() {
		return "privivo.SwimCollectData";
	}	
	public long distance;
	public long duration;
	public long valid_duration;
	public long calories;
	public SwimCollectData() {
		super();
		this.count = 0L;
		this.distance = 0L;
		this.duration = 0L;
		this.valid_duration = 0L;
		this.calories = 0L;
	}

	public SwimCollectData(long _count,
			long _distance, long _duration, long _valid_duration,
			long _calories) {
		super();
		this.count = _count;
		this.distance = _distance;
		this.duration = _duration;
		this.valid_duration = _valid_duration;
		this.calories = _calories;
	}

	/**
	 * A null argument gives false. Each later check runs only while isEqual is still true, so
	 * comparison stops at the first field that differs.
	 */
	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SwimCollectData _t = (SwimCollectData) _o;
		boolean isEqual = true;
		if (isEqual) {
			isEqual = JceUtil.equals(count, _t.count);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(distance, _t.distance);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(duration, _t.duration);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(valid_duration, _t.valid_duration);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(calories, _t.calories);
		}
		return isEqual;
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
	 * If super.clone() throws, o stays null: the method returns null with assertions off and fails
	 * with AssertionError with them on.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false;
		}
		return o;
	}

	/**
	 * These tag numbers are the wire format shared with readFrom; renumbering one makes data
	 * written under the old numbers decode into the wrong fields.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(count, 0);
		_os.write(distance, 1);
		_os.write(duration, 2);
		_os.write(valid_duration, 3);
		_os.write(calories, 4);
	}

	/**
	 * The required flag is false and each field's current value is passed in, so a stream lacking
	 * a tag leaves that field as it was, which is zero on a freshly constructed object.
	 */
	public void readFrom(JceInputStream _is) {
		this.count = _is.read(count, 0, false);
		this.distance = _is.read(distance, 1, false);
		this.duration = _is.read(duration, 2, false);
		this.valid_duration = _is.read(valid_duration, 3, false);
		this.calories = _is.read(calories, 4, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(count, "count");
		_ds.display(distance, "distance");
		_ds.display(duration, "duration");
		_ds.display(valid_duration, "valid_duration");
		_ds.display(calories, "calories");
	}

	/**
	 * Every field but the last passes true, so the compact form puts a separator between values
	 * and none after the final one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(count, true);
		_ds.displaySimple(distance, true);
		_ds.displaySimple(duration, true);
		_ds.displaySimple(valid_duration, true);
		_ds.displaySimple(calories, false);
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public long getDistance() {
		return distance;
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getValid_duration() {
		return valid_duration;
	}

	public void setValid_duration(long valid_duration) {
		this.valid_duration = valid_duration;
	}

	public long getCalories() {
		return calories;
	}

	public void setCalories(long calories) {
		this.calories = calories;
	}

}
