/*
 * Message carrying one account id string at tag 0. writeTo always writes it and readFrom reads it
 * as required, so a stream without tag 0 fails to decode. The id is the only field used by equals,
 * display and displaySimple.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NotifyWeChatAccountChanged extends JceStruct implements Cloneable {
    /**
     * Starts as "" so a default-built instance has a string to write at tag 0.
     */
    public String strAccountOpenId = "";

    public String className() {
        return "proto.NotifyWeChatAccountChanged";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.NotifyWeChatAccountChanged";
    }

    public NotifyWeChatAccountChanged() {
    }

    public NotifyWeChatAccountChanged(String strAccountOpenId) {
        this.strAccountOpenId = strAccountOpenId;
    }

    public String getStrAccountOpenId() {
        return strAccountOpenId;
    }

    public void setStrAccountOpenId(String strAccountOpenId) {
        this.strAccountOpenId = strAccountOpenId;
    }

    /**
     * A null argument gives false; otherwise two messages are equal when their account id strings
     * match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NotifyWeChatAccountChanged buffer = (NotifyWeChatAccountChanged) o;
        return JceUtil.equals(strAccountOpenId, buffer.strAccountOpenId);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * A shallow copy is enough here because the only field is an immutable String.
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
        _os.write(strAccountOpenId, 0);
    }

    public void readFrom(JceInputStream _is) {
        // Required: the reader raises an error when tag 0 is missing instead of keeping the
        // previous value.
        strAccountOpenId = _is.readString(0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strAccountOpenId, "strAccountOpenId");
    }

    /**
     * The single field passes false, so no separator is written after it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(strAccountOpenId, false);
    }

}
