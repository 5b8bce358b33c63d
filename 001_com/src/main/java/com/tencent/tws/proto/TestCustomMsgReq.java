/*
 * Carries five integers as a Jce struct under tags 0 to 4, in the order reqType, nCmdid, nMsgSize,
 * nSendInternal, nSendNums. Only reqType is mandatory when decoding, so a message holding just tag
 * 0 is valid and leaves the other four fields as they were. writeTo and readFrom must keep the
 * same tag for each field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TestCustomMsgReq extends JceStruct implements Cloneable {

    /**
     * All five fields start at 0, which is also what a missing optional tag leaves in place on a
     * fresh object.
     */
    public TestCustomMsgReq() {
        reqType = 0;
        nCmdid = 0;
        nMsgSize = 0;
        nSendInternal = 0;
        nSendNums = 0;
    }

    /**
     * Zeroes every field and then copies the five arguments, so the final state is exactly the
     * arguments.
     */
    public TestCustomMsgReq(int reqType, int nCmdid, int nMsgSize, int nSendInternal, int nSendNums) {
        this.reqType = 0;
        this.nCmdid = 0;
        this.nMsgSize = 0;
        this.nSendInternal = 0;
        this.nSendNums = 0;
        this.reqType = reqType;
        this.nCmdid = nCmdid;
        this.nMsgSize = nMsgSize;
        this.nSendInternal = nSendInternal;
        this.nSendNums = nSendNums;
    }

    public String className() {
        return "proto.TestCustomMsgReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.TestCustomMsgReq";
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public int getNCmdid() {
        return nCmdid;
    }

    public void setNCmdid(int nCmdid) {
        this.nCmdid = nCmdid;
    }

    public int getNMsgSize() {
        return nMsgSize;
    }

    public void setNMsgSize(int nMsgSize) {
        this.nMsgSize = nMsgSize;
    }

    public int getNSendInternal() {
        return nSendInternal;
    }

    public void setNSendInternal(int nSendInternal) {
        this.nSendInternal = nSendInternal;
    }

    public int getNSendNums() {
        return nSendNums;
    }

    public void setNSendNums(int nSendNums) {
        this.nSendNums = nSendNums;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        TestCustomMsgReq _o = (TestCustomMsgReq) o;
        // Compares all five ints in tag order through JceUtil.equals and stops at the first
        // mismatch; a null argument returns false before the cast.
        return JceUtil.equals(reqType, _o.reqType) && JceUtil.equals(nCmdid, _o.nCmdid) && JceUtil.equals(nMsgSize, _o.nMsgSize) && JceUtil.equals(nSendInternal, _o.nSendInternal) && JceUtil.equals(nSendNums, _o.nSendNums);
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

    /**
     * The stream locates each value by its tag number, so these numbers, not the call order alone,
     * must match those used in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(reqType, 0);
        _os.write(nCmdid, 1);
        _os.write(nMsgSize, 2);
        _os.write(nSendInternal, 3);
        _os.write(nSendNums, 4);
    }

    public void readFrom(JceInputStream _is) {
        // reqType is required: without tag 0 the stream reports a decode error.
        reqType = _is.read(reqType, 0, true);
        // Optional tags return the value passed in when absent, so decoding a message with only
        // tag 0 into an object whose nCmdid is 7 leaves nCmdid at 7.
        nCmdid = _is.read(nCmdid, 1, false);
        nMsgSize = _is.read(nMsgSize, 2, false);
        nSendInternal = _is.read(nSendInternal, 3, false);
        nSendNums = _is.read(nSendNums, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(reqType, "reqType");
        _ds.display(nCmdid, "nCmdid");
        _ds.display(nMsgSize, "nMsgSize");
        _ds.display(nSendInternal, "nSendInternal");
        _ds.display(nSendNums, "nSendNums");
    }

    /**
     * Every value but the last asks for a trailing separator, so the five values come out as one
     * separated line.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(reqType, true);
        _ds.displaySimple(nCmdid, true);
        _ds.displaySimple(nMsgSize, true);
        _ds.displaySimple(nSendInternal, true);
        _ds.displaySimple(nSendNums, false);
    }

    public int reqType;
    public int nCmdid;
    public int nMsgSize;
    public int nSendInternal;
    public int nSendNums;
    static int cache_reqType = 0;

}
