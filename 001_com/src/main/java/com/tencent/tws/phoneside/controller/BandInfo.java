package com.tencent.tws.phoneside.controller;

/**
 * Plain holder for band details. Strings start as "" and the battery as 0, so a getter returns
 * null only after a setter stored null.
 */
public class BandInfo {

    private String TAG = "BandInfo";
    private  String BandName = "";
    private  String BandHardVersion = "";
    private  String BandSoftVersion = "";
    private  String BandDate = "";
    private  int BandBatter = 0;
    private  String userInfo = "";
    /**
     * @return the BandName
     */
    public String getBandName() {
        return BandName;
    }


    /**
     * @return the BandHardVersion
     */
    public String getBandHardVersion() {
        return BandHardVersion;
    }

    /**
     * @return the BandSoftVersion without the "SoftWareInfo:" prefix
     */
    public String getBandSoftVersion() {
        // Removes every "SoftWareInfo:" and stores the result back in the field, so toString shows
        // the prefix only until this getter has run once. For example, "SoftWareInfo:1.2" becomes
        // "1.2".
        BandSoftVersion = BandSoftVersion.replace("SoftWareInfo:", "");
        return BandSoftVersion;
    }


    /**
     * @return the BandBatter
     */
    public int getBandBatter() {
        return BandBatter;
    }

    /**
     * @param mBandName the BandName to set
     */
    public void setBandName(String mBandName) {
        this.BandName = mBandName;
    }

    /**
     * @param mBandHardVersion the BandHardVersion to set
     */
    public void setBandHardVersion(String mBandHardVersion) {
        this.BandHardVersion = mBandHardVersion;
    }

    /**
     * @param mBandSoftVersion the BandSoftVersion to set
     */
    public void setBandSoftVersion(String mBandSoftVersion) {
        this.BandSoftVersion = mBandSoftVersion;
    }

    /**
     * @param mBandBatter the BandBatter to set
     */
    public void setBandBatter(int mBandBatter) {
        this.BandBatter = mBandBatter;
    }
    @Override
    public String toString() {
        return "BandInfo{" +
                "BandName='" + BandName + '\'' +
                ", BandHardVersion='" + BandHardVersion + '\'' +
                ", BandSoftVersion='" + BandSoftVersion + '\'' +
                ", BandDate='" + BandDate + '\'' +
                ", BandBatter=" + BandBatter +
                ", userInfo='" + userInfo + '\'' +
                '}';
    }
}
