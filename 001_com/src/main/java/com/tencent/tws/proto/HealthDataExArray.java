/*
 * Wraps a list of HealthDataEx readings as one JCE struct under tag 0. The list is decoded through
 * a static one-element template list built once, when the class initializes.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HealthDataExArray extends JceStruct implements Cloneable
{
    /**
     * A template list shared by all instances. The static block below fills it before any readFrom
     * can run.
     */
    static ArrayList<HealthDataEx> cache_healthDatasEx;
    /**
     * Null until it is set or decoded.
     */
    public ArrayList<HealthDataEx> healthDatasEx = null;

    public String className()
    {
        return "proto.HealthDataExArray";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HealthDataExArray";
    }

    public HealthDataExArray()
    {
    }

    public HealthDataExArray(ArrayList<HealthDataEx> healthDatasEx)
    {
        this.healthDatasEx = healthDatasEx;
    }

    public ArrayList<HealthDataEx> getHealthDatasEx()
    {
        return healthDatasEx;
    }

    public void setHealthDatasEx(ArrayList<HealthDataEx> healthDatasEx)
    {
        this.healthDatasEx = healthDatasEx;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HealthDataExArray other = (HealthDataExArray)o;
        // Delegates equality to JceUtil.equals on the two lists.
        return (JceUtil.equals(this.healthDatasEx, other.healthDatasEx));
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
        _os.write(healthDatasEx, 0);
    }

    static
    {
        // The single default HealthDataEx gives read the element type. Unlike HealthDataArray,
        // this template is built at class load rather than on the first read.
        cache_healthDatasEx = new ArrayList<HealthDataEx>();
        HealthDataEx dataEx = new HealthDataEx();
        cache_healthDatasEx.add(dataEx);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tag 0 is required. The unchecked cast relies on read building HealthDataEx elements from
        // the template.
        healthDatasEx = (ArrayList<HealthDataEx>) _is.read(cache_healthDatasEx, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(healthDatasEx, "healthDatasEx");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(healthDatasEx, false);
    }
}
