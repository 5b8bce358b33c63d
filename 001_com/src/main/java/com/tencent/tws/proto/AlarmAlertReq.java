/*
 * JCE-serialized alarm alert request with a long time value and two integer type codes under tags
 * 0, 1 and 2. Every field is primitive, so writeTo emits all three unconditionally and readFrom
 * requires all three. A default instance serializes as three zeros. display and displaySimple
 * print the fields in the same tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AlarmAlertReq extends JceStruct implements Cloneable {
	public AlarmAlertReq() {
	}

	/**
	 * Arguments map to tags 0, 1 and 2 in the order given.
	 */
	public AlarmAlertReq(long longAlarmAlertTime, int intMsgType,
			int intAlarmType) {
		this.longAlarmAlertTime = longAlarmAlertTime;
		this.intMsgType = intMsgType;
		this.intAlarmType = intAlarmType;
	}

	public String className() {
		return "proto.AlarmAlertReq";
	}

	public String fullClassName() {
		return "com.tencent.tws.proto.AlarmAlertReq";
	}

	public long getLongAlarmAlertTime() {
		return this.longAlarmAlertTime;
	}

	public void setLongAlarmAlertTime(long longAlarmAlertTime) {
		this.longAlarmAlertTime = longAlarmAlertTime;
	}

	public int getIntMsgType() {
		return this.intMsgType;
	}

	public void setIntMsgType(int intMsgType) {
		this.intMsgType = intMsgType;
	}

	public int getIntAlarmType() {
		return this.intAlarmType;
	}

	public void setIntAlarmType(int intAlarmType) {
		this.intAlarmType = intAlarmType;
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		AlarmAlertReq t = (AlarmAlertReq) o;
		// Equal only when time, message type and alarm type all match.
		return (JceUtil.equals(this.longAlarmAlertTime, t.longAlarmAlertTime))
				&& (JceUtil.equals(this.intMsgType, t.intMsgType))
				&& (JceUtil.equals(this.intAlarmType, t.intAlarmType));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			// All fields are primitives, so Object.clone yields a fully independent copy.
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			assert false;
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		// The long time value goes under tag 0; changing a tag here needs the same change in
		// readFrom.
		_os.write(this.longAlarmAlertTime, 0);
		_os.write(this.intMsgType, 1);
		_os.write(this.intAlarmType, 2);
	}

	public void readFrom(JceInputStream _is) {
		// Each read passes the current field value and true, which marks the tag as required.
		this.longAlarmAlertTime = _is.read(this.longAlarmAlertTime, 0, true);
		this.intMsgType = _is.read(this.intMsgType, 1, true);
		this.intAlarmType = _is.read(this.intAlarmType, 2, true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.longAlarmAlertTime, "longAlarmAlertTime");
		_ds.display(this.intMsgType, "intMsgType");
		_ds.display(this.intAlarmType, "intAlarmType");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.longAlarmAlertTime, true);
		_ds.displaySimple(this.intMsgType, true);
		_ds.displaySimple(this.intAlarmType, false);
	}

	public long longAlarmAlertTime = 0L;
	public int intMsgType = 0;
	/**
	 * These zero defaults are what a new instance writes if no setter runs.
	 */
	public int intAlarmType = 0;
}
