/*
 * Wraps a single long, lastMod, as a Jce struct under tag 0; writeTo and readFrom share that tag,
 * and the display methods print the value.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncDbReq extends JceStruct implements Cloneable {
    /**
     * Defaults to 0 and is the only field, so the encoded form holds just tag 0.
     */
    public long lastMod = 0;

    public String className() {
        return "Jce.SyncDbReq";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.SyncDbReq";
    }

    public SyncDbReq() {
    }

    public SyncDbReq(long lastMod) {
        this.lastMod = lastMod;
    }

    public long getLastMod() {
        return this.lastMod;
    }

    public void setLastMod(long lastMod) {
        this.lastMod = lastMod;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SyncDbReq t = (SyncDbReq) o;
        return (  JceUtil.equals(this.lastMod, t.lastMod));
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
        // Written with no condition because a primitive long cannot be null; readFrom must use the
        // same tag number.
        _os.write(lastMod, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Required read: input without tag 0 fails rather than returning the current value passed
        // as a fallback.
        this.lastMod = _is.read(this.lastMod, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lastMod, "lastMod");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passes false since lastMod is the last and only value, so no separator follows it.
        _ds.displaySimple(this.lastMod, false);
    }
}
