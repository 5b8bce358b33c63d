/*
 * Holds the reply to a language sync as a Jce struct, with a response head under tag 0 and an
 * integer error code under tag 1. writeTo and readFrom must use the same tag numbers, or a peer
 * decodes the fields into the wrong slots. display and displaySimple render the same two fields
 * for logs.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncLanguageResult extends JceStruct implements Cloneable {

    /**
     * Leaves the head null and the code 0, the Java defaults, which readFrom then overwrites.
     */
    public SyncLanguageResult() {
    }

    public SyncLanguageResult(InternalRespondHead oInternalRespondHead, int enumErrCode) {
        this.oInternalRespondHead = oInternalRespondHead;
        this.enumErrCode = enumErrCode;
    }

    public String className() {
        return "proto.SyncLanguageResult";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.SyncLanguageResult";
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
        // A null argument yields false before the cast; otherwise the head and the code are
        // compared pairwise through JceUtil.equals.
        SyncLanguageResult _o = (SyncLanguageResult) o;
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
        // The static head is made on the first decode and then shared by every instance of this
        // class; it is passed only to tell the stream which struct type to build for tag 0.
        if (cache_oInternalRespondHead == null) {
            cache_oInternalRespondHead = new InternalRespondHead();
        }
        oInternalRespondHead = ((InternalRespondHead) (_is.read(cache_oInternalRespondHead, 0, true)));
        // Both tags are read as required, so a message missing either one makes the stream report
        // a decode error rather than keep the old value.
        enumErrCode = _is.read(enumErrCode, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(oInternalRespondHead, "oInternalRespondHead");
        _ds.display(enumErrCode, "enumErrCode");
    }

    /**
     * The boolean asks for a separator after the value, so the head passes true and the last field
     * passes false.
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
