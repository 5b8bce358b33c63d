/*
 * Carries a swimming summary as a JCE struct tagged 0 to 10: the last track id, three
 * SwimCollectData records named last, total and del, and seven NumCollectData records for
 * per-metric maxima. writeTo always emits tag 0 and emits each nested record only when it is
 * non-null. readFrom reads all eleven tags as not required, in the same ascending order, and
 * decodes the nested records against lazily built static prototypes. equals compares all eleven
 * fields, clone copies them shallowly, and the two display methods print them in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SwimCollect extends JceStruct implements Cloneable {

	public String className() {
		return "privivo.SwimCollect";
	}

	public String fullClassName() {
		return "privivo.SwimCollect";
	}

	/**
	 * The only primitive field. writeTo always writes it, so even a default instance emits tag 0
	 * with value 0.
	 */
	public long last_track_id = 0L;
	/**
	 * All ten record fields start null, so a fresh instance serializes to tag 0 alone.
	 */
	public SwimCollectData last = null;
	public SwimCollectData total = null;
	public SwimCollectData del = null;
	public NumCollectData max_duration = null;
	public NumCollectData max_valid_duration = null;
	public NumCollectData max_calories = null;
	public NumCollectData max_distance = null;
	public NumCollectData max_avg_speed = null;
	public NumCollectData max_max_speed = null;
	public NumCollectData max_min_speed = null;

	public SwimCollect() {
	}

	/**
	 * Stores each argument as given. Nulls are allowed and mean that tag will be omitted on write.
	 */
	public SwimCollect(long last_track_id, SwimCollectData last, SwimCollectData total,
			SwimCollectData del, NumCollectData max_duration,
			NumCollectData max_valid_duration, NumCollectData max_calories,
			NumCollectData max_distance, NumCollectData max_avg_speed,
			NumCollectData max_max_speed, NumCollectData max_min_speed) {
		this.last_track_id = last_track_id;
		this.last = last;
		this.total = total;
		this.del = del;
		this.max_duration = max_duration;
		this.max_valid_duration = max_valid_duration;
		this.max_calories = max_calories;
		this.max_distance = max_distance;
		this.max_avg_speed = max_avg_speed;
		this.max_max_speed = max_max_speed;
		this.max_min_speed = max_min_speed;
	}

	public long getLast_track_id() {
		return last_track_id;
	}

	public void setLast_track_id(long last_track_id) {
		this.last_track_id = last_track_id;
	}

	public SwimCollectData getLast() {
		return last;
	}

	public void setLast(SwimCollectData last) {
		this.last = last;
	}

	public SwimCollectData getTotal() {
		return total;
	}

	public void setTotal(SwimCollectData total) {
		this.total = total;
	}

	public SwimCollectData getDel() {
		return del;
	}

	public void setDel(SwimCollectData del) {
		this.del = del;
	}

	public NumCollectData getMax_duration() {
		return max_duration;
	}

	public void setMax_duration(NumCollectData max_duration) {
		this.max_duration = max_duration;
	}

	public NumCollectData getMax_valid_duration() {
		return max_valid_duration;
	}

	public void setMax_valid_duration(NumCollectData max_valid_duration) {
		this.max_valid_duration = max_valid_duration;
	}

	public NumCollectData getMax_calories() {
		return max_calories;
	}

	public void setMax_calories(NumCollectData max_calories) {
		this.max_calories = max_calories;
	}

	public NumCollectData getMax_distance() {
		return max_distance;
	}

	public void setMax_distance(NumCollectData max_distance) {
		this.max_distance = max_distance;
	}

	public NumCollectData getMax_avg_speed() {
		return max_avg_speed;
	}

	public void setMax_avg_speed(NumCollectData max_avg_speed) {
		this.max_avg_speed = max_avg_speed;
	}

	public NumCollectData getMax_max_speed() {
		return max_max_speed;
	}

	public void setMax_max_speed(NumCollectData max_max_speed) {
		this.max_max_speed = max_max_speed;
	}

	public NumCollectData getMax_min_speed() {
		return max_min_speed;
	}

	public void setMax_min_speed(NumCollectData max_min_speed) {
		this.max_min_speed = max_min_speed;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) return false;
		SwimCollect t = (SwimCollect) o;
		// Each field, including the nested records, is compared with JceUtil.equals in tag order.
		return (
		JceUtil.equals(last_track_id, t.last_track_id)		    && 
		JceUtil.equals(last, t.last)		    && 
		JceUtil.equals(total, t.total)		    && 
		JceUtil.equals(del, t.del)		    && 
		JceUtil.equals(max_duration, t.max_duration)		    && 
		JceUtil.equals(max_valid_duration, t.max_valid_duration)		    && 
		JceUtil.equals(max_calories, t.max_calories)		    && 
		JceUtil.equals(max_distance, t.max_distance)		    && 
		JceUtil.equals(max_avg_speed, t.max_avg_speed)		    && 
		JceUtil.equals(max_max_speed, t.max_max_speed)		    && 
		JceUtil.equals(max_min_speed, t.max_min_speed)		);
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

	@Override
	public Object clone() {
		Object o = null;
		try {
			// Shallow copy: the clone refers to the same ten nested records, so changing a nested
			// record through either object affects both.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	@Override
	public void writeTo(JceOutputStream _os) {
		// Tag numbers here must match readFrom: 0 for the id, 1 to 3 for last, total and del, and
		// 4 to 10 for the seven maxima in declaration order. Example: with only total and
		// max_calories set, the stream holds tags 0, 2 and 6.
		_os.write(last_track_id, 0);
		if (null != last) {
			_os.write(last, 1);
		}
		if (null != total) {
			_os.write(total, 2);
		}
		if (null != del) {
			_os.write(del, 3);
		}
		if (null != max_duration) {
			_os.write(max_duration, 4);
		}
		if (null != max_valid_duration) {
			_os.write(max_valid_duration, 5);
		}
		if (null != max_calories) {
			_os.write(max_calories, 6);
		}
		if (null != max_distance) {
			_os.write(max_distance, 7);
		}
		if (null != max_avg_speed) {
			_os.write(max_avg_speed, 8);
		}
		if (null != max_max_speed) {
			_os.write(max_max_speed, 9);
		}
		if (null != max_min_speed) {
			_os.write(max_min_speed, 10);
		}
	}

	/**
	 * One static prototype per nested field, shared across all instances and built the first time
	 * readFrom needs it. The stream uses it to know which struct type to decode under each tag.
	 */
	static SwimCollectData cache_last;
	static SwimCollectData cache_total;
	static SwimCollectData cache_del;
	static NumCollectData cache_max_duration;
	static NumCollectData cache_max_valid_duration;
	static NumCollectData cache_max_calories;
	static NumCollectData cache_max_distance;
	static NumCollectData cache_max_avg_speed;
	static NumCollectData cache_max_max_speed;
	static NumCollectData cache_max_min_speed;
	@Override
	public void readFrom(JceInputStream _is) {
		// Passing the current last_track_id as the fallback means a stream without tag 0 leaves
		// the id unchanged rather than resetting it.
		this.last_track_id = _is.read(last_track_id, 0, false);
		// Each nested tag follows the same pattern: make sure the prototype exists, then read the
		// tag as not required and cast the result to the field's type.
		if (null == cache_last) {
			cache_last = new SwimCollectData();
		}
		this.last = (SwimCollectData) _is.read(cache_last, 1, false);
		if (null == cache_total) {
			cache_total = new SwimCollectData();
		}
		this.total = (SwimCollectData) _is.read(cache_total, 2, false);
		if (null == cache_del) {
			cache_del = new SwimCollectData();
		}
		this.del = (SwimCollectData) _is.read(cache_del, 3, false);
		// From tag 4 on, all seven maxima share the NumCollectData type, but each keeps its own
		// prototype.
		if (null == cache_max_duration) {
			cache_max_duration = new NumCollectData();
		}
		this.max_duration = (NumCollectData) _is.read(cache_max_duration, 4, false);
		if (null == cache_max_valid_duration) {
			cache_max_valid_duration = new NumCollectData();
		}
		this.max_valid_duration = (NumCollectData) _is.read(cache_max_valid_duration, 5, false);
		if (null == cache_max_calories) {
			cache_max_calories = new NumCollectData();
		}
		this.max_calories = (NumCollectData) _is.read(cache_max_calories, 6, false);
		if (null == cache_max_distance) {
			cache_max_distance = new NumCollectData();
		}
		this.max_distance = (NumCollectData) _is.read(cache_max_distance, 7, false);
		if (null == cache_max_avg_speed) {
			cache_max_avg_speed = new NumCollectData();
		}
		this.max_avg_speed = (NumCollectData) _is.read(cache_max_avg_speed, 8, false);
		if (null == cache_max_max_speed) {
			cache_max_max_speed = new NumCollectData();
		}
		this.max_max_speed = (NumCollectData) _is.read(cache_max_max_speed, 9, false);
		if (null == cache_max_min_speed) {
			cache_max_min_speed = new NumCollectData();
		}
		this.max_min_speed = (NumCollectData) _is.read(cache_max_min_speed, 10, false);
	}

	@Override
	public void display(StringBuilder _os, int _level) {
		// display writes each field with its name at the given indent level, in the same order as
		// the tags.
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(last_track_id, "last_track_id");
		_ds.display(last, "last");
		_ds.display(total, "total");
		_ds.display(del, "del");
		_ds.display(max_duration, "max_duration");
		_ds.display(max_valid_duration, "max_valid_duration");
		_ds.display(max_calories, "max_calories");
		_ds.display(max_distance, "max_distance");
		_ds.display(max_avg_speed, "max_avg_speed");
		_ds.display(max_max_speed, "max_max_speed");
		_ds.display(max_min_speed, "max_min_speed");
	}

	@Override
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// Values are printed without names. Every call but the last passes true to get a separator
		// after the value.
		_ds.displaySimple(last_track_id, true);
		_ds.displaySimple(last, true);
		_ds.displaySimple(total, true);
		_ds.displaySimple(del, true);
		_ds.displaySimple(max_duration, true);
		_ds.displaySimple(max_valid_duration, true);
		_ds.displaySimple(max_calories, true);
		_ds.displaySimple(max_distance, true);
		_ds.displaySimple(max_avg_speed, true);
		_ds.displaySimple(max_max_speed, true);
		_ds.displaySimple(max_min_speed, false);
	}

}
