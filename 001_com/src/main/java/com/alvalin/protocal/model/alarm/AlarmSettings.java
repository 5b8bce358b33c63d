/*
 * Holds one alarm's time, repeat flags, type code, slot id, description and on/off state, and
 * writes them into a msgpack value list. An alarm is built either from raw longs or from an
 * AlarmType, whose numeric code is what gets stored in type. fillList overwrites id with the index
 * it is given before emitting, so an id set earlier never reaches the output.
 */
package com.alvalin.protocal.model.alarm;

import com.alvalin.protocal.AlvalinDeviceProtocal;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class AlarmSettings {

	/**
	 * Maps each alarm kind to the integer stored in type; for example ALARM_TYPE_STEPS is stored
	 * as 2.
	 */
	public static enum AlarmType {
		ALARM_TYPE_NORMAL(0), ALARM_TYPE_SLEEP(1), ALARM_TYPE_STEPS(2);

		int data;

		AlarmType(int data) {
			this.data = data;
		}

		public int getData() {
			return data;
		}
	}

	public AlarmSettings() {

	}

	public AlarmSettings(long day_repeat_flag, long type, long id, long time) {
		super();
		this.day_repeat_flag = day_repeat_flag;
		this.type = type;
		this.id = id;
		this.time = time;
	}

	public AlarmSettings(long day_repeat_flag, AlarmType type, long id, long time) {
		this(day_repeat_flag, type.getData(), id, time);
	}

	public String toString() {
		return "Time: " + this.time + ", repeat " + this.day_repeat_flag + ", id " + id + ", type " + type;
	}

	long time;
	long day_repeat_flag;
	long type;
	long id;

	String descriptions;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getDay_repeat_flag() {
		return day_repeat_flag;
	}

	public void setDay_repeat_flag(long day_repeat_flag) {
		this.day_repeat_flag = day_repeat_flag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getType() {
		return type;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescriptions() {
		return descriptions;
	}

	/**
	 * Stores the result of AlvalinDeviceProtocal.substring called with 30 and false; on
	 * UnsupportedEncodingException the description becomes an empty string rather than keeping its
	 * old value.
	 */
	public void setDescriptions(String descriptions) {
		try {
			this.descriptions = AlvalinDeviceProtocal.substring(descriptions, 30, false);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			this.descriptions = "";
		}
	}

	/**
	 * Alarms start enabled; fillList emits this flag as 1 for true and 0 for false.
	 */
	boolean open = true;

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/**
	 * Appends exactly six values in fixed order: index, time, type, repeat flag, description, then
	 * open as 1 or 0. descriptions is passed through as it stands and stays null unless
	 * setDescriptions was called.
	 */
	public void fillList(List<Value> values, int index) {
		// The index argument replaces any earlier id, so after this call the object's id matches
		// the position it was emitted with.
		this.id = index;
		values.add(ValueFactory.newInteger(index));
		values.add(ValueFactory.newInteger(this.time));
		values.add(ValueFactory.newInteger(this.type));
		values.add(ValueFactory.newInteger(this.day_repeat_flag));
		values.add(ValueFactory.newString(this.descriptions));
		values.add(ValueFactory.newInteger(this.open ? 1 : 0));

	}
}
