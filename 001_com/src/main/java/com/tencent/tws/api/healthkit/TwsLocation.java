/*
 * Holds a longitude and latidude as two long values and parcels them in that order, longitude
 * first.
 */
package com.tencent.tws.api.healthkit;

import android.os.Parcel;
import android.os.Parcelable;

public class TwsLocation implements Parcelable {
	long longitude = 0;
	long latidude = 0;
	

	public TwsLocation() {
	
	}
	
	
	public TwsLocation(long longitude, long latidude) {
		super();
		this.longitude = longitude;
		this.latidude = latidude;
	}


	public long getLongitude() {
		return longitude;
	}


	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}


	public long getLatidude() {
		return latidude;
	}


	public void setLatidude(long latidude) {
		this.latidude = latidude;
	}


	/**
	 * Returns a new two-element array with longitude at index 0 and latidude at index 1. Writing
	 * to the array leaves this object unchanged.
	 */
	public long[] getLocation() {
		long[] copy = new long[2];
		copy[0] = longitude;
		copy[1] = latidude;
		
		return copy;
	}
	
	
	public String toString() {
		// Prints both values as decimal integers joined by a comma, so longitude 113 and latidude
		// 22 give "113,22".
		return String.format("%d,%d", longitude, latidude);
	}
	
	/******************************************************** Parcelable ****************************************************/
	// Parcelable
	public int describeContents() {
		return 0;
	}
	
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(longitude);
		out.writeLong(latidude);
	}

	public TwsLocation(Parcel in) {
		// The no-argument constructor runs first, then readFromParcel overwrites both zero
		// defaults in write order.
		this();
		readFromParcel(in);
	}
	
	private void readFromParcel(Parcel in) {
		longitude = in.readLong();
		latidude = in.readLong();
	}

	// Parcelable.Creator
	public static final Parcelable.Creator<TwsLocation> CREATOR = new Parcelable.Creator<TwsLocation>() {
		public TwsLocation createFromParcel(Parcel in) {
			return new TwsLocation(in);
		}

		public TwsLocation[] newArray(int size) {
			return new TwsLocation[size];
		}
	};

}
