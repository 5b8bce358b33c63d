/*
 * A JCE struct for one entry of SwimTrack's way_point_list. It carries an int, a string and a long
 * under tags 0, 1 and 2. SwimTrack builds a default instance of it as the list prototype when
 * decoding. writeTo omits the string when it is null, and readFrom replaces it with whatever the
 * stream returns for tag 1. The two primitives keep their current values when their tags are
 * absent.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SwimWayPoint extends JceStruct implements Cloneable {

	public String className() {
		return "privivo.SwimWayPoint";
	}
	public String fullClassName() {
		return "privivo.SwimWayPoint";
	}
	public int which_wheel;
	/**
	 * Tag 1. The default constructor sets "" rather than null, so a default instance always writes
	 * this tag.
	 */
	public String swim_type;
	public long duration;

	public SwimWayPoint() {
		super();
		this.which_wheel = 0;
		this.swim_type = "";
		this.duration = 0;
	}

	public SwimWayPoint(int _which_wheel, String _swim_type,
			long _duration) {
		super();
		this.which_wheel = _which_wheel;
		this.swim_type = _swim_type;
		this.duration = _duration;
	}

	/**
	 * Null gives false. which_wheel, swim_type and duration are compared in that order, and checks
	 * stop at the first difference.
	 */
	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SwimWayPoint _t = (SwimWayPoint) _o;
		boolean isEqual = true;
		if (isEqual) {
			isEqual = JceUtil.equals(which_wheel, _t.which_wheel);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(swim_type, _t.swim_type);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(duration, _t.duration);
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
	 * Tags 0 and 2 are always written. Tag 1 appears only when swim_type is non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(which_wheel, 0);
		if (this.swim_type != null) {
			_os.write(swim_type, 1);
		}
		_os.write(duration, 2);
	}

	/**
	 * The two primitives pass their current values as fallbacks for absent tags.
	 */
	public void readFrom(JceInputStream _is) {
		this.which_wheel = _is.read(which_wheel, 0,
				false);
		// No fallback is supplied here, so a record without tag 1 sets swim_type to whatever
		// readString returns instead of keeping "".
		this.swim_type = _is
				.readString(1, false);
		this.duration = _is.read(duration, 2, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(which_wheel, "which_wheel");
		_ds.display(swim_type, "swim_type");
		_ds.display(duration, "duration");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(which_wheel, true);
		_ds.displaySimple(swim_type, true);
		_ds.displaySimple(duration, false);
	}

    public int getWhich_wheel() {
        return which_wheel;
    }

    public void setWhich_wheel(int which_wheel) {
        this.which_wheel = which_wheel;
    }

    public String getSwim_type() {
        return swim_type;
    }

    public void setSwim_type(String swim_type) {
        this.swim_type = swim_type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

	
}
