/*
 * Carries one long, the command id that a message responds to, as a JCE struct with that id under
 * tag 0. writeTo always writes it and readFrom requires it, so a stream without tag 0 is not
 * accepted. equals compares only this id.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class InternalRespondHead extends JceStruct implements Cloneable
{

    public InternalRespondHead() {
    }


    /**
     * Sets the responded-to command id; the no-argument form leaves it at 0.
     */
    public InternalRespondHead(long _CmdIdRespondTo ) {
        this.CmdIdRespondTo = _CmdIdRespondTo;
    }


    /**
     * Written under tag 0 on every call to writeTo, whatever its value, 0 included.
     */
    public long CmdIdRespondTo = 0l;


    public String className() {
        return "proto.InternalRespondHead";
    }


    public String fullClassName() {
        return "com.tencent.tws.proto.InternalRespondHead";
    }


    public long getCmdIdRespondTo() {
        return CmdIdRespondTo;
    }


    public void setCmdIdRespondTo(long _CmdIdRespondTo) {
        this.CmdIdRespondTo = _CmdIdRespondTo;
    }


    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        InternalRespondHead t = (InternalRespondHead) o;
        return ( JceUtil.equals(this.CmdIdRespondTo, t.CmdIdRespondTo));
    }


    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;// impossible
        }
        return o;
    }



    public void writeTo(JceOutputStream _os) {
        _os.write(CmdIdRespondTo, 0);
    }


    public void readFrom(JceInputStream _is) {
        // Passes the current value as the read's default; the true flag makes tag 0 required.
        CmdIdRespondTo = _is.read(CmdIdRespondTo, 0, true);

    }


    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(CmdIdRespondTo, "CmdIdRespondTo");

    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // With a single field, the boolean is false so no separator follows the value.
        _ds.displaySimple(CmdIdRespondTo, false);
    }

}
