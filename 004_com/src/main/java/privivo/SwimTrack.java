/*
 * A JCE struct for one track record: sixteen fields written under tags 0 to 15. It embeds a
 * SwimPaceSpeed under tag 10, a byte array under tag 13 and a list of SwimWayPoint under tag 14.
 * writeTo always emits primitive fields but skips reference fields that are null. readFrom decodes
 * the nested and container fields by passing static prototype objects, built lazily on the first
 * read and then shared by all later reads. equals, display and displaySimple walk all sixteen
 * fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SwimTrack extends JceStruct implements Cloneable {

	public long track_id;
	public int device_type;
	/**
	 * Tag 2. The default constructor sets "", but writeTo tolerates null by omitting the tag.
	 */
	public String device_id;
	public int type;
	public long start_time;
	public long stop_time;
	public long distance;
	public long duration;
	public long valid_duration;
	/**
	 * Declared int here, unlike the long calories in SwimCollectData, so it is encoded with the
	 * int overload.
	 */
	public int calories;
	/**
	 * Tag 10. Null by default, and while null it is left out of the encoded output.
	 */
	public SwimPaceSpeed pace_speed;
	public int wheels;
	public int width;
	/**
	 * Tag 13. Raw bytes, null by default and written only when set.
	 */
	public byte extend[];
	/**
	 * Tag 14. Elements are SwimWayPoint structs; null by default and written only when set.
	 */
	public ArrayList<SwimWayPoint> way_point_list;
	/**
	 * Tag 15, the highest tag in this struct.
	 */
	public int device_subtype;

	public String className() {
		return "privivo.SwimTrack";
	}
	public String fullClassName() {
		return "privivo.SwimTrack";
	}

	/**
	 * Primitives start at 0 and device_id at "". The three reference fields pace_speed, extend and
	 * way_point_list start null, so a default-built track writes none of them.
	 */
	public SwimTrack() {
		this.track_id = 0;
		this.device_type = 0;
		this.device_id = "";
		this.type = 0;
		this.start_time = 0;
		this.stop_time = 0;
		this.distance = 0;
		this.duration = 0;
		this.valid_duration = 0;
		this.calories = 0;
		this.pace_speed = null;
		this.wheels = 0;
		this.width = 0;
		this.extend = null;
		this.way_point_list = null;
		this.device_subtype = 0;
	}

	/**
	 * Each argument is stored directly. The passed array and list are kept as given, so later
	 * changes the caller makes to them show up in this object.
	 */
	public SwimTrack(long _track_id, int _device_type,
			String _device_id, int _type, long _start_time,
			long _stop_time, long _distance, long _duration,
			long _valid_duration, int _calories,
			SwimPaceSpeed _pace_speed, int _wheels, int _width,
			byte _extend[],
			ArrayList<SwimWayPoint> _way_point_list, int _device_subtype) {
		this.track_id = _track_id;
		this.device_type = _device_type;
		this.device_id = _device_id;
		this.type = _type;
		this.start_time = _start_time;
		this.stop_time = _stop_time;
		this.distance = _distance;
		this.duration = _duration;
		this.valid_duration = _valid_duration;
		this.calories = _calories;
		this.pace_speed = _pace_speed;
		this.wheels = _wheels;
		this.width = _width;
		this.extend = _extend;
		this.way_point_list = _way_point_list;
		this.device_subtype = _device_subtype;
	}

	/**
	 * Null gives false. The nested struct, the byte array and the list are compared through
	 * JceUtil like the primitives, and checks stop at the first mismatch.
	 */
	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SwimTrack _t = (SwimTrack) _o;
		boolean isEqual = true;
		if (isEqual) {
			isEqual = JceUtil.equals(track_id, _t.track_id);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(device_type, _t.device_type);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(device_id, _t.device_id);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(type, _t.type);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(start_time, _t.start_time);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(stop_time, _t.stop_time);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(distance, _t.distance);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(duration, _t.duration);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(valid_duration,
					_t.valid_duration);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(calories, _t.calories);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(pace_speed, _t.pace_speed);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(wheels, _t.wheels);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(width, _t.width);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(extend, _t.extend);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(way_point_list,
					_t.way_point_list);
		}
		if (isEqual) {
			isEqual = JceUtil.equals(device_subtype,
					_t.device_subtype);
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
	 * With assertions off, a CloneNotSupportedException from super.clone() makes this return null;
	 * with them on, it raises AssertionError.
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
	 * Primitive fields are written unconditionally. device_id, pace_speed, extend and
	 * way_point_list are guarded, so a null one simply has no tag in the output.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(track_id, 0);
		_os.write(device_type, 1);
		if (this.device_id != null) {
			_os.write(device_id, 2);
		}
		_os.write(type, 3);
		_os.write(start_time, 4);
		_os.write(stop_time, 5);
		_os.write(distance, 6);
		_os.write(duration, 7);
		_os.write(valid_duration, 8);
		_os.write(calories, 9);
		if (this.pace_speed != null) {
			_os.write(pace_speed, 10);
		}
		_os.write(wheels, 11);
		_os.write(width, 12);
		if (this.extend != null) {
			_os.write(extend, 13);
		}
		if (this.way_point_list != null) {
			_os.write(way_point_list, 14);
		}
		_os.write(device_subtype, 15);
	}

	// Prototype values that tell the reader which types to decode
	static SwimPaceSpeed cache_pace_speed = null;
	static byte cache_extend[] = null;
	static ArrayList<SwimWayPoint> cache_way_point_list = null;

	/**
	 * Fields are read in ascending tag order with the required flag false. Primitives keep their
	 * current value when a tag is absent, while the string and the prototype-based reads take
	 * whatever the stream returns.
	 */
	public void readFrom(JceInputStream _is) {
		this.track_id = _is.read(track_id, 0, false);
		this.device_type = _is.read(device_type, 1, false);
		// No default is passed, so the stream's result replaces the "" set by the constructor even
		// when tag 2 is absent.
		this.device_id = _is
				.readString(2, false);
		this.type = _is.read(type, 3, false);
		this.start_time = _is.read(start_time, 4, false);
		this.stop_time = _is.read(stop_time, 5, false);
		this.distance = _is.read(distance, 6, false);
		this.duration = _is.read(duration, 7, false);
		this.valid_duration = _is.read(
				valid_duration, 8, false);
		this.calories = _is.read(calories, 9, false);
		// The prototype is created only on the first read and then reused by every SwimTrack; the
		// decoded value is what the stream returns, not the prototype itself.
		if (null == cache_pace_speed) {
			cache_pace_speed = new SwimPaceSpeed();
		}
		this.pace_speed = (SwimPaceSpeed) _is.read(
				cache_pace_speed, 10, false);
		this.wheels = _is.read(wheels, 11, false);
		this.width = _is.read(width, 12, false);
		// A one-element array holding byte 0 is enough to mark the expected element type as byte.
		if (null == cache_extend) {
			cache_extend = new byte[1];
			byte _b_parent = (byte) 0;
			cache_extend[0] = _b_parent;
		}
		this.extend = _is.read(cache_extend, 13, false);
		// The list prototype holds one default SwimWayPoint so the stream knows which struct type
		// to build for each element.
		if (null == cache_way_point_list) {
			cache_way_point_list = new ArrayList<SwimWayPoint>();
			SwimWayPoint _tDefaultValue = new SwimWayPoint();
			cache_way_point_list.add(_tDefaultValue);
		}
		// The stream returns a plain Object, so the cast to a list of SwimWayPoint is unchecked
		// and relies on the data under tag 14 matching the prototype.
		this.way_point_list = (ArrayList<SwimWayPoint>) _is
				.read(cache_way_point_list, 14, false);
		this.device_subtype = _is.read(device_subtype,
				15, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(track_id, "track_id");
		_ds.display(device_type, "device_type");
		_ds.display(device_id, "device_id");
		_ds.display(type, "type");
		_ds.display(start_time, "start_time");
		_ds.display(stop_time, "stop_time");
		_ds.display(distance, "distance");
		_ds.display(duration, "duration");
		_ds.display(valid_duration, "valid_duration");
		_ds.display(calories, "calories");
		_ds.display(pace_speed, "pace_speed");
		_ds.display(wheels, "wheels");
		_ds.display(width, "width");
		_ds.display(extend, "extend");
		_ds.display(way_point_list, "way_point_list");
		_ds.display(device_subtype, "device_subtype");
	}

	/**
	 * All values but device_subtype pass true, so separators appear between values but not after
	 * the last.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(track_id, true);
		_ds.displaySimple(device_type, true);
		_ds.displaySimple(device_id, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(start_time, true);
		_ds.displaySimple(stop_time, true);
		_ds.displaySimple(distance, true);
		_ds.displaySimple(duration, true);
		_ds.displaySimple(valid_duration, true);
		_ds.displaySimple(calories, true);
		_ds.displaySimple(pace_speed, true);
		_ds.displaySimple(wheels, true);
		_ds.displaySimple(width, true);
		_ds.displaySimple(extend, true);
		_ds.displaySimple(way_point_list, true);
		_ds.displaySimple(device_subtype, false);
	}

	
    public long getTrack_id() {
        return track_id;
    }

    
    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    
    public int getDevice_type() {
        return device_type;
    }

    
    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    
    public String getDevice_id() {
        return device_id;
    }

    
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    
    public int getType() {
        return type;
    }

    
    public void setType(int type) {
        this.type = type;
    }

    
    public long getStart_time() {
        return start_time;
    }

    
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    
    public long getStop_time() {
        return stop_time;
    }

    
    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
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

    
    public int getCalories() {
        return calories;
    }

    
    public void setCalories(int calories) {
        this.calories = calories;
    }

    
    public SwimPaceSpeed getPace_speed() {
        return pace_speed;
    }

    
    public void setPace_speed(SwimPaceSpeed pace_speed) {
        this.pace_speed = pace_speed;
    }

    
    public int getWheels() {
        return wheels;
    }

    
    public void setWheels(int wheels) {
        this.wheels = wheels;
    }

    
    public int getWidth() {
        return width;
    }

    
    public void setWidth(int width) {
        this.width = width;
    }

    
    public byte[] getExtend() {
        return extend;
    }

    
    public void setExtend(byte[] extend) {
        this.extend = extend;
    }

    
    public ArrayList<SwimWayPoint> getWay_point_list() {
        return way_point_list;
    }

    
    public void setWay_point_list(ArrayList<SwimWayPoint> way_point_list) {
        this.way_point_list = way_point_list;
    }

    
    public int getDevice_subtype() {
        return device_subtype;
    }

    
    public void setDevice_subtype(int device_subtype) {
        this.device_subtype = device_subtype;
    }

	
}
