/*
 * Carries device description strings for the phone side and the watch side, plus a spare string,
 * and converts them to and from the JCE wire format. Every field is optional on both paths:
 * writeTo leaves out any null field, and readFrom reads tags 0, 1 and 2 with the required flag
 * off. The display methods format the same three fields as text, and equals compares them field by
 * field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 设备信息
 */
public final class DeviceInfo extends JceStruct implements Cloneable {
    public String phoneDeviceInfo = "";// 手机端信息
    public String watchDeviceInfo = "";// watch端信息
    public String other = "";// 预留
    
    public String className() {
        return "proto.DeviceInfo";
    }
    
    public String fullClassName() {
        return "com.tencent.tws.proto.DeviceInfo";
    }
    
    public DeviceInfo() {}
    
    public DeviceInfo(String phoneDeviceInfo, String watchDeviceInfo, String other) {
        this.phoneDeviceInfo = phoneDeviceInfo;
        this.watchDeviceInfo = watchDeviceInfo;
        this.other = other;
    }
    
    public String getPhoneDeviceInfo() {
        return phoneDeviceInfo;
    }
    
    public void setPhoneDeviceInfo(String phoneDeviceInfo) {
        this.phoneDeviceInfo = phoneDeviceInfo;
    }
    
    public String getWatchDeviceInfo() {
        return watchDeviceInfo;
    }
    
    public void setWatchDeviceInfo(String watchDeviceInfo) {
        this.watchDeviceInfo = watchDeviceInfo;
    }
    
    public String getOther() {
        return other;
    }
    
    public void setOther(String other) {
        this.other = other;
    }
    
    /**
     * Compares the three strings pairwise through JceUtil.equals and gives false for a null
     * argument.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        DeviceInfo typedO = (DeviceInfo)o;
        return (JceUtil.equals(phoneDeviceInfo, typedO.phoneDeviceInfo) && JceUtil.equals(watchDeviceInfo, typedO.watchDeviceInfo) && JceUtil.equals(other, typedO.other));
    }
    
    /**
     * Every instance hashes to 0, after a stack trace is printed for an exception thrown and
     * caught right here.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }
    
    /**
     * Because of the null checks, a caller can set any field to null and still serialize, and that
     * tag is then absent from the output. Example: phoneDeviceInfo set to null, with the other two
     * left at their empty defaults, gives output holding only tags 1 and 2.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != phoneDeviceInfo) {
	        _os.write(phoneDeviceInfo, 0);
        }
        if (null != watchDeviceInfo) {
	        _os.write(watchDeviceInfo, 1);
        }
        if (null != other) {
	        _os.write(other, 2);
        }
    }
    
    /**
     * Tag numbers must match writeTo. The false flag makes each read optional, so input written
     * with a null field can still be parsed.
     */
    public void readFrom(JceInputStream _is) {
        this.phoneDeviceInfo = _is.readString(0, false);
        this.watchDeviceInfo = _is.readString(1, false);
        this.other = _is.readString(2, false);
    }
    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(phoneDeviceInfo, "phoneDeviceInfo");
        _ds.display(watchDeviceInfo, "watchDeviceInfo");
        _ds.display(other, "other");
    }
    
    /**
     * The flag is true for the first two fields and false for the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(phoneDeviceInfo, true);
        _ds.displaySimple(watchDeviceInfo, true);
        _ds.displaySimple(other, false);
    }
}
