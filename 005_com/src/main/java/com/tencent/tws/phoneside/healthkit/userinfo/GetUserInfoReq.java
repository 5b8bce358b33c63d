/*
 * Carries the two headers of a user-info query, a RomBaseInfo and a RomAccountInfo, in JCE binary
 * form under tags 0 and 1. writeTo emits each non-null header with its tag and readFrom reads the
 * same tags back, so these two methods, equals and the display methods must stay in step whenever
 * a field is added or renumbered. Neither tag is required on read. The static cache_ fields hold
 * prototype objects that every instance shares for decoding.
 */
package com.tencent.tws.phoneside.healthkit.userinfo;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserInfoReq extends JceStruct implements Cloneable{

    /**
     * Prototype instances that readFrom creates lazily and passes to the stream as the type
     * template for tags 0 and 1; they are static, so all instances share them.
     */
    static RomBaseInfo cache_stRomBaseInfo = null;
    static RomAccountInfo cache_stAccoutInfo = null;

    public RomBaseInfo getStRomBaseInfo(){
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo){
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomBaseInfo stRomBaseInfo = null;

    public RomAccountInfo getStAccoutInfo(){
        return stAccoutInfo;
    }

    public void setStAccoutInfo(RomAccountInfo stAccoutInfo){
        this.stAccoutInfo = stAccoutInfo;
    }

    public RomAccountInfo stAccoutInfo = null;

    public GetUserInfoReq() {

    }

    public GetUserInfoReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
    }

    /**
     * Reports the TRom-prefixed name rather than this Java package; className and fullClassName
     * return the same string.
     */
    public String className() {
        return "TRom.GetUserInfoReq";
    }

    public String fullClassName() {
        return "TRom.GetUserInfoReq";
    }

    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            assert false;
        }

        return o;
    }


    /**
     * A null header is left out, so the encoded form then has no such tag at all; readFrom accepts
     * this because neither read is required.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        } 
        if (null != this.stAccoutInfo) {
            _os.write(stAccoutInfo, 1);
        } 
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The boolean is true for each field except the last, so a new trailing field must take
        // false and the previous one switch to true.
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, false);
    }

    public boolean equals(Object o) {
        if (null == o) return false;

        GetUserInfoReq t = (GetUserInfoReq) o;
        return (
            JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && 
            JceUtil.equals(stAccoutInfo, t.stAccoutInfo)
        );
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace first.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        // Built only on the first decode; later calls, from any instance, reuse the same
        // prototype.
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (null == cache_stAccoutInfo) {
            cache_stAccoutInfo = new RomAccountInfo();
        }
        this.stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
    }

}
