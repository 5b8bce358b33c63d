/*
 * Delete request carrying a list of watch-face package names at JCE tag 0, written unconditionally
 * and read back as required. Decoding goes through a static list prototype that readFrom builds on
 * its first call and reuses on later calls.
 */
package com.tencent.tws.proto;

import java.util.ArrayList;

/**
 * 删除表盘请求
 */
public final class WatchfaceDeleteReq extends com.qq.taf.jce.JceStruct implements Cloneable {

    /**
     * Left null until the first readFrom builds it; it is shared by every instance after that.
     */
    static ArrayList<String> cache_pkgNameList;

    /**
     * 删除的表盘ID  列表
     */
    public ArrayList<String> pkgNameList = null;

    public WatchfaceDeleteReq() {
    }

    public WatchfaceDeleteReq(ArrayList<String> pkgNameList) {
        // Stores the caller's list reference as given.
        this.pkgNameList = pkgNameList;
    }

    public String className() {
        return "proto.WatchfaceDeleteReq";
    }

    public String fullClassName() {
        return "com.tencent.tws.proto.WatchfaceDeleteReq";
    }

    public ArrayList<String> getPkgNameList() {
        return pkgNameList;
    }

    public void setPkgNameList(ArrayList<String> pkgNameList) {
        this.pkgNameList = pkgNameList;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        WatchfaceDeleteReq other = (WatchfaceDeleteReq) o;
        // A null argument gives false; otherwise the two lists are compared through
        // JceUtil.equals.
        return (com.qq.taf.jce.JceUtil.equals(this.pkgNameList, other.pkgNameList));
    }

    @Override
    public int hashCode() {
        // Always prints a stack trace and returns 0, so every request hashes alike.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        //必选字段
        _os.write(pkgNameList, 0);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // Builds the prototype once, holding a single empty string so the reader can tell the
        // list's element type; later calls find it non-null and skip this step.
        if (null == cache_pkgNameList) {
            cache_pkgNameList = new ArrayList<String>();
            cache_pkgNameList.add("");
        }
        // Tag 0 is required; the reader's result is cast back to a list of strings.
        pkgNameList = (ArrayList<String>) _is.read(cache_pkgNameList, 0, true);
    }

    @Override
    public void display(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(pkgNameList, "pkgNameList");
    }

    @Override
    public void displaySimple(java.lang.StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(pkgNameList, false);
    }

}
