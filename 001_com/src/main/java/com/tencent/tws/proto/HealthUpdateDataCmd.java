/*
 * Carries one integer, cmd_health_update_data, as a JCE struct under tag 0. writeTo always writes
 * it and readFrom reads it as optional, and display and displaySimple render it as text.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HealthUpdateDataCmd extends JceStruct implements Cloneable
{
    /**
     * Defaults to 0, and it keeps its current value when tag 0 is missing on read.
     */
    public int cmd_health_update_data = 0;

    public String className()
    {
        return "proto.HealthUpdateDataCmd";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HealthUpdateDataCmd";
    }

    public HealthUpdateDataCmd()
    {
    }

    public HealthUpdateDataCmd(int cmd_health_update_data)
    {
        this.cmd_health_update_data = cmd_health_update_data;
    }

    public int getCmd_health_update_data()
    {
        return cmd_health_update_data;
    }

    public void setCmd_health_update_data(int cmd_health_update_data)
    {
        this.cmd_health_update_data = cmd_health_update_data;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HealthUpdateDataCmd other = (HealthUpdateDataCmd)o;
        // Two instances are equal exactly when this single integer matches.
        return (JceUtil.equals(this.cmd_health_update_data, other.cmd_health_update_data));
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;

        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(cmd_health_update_data, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Not required, so the current value serves as the fallback. For example, a fresh object
        // decoded from a stream without tag 0 stays at 0.
        cmd_health_update_data = _is.read(cmd_health_update_data, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(cmd_health_update_data, "cmd_health_update_data");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // This is the only field, so it passes false.
        _ds.displaySimple(cmd_health_update_data, false);
    }
}
