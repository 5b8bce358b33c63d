/*
 * Describes a watch's device information as a JCE struct: a nested RespondHead at tag 0, followed
 * by eleven strings at tags 1 through 11. The strings cover OS and build versions, a device id, a
 * serial number, vendor and product names, and language fields. writeTo emits the twelve fields in
 * tag order, and readFrom reads them back in the same order, each marked required. equals compares
 * all twelve, clone makes a shallow copy, and display and displaySimple print the fields in tag
 * order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchDeviceInfoResult extends JceStruct implements Cloneable {

    /**
     * Starts as null, unlike the string fields, which start empty; readFrom sets it from tag 0.
     */
    public RespondHead oRespondHead = null;
    /**
     * 服务qua
     */
    public String strQua = "";
    /**
     * 服务Android版本
     */
    public String strAndroidOsVer = "";
    /**
     * 服务手表ID GUID
     */
    public String strWatchDeviceId = "";
    /**
     * 服务TOSVersion
     */
    public String strTosVer = "";
    /**
     * 服务SKUVendor
     */
    public String strVendorName = "";
    /**
     * 服务ProductName
     */
    public String strProductName = "";
    /**
     * 服务BuildNo
     */
    public String strBuildNo = "";
    /**
     * 服务 SN
     */
    public String strSn = "";
    /**
     * 服务 CHID
     */
    public String strCHID = "";
    /**
     * 服务当前用户手机语言
     */
    public String strLC = "";
    /**
     * 服务当前卡ID
     */
    public String strLCID = "";

    public String className() {
        return "proto.WatchDeviceInfoResult";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WatchDeviceInfoResult";
    }

    public WatchDeviceInfoResult() {
    }

    /**
     * Stores each argument by reference in field order. The parameter order matches the tag order
     * used by writeTo, so the second argument, strQua, is written at tag 1, and the last, strLCID,
     * at tag 11.
     */
    public WatchDeviceInfoResult(RespondHead oRespondHead, String strQua, String strAndroidOsVer, String strWatchDeviceId, String strTosVer, String strVendorName, String strProductName, String strBuildNo, String strSn, String strCHID, String strLC, String strLCID) {
        this.oRespondHead = oRespondHead;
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
    }

    public RespondHead getORespondHead() {
        return oRespondHead;
    }

    public void setORespondHead(RespondHead oRespondHead) {
        this.oRespondHead = oRespondHead;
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

    public boolean equals(Object obj) {
        if (null == obj)
            return false;

        WatchDeviceInfoResult o = (WatchDeviceInfoResult) obj;
        // Fields are compared in tag order, and the short-circuiting && stops at the first field
        // that differs. Two results with identical strings but different RespondHead values are
        // therefore unequal as soon as the first check fails.
        return (JceUtil.equals(this.oRespondHead, o.oRespondHead)) && (JceUtil.equals(this.strQua, o.strQua)) && (JceUtil.equals(this.strAndroidOsVer, o.strAndroidOsVer)) && (JceUtil.equals(this.strWatchDeviceId, o.strWatchDeviceId)) && (JceUtil.equals(this.strTosVer, o.strTosVer)) && (JceUtil.equals(this.strVendorName, o.strVendorName)) && (JceUtil.equals(this.strProductName, o.strProductName)) && (JceUtil.equals(this.strBuildNo, o.strBuildNo)) && (JceUtil.equals(this.strSn, o.strSn)) && (JceUtil.equals(this.strCHID, o.strCHID)) && (JceUtil.equals(this.strLC, o.strLC)) && (JceUtil.equals(this.strLCID, o.strLCID));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies references, so the clone and the original share the same
            // RespondHead. The strings cannot change, but a change to the shared RespondHead is
            // seen through both objects.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 11 are all in use, and readFrom expects each field under the same number.
        // Renumbering a field on only one side would make decoding read the wrong field or miss a
        // required tag.
        _os.write(this.oRespondHead, 0);
        _os.write(this.strQua, 1);
        _os.write(this.strAndroidOsVer, 2);
        _os.write(this.strWatchDeviceId, 3);
        _os.write(this.strTosVer, 4);
        _os.write(this.strVendorName, 5);
        _os.write(this.strProductName, 6);
        _os.write(this.strBuildNo, 7);
        _os.write(this.strSn, 8);
        _os.write(this.strCHID, 9);

        _os.write(this.strLC, 10);
        _os.write(this.strLCID, 11);
    }

    /**
     * One prototype instance, shared by all objects of this class and made on the first readFrom.
     * It is passed to the stream only so the stream knows which struct type to decode at tag 0.
     */
    static RespondHead cache_oRespondHead;

    public void readFrom(JceInputStream _is) {
        if (cache_oRespondHead == null) {
            cache_oRespondHead = new RespondHead();
        }
        // The cast is needed because a struct read hands back a general struct type, not
        // RespondHead.
        this.oRespondHead = (RespondHead) _is.read(cache_oRespondHead, 0, true);
        // Each string read passes true, so tags 1 through 11 are all required in the input; the
        // reads follow the same order as writeTo.
        this.strQua = _is.readString(1, true);
        this.strAndroidOsVer = _is.readString(2, true);
        this.strWatchDeviceId = _is.readString(3, true);
        this.strTosVer = _is.readString(4, true);
        this.strVendorName = _is.readString(5, true);
        this.strProductName = _is.readString(6, true);
        this.strBuildNo = _is.readString(7, true);
        this.strSn = _is.readString(8, true);
        this.strCHID = _is.readString(9, true);
        this.strLC = _is.readString(10, true);
        this.strLCID = _is.readString(11, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each value is labelled with its field name, in tag order, starting with the nested
        // RespondHead.
        _ds.display(this.oRespondHead, "oRespondHead");
        _ds.display(this.strQua, "strQua");
        _ds.display(this.strAndroidOsVer, "strAndroidOsVer");
        _ds.display(this.strWatchDeviceId, "strWatchDeviceId");
        _ds.display(this.strTosVer, "strTosVer");
        _ds.display(this.strVendorName, "strVendorName");
        _ds.display(this.strProductName, "strProductName");
        _ds.display(this.strBuildNo, "strBuildNo");
        _ds.display(this.strSn, "strSn");
        _ds.display(this.strCHID, "strCHID");
        _ds.display(this.strLC, "strLC");
        _ds.display(this.strLCID, "strLCID");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values are printed without names; true follows every field except strLCID, the last,
        // which gets false, so separators appear only between values.
        _ds.displaySimple(this.oRespondHead, true);
        _ds.displaySimple(this.strQua, true);
        _ds.displaySimple(this.strAndroidOsVer, true);
        _ds.displaySimple(this.strWatchDeviceId, true);
        _ds.displaySimple(this.strTosVer, true);
        _ds.displaySimple(this.strVendorName, true);
        _ds.displaySimple(this.strProductName, true);
        _ds.displaySimple(this.strBuildNo, true);
        _ds.displaySimple(this.strSn, true);
        _ds.displaySimple(this.strCHID, true);
        _ds.displaySimple(this.strLC, true);
        _ds.displaySimple(this.strLCID, false);
    }

}
