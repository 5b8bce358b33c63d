/*
 * Holds an extended health reading: the six HealthData fields under the same tags 0 to 5, plus
 * motiontype under tag 6 and rateValueType under tag 7. writeTo writes all eight tags. readFrom
 * reads tags 0 to 6 as required and tag 7 as optional, so rateValueType keeps its current value
 * when tag 7 is absent. HealthDataExArray carries lists of these objects.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HealthDataEx extends JceStruct implements Cloneable
{
    public String deviceid = "";
    public int healthtype = 0;
    public int value = 0;
    public long timestamp = 0L;
    public int accuracy = 0;
    /**
     * Defaults to -1 as in HealthData, but here no constructor sets it implicitly; the argument
     * constructor takes it explicitly.
     */
    public int deliverystatus = -1;
    public int motiontype = 0;
    /**
     * Defaults to 3 rather than 0. When tag 7 is missing, readFrom keeps the current value, so a
     * freshly built object decoded from such a stream ends with 3.
     */
    public int rateValueType = 3;

    public String className()
    {
        return "proto.HealthDataEx";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HealthDataEx";
    }

    public HealthDataEx()
    {
    }

    /**
     * The only constructor with arguments, and it requires all eight fields. There is no shorter
     * form that defaults deliverystatus or rateValueType.
     */
    public HealthDataEx(String deviceid, int healthtype, int value, long timestamp, int accuracy, int deliverystatus, int motiontype, int rateValueType)
    {
        this.deviceid = deviceid;
        this.healthtype = healthtype;
        this.value = value;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.deliverystatus = deliverystatus;
        this.motiontype = motiontype;
        this.rateValueType = rateValueType;
    }

    public String getDeviceid()
    {
        return deviceid;
    }

    public void setDeviceid(String deviceid)
    {
        this.deviceid = deviceid;
    }

    public int getHealthtype()
    {
        return healthtype;
    }

    public void setHealthtype(int healthtype)
    {
        this.healthtype = healthtype;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(int accuracy)
    {
        this.accuracy = accuracy;
    }

    public int getDeliverystatus()
    {
        return deliverystatus;
    }

    public void setDeliverystatus(int deliverystatus)
    {
        this.deliverystatus = deliverystatus;
    }

    public int getMotiontype()
    {
        return motiontype;
    }

    public void setMotiontype(int motiontype)
    {
        this.motiontype = motiontype;
    }

    public int getRateValueType()
    {
        return rateValueType;
    }

    public void setRateValueType(int rateValueType)
    {
        this.rateValueType = rateValueType;
    }

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HealthDataEx other = (HealthDataEx)o;
        return (JceUtil.equals(this.deviceid, other.deviceid)) &&
            (JceUtil.equals(this.healthtype, other.healthtype)) &&
            (JceUtil.equals(this.value, other.value)) &&
            (JceUtil.equals(this.timestamp, other.timestamp)) &&
            (JceUtil.equals(this.accuracy, other.accuracy)) &&
            (JceUtil.equals(this.deliverystatus, other.deliverystatus)) &&
            (JceUtil.equals(this.motiontype, other.motiontype)) &&
            (JceUtil.equals(this.rateValueType, other.rateValueType));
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
        _os.write(deviceid, 0);
        _os.write(healthtype, 1);
        _os.write(value, 2);
        _os.write(timestamp, 3);
        _os.write(accuracy, 4);
        _os.write(deliverystatus, 5);
        _os.write(motiontype, 6);
        _os.write(rateValueType, 7);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        deviceid = _is.readString(0, true);
        healthtype = _is.read(healthtype, 1, true);
        value = _is.read(value, 2, true);
        timestamp = _is.read(timestamp, 3, true);
        accuracy = _is.read(accuracy, 4, true);
        deliverystatus = _is.read(deliverystatus, 5, true);
        motiontype = _is.read(motiontype, 6, true);
        // Example: decoding a stream that has only tags 0 to 6 into new HealthDataEx() leaves
        // rateValueType at 3. Decoding the same stream into an object whose rateValueType was set
        // to 1 leaves it at 1.
        rateValueType = _is.read(rateValueType, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(deviceid, "deviceid");
        _ds.display(healthtype, "healthtype");
        _ds.display(value, "value");
        _ds.display(timestamp, "timestamp");
        _ds.display(accuracy, "accuracy");
        _ds.display(deliverystatus, "deliverystatus");
        _ds.display(motiontype, "motiontype");
        _ds.display(rateValueType, "rateValueType");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(deviceid, true);
        _ds.displaySimple(healthtype, true);
        _ds.displaySimple(value, true);
        _ds.displaySimple(timestamp, true);
        _ds.displaySimple(accuracy, true);
        _ds.displaySimple(deliverystatus, true);
        _ds.displaySimple(motiontype, true);
        // Only the last field passes false.
        _ds.displaySimple(rateValueType, false);
    }
}
