/*
 * Holds one process record, made of pid, uid, a name, a description string and a running flag, and
 * encodes it in the Jce tagged format under tags 0 to 4. writeTo writes every field and readFrom
 * requires every one, so none of its tags is optional. UtilCmdRsp nests it both as a single value
 * and as list elements, where the stream calls these same writeTo and readFrom methods. The two
 * display methods print the fields into a StringBuilder, with or without names.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JceProcInfo extends JceStruct implements Cloneable {
    public int pid = 0;
    public int uid = 0;
    public String processName = "";
    public String processDsc = "";
    /**
     * Starts as true, so a freshly built instance carries true until set otherwise; readFrom
     * replaces it because tag 4 is required.
     */
    public boolean running = true;

    public String className() {
        return "Jce.JceProcInfo";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.JceProcInfo";
    }

    public JceProcInfo() {
    }

    public JceProcInfo(int pid, int uid, String processName, String processDsc, boolean running) {
        this.pid = pid;
        this.uid = uid;
        this.processName = processName;
        this.processDsc = processDsc;
        this.running = running;
    }

    public int getPid() {
        return this.pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getProcessName() {
        return this.processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getProcessDsc() {
        return this.processDsc;
    }

    public void setProcessDsc(String processDsc) {
        this.processDsc = processDsc;
    }

    public boolean getRunning() {
        return this.running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        JceProcInfo t = (JceProcInfo) o;
        // Runs pid, uid, both strings and running in that order and returns false at the first
        // field JceUtil.equals reports as different.
        return (  JceUtil.equals(this.pid, t.pid))
                && (  JceUtil.equals(this.uid, t.uid))
                && (  JceUtil.equals(this.processName, t.processName))
                && (  JceUtil.equals(this.processDsc, t.processDsc))
                && (  JceUtil.equals(this.running, t.running));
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
        // Neither string gets a null check here, unlike the optional strings in the other records,
        // and readFrom treats tags 2 and 3 as required.
        _os.write(pid, 0);
        _os.write(uid, 1);
        _os.write(processName, 2);
        _os.write(processDsc, 3);
        _os.write(running, 4);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Data lacking any of tags 0 to 4 fails to decode rather than keeping the values set in
        // the field initialisers.
        this.pid = _is.read(this.pid, 0, true);
        this.uid = _is.read(this.uid, 1, true);
        this.processName = _is.readString(2, true);
        this.processDsc = _is.readString(3, true);
        this.running = _is.read(this.running, 4, true);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.pid, "pid");
        _ds.display(this.uid, "uid");
        _ds.display(this.processName, "processName");
        _ds.display(this.processDsc, "processDsc");
        _ds.display(this.running, "running");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each call but the last passes true, so a separator follows every value except running.
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.processName, true);
        _ds.displaySimple(this.processDsc, true);
        _ds.displaySimple(this.running, false);
    }
}
