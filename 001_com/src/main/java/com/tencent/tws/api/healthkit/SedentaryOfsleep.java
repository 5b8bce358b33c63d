/*
 * Carries one sedentary record for a device: start and end timestamps, a sedentary duration, an
 * instant flag and a delivery status. It moves through a Parcel in a fixed field order, and it
 * offers a helper that formats a millisecond time as a date-time string.
 */
package com.tencent.tws.api.healthkit;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class SedentaryOfsleep implements Parcelable {
	public String deviceid = "";
	public long starttimestamp = 0;
	public long timestamp = 0;
	public int sedentaryTime = 0;
	/**
	 * Stays -1 until the five-argument constructor, the setter or a Parcel read assigns it.
	 */
	private int deliverystatus = -1;
	private boolean isInstant = false;

	public String className() {
		return "SedentaryOfsleep";
	}

	public String fullClassName() {
		return "SedentaryOfsleep";
	}

	public SedentaryOfsleep() {

	}

	public SedentaryOfsleep(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * This constructor leaves sedentaryTime at 0 until setSedentaryTime is called.
	 */
	public SedentaryOfsleep(String deviceid, long starttimestamp,
			long timestamp, boolean isInstant, int deliverystatus) {
		this.deviceid = deviceid;
		this.starttimestamp = starttimestamp;
		this.timestamp = timestamp;
		this.isInstant = isInstant;
		this.deliverystatus = deliverystatus;
	}

	public int getSedentaryTime() {
		return sedentaryTime;
	}

	public void setSedentaryTime(int sedentaryTime) {
		this.sedentaryTime = sedentaryTime;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public long getStarttimestamp() {
		return starttimestamp;
	}

	public void setStarttimestamp(long starttimestamp) {
		this.starttimestamp = starttimestamp;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getDeliveryStatus() {
		return deliverystatus;
	}

	public void setDeliveryStatus(int deliverystatus) {
		this.deliverystatus = deliverystatus;
	}

	public boolean isInstant() {
		return isInstant;
	}

	public void setInstant(boolean isInstant) {
		this.isInstant = isInstant;
	}

	/******************************************************** Parcelable ****************************************************/
	// Parcelable
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(deviceid);
		out.writeLong(starttimestamp);
		out.writeLong(timestamp);
		out.writeInt(sedentaryTime);
		// The boolean is sent as one byte, 1 for true and 0 for false. readFromParcel treats any
		// nonzero byte as true.
		out.writeByte((byte) (isInstant ? 1 : 0));
		out.writeInt(deliverystatus);
	}

	/**
	 * Reads in write order: string, two longs, int, byte, int. A new field must go in at the same
	 * position in both methods.
	 */
	private void readFromParcel(Parcel in) {
		deviceid = in.readString();
		starttimestamp = in.readLong();
		timestamp = in.readLong();
		sedentaryTime = in.readInt();
		isInstant = in.readByte() != 0;
		deliverystatus = in.readInt();

	}

	// Parcelable.Creator
	public static final Parcelable.Creator<SedentaryOfsleep> CREATOR = new Parcelable.Creator<SedentaryOfsleep>() {
		public SedentaryOfsleep createFromParcel(Parcel in) {
			return new SedentaryOfsleep(in);
		}

		public SedentaryOfsleep[] newArray(int size) {
			return new SedentaryOfsleep[size];
		}
	};

	/**
	 * Formats epoch milliseconds as year-month-day hours:minutes:seconds in the default time zone,
	 * so 0 gives 1970-01-01 00:00:00 under UTC. It builds a new formatter on each call, so no
	 * formatter state is shared between threads.
	 */
	public static String getTimeDayString(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(time);
	}
}
