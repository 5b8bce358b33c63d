/*
 * Carries a test-message response as a Jce struct, a long rspMsgId under tag 0 and an int reqType
 * under tag 1. Both are required when decoding, and writeTo and readFrom must keep these tag
 * numbers aligned.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TestCustomMsgRsp extends JceStruct implements Cloneable {

    /**
     * Both fields start at 0; readFrom always replaces them because neither tag is optional.
     */
    public TestCustomMsgRsp() {
        rspMsgId = 0L;
        reqType = 0;
    }

    /**
     * Defaults are set and then overwritten, so the object ends holding exactly the two arguments.
     */
    public TestCustomMsgRsp(long rspMsgId, int reqType) {
        this.rspMsgId = 0L;
        this.reqType = 0;
        this.rspMsgId = rspMsgId;
        this.reqType = reqType;
    }

    public String className() {
        return "proto.TestCustomMsgRsp";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.TestCustomMsgRsp";
    }

    public long getRspMsgId() {
        return rspMsgId;
    }

    public void setRspMsgId(long rspMsgId) {
        this.rspMsgId = rspMsgId;
    }

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        TestCustomMsgRsp _o = (TestCustomMsgRsp) o;
        return JceUtil.equals(rspMsgId, _o.rspMsgId) && JceUtil.equals(reqType, _o.reqType);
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
        _os.write(rspMsgId, 0);
        _os.write(reqType, 1);
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed only as type and default; since both tags are required, a
        // missing tag makes the stream report a decode error instead.
        rspMsgId = _is.read(rspMsgId, 0, true);
        reqType = _is.read(reqType, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(rspMsgId, "rspMsgId");
        _ds.display(reqType, "reqType");
    }

    /**
     * rspMsgId is followed by a separator and reqType, passing false, ends the line.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(rspMsgId, true);
        _ds.displaySimple(reqType, false);
    }

    public long rspMsgId;
    public int reqType;
    static int cache_reqType = 0;

}
