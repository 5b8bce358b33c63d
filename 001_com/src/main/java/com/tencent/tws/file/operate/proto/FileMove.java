/*
 * Carries one move as a source path and a target path, JCE-encoded at tags 0 and 1. FileOperator
 * decodes it, hands both paths to the rename routine and answers with its result.
 */
package com.tencent.tws.file.operate.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileMove extends JceStruct implements Cloneable {

    /**
     * 原始文件名
     */
    public String sFromPath = "";

    /**
     * 目标文件名
     */
    public String sToPath = "";

    public String className() {
        return "TRom.FileMove";
    }

    public String fullClassName() {
        return "TRom.FileMove";
    }

    public FileMove() {
    }

    public FileMove(String sFromPath, String sToPath) {
        this.sFromPath = sFromPath;
        this.sToPath = sToPath;
    }

    public String getSFromPath() {
        return sFromPath;
    }

    public void setSFromPath(String sFromPath) {
        this.sFromPath = sFromPath;
    }

    public String getSToPath() {
        return sToPath;
    }

    public void setSToPath(String sToPath) {
        this.sToPath = sToPath;
    }

    /**
     * Equal when both paths match by JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        FileMove t = (FileMove) o;
        return (JceUtil.equals(this.sFromPath, t.sFromPath)) && (JceUtil.equals(this.sToPath, t.sToPath));
    }

    /**
     * Returns 0 for every instance after printing a stack trace, which stays consistent with
     * equals since equal objects share it.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * A shallow copy; both fields are immutable strings, so the copy shares nothing mutable.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * The order and tags here must match readFrom and the other side's encoding.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(sFromPath, 0);
        _os.write(sToPath, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both paths are read as required fields; the empty-string defaults apply only to objects
        // that are never decoded.
        this.sFromPath = _is.readString(0, true);

        this.sToPath = _is.readString(1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sFromPath, "sFromPath");
        _ds.display(sToPath, "sToPath");
    }

    /**
     * The boolean is true for every field but the last.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sFromPath, true);
        _ds.displaySimple(sToPath, false);
    }

}
