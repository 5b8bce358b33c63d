/*
 * Holds a request to store a user's profile: RomBaseInfo, RomAccountInfo and RunUserInfo under JCE
 * tags 0, 1 and 2. writeTo emits each non-null member with its tag, and readFrom decodes all three
 * as optional tags using static prototypes, so a request missing any part still decodes. The first
 * two tags match GetUserInfoReq. writeTo, readFrom, equals and both display methods share the same
 * tag order.
 */
package com.tencent.tws.phoneside.healthkit.userinfo;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoReq extends JceStruct implements Cloneable{

    /**
     * Lazily created templates, one per struct type, passed to the stream in readFrom; every
     * instance shares them and nothing resets them.
     */
    static RomBaseInfo cache_stRomBaseInfo = null;
    static RomAccountInfo cache_stAccoutInfo = null;
    static RunUserInfo cache_stRunUserInfo = null;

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

    public RunUserInfo getStRunUserInfo(){
        return stRunUserInfo;
    }

    public void setStRunUserInfo(RunUserInfo stRunUserInfo){
        this.stRunUserInfo = stRunUserInfo;
    }

    public RunUserInfo stRunUserInfo = null;

    public UpdateUserInfoReq() {

    }

    /**
     * Stores the references as given, with no copy; null is allowed for any of the three and only
     * means that tag is skipped on write.
     */
    public UpdateUserInfoReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, RunUserInfo stRunUserInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.stRunUserInfo = stRunUserInfo;
    }

    public String className() {
        return "TRom.UpdateUserInfoReq";
    }

    public String fullClassName() {
        return "TRom.UpdateUserInfoReq";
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
     * A null member means its tag is absent from the output; with only stRunUserInfo set, for
     * example, tag 2 alone is written.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        } 
        if (null != this.stAccoutInfo) {
            _os.write(stAccoutInfo, 1);
        } 
        if (null != this.stRunUserInfo) {
            _os.write(stRunUserInfo, 2);
        } 
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
        _ds.display(stRunUserInfo, "stRunUserInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, true);
        // false marks the last field; the first two pass true.
        _ds.displaySimple(stRunUserInfo, false);
    }

    public boolean equals(Object o) {
        if (null == o) return false;

        UpdateUserInfoReq t = (UpdateUserInfoReq) o;
        // Two requests are equal when all three members compare equal through JceUtil.equals,
        // checked in tag order and stopping at the first mismatch.
        return (
            JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && 
            JceUtil.equals(stAccoutInfo, t.stAccoutInfo) && 
            JceUtil.equals(stRunUserInfo, t.stRunUserInfo)
        );
    }

    /**
     * Always yields 0, printing a stack trace on each call.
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
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (null == cache_stAccoutInfo) {
            cache_stAccoutInfo = new RomAccountInfo();
        }
        this.stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
        // The RunUserInfo prototype serves only as a type template; the value the stream returns
        // for tag 2 is what ends up in stRunUserInfo.
        if (null == cache_stRunUserInfo) {
            cache_stRunUserInfo = new RunUserInfo();
        }
        this.stRunUserInfo = (RunUserInfo) _is.read(cache_stRunUserInfo, 2, false);
    }

}
