/*
 * Holds an integer command code with an optional map of string parameters, encoded in Jce tags 0
 * and 1. writeTo skips the map when it is null, and readFrom reads tag 1 as optional through a
 * static prototype map that tells the stream the key and value types.
 */
package com.tencent.qrom.qsysmonitor.Jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class SysMonCmd extends JceStruct implements Cloneable {

    public int cmd = 0;
    /**
     * Starts null, unlike the string fields of the other records, so a command built with the
     * no-argument constructor encodes only tag 0.
     */
    public Map<String, String> params = null;

    public String className() {
        return "Jce.SysMonCmd";
    }

    public String fullClassName() {
        return "com.tencent.qrom.qsysmonitor.Jce.SysMonCmd";
    }

    public SysMonCmd() {
    }

    public SysMonCmd(int cmd, Map<String, String> params) {
        this.cmd = cmd;
        this.params = params;
    }

    public int getCmd() {
        return this.cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SysMonCmd t = (SysMonCmd) o;
        return (  JceUtil.equals(this.cmd, t.cmd))
                && (  JceUtil.equals(this.params, t.params));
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
        if (params != null) {
            _os.write(params, 1);
        }
    }

    /**
     * Shared by every instance; the stream takes its one entry's key and value as type samples
     * when decoding tag 1, so the entry must stay and keep String types.
     */
    static Map<String, String> cache_params = new HashMap<String, String>();
    static {
        cache_params.put("", "");
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.cmd = _is.read(this.cmd, 0, true);
        // The cast is unchecked and depends on the prototype above holding String keys and values.
        this.params = (Map<String, String>) _is.read(cache_params, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cmd, "cmd");
        _ds.display(this.params, "params");
    }
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // True after cmd and false after params places a separator between the two values only.
        _ds.displaySimple(this.cmd, true);
        _ds.displaySimple(this.params, false);
    }
}
