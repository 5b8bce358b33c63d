/*
 * Wraps one long size value as a JCE struct so it can be written, parsed and printed through the
 * JCE streams and displayer. The value travels under tag 0.
 */
package com.tencent.tws.music;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AvailableSpaceData extends JceStruct implements Cloneable {
    private static final long serialVersionUID = -3565684034803045328L;

    /**
     * Defaults to 0. readFrom passes the current value as the fallback, so a stream lacking tag 0
     * leaves size unchanged.
     */
    public long size = 0L;

    public AvailableSpaceData() {
    }

    public AvailableSpaceData(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        AvailableSpaceData other = (AvailableSpaceData) o;

        return JceUtil.equals(this.size, other.size);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        // Object.clone copies the single long field. The class implements Cloneable, so the catch
        // branch is not reached in normal use.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Written under tag 0, the same tag readFrom uses, so a written instance reads back with
        // the same size.
        _os.write(this.size, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.size = _is.read(this.size, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.size, "size");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The false flag marks size as the last, and only, field printed.
        _ds.displaySimple(this.size, false);
    }

    public String className() {
        return "music.AvailableSpaceData";
    }

    @Override
    public String fullClassName() {
        return "com.tencent.tws.music.AvailableSpaceData";
    }
}
