/*
 * Carries a two-field Jce struct: lCmdIdRespondTo, a long under tag 0, and nCmdCanNotHandle, an
 * int under tag 1. writeTo always writes both tags, and readFrom reads both with the required flag
 * set. The accessors expose the same public fields, equals compares both, and display and
 * displaySimple print them in tag order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CmdCanNotHandleInfo extends JceStruct implements Cloneable
{

    /**
     * Both fields default to 0 when the no-argument constructor is used.
     */
    public long lCmdIdRespondTo = 0L;
    public int nCmdCanNotHandle = 0;


    public CmdCanNotHandleInfo() {
    }

    public CmdCanNotHandleInfo(long lCmdIdRespondTo, int nCmdCanNotHandle) {
        this.lCmdIdRespondTo = lCmdIdRespondTo;
        this.nCmdCanNotHandle = nCmdCanNotHandle;
    }

    public String className() {
        return "proto.CmdCanNotHandleInfo";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.CmdCanNotHandleInfo";
    }

    public long getLCmdIdRespondTo() {
        return lCmdIdRespondTo;
    }

    public void setLCmdIdRespondTo(long lCmdIdRespondTo) {
        this.lCmdIdRespondTo = lCmdIdRespondTo;
    }

    public int getNCmdCanNotHandle() {
        return nCmdCanNotHandle;
    }

    public void setNCmdCanNotHandle(int nCmdCanNotHandle) {
        this.nCmdCanNotHandle = nCmdCanNotHandle;
    }

    /**
     * Two instances are equal when both fields match; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        CmdCanNotHandleInfo other = (CmdCanNotHandleInfo) o;
        return (JceUtil.equals(this.lCmdIdRespondTo, other.lCmdIdRespondTo) &&
                JceUtil.equals(this.nCmdCanNotHandle, other.nCmdCanNotHandle));
    }


    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Both fields are primitives, so the shallow Object.clone copy shares no state with the
     * original.
     */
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
     * Neither field can be null, so both tags are always written; tags 0 and 1 here must match
     * those in readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lCmdIdRespondTo, 0);
        _os.write(this.nCmdCanNotHandle, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.lCmdIdRespondTo = _is.read(this.lCmdIdRespondTo, 0, true);
        this.nCmdCanNotHandle = _is.read(this.nCmdCanNotHandle, 1, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lCmdIdRespondTo, "lCmdIdRespondTo");
        _ds.display(this.nCmdCanNotHandle, "nCmdCanNotHandle");
    }

    /**
     * The boolean is true for the first field and false for the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lCmdIdRespondTo, true);
        _ds.displaySimple(this.nCmdCanNotHandle, false);
    }
}
