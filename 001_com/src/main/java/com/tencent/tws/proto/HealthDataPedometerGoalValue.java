/*
 * Carries one integer goal as a JCE struct under tag 0. writeTo always writes it and readFrom
 * reads it as optional, and the value is also rendered as text for display.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HealthDataPedometerGoalValue extends JceStruct implements Cloneable
{
    /**
     * Starts at 0. readFrom keeps whatever value is already here when tag 0 is absent.
     */
    public int goal = 0;

    public String className()
    {
        return "proto.HealthDataPedometerGoalValue";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HealthDataPedometerGoalValue";
    }

    public HealthDataPedometerGoalValue()
    {
    }

    public HealthDataPedometerGoalValue(int goal)
    {
        this.goal = goal;
    }

    public int getGoal()
    {
        return goal;
    }

    public void setGoal(int goal)
    {
        this.goal = goal;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HealthDataPedometerGoalValue other = (HealthDataPedometerGoalValue)o;
        // Two instances are equal exactly when their goals match.
        return (JceUtil.equals(this.goal, other.goal));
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
        _os.write(goal, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Optional read with the current goal as the fallback. Decoding a stream without tag 0
        // into a new object leaves goal at 0, and into an object holding 8000 leaves 8000.
        goal = _is.read(goal, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(goal, "goal");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // This is the only field, so it passes false.
        _ds.displaySimple(goal, false);
    }
}
