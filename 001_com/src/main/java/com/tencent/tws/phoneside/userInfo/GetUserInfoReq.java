/*
 * Request structure that carries a ROM base info at Jce tag 0 and an account info at tag 1.
 * writeTo skips any field that is null. readFrom reads both tags back, using static template
 * instances that it creates on first use and that every instance shares. The tag numbers in
 * writeTo and readFrom must stay the same, or decoded fields land in the wrong slot.
 */
package com.tencent.tws.phoneside.userInfo;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserInfoReq extends JceStruct implements Cloneable {
    
    /**
     * Template objects handed to the input stream when decoding. They are static, so one pair
     * serves every GetUserInfoReq and is built only once.
     */
    static RomAccountInfo cache_stAccoutInfo;
    static RomBaseInfo cache_stRomBaseInfo;
    
    public String className() {
        return "TRom.GetUserInfoReq";
    }
    
    public String fullClassName() {
        return "TRom.GetUserInfoReq";
    }
    
    public RomBaseInfo stRomBaseInfo = null;
    
    public RomAccountInfo stAccoutInfo = null;
    
    public GetUserInfoReq() {
    }
    
    public GetUserInfoReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
    }
    
    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }
    
    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }
    
    public RomAccountInfo getStAccoutInfo() {
        return this.stAccoutInfo;
    }
    
    public void setStAccoutInfo(RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }
    
    /**
     * Equal when both structs match field by field through JceUtil.equals. A null argument gives
     * false.
     */
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            GetUserInfoReq other = (GetUserInfoReq) o;
            result = JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo) && JceUtil.equals(this.stAccoutInfo, other.stAccoutInfo);
        }
        return result;
    }
    
    /**
     * Each call prints a stack trace and returns 0, so every instance has the same hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Shallow copy from Object.clone: the copy refers to the same RomBaseInfo and RomAccountInfo
     * objects. The class implements Cloneable, so the catch branch is not reached.
     */
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return result;
    }
    
    /**
     * A null field writes nothing, so the receiver sees that tag as absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (this.stAccoutInfo != null) {
            _os.write(this.stAccoutInfo, 1);
        }
    }
    
    /**
     * Tags 0 and 1 here mirror writeTo, and both reads pass false as the third argument.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read((JceStruct) cache_stRomBaseInfo, 0, false);
        if (cache_stAccoutInfo == null) {
            cache_stAccoutInfo = new RomAccountInfo();
        }
        this.stAccoutInfo = (RomAccountInfo) _is.read((JceStruct) cache_stAccoutInfo, 1, false);
    }
    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display((JceStruct) this.stAccoutInfo, "stAccoutInfo");
    }
    
    /**
     * The boolean is true for the first field and false for the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.stRomBaseInfo, true);
        _ds.displaySimple((JceStruct) this.stAccoutInfo, false);
    }
}
