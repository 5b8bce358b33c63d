/*
 * Wraps a single package-name string as a JCE struct, written and read as required tag 0.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StockSendReq extends JceStruct implements Cloneable
{
    public String strPackageName;

    /**
     * Starts with an empty name, so a default instance holds no null until a setter or a direct
     * assignment puts one there.
     */
    public StockSendReq() {
        strPackageName = "";

    }
    public StockSendReq(String strPackageName) {
        this.strPackageName = strPackageName;
    }

    public String className() {
        return "proto.StockSendReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.StockSendReq";
    }

    public String getStrPackageName() {
        return strPackageName;
    }

    public void setStrPackageName(String strPackageName) {
        this.strPackageName = strPackageName;
    }
    /**
     * Two instances are equal when their package names match under JceUtil.equals. Any non-null
     * object of another type throws ClassCastException at the cast.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        StockSendReq t = (StockSendReq) o;
        return (JceUtil.equals(this.strPackageName, t.strPackageName));
    }

    /**
     * Prints a stack trace and returns 0 each time, whatever strPackageName holds.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }


    public void writeTo(JceOutputStream _os) {
        _os.write(this.strPackageName, 0);
    }


    /**
     * Tag 0 is required, so a stream without it makes the reader fail.
     */
    public void readFrom(JceInputStream _is) {
        this.strPackageName = _is.readString(0, true);
    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.display(this.strPackageName, "strPackageName");
    }


    /**
     * With only one field, false is passed, so no separator is added after it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.strPackageName, false);
    }
}
