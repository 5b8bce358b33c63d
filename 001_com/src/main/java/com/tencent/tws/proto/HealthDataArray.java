/*
 * Wraps a list of HealthData readings as one JCE struct, with its single field under tag 0.
 * writeTo writes the list as it is. readFrom decodes the list through a static template list that
 * every instance shares.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class HealthDataArray extends JceStruct implements Cloneable
{
    /**
     * Null until it is set or decoded; each readFrom call replaces it with the newly decoded list.
     */
    public ArrayList<HealthData> healthDatas = null;

    public String className()
    {
        return "proto.HealthDataArray";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HealthDataArray";
    }

    public HealthDataArray()
    {
    }

    public HealthDataArray(ArrayList<HealthData> healthDatas)
    {
        this.healthDatas = healthDatas;
    }

    public ArrayList<HealthData> getHealthDatas()
    {
        return healthDatas;
    }

    public void setHealthDatas(ArrayList<HealthData> healthDatas)
    {
        this.healthDatas = healthDatas;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HealthDataArray other = (HealthDataArray)o;
        // Delegates equality to JceUtil.equals on the two lists.
        return (JceUtil.equals(this.healthDatas, other.healthDatas));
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
        _os.write(healthDatas, 0);
    }

    /**
     * A template shared by all instances. It is created on the first readFrom call and reused
     * after that.
     */
    static ArrayList<HealthData> cache_healthDatas;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The template holds one default HealthData, which gives read the element type to decode
        // for tag 0.
        if (null == cache_healthDatas)
        {
            cache_healthDatas = new ArrayList<HealthData>();
            HealthData data = new HealthData();
            cache_healthDatas.add(data);
        }
        // Tag 0 is required. The unchecked cast relies on read returning a list whose elements are
        // built from the template.
        healthDatas = (ArrayList<HealthData>) _is.read(cache_healthDatas, 0, true);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(healthDatas, "healthDatas");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(healthDatas, false);
    }
}
