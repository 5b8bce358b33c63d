/*
 * Parcelable holder for a user id, track id, hide flag, device type and a string map.
 * writeToParcel and the private Parcel constructor must handle these five values in the same
 * order: userid, trackid, isHide, deviceType, then the map. A Parcel is read back by position, and
 * CREATOR exposes that constructor for unparcelling.
 */
package com.tencent.running.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TrackHide implements Parcelable {
	
	private String userid;
	private int trackid;
	private int isHide;
	private String deviceType;
	
	public TrackHide(){
		
	}

	private TrackHide(Parcel in) {
		userid = in.readString();
		trackid = in.readInt();
		isHide = in.readInt();
		deviceType = in.readString();
        TrackHideMap = in.readHashMap(HashMap.class.getClassLoader());
	}
	
	public int getTrackid() {
		return trackid;
	}

	public void setTrackid(int trackid) {
		this.trackid = trackid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getIsHide() {
		return isHide;
	}

	public void setIsHide(int isHide) {
		this.isHide = isHide;
	}
	
	public Map<String, String> getTrackHideMap() {
		return TrackHideMap;
	}

	public void setTrackHideMap(Map<String, String> trackHideMap) {
		TrackHideMap = trackHideMap;
	}

	/**
	 * Public field beside its getter and setter; it starts as an empty HashMap, and the Parcel
	 * constructor replaces it with the map it reads.
	 */
	public Map<String, String> TrackHideMap = new HashMap<String, String>();

	@Override
	public int describeContents() {
		// Nothing special such as file descriptors is written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userid);
		dest.writeInt(this.trackid);
		dest.writeInt(this.isHide);
		dest.writeString(this.deviceType);
		dest.writeMap(TrackHideMap);
	}

	public static final Parcelable.Creator<TrackHide> CREATOR = new Creator<TrackHide>() {

		@Override
		public TrackHide createFromParcel(Parcel source) {
			return new TrackHide(source);
		}

		@Override
		public TrackHide[] newArray(int size) {
			return new TrackHide[size];
		}
	};

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
}
