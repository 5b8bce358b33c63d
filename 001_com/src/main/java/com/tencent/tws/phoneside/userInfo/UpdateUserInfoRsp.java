/*
 * Response structure holding one integer return code that defaults to 0. writeTo always encodes it
 * at Jce tag 0, and readFrom decodes the same tag. readFrom passes the current value into the read
 * as the fallback, so an absent tag leaves iRetCode unchanged.
 */
package com.tencent.tws.phoneside.userInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoRsp extends JceStruct implements Cloneable {
    
    public String className() {
        return "TRom.UpdateUserInfoRsp";
    }
    
    public String fullClassName() {
        return "TRom.UpdateUserInfoRsp";
    }
    
    public int iRetCode = 0;
    
    public UpdateUserInfoRsp() {
    }
    
    public UpdateUserInfoRsp(int iRetCode) {
        this.iRetCode = iRetCode;
    }
    
    public int getIRetCode() {
        return this.iRetCode;
    }
    
    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }
    
    /**
     * Compares only iRetCode. A null argument gives false.
     */
    public boolean equals(Object o) {
        boolean result;
        if (o == null) {
            result = false;
        } else {
            UpdateUserInfoRsp other = (UpdateUserInfoRsp) o;
            result = JceUtil.equals(this.iRetCode, other.iRetCode);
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
     * Object.clone copies the single int field. Cloneable is implemented, so the catch branch is
     * not reached.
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
    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
    }
    
    public void readFrom(JceInputStream _is) {
        this.iRetCode = _is.read(this.iRetCode, 0, false);
    }
    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRetCode, "iRetCode");
    }
    
    /**
     * False is passed because iRetCode is the only, and therefore last, field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRetCode, false);
    }
}
