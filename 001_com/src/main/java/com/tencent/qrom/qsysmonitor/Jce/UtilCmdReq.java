/*
 * Holds an integer command code with one string parameter, encoded in Jce tags 0 and 1. cmd is
 * always written and required on read; sParam is written only when non-null and read as optional,
 * so writeTo and readFrom treat tag 1 the same way. The display methods print both values into a
 * StringBuilder.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UtilCmdReq extends JceStruct implements Cloneable {
    public int cmd = 0;
    /**
     * Initialised to the empty string, so a default instance still encodes tag 1 unless setSParam
     * stores null.
     */
    public String sParam = "";

    public String className() {
        return "Jce.UtilCmdReq";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.UtilCmdReq";
    }

    public UtilCmdReq() {
    }

    public UtilCmdReq(int cmd, String sParam) {
        this.cmd = cmd;
        this.sParam = sParam;
    }

    public int getCmd() {
        return this.cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getSParam() {
        return this.sParam;
    }

    public void setSParam(String sParam) {
        this.sParam = sParam;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UtilCmdReq t = (UtilCmdReq) o;
        // cmd is compared first, and sParam only when the codes agree.
        return (  JceUtil.equals(this.cmd, t.cmd))
                && (  JceUtil.equals(this.sParam, t.sParam));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag numbers here and in readFrom must match each other and the other end.
        _os.write(cmd, 0);
        if (sParam != null) {
            _os.write(sParam, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cmd = _is.read(this.cmd, 0, true);
        // Optional because writeTo may leave tag 1 out, so a missing tag does not fail the decode.
        this.sParam = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cmd, "cmd");
        _ds.display(this.sParam, "sParam");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cmd, true);
        _ds.displaySimple(this.sParam, false);
    }
}
