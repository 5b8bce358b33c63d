/*
 * Carries one delete request as a list of paths, JCE-encoded at tag 0. FileOperator decodes it and
 * deletes each path in turn, answering a null or empty list as success.
 */
package com.tencent.tws.file.operate.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FileDelete extends JceStruct implements Cloneable {

    /**
     * 准备删除文件的路径列表
     */
    public ArrayList<String> vPathList = null;

    public String className() {
        return "TRom.FileDelete";
    }

    public String fullClassName() {
        return "TRom.FileDelete";
    }

    public FileDelete() {
    }

    public FileDelete(ArrayList<String> vPathList) {
        this.vPathList = vPathList;
    }

    /**
     * Returns the list itself, not a copy, and may return null.
     */
    public ArrayList<String> getVPathList() {
        return vPathList;
    }

    public void setVPathList(ArrayList<String> vPathList) {
        this.vPathList = vPathList;
    }

    /**
     * Equal when JceUtil.equals finds the two lists equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        FileDelete t = (FileDelete) o;
        return (JceUtil.equals(this.vPathList, t.vPathList));
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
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
     * Writes the same tag 0 that readFrom reads.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(vPathList, 0);
    }

    /**
     * Shared by all instances and built once, on the first readFrom.
     */
    static ArrayList<String> cache_vPathList;

    @Override
    public void readFrom(JceInputStream _is) {
        // template element that tells the stream the list's element type
        if (cache_vPathList == null) {
            cache_vPathList = new ArrayList<String>();
            cache_vPathList.add("");
        }
        // Tag 0 is read as a required field, using the template for the element type.
        this.vPathList = (ArrayList<String>) _is.read(cache_vPathList, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vPathList, "vPathList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vPathList, false);
    }

}
