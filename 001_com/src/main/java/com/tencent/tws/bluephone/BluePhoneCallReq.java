/*
 * Request message carrying one phone number string, serialized in the JCE format. writeTo and
 * readFrom both use tag 0, so a number written by one instance is read back into
 * strPhoneCallNumber of another. The display methods render that number into a StringBuilder.
 */
package com.tencent.tws.bluephone;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BluePhoneCallReq extends JceStruct implements Cloneable {
    public String className() {
        return "bluephone.BluePhoneCallReq";
    }
    public String fullClassName() {
        return "com.tencent.tws.bluephone.BluePhoneCallReq";
    }
    public BluePhoneCallReq() {

    }

    public BluePhoneCallReq(String strPhoneCallBackNumber) {
        this.strPhoneCallNumber = strPhoneCallBackNumber;
    }
    public String strPhoneCallNumber = "";


    public String getStrPhoneCallNumber() {
        return strPhoneCallNumber;
    }
    public void setStrPhoneCallBackNumber(String strPhoneCallBackNumber) {
        this.strPhoneCallNumber = strPhoneCallBackNumber;
    }
    /**
     * Equality compares only the number; a null argument gives false, and any other object is cast
     * to this type directly.
     */
    public boolean equals(Object o) {
        if ( null == o ) {
            return false;
        }
        BluePhoneCallReq t = (BluePhoneCallReq)o;
        return (JceUtil.equals(this.strPhoneCallNumber,t.strPhoneCallNumber) );
    }
    /**
     * Prints a stack trace on every call and returns 0, so all instances share one hash code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Relies on Object.clone, so the copy refers to the same number string, which is immutable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(strPhoneCallNumber, 0);
    }
    /**
     * The second argument marks tag 0 as required when reading.
     */
    public void readFrom(JceInputStream _is) {
        strPhoneCallNumber = _is.readString( 0 , true);
    }
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os,_level);
        _ds.display(strPhoneCallNumber, "strPhoneCallBackNumber");
    }
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os,_level);
        _ds.displaySimple(strPhoneCallNumber, false);
    }

}
