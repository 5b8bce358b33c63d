/*
 * Parcelable weather reply holding an array of WeatherInfo entries together with the request id
 * and result code it answers. It is the payload passed to IWeatherRequestCallBack.showResult. The
 * array, the long id and the int code travel in that order.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天气信息
 */

public class LBSWeatherResult implements Parcelable {

    private WeatherInfo[] mWeatherInfos;

    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to it are seen by
     * this object.
     */
    public WeatherInfo[] getWeatherInfos() {
        return mWeatherInfos;
    }

    public long mRequestId;
    public int mResultCode;

    /**
     * Leaves the array null and both numbers zero.
     */
    public LBSWeatherResult() {
    }

    public LBSWeatherResult(WeatherInfo[] info, long id, int code) {
        mWeatherInfos = info;
        mRequestId = id;
        mResultCode = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedArray writes -1 for a null array, and createTypedArray turns that back into
        // null, so an absent array survives the round trip.
        dest.writeTypedArray(mWeatherInfos, flags);

        dest.writeLong(mRequestId);
        dest.writeInt(mResultCode);
    }

    public static final Parcelable.Creator<LBSWeatherResult> CREATOR = new Parcelable.Creator<LBSWeatherResult>() {

        @Override
        public LBSWeatherResult[] newArray(int size) {
            return new LBSWeatherResult[size];
        }

        public LBSWeatherResult createFromParcel(Parcel source) {
            return new LBSWeatherResult(source);
        }
    };

    private LBSWeatherResult(Parcel in) {
        mWeatherInfos = in.createTypedArray(WeatherInfo.CREATOR);
        mRequestId = in.readLong();
        mResultCode = in.readInt();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LBSWeatherResult[");
        // With a null or empty array and id 5, code 0, the text reads "LBSWeatherResult[,
        // mRequestId:5, mResultCode:0]".
        if (mWeatherInfos != null) {
            for (int i = 0; i < mWeatherInfos.length; i++) {
                if (i == 0) {
                    sb.append("WeatherInfo:");
                } else {
                    sb.append(", WeatherInfo");
                }
                sb.append(mWeatherInfos[i].toString());
            }
        }

        sb.append(", mRequestId:" + mRequestId);
        sb.append(", mResultCode:" + mResultCode);
        sb.append("]");
        return sb.toString();
    }

}
