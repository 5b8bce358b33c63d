/*
 * Wraps one boolean, needUpdate, as a Jce struct under tag 0, which is written unconditionally and
 * required when read.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncDbRsp extends JceStruct implements Cloneable {
    /**
     * Initialised to true, so a default-constructed instance carries true until setNeedUpdate or
     * readFrom changes it.
     */
    public boolean needUpdate = true;

    public String className() {
        return "Jce.SyncDbRsp";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.SyncDbRsp";
    }

    public SyncDbRsp() {
    }

    public SyncDbRsp(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean getNeedUpdate() {
        return this.needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SyncDbRsp t = (SyncDbRsp) o;
        // Equality rests on the single flag, so any two instances holding the same value compare
        // equal.
        return (  JceUtil.equals(this.needUpdate, t.needUpdate));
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
        // Tag 0 must stay in step with readFrom and with whatever end decodes this struct.
        _os.write(this.needUpdate, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The current value passed in serves as a fallback only when the required flag is false;
        // here it is true, so a missing tag fails the read.
        this.needUpdate = _is.read(this.needUpdate, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.needUpdate, "needUpdate");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.needUpdate, false);
    }
}
