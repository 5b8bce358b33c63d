/*
 * Holds a reply of a command code, an integer return value, a return string, one JceProcInfo and a
 * list of JceProcInfo, encoded in Jce tags 0 to 4. writeTo always emits cmd and iret and adds each
 * reference field only when it is non-null, while readFrom requires only cmd and treats tags 1 to
 * 4 as optional. Nested records go through JceProcInfo's own writeTo and readFrom, and two static
 * prototypes tell the input stream what to build at tags 3 and 4.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UtilCmdRsp extends JceStruct implements Cloneable {
    public int cmd = 0;
    public int iret = 0;
    public String sRet = "";
    /**
     * Both process fields start null, so a default reply encodes only tags 0 to 2.
     */
    public JceProcInfo procInfo = null;
    public ArrayList<JceProcInfo> procInfos = null;

    public String className() {
        return "Jce.UtilCmdRsp";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.UtilCmdRsp";
    }

    public UtilCmdRsp() {
    }

    public UtilCmdRsp(int cmd, int iret, String sRet, JceProcInfo procInfo, ArrayList<JceProcInfo> procInfos) {
        this.cmd = cmd;
        this.iret = iret;
        this.sRet = sRet;
        this.procInfo = procInfo;
        this.procInfos = procInfos;
    }

    public int getCmd() {
        return this.cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getIret() {
        return this.iret;
    }

    public void setIret(int iret) {
        this.iret = iret;
    }

    public String getSRet() {
        return this.sRet;
    }

    public void setSRet(String sRet) {
        this.sRet = sRet;
    }

    public JceProcInfo getProcInfo() {
        return this.procInfo;
    }

    public void setProcInfo(JceProcInfo procInfo) {
        this.procInfo = procInfo;
    }

    public ArrayList<JceProcInfo> getProcInfos() {
        return this.procInfos;
    }

    public void setProcInfos(ArrayList<JceProcInfo> procInfos) {
        this.procInfos = procInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UtilCmdRsp t = (UtilCmdRsp) o;
        return (  JceUtil.equals(this.cmd, t.cmd))
                && (  JceUtil.equals(this.iret, t.iret))
                && (  JceUtil.equals(this.sRet, t.sRet))
                && (  JceUtil.equals(this.procInfo, t.procInfo))
                && (  JceUtil.equals(this.procInfos, t.procInfos));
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
        _os.write(cmd, 0);
        _os.write(iret, 1);
        if (sRet != null) {
            _os.write(sRet, 2);
        }
        // A null procInfo or procInfos leaves its tag out, which readFrom accepts because tags 3
        // and 4 are read as optional.
        if (procInfo != null) {
            _os.write(procInfo, 3);
        }
        if (procInfos != null) {
            _os.write(procInfos, 4);
        }
    }

    /**
     * Prototype the stream reads to learn the struct type for tag 3; it is static and shared by
     * all instances.
     */
    static JceProcInfo cache_procInfo = new JceProcInfo();
    /**
     * The single element added below is what tells the stream that list entries are JceProcInfo
     * records, so the list must not be left empty.
     */
    static ArrayList<JceProcInfo> cache_procInfos = new ArrayList<JceProcInfo>();
    static {
        JceProcInfo _item = new JceProcInfo();
        cache_procInfos.add(_item);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cmd = _is.read(this.cmd, 0, true);
        // Optional, unlike cmd: if tag 1 is absent, read returns the value passed in, so a fresh
        // instance keeps iret at 0 while a reused one keeps its previous value.
        this.iret = _is.read(this.iret, 1, false);
        this.sRet = _is.readString(2, false);
        this.procInfo = (JceProcInfo) _is.read(cache_procInfo, 3, false);
        // The unchecked cast depends on the prototype list holding JceProcInfo elements.
        this.procInfos = (ArrayList<JceProcInfo>) _is.read(cache_procInfos, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cmd, "cmd");
        _ds.display(this.iret, "iret");
        _ds.display(this.sRet, "sRet");
        _ds.display(this.procInfo, "procInfo");
        _ds.display(this.procInfos, "procInfos");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cmd, true);
        _ds.displaySimple(this.iret, true);
        _ds.displaySimple(this.sRet, true);
        _ds.displaySimple(this.procInfo, true);
        _ds.displaySimple(this.procInfos, false);
    }
}
