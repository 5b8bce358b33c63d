package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One request to the location service or one answer from it. A request carries its command in mRequestHead,
 * an answer its SGLocationResultCode and, on success, the SGLocationInfo as JSON in mData.
 * Parcel layout is long id, int head, String package name, long interval, String key, int strategy,
 * int extra region, String data.
 */
public class SGLocationPackage implements Parcelable
{
	public long mSGIds;
	public int mRequestHead;
	public String mPackageName;
	public long mMills;
	public String mKey;
	public int mStrategy;
	public int mExtraRegion;
	public String mData;

	public static final Creator<SGLocationPackage> CREATOR = new Creator<SGLocationPackage>()
	{
		@Override
		public SGLocationPackage createFromParcel(Parcel in)
		{
			// Arguments are read left to right, in writeToParcel's order.
			return new SGLocationPackage(in.readLong(), in.readInt(), in.readString(), in.readLong(),
					in.readString(), in.readInt(), in.readInt(), in.readString());
		}

		@Override
		public SGLocationPackage[] newArray(int size)
		{
			return new SGLocationPackage[size];
		}
	};

	public SGLocationPackage(long id, int requestHead, String packageName, long mills, String key,
			int strategy, int extraRegion, String data)
	{
		mSGIds = id;
		mRequestHead = requestHead;
		mPackageName = packageName;
		mMills = mills;
		mKey = key;
		mStrategy = strategy;
		mExtraRegion = extraRegion;
		mData = data;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(mSGIds);
		dest.writeInt(mRequestHead);
		dest.writeString(mPackageName);
		dest.writeLong(mMills);
		dest.writeString(mKey);
		dest.writeInt(mStrategy);
		dest.writeInt(mExtraRegion);
		dest.writeString(mData);
	}
}
