/*
 * Holds a single health reading: device id, type, value, timestamp, accuracy and delivery status,
 * as a JCE struct. writeTo serializes the fields under tags 0 to 5, and readFrom decodes the same
 * tags, all of them required. The two argument constructors differ only in whether deliverystatus
 * is supplied; the shorter one sets it to -1, which matches the field's default. HealthDataArray
 * carries lists of these objects.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class HealthData extends JceStruct implements Cloneable
{
    public String deviceid = "";
    public int healthtype = 0;
    public int value = 0;
    /**
     * Unlike the other numeric fields this is a long, so it goes through the long overloads of
     * write and read under tag 3.
     */
    public long timestamp = 0L;
    public int accuracy = 0;
    /**
     * Starts at -1 rather than 0, both here and in the five-argument constructor, so a reading
     * built without a delivery status carries -1.
     */
    public int deliverystatus = -1;

    public String className()
    {
        return "proto.HealthData";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.HealthData";
    }

    public HealthData()
    {
    }

    public HealthData(String deviceid, int healthtype, int value, long timestamp, int accuracy)
    {
        this.deviceid = deviceid;
        this.healthtype = healthtype;
        this.value = value;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.deliverystatus = -1;
    }

    /**
     * Assigns all six fields directly, with no range checks on any value.
     */
    public HealthData(String deviceid, int healthtype, int value, long timestamp, int accuracy, int deliverystatus)
    {
        this.deviceid = deviceid;
        this.healthtype = healthtype;
        this.value = value;
        this.timestamp = timestamp;
        this.accuracy = accuracy;
        this.deliverystatus = deliverystatus;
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

    @Override
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        HealthData other = (HealthData)o;
        return (JceUtil.equals(this.deviceid, other.deviceid)) &&
            (JceUtil.equals(this.healthtype, other.healthtype)) &&
            (JceUtil.equals(this.value, other.value)) &&
            (JceUtil.equals(this.timestamp, other.timestamp)) &&
            (JceUtil.equals(this.accuracy, other.accuracy)) &&
            (JceUtil.equals(this.deliverystatus, other.deliverystatus));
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
        // Only the last field passes false.
        _ds.displaySimple(deliverystatus, false);
    }
}
