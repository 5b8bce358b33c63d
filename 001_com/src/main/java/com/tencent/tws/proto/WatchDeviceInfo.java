/*
 * Wearable device description encoded with JCE at sixteen tags, 0 through 15, in declaration
 * order. Tags 0 to 11, eleven strings and a nested account struct, are written without null checks
 * and read back as required. Tags 12 to 15 are optional: the strings among them are skipped on
 * write when null, and the int at tag 14 is always written. The constructor, equals, display and
 * displaySimple all walk the fields in that same tag order. readFrom decodes the nested struct
 * through a static prototype that is built once when the class loads.
 */
package com.tencent.tws.proto;

/**
 * Tos设备请求
 */
public final class WatchDeviceInfo extends com.qq.taf.jce.JceStruct implements Cloneable {

    /**
     * Prototype handed to the stream reader at tag 11 so it knows which struct type to decode; it
     * is created once in the static block, so it is never null when readFrom runs.
     */
    static AccountInfoProto cache_oAccountInfo;

    static {
        cache_oAccountInfo = new AccountInfoProto();
    }

    /**
     * QUA
     */
    public String strQua = "";

    /**
     * Android操作系统版本
     */
    public String strAndroidOsVer = "";

    /**
     * 穿戴设备ID
     */
    public String strWatchDeviceId = "";

    /**
     * TOS版本
     */
    public String strTosVer = "";

    /**
     * TOS厂商名称
     */
    public String strVendorName = "";

    /**
     * TOS产品名称
     */
    public String strProductName = "";

    /**
     * Tos编译号
     */
    public String strBuildNo = "";

    /**
     * 设备SN
     */
    public String strSn = "";

    /**
     * 渠道号
     */
    public String strCHID = "";

    /**
     * ota渠道号
     */
    public String strLC = "";

    /**
     * lcid
     */
    public String strLCID = "";

    /**
     * Defaults to null, yet writeTo passes it at tag 11 with no null check, unlike the optional
     * strings; set it before encoding.
     */
    public AccountInfoProto oAccountInfo = null;

    /**
     * build 属性：用户版/内测3
     */
    public String strTosBuildType = "";

    /**
     * Optional field at tag 13; writeTo skips it when it is null.
     */
    public String strWatchModel = "";

    /**
     * 手表编号
     */
    public int nWatchModelId = 0;

    /**
     * 手表型号
     */
    public String strTosModel = "";

    public WatchDeviceInfo() {
    }

    /**
     * Parameters follow tag order, strQua at 0 through strTosModel at 15; every field, including
     * the nested account struct, is assigned from the argument as given.
     */
    public WatchDeviceInfo(String strQua, String strAndroidOsVer, String strWatchDeviceId, String strTosVer,
                           String strVendorName, String strProductName, String strBuildNo, String strSn, String strCHID, String strLC,
                           String strLCID, AccountInfoProto oAccountInfo, String strTosBuildType, String strWatchModel,
                           int nWatchModelId, String strTosModel) {
        this.strQua = strQua;
        this.strAndroidOsVer = strAndroidOsVer;
        this.strWatchDeviceId = strWatchDeviceId;
        this.strTosVer = strTosVer;
        this.strVendorName = strVendorName;
        this.strProductName = strProductName;
        this.strBuildNo = strBuildNo;
        this.strSn = strSn;
        this.strCHID = strCHID;
        this.strLC = strLC;
        this.strLCID = strLCID;
        this.oAccountInfo = oAccountInfo;
        this.strTosBuildType = strTosBuildType;
        this.strWatchModel = strWatchModel;
        this.nWatchModelId = nWatchModelId;
        this.strTosModel = strTosModel;
    }

    public String className() {
        return "proto.WatchDeviceInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WatchDeviceInfo";
    }

    public String getStrQua() {
        return strQua;
    }

    public void setStrQua(String strQua) {
        this.strQua = strQua;
    }

    public String getStrAndroidOsVer() {
        return strAndroidOsVer;
    }

    public void setStrAndroidOsVer(String strAndroidOsVer) {
        this.strAndroidOsVer = strAndroidOsVer;
    }

    public String getStrWatchDeviceId() {
        return strWatchDeviceId;
    }

    public void setStrWatchDeviceId(String strWatchDeviceId) {
        this.strWatchDeviceId = strWatchDeviceId;
    }

