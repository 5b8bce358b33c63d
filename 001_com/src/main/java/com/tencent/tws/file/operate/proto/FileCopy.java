/*
 * Carries one copy as two JCE-encoded paths, the source at tag 0 and the destination at tag 1.
 * FileOperator decodes it from the request payload and passes both paths to the copy routine.
 */
package com.tencent.tws.file.operate.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 一次拷贝只操作一个文件. 一次可拷贝多个文件, 需发送多次拷贝请求 
 */
public final class FileCopy extends JceStruct implements Cloneable {

    /**
     * 拷贝文件路径
     */
    public String sSourcePath = "";

    /**
     * 拷贝到目标文件路径
     */
    public String sDestPath = "";

    public String className() {
        return "TRom.FileCopy";
    }

    public String fullClassName() {
        return "TRom.FileCopy";
    }

    public FileCopy() {
    }

    public FileCopy(String sSourcePath, String sDestPath) {
        this.sSourcePath = sSourcePath;
        this.sDestPath = sDestPath;
    }

    public String getSSourcePath() {
        return sSourcePath;
    }

    public void setSSourcePath(String sSourcePath) {
        this.sSourcePath = sSourcePath;
    }

    public String getSDestPath() {
        return sDestPath;
    }

    public void setSDestPath(String sDestPath) {
        this.sDestPath = sDestPath;
    }

    /**
     * Two copies are equal when both paths are equal by JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        FileCopy t = (FileCopy) o;
        return (JceUtil.equals(this.sSourcePath, t.sSourcePath)) && (JceUtil.equals(this.sDestPath, t.sDestPath));
    }

    /**
     * Returns 0 for every instance after printing a stack trace, so objects equal by equals still
     * share a hash code.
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
     * A shallow copy; the two fields are immutable strings.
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
     * Tags 0 and 1 are the wire contract with the other side and must match readFrom.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(sSourcePath, 0);
        _os.write(sDestPath, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are read as required fields.
        this.sSourcePath = _is.readString(0, true);

        this.sDestPath = _is.readString(1, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sSourcePath, "sSourcePath");
        _ds.display(sDestPath, "sDestPath");
    }

    /**
     * The boolean is true for every field but the last.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sSourcePath, true);
        _ds.displaySimple(sDestPath, false);
    }

}
