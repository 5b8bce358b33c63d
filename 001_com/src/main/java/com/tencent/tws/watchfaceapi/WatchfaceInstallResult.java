/*
 * Parcelable result of a watchface install: an int error code, a long response id and an optional
 * nested WatchfaceData. writeToParcel and the Parcel constructor must handle the same three fields
 * in the same order (int, long, parcelable), and CREATOR sends unparcelling through that
 * constructor.
 */
package com.tencent.tws.watchfaceapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchfaceInstallResult implements Parcelable {
    private int errCode;
    private long rspId;
    private WatchfaceData watchfaceData;

    public WatchfaceInstallResult() {
        super();
    }

    public WatchfaceInstallResult(int errCode, long rspId, WatchfaceData watchfaceData) {
        super();
        this.errCode = errCode;
        this.rspId = rspId;
        this.watchfaceData = watchfaceData;
    }

    public WatchfaceData getWatchfaceData() {
        return watchfaceData;
    }

    public void setWatchfaceData(WatchfaceData watchfaceData) {
        this.watchfaceData = watchfaceData;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public long getRspId() {
        return rspId;
    }

    public void setRspId(long rspId) {
        this.rspId = rspId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        dest.writeLong(rspId);
        // writeParcelable stores the concrete class name ahead of the data, and a null
        // watchfaceData is written as null and read back as null.
        dest.writeParcelable(watchfaceData, flags);
    }

    public static final Parcelable.Creator<WatchfaceInstallResult> CREATOR = new Parcelable.Creator<WatchfaceInstallResult>() {

        @Override
        public WatchfaceInstallResult[] newArray(int size) {
            return new WatchfaceInstallResult[size];
        }

        @Override
        public WatchfaceInstallResult createFromParcel(Parcel source) {
            return new WatchfaceInstallResult(source);
        }

    };

    public WatchfaceInstallResult(Parcel source) {
        this.errCode = source.readInt();
        this.rspId = source.readLong();
        // WatchfaceData's class loader is passed so readParcelable can resolve the nested object's
        // class when the parcel is read in another process.
        this.watchfaceData = source.readParcelable(WatchfaceData.class.getClassLoader());
    }

}
