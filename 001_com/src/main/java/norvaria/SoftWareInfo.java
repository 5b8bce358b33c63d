/*
 * Carries a software date split into year, month and day, plus a version made of maxVersion,
 * minVersion, revisionNumber and versionType and a reserve field, and encodes them with JCE. Each
 * field has a fixed tag from 0 to 7 in declaration order, and writeTo and readFrom share that
 * mapping, so changing a tag or its order breaks data exchanged with the other side. equals,
 * display and displaySimple walk the fields in the same order. The object is a plain mutable
 * holder, and no method checks ranges such as month or day.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * @brief 软件信息。
 */
public final class SoftWareInfo extends JceStruct implements Cloneable {

	// 年
	public int year = 0;

	// 月
	public int month = 0;

	// 日
	public int day = 0;

	// 保留字段
	public int reserve = 0;

	// 最大版本号
	public int maxVersion = 0;

	// 最小版本号
	public int minVersion = 0;

	// 修复版本号
	public int revisionNumber = 0;

	// 版本类型
	public int versionType = 0;

	public String className() {
		return "norvaria.SoftWareInfo";
	}

	public String fullClassName() {
		return "norvaria.SoftWareInfo";
	}

	public SoftWareInfo() {
	}

	/**
	 * Arguments follow tag order 0 to 7, so values are passed in exactly the sequence writeTo
	 * emits them.
	 */
	public SoftWareInfo(int year, int month, int day, int reserve, int maxVersion, int minVersion, int revisionNumber, int versionType) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.reserve = reserve;
		this.maxVersion = maxVersion;
		this.minVersion = minVersion;
		this.revisionNumber = revisionNumber;
		this.versionType = versionType;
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

	public int getReserve() {
		return this.reserve;
	}

	public void setReserve(int reserve) {
		this.reserve = reserve;
	}

	public int getMaxVersion() {
		return this.maxVersion;
	}

	public void setMaxVersion(int maxVersion) {
		this.maxVersion = maxVersion;
	}

	public int getMinVersion() {
		return this.minVersion;
	}

	public void setMinVersion(int minVersion) {
		this.minVersion = minVersion;
	}

	public int getRevisionNumber() {
		return this.revisionNumber;
	}

	public void setRevisionNumber(int revisionNumber) {
		this.revisionNumber = revisionNumber;
	}

	public int getVersionType() {
		return this.versionType;
	}

	public void setVersionType(int versionType) {
		this.versionType = versionType;
	}

	/**
	 * Two instances are equal only when all eight ints match; the argument is cast directly, so it
	 * has to be a SoftWareInfo or null.
	 */
	public boolean equals(Object myClass) {
		if (null == myClass) {
			return false;
		}
		SoftWareInfo typeClass = (SoftWareInfo) myClass;
		return JceUtil.equals(this.year, typeClass.year)
					&& JceUtil.equals(this.month, typeClass.month)
					&& JceUtil.equals(this.day, typeClass.day)
					&& JceUtil.equals(this.reserve, typeClass.reserve)
					&& JceUtil.equals(this.maxVersion, typeClass.maxVersion)
					&& JceUtil.equals(this.minVersion, typeClass.minVersion)
					&& JceUtil.equals(this.revisionNumber, typeClass.revisionNumber)
					&& JceUtil.equals(this.versionType, typeClass.versionType);
	}

	/**
	 * Returns 0 for every instance after printing a stack trace, so hash-based collections place
	 * all instances in one bucket.
	 */
	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * super.clone copies the eight ints, and because no field is a reference the copy shares
	 * nothing with the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Each int goes out under a tag equal to its position in the class, and readFrom has to read
	 * the same tags.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(this.year, 0);
		_os.write(this.month, 1);
		_os.write(this.day, 2);
		_os.write(this.reserve, 3);
		_os.write(this.maxVersion, 4);
		_os.write(this.minVersion, 5);
		_os.write(this.revisionNumber, 6);
		_os.write(this.versionType, 7);
	}

	/**
	 * No tag is required: a field missing from the stream keeps the value it held before the call,
	 * so reusing an instance can carry old values into a shorter message.
	 */
	public void readFrom(JceInputStream _is) {
		this.year = _is.read(this.year, 0, false);
		this.month = _is.read(this.month, 1, false);
		this.day = _is.read(this.day, 2, false);
		this.reserve = _is.read(this.reserve, 3, false);
		this.maxVersion = _is.read(this.maxVersion, 4, false);
		this.minVersion = _is.read(this.minVersion, 5, false);
		this.revisionNumber = _is.read(this.revisionNumber, 6, false);
		this.versionType = _is.read(this.versionType, 7, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.year, "year");
		_ds.display(this.month, "month");
		_ds.display(this.day, "day");
		_ds.display(this.reserve, "reserve");
		_ds.display(this.maxVersion, "maxVersion");
		_ds.display(this.minVersion, "minVersion");
		_ds.display(this.revisionNumber, "revisionNumber");
		_ds.display(this.versionType, "versionType");
	}

	/**
	 * Every field but the last is followed by a separator, so values 1, 2, 3, 0, 4, 5, 6, 7 print
	 * as 1|2|3|0|4|5|6|7.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.year, true);
		_ds.displaySimple(this.month, true);
		_ds.displaySimple(this.day, true);
		_ds.displaySimple(this.reserve, true);
		_ds.displaySimple(this.maxVersion, true);
		_ds.displaySimple(this.minVersion, true);
		_ds.displaySimple(this.revisionNumber, true);
		_ds.displaySimple(this.versionType, false);
	}

}