    public String getStrTosVer() {
        return strTosVer;
    }

    public void setStrTosVer(String strTosVer) {
        this.strTosVer = strTosVer;
    }

    public String getStrVendorName() {
        return strVendorName;
    }

    public void setStrVendorName(String strVendorName) {
        this.strVendorName = strVendorName;
    }

    public String getStrProductName() {
        return strProductName;
    }

    public void setStrProductName(String strProductName) {
        this.strProductName = strProductName;
    }

    public String getStrBuildNo() {
        return strBuildNo;
    }

    public void setStrBuildNo(String strBuildNo) {
        this.strBuildNo = strBuildNo;
    }

    public String getStrSn() {
        return strSn;
    }

    public void setStrSn(String strSn) {
        this.strSn = strSn;
    }

    public String getStrCHID() {
        return strCHID;
    }

    public void setStrCHID(String strCHID) {
        this.strCHID = strCHID;
    }

    public String getStrLC() {
        return strLC;
    }

    public void setStrLC(String strLC) {
        this.strLC = strLC;
    }

    public String getStrLCID() {
        return strLCID;
    }

    public void setStrLCID(String strLCID) {
        this.strLCID = strLCID;
    }

    public AccountInfoProto getOAccountInfo() {
        return oAccountInfo;
    }

    public void setOAccountInfo(AccountInfoProto oAccountInfo) {
        this.oAccountInfo = oAccountInfo;
    }

    public String getStrTosBuildType() {
        return strTosBuildType;
    }

    public void setStrTosBuildType(String strTosBuildType) {
        this.strTosBuildType = strTosBuildType;
    }

    public String getStrWatchModel() {
        return strWatchModel;
    }

    public void setStrWatchModel(String strWatchModel) {
        this.strWatchModel = strWatchModel;
    }

    public int getNWatchModelId() {
        return nWatchModelId;
    }

    public void setNWatchModelId(int nWatchModelId) {
        this.nWatchModelId = nWatchModelId;
    }

    public String getStrTosModel() {
        return strTosModel;
    }

    public void setStrTosModel(String strTosModel) {
        this.strTosModel = strTosModel;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument gives false; otherwise all sixteen fields are compared in tag order, the
        // nested account struct through JceUtil.equals as well.
        if (null == o) {
            return false;
        }

        WatchDeviceInfo other = (WatchDeviceInfo) o;
        return (com.qq.taf.jce.JceUtil.equals(this.strQua, other.strQua)
                && com.qq.taf.jce.JceUtil.equals(this.strAndroidOsVer, other.strAndroidOsVer)
                && com.qq.taf.jce.JceUtil.equals(this.strWatchDeviceId, other.strWatchDeviceId)
                && com.qq.taf.jce.JceUtil.equals(this.strTosVer, other.strTosVer) && com.qq.taf.jce.JceUtil.equals(
                this.strVendorName, other.strVendorName) && com.qq.taf.jce.JceUtil.equals(this.strProductName,
                other.strProductName) && com.qq.taf.jce.JceUtil.equals(this.strBuildNo, other.strBuildNo)
                && com.qq.taf.jce.JceUtil.equals(this.strSn, other.strSn) && com.qq.taf.jce.JceUtil.equals(this.strCHID,
                other.strCHID) && com.qq.taf.jce.JceUtil.equals(this.strLC, other.strLC)
                && com.qq.taf.jce.JceUtil.equals(this.strLCID, other.strLCID) && com.qq.taf.jce.JceUtil.equals(
                this.oAccountInfo, other.oAccountInfo) && com.qq.taf.jce.JceUtil.equals(this.strTosBuildType,
                other.strTosBuildType) && com.qq.taf.jce.JceUtil.equals(this.strWatchModel, other.strWatchModel)
                && com.qq.taf.jce.JceUtil.equals(this.nWatchModelId, other.nWatchModelId) && com.qq.taf.jce.JceUtil
                .equals(this.strTosModel, other.strTosModel));
    }

