/*
 * Parcelable result of a watchface replace: an error code, a package name and a response id.
 * writeToParcel writes them as int, string, long, and the private Parcel constructor reads them
 * back in exactly that order. Changing one side without the other shifts every later value.
 * Because that constructor is private, CREATOR is the only way to build an instance from a parcel.
 */
package com.tencent.tws.watchfaceapi;

import android.os.Parcel;
import android.os.Parcelable;

public class WatchfaceReplaceResult implements Parcelable {
    private int errCode;
    private String pkgName;
    private long rspId;

    public WatchfaceReplaceResult() {
        super();
    }

    public WatchfaceReplaceResult(int errCode, String pkgName, long rspId) {
        super();
        this.errCode = errCode;
        this.pkgName = pkgName;
        this.rspId = rspId;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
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
        // writeString accepts null, and readString then returns null, so an unset pkgName survives
        // the round trip.
        dest.writeString(pkgName);
        dest.writeLong(rspId);
    }

    public static final Parcelable.Creator<WatchfaceReplaceResult> CREATOR = new Parcelable.Creator<WatchfaceReplaceResult>() {

        @Override
        public WatchfaceReplaceResult[] newArray(int size) {
            return new WatchfaceReplaceResult[size];
        }

        @Override
        public WatchfaceReplaceResult createFromParcel(Parcel source) {
            return new WatchfaceReplaceResult(source);
        }
    };

    private WatchfaceReplaceResult(Parcel source) {
        this.errCode = source.readInt();
        this.pkgName = source.readString();
        this.rspId = source.readLong();
    }

}
