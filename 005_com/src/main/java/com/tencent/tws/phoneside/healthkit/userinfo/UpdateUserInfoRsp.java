/*
 * Holds the reply to a profile update, made of a single int result code under JCE tag 0. writeTo
 * always writes it, and readFrom reads it as optional, keeping the current value when the tag is
 * missing.
 */
package com.tencent.tws.phoneside.healthkit.userinfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoRsp extends JceStruct implements Cloneable{

    public int getIRetCode(){
        return iRetCode;
    }

    public void setIRetCode(int iRetCode){
        this.iRetCode = iRetCode;
    }

    public int iRetCode = 0;

    public UpdateUserInfoRsp() {

    }

    /**
     * Sets the code directly; the no-argument constructor leaves it at 0.
     */
    public UpdateUserInfoRsp(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public String className() {
        return "TRom.UpdateUserInfoRsp";
    }

    public String fullClassName() {
        return "TRom.UpdateUserInfoRsp";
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


    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false because iRetCode is the only field and so the last one.
        _ds.displaySimple(iRetCode, false);
    }

    public boolean equals(Object o) {
        if (null == o) return false;

        UpdateUserInfoRsp t = (UpdateUserInfoRsp) o;
        return (
            JceUtil.equals(iRetCode, t.iRetCode)
        );
    }

    /**
     * Returns 0 for every instance, printing a stack trace on each call.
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
        // Tag 0 must match writeTo; passing iRetCode as the fallback keeps 0 on a fresh object
        // when the tag is missing.
        this.iRetCode = _is.read(iRetCode, 0, false);
    }

}
