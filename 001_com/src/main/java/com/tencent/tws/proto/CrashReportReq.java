/*
 * Holds one crash report (app package name, app version and a raw byte payload) and moves it to
 * and from the JCE wire format. writeTo emits the three fields under tags 0, 1 and 3, and readFrom
 * reads them back from those same tags, all as required, so the two methods must be changed
 * together. display and displaySimple render the same three fields as text, in the same order.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 崩溃信息上报请求
 */
public final class CrashReportReq extends JceStruct implements Cloneable {
    public String strAppPkg = "";// app的包名
    public String strAppVer = "";// app的版本号
    public byte[] bytesData = null;// 上报的具体信息
    
    public String className() {
        return "proto.CrashReportReq";
    }
    
    public String fullClassName() {
        return "com.tencent.tws.proto.CrashReportReq";
    }
    
    public CrashReportReq() {}
    
    public CrashReportReq(String strAppPkg, String strAppVer, byte[] bytesData) {
        this.strAppPkg = strAppPkg;
        this.strAppVer = strAppVer;
        this.bytesData = bytesData;
    }
    
    public String getStrAppPkg() {
        return strAppPkg;
    }
    
    public void setStrAppPkg(String strAppPkg) {
        this.strAppPkg = strAppPkg;
    }
    
    public String getStrAppVer() {
        return strAppVer;
    }
    
    public void setStrAppVer(String strAppVer) {
        this.strAppVer = strAppVer;
    }
    
    public byte[] getBytesData() {
        return bytesData;
    }
    
    public void setBytesData(byte[] bytesData) {
        this.bytesData = bytesData;
    }
    
    /**
     * Compares the three fields pairwise through JceUtil.equals and gives false for a null
     * argument.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        CrashReportReq typedO = (CrashReportReq)o;
        return (JceUtil.equals(strAppPkg, typedO.strAppPkg) && JceUtil.equals(strAppVer, typedO.strAppVer) && JceUtil.equals(bytesData, typedO.bytesData));
    }
    
    /**
     * Returns 0 for every instance, after printing the stack trace of an exception it throws and
     * catches itself, so no field takes part in the hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
    
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }
    
    /**
     * Writes the fields with no null checks, in tag order 0, 1, 3. Tag 2 is not used by this
     * struct, and readFrom must read the same numbers.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(strAppPkg, 0);
        _os.write(strAppVer, 1);
        _os.write(bytesData, 3);
    }
    
    /**
     * One-element array passed as the first argument of readFrom's read call, so that the call
     * resolves to the byte-array overload of the stream's read.
     */
    static byte[] cache_bytesData;
    
    static {
        cache_bytesData = new byte[1];
        cache_bytesData[0] = 0;
    }
    
    public void readFrom(JceInputStream _is) {
        // The true flag marks each of the three tags as required on input.
        this.strAppPkg = _is.readString(0, true);
        this.strAppVer = _is.readString(1, true);
        this.bytesData = _is.read(cache_bytesData, 3, true);
    }
    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(strAppPkg, "strAppPkg");
        _ds.display(strAppVer, "strAppVer");
        _ds.display(bytesData, "bytesData");
    }
    
    /**
     * The flag passed is true for every field but the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(strAppPkg, true);
        _ds.displaySimple(strAppVer, true);
        _ds.displaySimple(bytesData, false);
    }
}
