/*
 * Holds one user's running profile: an id string, gender, a long birthday, height and weight,
 * under JCE tags 0 to 4. writeTo and readFrom walk the fields in that tag order, and display,
 * displaySimple and equals repeat the same order, so a new field needs a new tag in all five
 * places. It is nested inside GetUserInfoRsp and UpdateUserInfoReq, and UserInfo copies its fields
 * from it.
 */
package com.tencent.tws.phoneside.healthkit.userinfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunUserInfo extends JceStruct implements Cloneable{

    public String getSUserId(){
        return sUserId;
    }

    public void setSUserId(String sUserId){
        this.sUserId = sUserId;
    }

    /**
     * Starts as an empty string rather than null so that writeTo emits tag 0 by default; only an
     * explicit null drops it.
     */
    public String sUserId = "";

    public int getIGender(){
        return iGender;
    }

    public void setIGender(int iGender){
        this.iGender = iGender;
    }

    public int iGender = 0;

    public long getLBirthday(){
        return lBirthday;
    }

    public void setLBirthday(long lBirthday){
        this.lBirthday = lBirthday;
    }

    public long lBirthday = 0L;

    public int getIHeight(){
        return iHeight;
    }

    public void setIHeight(int iHeight){
        this.iHeight = iHeight;
    }

    public int iHeight = 0;

    public int getIWeight(){
        return iWeight;
    }

    public void setIWeight(int iWeight){
        this.iWeight = iWeight;
    }

    public int iWeight = 0;

    public RunUserInfo() {

    }

    public RunUserInfo(String sUserId, int iGender, long lBirthday, int iHeight, int iWeight) {
        this.sUserId = sUserId;
        this.iGender = iGender;
        this.lBirthday = lBirthday;
        this.iHeight = iHeight;
        this.iWeight = iWeight;
    }

    public String className() {
        return "TRom.RunUserInfo";
    }

    public String fullClassName() {
        return "TRom.RunUserInfo";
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
     * Only sUserId can be skipped; the four numeric fields are always written, so an encoded copy
     * has tags 1 to 4 even when they are 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sUserId) {
            _os.write(sUserId, 0);
        } 
        _os.write(iGender, 1);
        _os.write(lBirthday, 2);
        _os.write(iHeight, 3);
        _os.write(iWeight, 4);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUserId, "sUserId");
        _ds.display(iGender, "iGender");
        _ds.display(lBirthday, "lBirthday");
        _ds.display(iHeight, "iHeight");
        _ds.display(iWeight, "iWeight");
    }

    /**
     * Each field except iWeight passes true; iWeight, the last, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sUserId, true);
        _ds.displaySimple(iGender, true);
        _ds.displaySimple(lBirthday, true);
        _ds.displaySimple(iHeight, true);
        _ds.displaySimple(iWeight, false);
    }

    public boolean equals(Object o) {
        if (null == o) return false;

        RunUserInfo t = (RunUserInfo) o;
        return (
            JceUtil.equals(sUserId, t.sUserId) && 
            JceUtil.equals(iGender, t.iGender) && 
            JceUtil.equals(lBirthday, t.lBirthday) && 
            JceUtil.equals(iHeight, t.iHeight) && 
            JceUtil.equals(iWeight, t.iWeight)
        );
    }

    /**
     * Returns 0 for all instances after printing a stack trace.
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
        // Unlike the numeric reads, readString receives no fallback value, so what a missing tag 0
        // yields comes from the stream, not from this field.
        this.sUserId = _is.readString(0, false);
        // Each numeric read passes the field's current value as the fallback, so an absent tag
        // leaves that field as it was.
        this.iGender = _is.read(iGender, 1, false);
        this.lBirthday = _is.read(lBirthday, 2, false);
        this.iHeight = _is.read(iHeight, 3, false);
        this.iWeight = _is.read(iWeight, 4, false);
    }

}
