/*
 * Wraps a single phone number string, the number to call back, in a Jce struct under tag 0.
 * writeTo emits the tag only when the number is non-null, while readFrom treats tag 0 as required.
 * equals, display and displaySimple cover the same single field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneCallBackReq extends JceStruct implements Cloneable {
    /**
     * Starts as the empty string, so a new instance writes tag 0 unless the constructor or setter
     * stores null.
     */
    public String strPhoneCallBackNumber = "";

    public PhoneCallBackReq() {
    }

    public PhoneCallBackReq(String strPhoneCallBackNumber) {
        this.strPhoneCallBackNumber = strPhoneCallBackNumber;
    }

    public String className() {
        return "proto.PhoneCallBackReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.PhoneCallBackReq";
    }

    public String getStrPhoneCallBackNumber() {
        return strPhoneCallBackNumber;
    }

    public void setStrPhoneCallBackNumber(String strPhoneCallBackNumber) {
        this.strPhoneCallBackNumber = strPhoneCallBackNumber;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        PhoneCallBackReq pb = (PhoneCallBackReq) o;

        // Equality depends only on the callback number.
        return (JceUtil.equals(strPhoneCallBackNumber, pb.strPhoneCallBackNumber));
    }

    @Override
    public int hashCode() {
        // Should define key.
        try {
            // Prints a stack trace and then returns 0 on every call.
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
            // Strings are immutable, so the shallow copy from Object.clone leaves the clone
            // independent.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        // A null number writes nothing, which leaves the struct empty on the wire.
        if (null != strPhoneCallBackNumber) {
            _os.write(strPhoneCallBackNumber, 0);
        }
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // The true flag requires tag 0 when decoding.
        this.strPhoneCallBackNumber = _is.readString(0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strPhoneCallBackNumber, "strPhoneCallBackNumber");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // There is only one field, so the separator flag is false.
        _ds.displaySimple(strPhoneCallBackNumber, false);

    }
}
