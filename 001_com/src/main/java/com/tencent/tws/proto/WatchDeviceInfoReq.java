/*
 * Sends a single int named magic as a JCE struct, written at tag 0 by writeTo and read back from
 * the same required tag by readFrom. equals, clone, display and displaySimple all work on that one
 * field.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WatchDeviceInfoReq extends JceStruct implements Cloneable {

    /**
     * Starts at 0; nothing here limits its range, so any int is encoded as given.
     */
    public int magic = 0;

    public String className() {
        return "proto.WatchDeviceInfoReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WatchDeviceInfoReq";
    }

    public WatchDeviceInfoReq() {
    }

    public WatchDeviceInfoReq(int magic) {
        this.magic = magic;
    }

    public int getMagic() {
        return magic;
    }

    public void setMagic(int magic) {
        this.magic = magic;
    }

    public boolean equals(Object obj) {
        if (null == obj)
            return false;

        WatchDeviceInfoReq o = (WatchDeviceInfoReq) obj;
        return (JceUtil.equals(this.magic, o.magic));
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
            // Object.clone copies the int, so the clone is independent of the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // The tag must stay the same as in readFrom, or the value cannot be decoded.
        _os.write(this.magic, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The stored magic is only the type hint; the value read from tag 0 replaces it.
        this.magic = _is.read(this.magic, 0, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.magic, "magic");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.magic, false);
    }

}
