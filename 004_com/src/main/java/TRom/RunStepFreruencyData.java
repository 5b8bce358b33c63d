/*
 * Carries three step summary integers, a list of integer points and three long values as a JCE
 * struct, encoded by writeTo and decoded by readFrom under tags 0 through 6. The only reference
 * field, point_list, is decoded through a static sample list. That list is shared by all instances
 * and built on the first read, while display and displaySimple print the same fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunStepFreruencyData extends JceStruct implements Cloneable {
	/**
	 * Built once in readFrom and then reused by every instance as the expected list shape for tag
	 * 3.
	 */
	static ArrayList<Integer> cache_point_list;
	public int maxStep = 0;
	public int minStep = 0;
	public int avgStep = 0;
	public ArrayList<Integer> point_list = null;
	public long interval = 0L;
	public long item_count = 0L;
	public long timestamp = 0L;

	public String className() {
		return "TRom.RunStepFreruencyData";
	}

	public String fullClassName() {
		return "TRom.RunStepFreruencyData";
	}

	public RunStepFreruencyData() {
	}

	/**
	 * Keeps the given list reference rather than copying it. Later edits by the caller are visible
	 * in this object and in what writeTo sends.
	 */
	public RunStepFreruencyData(int maxStep, int minStep, int avgStep,
			ArrayList<Integer> point_list, long interval, long item_count,
			long timestamp) {
		this.maxStep = maxStep;
		this.minStep = minStep;
		this.avgStep = avgStep;
		this.point_list = point_list;
		this.interval = interval;
		this.item_count = item_count;
		this.timestamp = timestamp;
	}

	public int getMaxStep() {
		return maxStep;
	}

	public void setMaxStep(int maxStep) {
		this.maxStep = maxStep;
	}

	public int getMinStep() {
		return minStep;
	}

	public void setMinStep(int minStep) {
		this.minStep = minStep;
	}

	public int getAvgStep() {
		return avgStep;
	}

	public void setAvgStep(int avgStep) {
		this.avgStep = avgStep;
	}

	public ArrayList<Integer> getPoint_list() {
		return point_list;
	}

	public void setPoint_list(ArrayList<Integer> point_list) {
		this.point_list = point_list;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public long getItem_count() {
		return item_count;
	}

	public void setItem_count(long item_count) {
		this.item_count = item_count;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Checks the seven fields in declaration order and stops at the first mismatch. It returns
	 * false for a null argument, and point_list is compared through JceUtil.equals like the
	 * numeric fields.
	 */
	public boolean equals(Object o) {
		if (o != null) {
			RunStepFreruencyData t = (RunStepFreruencyData) o;
			return (JceUtil.equals(this.maxStep, t.maxStep))
					&& (JceUtil.equals(this.minStep, t.minStep))
					&& (JceUtil.equals(this.avgStep, t.avgStep))
					&& (JceUtil.equals(this.point_list, t.point_list))
					&& (JceUtil.equals(this.interval, t.interval))
					&& (JceUtil.equals(this.item_count, t.item_count))
					&& (JceUtil.equals(this.timestamp, t.timestamp));
		}

		return false;
	}

	/**
	 * Every instance hashes to 0, and each call prints a stack trace before returning.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert (false);
		}
		return o;
	}

	/**
	 * Only point_list is optional on output. When it is null, tag 3 is skipped, while the six
	 * numeric tags are always written.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.maxStep, 0);
		_os.write(this.minStep, 1);
		_os.write(this.avgStep, 2);
		if (this.point_list != null)
			_os.write(this.point_list, 3);
		_os.write(this.interval, 4);
		_os.write(this.item_count, 5);
		_os.write(this.timestamp, 6);
	}

	/**
	 * All reads are optional. A missing numeric tag leaves its field at its current value, which
	 * is 0 for a newly constructed object.
	 */
	public void readFrom(JceInputStream _is) {
		this.maxStep = _is.read(this.maxStep, 0, false);
		this.minStep = _is.read(this.minStep, 1, false);
		this.avgStep = _is.read(this.avgStep, 2, false);
		if (cache_point_list == null) {
			// a sample element tells the reader the list's element type
			cache_point_list = new ArrayList<>();
			// The single element's value is not used as data; it only marks the element type for
			// the reader.
			Integer defaultStep = Integer.valueOf(0);
			cache_point_list.add(defaultStep);
		}
		this.point_list = ((ArrayList<Integer>) _is.read(cache_point_list, 3, false));
		this.interval = _is.read(this.interval, 4, false);
		this.item_count = _is.read(this.item_count, 5, false);
		this.timestamp = _is.read(this.timestamp, 6, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.maxStep, "maxStep");
		_ds.display(this.minStep, "minStep");
		_ds.display(this.avgStep, "avgStep");
		_ds.display(this.point_list, "point_list");
		_ds.display(this.interval, "interval");
		_ds.display(this.item_count, "item_count");
		_ds.display(this.timestamp, "timestamp");
	}

	/**
	 * Same order as display, without field names. Only the last field, timestamp, passes false.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.maxStep, true);
		_ds.displaySimple(this.minStep, true);
		_ds.displaySimple(this.avgStep, true);
		_ds.displaySimple(this.point_list, true);
		_ds.displaySimple(this.interval, true);
		_ds.displaySimple(this.item_count, true);
		_ds.displaySimple(this.timestamp, false);
	}
}
