/*
 * Holds a reply of a sequence number, an integer result and a path string, encoded in the Jce
 * tagged format under tags 0 to 2. writeTo and readFrom share those tag numbers; seq and result
 * are required on read, while path is optional and skipped on write when null. The display methods
 * print the same three fields into a StringBuilder.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileTxRsp extends JceStruct implements Cloneable {
    public long seq = 0;
    public int result = 0;
    public String path = "";

    public String className() {
        return "Jce.FileTxRsp";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.FileTxRsp";
    }

    public FileTxRsp() {
    }

    public FileTxRsp(long seq, int result, String path) {
        this.seq = seq;
        this.result = result;
        this.path = path;
    }

    public long getSeq() {
        return this.seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public int getResult() {
        return this.result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        FileTxRsp t = (FileTxRsp) o;
        return (  JceUtil.equals(this.seq, t.seq))
                && (  JceUtil.equals(this.result, t.result))
                && (  JceUtil.equals(this.path, t.path));
    }

    @Override
    public int hashCode() {
        // Gives 0 for every instance, after throwing and catching an exception whose stack trace
        // is printed on each call; objects that equals matches therefore still share a hash.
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
        _os.write(seq, 0);
        _os.write(result, 1);
        // path at tag 2 is the only field that may be missing, which is why readFrom reads it with
        // the required flag false.
        if (path != null) {
            _os.write(path, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // With the flag true, a missing tag 0 or 1 fails the decode instead of leaving the current
        // value in place.
        this.seq = _is.read(this.seq, 0, true);
        this.result = _is.read(this.result, 1, true);
        this.path = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.seq, "seq");
        _ds.display(this.result, "result");
        _ds.display(this.path, "path");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.seq, true);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.path, false);
    }
}
