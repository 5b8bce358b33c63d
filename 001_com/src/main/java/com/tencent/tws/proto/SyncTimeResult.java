/*
 * Holds the reply to a time sync as a Jce struct, pairing a response head under tag 0 with an
 * integer error code under tag 1. Both fields are required on decode. The nested head is decoded
 * with the help of a static template instance created on first use. Writing and reading must agree
 * on these tags for a peer to decode the struct.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncTimeResult extends JceStruct implements Cloneable {

    /**
     * Sets the head to null and the code to 0, the same values Java would give the fields.
     */
    public SyncTimeResult() {
        oInternalRespondHead = null;
        enumErrCode = 0;
    }

    /**
     * Defaults are assigned and then replaced by the arguments, so the result holds exactly the
     * given head and code.
     */
    public SyncTimeResult(InternalRespondHead oInternalRespondHead, int enumErrCode) {
        this.oInternalRespondHead = null;
        this.enumErrCode = 0;
        this.oInternalRespondHead = oInternalRespondHead;
        this.enumErrCode = enumErrCode;
    }

    public String className() {
        return "proto.SyncTimeResult";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.SyncTimeResult";
    }

    public InternalRespondHead getOInternalRespondHead() {
        return oInternalRespondHead;
    }

    public void setOInternalRespondHead(InternalRespondHead oInternalRespondHead) {
        this.oInternalRespondHead = oInternalRespondHead;
    }

    public int getEnumErrCode() {
        return enumErrCode;
    }

    public void setEnumErrCode(int enumErrCode) {
        this.enumErrCode = enumErrCode;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        SyncTimeResult _o = (SyncTimeResult) o;
        return JceUtil.equals(oInternalRespondHead, _o.oInternalRespondHead) && JceUtil.equals(enumErrCode, _o.enumErrCode);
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
        _os.write(oInternalRespondHead, 0);
        _os.write(enumErrCode, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The template head is created once on the first decode and kept in a static field shared
        // by all instances; it only tells the stream which struct type tag 0 holds.
        if (cache_oInternalRespondHead == null) {
            cache_oInternalRespondHead = new InternalRespondHead();
        }
        oInternalRespondHead = ((InternalRespondHead) (_is.read(cache_oInternalRespondHead, 0, true)));
        // Tag 1 is required too; when it is missing the stream reports a decode error instead of
        // keeping the current code.
        enumErrCode = _is.read(enumErrCode, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(oInternalRespondHead, "oInternalRespondHead");
        _ds.display(enumErrCode, "enumErrCode");
    }

    /**
     * The separator flag is true for the head and false for the last field, so the two values come
     * out as one separated line.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(oInternalRespondHead, true);
        _ds.displaySimple(enumErrCode, false);
    }

    public InternalRespondHead oInternalRespondHead;
    public int enumErrCode;
    static int cache_enumErrCode;
    static InternalRespondHead cache_oInternalRespondHead;
}
