/*
 * A JCE struct with three long values written under tags 0, 1 and 2. SwimTrack uses it as a nested
 * value: it writes it under its own tag 10 and reads it back through a shared prototype instance.
 * As in the other structs, readFrom treats every tag as optional and keeps the current value when
 * one is absent. equals compares the three fields in order, and display and displaySimple render
 * them as debug text.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SwimPaceSpeed extends JceStruct implements Cloneable {

	public String className() {
		return "privivo.SwimPaceSpeed";
	}
	public String fullClassName() {
		return "privivo.SwimPaceSpeed";
	}
	public long avg_speed;
	public long max_speed;
	public long min_speed;

	public SwimPaceSpeed() {
		super();
		this.avg_speed = 0;
		this.max_speed = 0;
		this.min_speed = 0;
	}

	public SwimPaceSpeed(long _avg_speed, long _max_speed,
			long _min_speed) {
		super();
		this.avg_speed = _avg_speed;
		this.max_speed = _max_speed;
		this.min_speed = _min_speed;
	}

	/**
	 * Null gives false. The three fields are compared in tag order, and the checks stop once one
	 * differs.
	 */
	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SwimPaceSpeed _t = (SwimPaceSpeed) _o;
		boolean isEqual = true;
		if (isEqual) {
			isEqual = JceUtil.equals(avg_speed, _t.avg_speed);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(max_speed, _t.max_speed);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(min_speed, _t.min_speed);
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
	 * Tag 0 is avg_speed, 1 is max_speed and 2 is min_speed, and readFrom relies on the same
	 * mapping; changing it breaks compatibility with stored or transmitted data.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(avg_speed, 0);
		_os.write(max_speed, 1);
		_os.write(min_speed, 2);
	}

	/**
	 * When a tag is missing, the value passed in is returned, so decoding an empty struct into a
	 * new object leaves all three at 0.
	 */
	public void readFrom(JceInputStream _is) {
		this.avg_speed = _is
				.read(avg_speed, 0, false);
		this.max_speed = _is
				.read(max_speed, 1, false);
		this.min_speed = _is
				.read(min_speed, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(avg_speed, "avg_speed");
		_ds.display(max_speed, "max_speed");
		_ds.display(min_speed, "min_speed");
	}

	/**
	 * Only min_speed, the last value, passes false, so no separator follows it.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(avg_speed, true);
		_ds.displaySimple(max_speed, true);
		_ds.displaySimple(min_speed, false);
	}

    public long getAvg_speed() {
        return avg_speed;
    }
    public void setAvg_speed(long avg_speed) {
        this.avg_speed = avg_speed;
    }
    public long getMax_speed() {
        return max_speed;
    }
    public void setMax_speed(long max_speed) {
        this.max_speed = max_speed;
    }
    public long getMin_speed() {
        return min_speed;
    }
    public void setMin_speed(long min_speed) {
        this.min_speed = min_speed;
    }
	
}
