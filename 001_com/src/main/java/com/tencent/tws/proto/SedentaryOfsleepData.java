/*
 * A record of one sedentary period for a device: a device id, a start timestamp, a second
 * timestamp, a sedentary duration and a delivery status that defaults to -1. The five fields are
 * written under JCE tags 0 to 4 in declaration order, and every tag is read back as required. The
 * getters, setters and five-argument constructor only copy values, so the object holds whatever
 * the caller or the decoder last stored.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SedentaryOfsleepData extends JceStruct implements Cloneable {
	
	public String deviceid = "";
	public long starttimestamp = 0;
	public long timestamp = 0;
	public int sedentarytime = 0;
	/**
	 * -1 is the default, so a freshly built object encodes -1 under tag 4 unless setDeliverystatus
	 * or the five-argument constructor supplies another value.
	 */
	public int deliverystatus = -1;
	
	public String className() {
		return "proto.SedentaryOfsleepData";
	}

	public String fullClassName() {
		return "proto.SedentaryOfsleepData";
	}
	
	public SedentaryOfsleepData() {
		// do nothing
	}
	
	/**
	 * Assigns every field directly, including deliverystatus, so passing -1 here is the same as
	 * keeping the default.
	 */
	public SedentaryOfsleepData(
			String deviceid, long starttimestamp, long timestamp, int sedentarytime,
			int deliverystatus) {
		this.deviceid = deviceid;
		this.starttimestamp = starttimestamp;
		this.timestamp = timestamp;
		this.sedentarytime = sedentarytime;
		this.deliverystatus = deliverystatus;
	}
	
	public String getDeviceid() {
		return deviceid;
	}
	
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	
	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public int getSedentarytime() {
		return sedentarytime;
	}

	public void setSedentarytime(int sedentarytime) {
		this.sedentarytime = sedentarytime;
	}

	public int getDeliverystatus() {
		return deliverystatus;
	}

	public void setDeliverystatus(int deliverystatus) {
		this.deliverystatus = deliverystatus;
	}

	@Override
	public boolean equals(Object object) {
		boolean ret = false;
		// A null argument gives false; otherwise all five fields must match, including
		// deliverystatus, so the same period with a different delivery status compares unequal.
		if (object != null) {
			SedentaryOfsleepData other = (SedentaryOfsleepData) object;
			ret = JceUtil.equals(this.deviceid, other.deviceid)
				&& JceUtil.equals(this.starttimestamp, other.starttimestamp)	
				&& JceUtil.equals(this.timestamp, other.timestamp)
				&& JceUtil.equals(this.sedentarytime, other.sedentarytime)				
				&& JceUtil.equals(this.deliverystatus, other.deliverystatus);
		}
		return ret;
	}
	
	@Override
	public int hashCode() {
		int ret = 0;
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public Object clone() {
		Object object = null;
		try {
			object = super.clone();
		} catch (CloneNotSupportedException e) {
			assert(false);
		}
		return object;
	}

	@Override
	public void writeTo(JceOutputStream os) {
		// deviceid is written without a null check under tag 0; the tags follow the field order
		// and must stay in step with readFrom.
		os.write(this.deviceid, 0);
		os.write(this.starttimestamp, 1);
		os.write(this.timestamp, 2);
		os.write(this.sedentarytime, 3);
		os.write(this.deliverystatus, 4);
	}
	
	@Override
	public void readFrom(JceInputStream is) {
		// Every tag is required, so a payload that omitted deliverystatus would fail here rather
		// than leave the -1 default in place.
		this.deviceid = is.readString(0, true);
		// Each numeric read passes the current value only to fix the type; with required tags the
		// decoded value always replaces it.
		this.starttimestamp = is.read(this.starttimestamp, 1, true);
		this.timestamp = is.read(this.timestamp, 2, true);
		this.sedentarytime = is.read(this.sedentarytime, 3, true);
		this.deliverystatus = is.read(this.deliverystatus, 4, true);
	}

	@Override
	public void display(StringBuilder builder, int level) {
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.display(this.deviceid, "deviceid");
		displayer.display(this.starttimestamp, "starttimestamp");
		displayer.display(this.timestamp, "timestamp");
		displayer.display(this.sedentarytime, "sedentarytime");
		displayer.display(this.deliverystatus, "deliverystatus");
	}

	@Override
	public void displaySimple(StringBuilder builder, int level) {
		// The separator flag is true for the first four fields and false for the last, so the
		// fields come out as one delimited line.
		JceDisplayer displayer = new JceDisplayer(builder, level);
		displayer.displaySimple(this.deviceid, true);
		displayer.displaySimple(this.starttimestamp, true);
		displayer.displaySimple(this.timestamp, true);
		displayer.displaySimple(this.sedentarytime, true);
		displayer.displaySimple(this.deliverystatus, false);
	}
}
