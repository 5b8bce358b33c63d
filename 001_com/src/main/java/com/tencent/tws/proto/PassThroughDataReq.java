/*
 * Carries an opaque byte payload from a named sender to a named receiver, along with a receiver
 * signature string, as a Jce struct. writeTo puts the four fields under tags 0 to 3, and readFrom
 * reads them back from the same tags, each marked required, so both sides must keep the tag
 * numbers in step. display and displaySimple render the same four fields for logs, and equals
 * compares them one by one.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PassThroughDataReq extends JceStruct implements Cloneable {
    /**
     * Tag 0 on the wire. It defaults to the empty string rather than null, so a freshly built
     * instance always has a string to write.
     */
    public String strReceiverName = "";
    public String strSenderName = "";
    public String strReceiverSignature = "";
    /**
     * 透传数据
     */
    public byte byteData[] = null;

    public PassThroughDataReq() {
    }

    /**
     * Stores the caller's array reference as it is, so later changes to that array show through
     * byteData.
     */
    public PassThroughDataReq(String strReceiverName, String strSenderName, String strReceiverSignature, byte[] byteData) {
        this.strReceiverName = strReceiverName;
        this.strSenderName = strSenderName;
        this.strReceiverSignature = strReceiverSignature;
        this.byteData = byteData;
    }

    public String className() {
        return "proto.PassThroughDataReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.PassThroughDataReq";
    }

    public String getStrReceiverName() {
        return strReceiverName;
    }

    public void setStrReceiverName(String strReceiverName) {
        this.strReceiverName = strReceiverName;
    }

    public String getStrSenderName() {
        return strSenderName;
    }

    public void setStrSenderName(String strSenderName) {
        this.strSenderName = strSenderName;
    }

    public String getStrReceiverSignature() {
        return strReceiverSignature;
    }

    public void setStrReceiverSignature(String strReceiverSignature) {
        this.strReceiverSignature = strReceiverSignature;
    }

    public byte[] getByteData() {
        return byteData;
    }

    public void setByteData(byte[] byteData) {
        this.byteData = byteData;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PassThroughDataReq pass = (PassThroughDataReq) o;

        // Two requests are equal only when all four fields match.
        return (JceUtil.equals(strReceiverName, pass.strReceiverName)
                && JceUtil.equals(strSenderName, pass.strSenderName)
                && JceUtil.equals(strReceiverSignature, pass.strReceiverSignature)
                && JceUtil.equals(byteData, pass.byteData));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Every call prints a stack trace and then returns 0, which keeps equal instances at
            // equal hash codes.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares the byteData array with this
            // instance.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // These tags must match the ones readFrom uses. Renumbering one side alone breaks decoding
        // of messages written by the other.
        _os.write(strReceiverName, 0);
        _os.write(strSenderName, 1);
        _os.write(strReceiverSignature, 2);
        _os.write(byteData, 3);
    }

    /**
     * Shared by all instances and created once by readFrom. It is passed as a template that tells
     * the stream to decode tag 3 as a byte array.
     */
    static byte cache_byteData[];

    @Override
    public void readFrom(JceInputStream _is) {
        // The true flag marks each tag as required for decoding.
        this.strReceiverName = _is.readString(0, true);
        this.strSenderName = _is.readString(1, true);
        this.strReceiverSignature = _is.readString(2, true);

        // Builds the one-element template only on the first decode and reuses it after that.
        if (null == cache_byteData) {
            cache_byteData = new byte[1];
            cache_byteData[0] = 0;
        }
        this.byteData = _is.read(cache_byteData, 3, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strReceiverName, "strReceiverName");
        _ds.display(strSenderName, "strSenderName");
        _ds.display(strReceiverSignature, "strReceiverSignature");
        _ds.display(byteData, "byteData");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field but the last, so separators fall only between values.
        _ds.displaySimple(strReceiverName, true);
        _ds.displaySimple(strSenderName, true);
        _ds.displaySimple(strReceiverSignature, true);
        _ds.displaySimple(byteData, false);

    }
}
