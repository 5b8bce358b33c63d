/*
 * Carries an error code, a package name, a version code and an MD5 signature string between
 * processes through Android's Parcel mechanism. writeToParcel and the package-private Parcel
 * constructor must handle the four fields in the same order (int, string, int, string), because a
 * Parcel has no field tags. The external CREATOR uses that constructor to rebuild instances. The
 * fields start as 0 and empty strings unless the full constructor or the setters change them.
 */
package com.tencent.tws.watchfaceapi;

import android.os.Parcel;
import android.os.Parcelable;

public final class WatchfaceSpecifiedPkgData  implements Parcelable {

    private int enumErrCode = 0;
    private String pkgName = "";
    private int verCode = 0;
    private String md5Signature = "";

    public WatchfaceSpecifiedPkgData() {
        super();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor; a new field has to be
        // appended in both places.
        dest.writeInt(enumErrCode);
        dest.writeString(pkgName);
        dest.writeInt(verCode);
        dest.writeString(md5Signature);
    }

    /**
     * Android looks up this static field by name to unmarshal the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<WatchfaceSpecifiedPkgData> CREATOR = new WatchfaceSpecifiedPkgDataCreator();

    /**
     * @param errCode
     * @param pkgName
     * @param verCode
     * @param md5Signature
     */
    public WatchfaceSpecifiedPkgData(int errCode, String pkgName, int verCode, String md5Signature) {
        super();
        this.enumErrCode = errCode;
        this.pkgName = pkgName;
        this.verCode = verCode;
        this.md5Signature = md5Signature;
    }

    /**
     * Package-private so that the creator in this package can call it; its reads mirror the order
     * used in writeToParcel.
     */
    WatchfaceSpecifiedPkgData(Parcel in) {
        enumErrCode = in.readInt();
        pkgName = in.readString();
        verCode = in.readInt();
        md5Signature = in.readString();
    }

    /**
     * @return enumErrCode
     */
    public int getEnumErrCode() {
        return enumErrCode;
    }

    /**
     * @param errCode new enumErrCode
     */
    public void setEnumErrCode(int errCode) {
        this.enumErrCode = errCode;
    }

    /**
     * @return pkgName
     */
    public String getPkgName() {
        return pkgName;
    }

    /**
     * @param pkgName new pkgName
     */
    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * @return verCode
     */
    public int getVerCode() {
        return verCode;
    }

    /**
     * @param verCode new verCode
     */
    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    /**
     * @return md5Signature
     */
    public String getMd5Signature() {
        return md5Signature;
    }

    /**
     * @param md5Signature new md5Signature
     */
    public void setMd5Signature(String md5Signature) {
        this.md5Signature = md5Signature;
    }


}
