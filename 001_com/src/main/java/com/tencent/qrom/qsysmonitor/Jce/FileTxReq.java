/*
 * Holds a request of a sequence number, a type code and two path strings, and converts it to and
 * from the Jce tagged binary format. writeTo emits the fields under tags 0 to 3 and readFrom reads
 * them back under the same numbers, so both methods and the other end of the exchange must agree
 * on each tag. The first three tags are written unconditionally and required on read, while
 * dstPath is optional both ways.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileTxReq extends JceStruct implements Cloneable {
    public long seq = 0;
    public int type = 0;
    public String srcPath = "";
    public String dstPath = "";

    public String className() {
        return "Jce.FileTxReq";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.FileTxReq";
    }

    public FileTxReq() {
    }

    public FileTxReq(long seq, int type, String srcPath, String dstPath) {
        this.seq = seq;
        this.type = type;
        this.srcPath = srcPath;
        this.dstPath = dstPath;
    }

    public long getSeq() {
        return this.seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrcPath() {
        return this.srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getDstPath() {
        return this.dstPath;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FileTxReq t = (FileTxReq) o;
        // Compares the fields one by one through JceUtil.equals and stops at the first mismatch,
        // so two requests are equal only when all four values match.
        return (  JceUtil.equals(this.seq, t.seq))
                && (  JceUtil.equals(this.type, t.type))
                && (  JceUtil.equals(this.srcPath, t.srcPath))
                && (  JceUtil.equals(this.dstPath, t.dstPath));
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
        // Renumbering a tag here without the same change in readFrom and at the other end makes
        // encoded data decode into the wrong field or fail.
        _os.write(seq, 0);
        _os.write(type, 1);
        _os.write(srcPath, 2);
        // srcPath has no matching check, and readFrom requires tag 2, so only tag 3 may be absent
        // from an encoded request.
        if (dstPath != null) {
            _os.write(dstPath, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each primitive read passes the field's current value as a fallback, but with the
        // required flag true a missing tag is an error instead.
        this.seq = _is.read(this.seq, 0, true);
        this.type = _is.read(this.type, 1, true);
        this.srcPath = _is.readString(2, true);
        this.dstPath = _is.readString(3, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.seq, "seq");
        _ds.display(this.type, "type");
        _ds.display(this.srcPath, "srcPath");
        _ds.display(this.dstPath, "dstPath");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, so a separator follows each value but
        // dstPath.
        _ds.displaySimple(this.seq, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.srcPath, true);
        _ds.displaySimple(this.dstPath, false);
    }
}
