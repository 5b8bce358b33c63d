/*
 * Stores one sample as an int value and a long timestamp and encodes them with JCE under tags 0
 * and 1; SportsHistory keeps lists of these. writeTo and readFrom use the same tags, and readFrom
 * leaves a field unchanged when its tag is absent. display and displaySimple print the two fields
 * as text.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 单个运动数据
 */
public final class SportsHistoryItem extends JceStruct implements Cloneable {

	// 数值
	public int value = 0;

	// 时间戳
	public long timestamp = 0L;

	public String className() {
		return "norvaria.SportsHistoryItem";
	}

	public String fullClassName() {
		return "norvaria.SportsHistoryItem";
	}

	public SportsHistoryItem() {
	}

	public SportsHistoryItem(int value, long timestamp) {
		this.value = value;
		this.timestamp = timestamp;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Items are equal when both value and timestamp match; the argument is cast directly, so it
	 * must be a SportsHistoryItem or null.
	 */
	public boolean equals(Object myClass) {
		if (null == myClass) {
			return false;
		}
		SportsHistoryItem typeClass = (SportsHistoryItem) myClass;
		return JceUtil.equals(this.value, typeClass.value) && JceUtil.equals(this.timestamp, typeClass.timestamp);
	}

	/**
	 * Returns 0 for every instance after printing a stack trace.
	 */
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
			assert false; // impossible
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(this.value, 0);
		// timestamp is a long, so the long overload writes it under tag 1.
		_os.write(this.timestamp, 1);
	}

	public void readFrom(JceInputStream _is) {
		this.value = _is.read(this.value, 0, false);
		this.timestamp = _is.read(this.timestamp, 1, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.value, "value");
		_ds.display(this.timestamp, "timestamp");
	}

	/**
	 * The separator follows value only, so value 7 with timestamp 1000 prints as 7|1000.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.value, true);
		_ds.displaySimple(this.timestamp, false);
	}

}
