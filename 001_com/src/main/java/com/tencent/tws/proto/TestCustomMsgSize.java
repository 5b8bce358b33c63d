/*
 * Wraps a single byte array under Jce tag 0, which writeTo emits and readFrom requires. A static
 * one-element array tells the stream what type to decode, and display and displaySimple print the
 * bytes for logs.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TestCustomMsgSize extends JceStruct implements Cloneable {

    /**
     * The array starts null and is filled only by the constructor argument, the setter or
     * readFrom.
     */
    public TestCustomMsgSize() {
        vecContentBytes = null;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through this
     * object.
     */
    public TestCustomMsgSize(byte vecContentBytes[]) {
        this.vecContentBytes = null;
        this.vecContentBytes = vecContentBytes;
    }

    public String className() {
        return "proto.TestCustomMsgSize";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.TestCustomMsgSize";
    }

    public byte[] getVecContentBytes() {
        return vecContentBytes;
    }

    public void setVecContentBytes(byte vecContentBytes[]) {
        this.vecContentBytes = vecContentBytes;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        // A null argument returns false; otherwise the two arrays are compared through
        // JceUtil.equals.
        TestCustomMsgSize _o = (TestCustomMsgSize) o;
        return JceUtil.equals(vecContentBytes, _o.vecContentBytes);
    }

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
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(vecContentBytes, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The static array only signals that tag 0 holds bytes; the returned array comes from the
        // message, and a missing tag makes the stream report a decode error.
        vecContentBytes = _is.read(cache_vecContentBytes, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vecContentBytes, "vecContentBytes");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vecContentBytes, false);
    }

    public byte vecContentBytes[];
    /**
     * Created once for the class and passed by every readFrom call as the type template for tag 0.
     */
    static byte cache_vecContentBytes[] = new byte[1];

    static {
        cache_vecContentBytes[0] = 0;
    }
}
