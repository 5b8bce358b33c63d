package com.calvirio.plugin.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found by PaceServiceAIDL.scan or described by getDeviceInfo. The service side names no
 * field of it, so it carries none.
 */
public class PaceInfo implements Parcelable {

	public PaceInfo() {
	}

	public void readFromParcel(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Creator<PaceInfo> CREATOR = new Creator<PaceInfo>() {
		@Override
		public PaceInfo createFromParcel(Parcel in) {
			PaceInfo info = new PaceInfo();
			info.readFromParcel(in);
			return info;
		}

		@Override
		public PaceInfo[] newArray(int size) {
			return new PaceInfo[size];
		}
	};
}