    @Override
    public int hashCode() {
        // Always prints a stack trace and returns 0, so every instance shares one hash bucket
        // while equals still compares all fields.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;

        // Returns the result of super.clone(); if that throws CloneNotSupportedException, null is
        // returned when assertions are disabled.
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        //必选字段
        _os.write(strQua, 0);
        //必选字段
        _os.write(strAndroidOsVer, 1);
        //必选字段
        _os.write(strWatchDeviceId, 2);
        //必选字段
        _os.write(strTosVer, 3);
        //必选字段
        _os.write(strVendorName, 4);
        //必选字段
        _os.write(strProductName, 5);
        //必选字段
        _os.write(strBuildNo, 6);
        //必选字段
        _os.write(strSn, 7);
        //必选字段
        _os.write(strCHID, 8);
        //必选字段
        _os.write(strLC, 9);
        //必选字段
        _os.write(strLCID, 10);
        //必选字段
        _os.write(oAccountInfo, 11);
        //可选字段
        if (null != strTosBuildType) {
            // Tags 12, 13 and 15 are written only when the string is non-null; readFrom reads them
            // as optional, so leaving them out still yields a stream that decodes.
            _os.write(strTosBuildType, 12);
        }
        //可选字段
        if (null != strWatchModel) {
            _os.write(strWatchModel, 13);
        }
        //可选字段
        _os.write(nWatchModelId, 14);
        //可选字段
        if (null != strTosModel) {
            _os.write(strTosModel, 15);
        }
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Tags 0 to 10 are read with the required flag set, matching writeTo, which writes each of
        // them unconditionally.
        strQua = _is.readString(0, true);

        strAndroidOsVer = _is.readString(1, true);

        strWatchDeviceId = _is.readString(2, true);

        strTosVer = _is.readString(3, true);

        strVendorName = _is.readString(4, true);

        strProductName = _is.readString(5, true);

        strBuildNo = _is.readString(6, true);

        strSn = _is.readString(7, true);

        strCHID = _is.readString(8, true);

        strLC = _is.readString(9, true);

        strLCID = _is.readString(10, true);

        // The reader is given the static prototype and its result is cast back to
        // AccountInfoProto; tag 11 is required, like the eleven strings before it.
        oAccountInfo = (AccountInfoProto) _is.read(cache_oAccountInfo, 11, true);

        // From tag 12 onward every read is optional, mirroring the null-checked or optional writes
        // in writeTo.
        strTosBuildType = _is.readString(12, false);

        strWatchModel = _is.readString(13, false);

        // The int is read through the overload that takes the field's current value alongside tag
        // 14, unlike the string reads, which take only the tag.
        nWatchModelId = _is.read(nWatchModelId, 14, false);

        strTosModel = _is.readString(15, false);
    }

    @Override
    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Labels match the field names exactly, so the text output can be matched to fields and,
        // through their order, to tags 0 to 15.
        _ds.display(strQua, "strQua");
        _ds.display(strAndroidOsVer, "strAndroidOsVer");
        _ds.display(strWatchDeviceId, "strWatchDeviceId");
        _ds.display(strTosVer, "strTosVer");
        _ds.display(strVendorName, "strVendorName");
        _ds.display(strProductName, "strProductName");
        _ds.display(strBuildNo, "strBuildNo");
        _ds.display(strSn, "strSn");
        _ds.display(strCHID, "strCHID");
        _ds.display(strLC, "strLC");
        _ds.display(strLCID, "strLCID");
        _ds.display(oAccountInfo, "oAccountInfo");
        _ds.display(strTosBuildType, "strTosBuildType");
        _ds.display(strWatchModel, "strWatchModel");
        _ds.display(nWatchModelId, "nWatchModelId");
        _ds.display(strTosModel, "strTosModel");
    }

    @Override
    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        // Each field passes true except the last, strTosModel, which passes false; a field
        // appended later must take over that false flag.
        _ds.displaySimple(strQua, true);
        _ds.displaySimple(strAndroidOsVer, true);
        _ds.displaySimple(strWatchDeviceId, true);
        _ds.displaySimple(strTosVer, true);
        _ds.displaySimple(strVendorName, true);
        _ds.displaySimple(strProductName, true);
        _ds.displaySimple(strBuildNo, true);
        _ds.displaySimple(strSn, true);
        _ds.displaySimple(strCHID, true);
        _ds.displaySimple(strLC, true);
        _ds.displaySimple(strLCID, true);
        _ds.displaySimple(oAccountInfo, true);
        _ds.displaySimple(strTosBuildType, true);
        _ds.displaySimple(strWatchModel, true);
        _ds.displaySimple(nWatchModelId, true);
        _ds.displaySimple(strTosModel, false);
    }

}
