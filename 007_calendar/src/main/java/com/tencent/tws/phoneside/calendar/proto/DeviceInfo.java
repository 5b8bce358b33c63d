/*
 * Holds three strings (phone, watch and other device info) and converts them to and from the JCE
 * tagged binary format through writeTo and readFrom. Each field has a fixed tag: 0, 1 and 2. Any
 * peer decoding these bytes must use the same tags. display and displaySimple render the same
 * fields as text into a StringBuilder, and the getters and setters wrap the public fields.
 */
package com.tencent.tws.phoneside.calendar.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DeviceInfo extends JceStruct implements Cloneable
{
    /**
     * Fixed label strings reported for this struct; they are literals, so renaming or moving the
     * Java class does not change them.
     */
    public final java.lang.String className()
    {
        return "proto.DeviceInfo";
    }
    public final java.lang.String fullClassName()
    {
        return "com.tencent.tws.calendar.proto.DeviceInfo";
    }

    /**
     * Every field starts as an empty string rather than null, so a default instance writes all
     * three tags.
     */
    public DeviceInfo()
    {
        phoneDeviceInfo = "";
        watchDeviceInfo = "";
        other = "";
    }

    public DeviceInfo(String phoneDeviceInfo, String watchDeviceInfo, String other)
    {
        this.phoneDeviceInfo = "";
        this.watchDeviceInfo = "";
        this.other = "";
        this.phoneDeviceInfo = phoneDeviceInfo;
        this.watchDeviceInfo = watchDeviceInfo;
        this.other = other;
    }

    public final String getPhoneDeviceInfo()
    {
        return phoneDeviceInfo;
    }

    public final void setPhoneDeviceInfo(String phoneDeviceInfo)
    {
        this.phoneDeviceInfo = phoneDeviceInfo;
    }

    public final String getWatchDeviceInfo()
    {
        return watchDeviceInfo;
    }

    public final void setWatchDeviceInfo(String watchDeviceInfo)
    {
        this.watchDeviceInfo = watchDeviceInfo;
    }

    public final String getOther()
    {
        return other;
    }

    public final void setOther(String other)
    {
        this.other = other;
    }

    /**
     * Two instances are equal when all three strings match pairwise through JceUtil.equals; a null
     * argument gives false.
     */
    public final boolean equals(Object obj)
    {
        if(obj==null) return false;
        DeviceInfo obj2 = (DeviceInfo)obj;
        return JceUtil.equals(phoneDeviceInfo, obj2.phoneDeviceInfo) && JceUtil.equals(watchDeviceInfo, obj2.watchDeviceInfo) && JceUtil.equals(other, obj2.other);
    }

    public final int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public final Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * A null field is left out of the output, so the reader finds that tag absent.
     */
    public final void writeTo(JceOutputStream _os)
    {
        if(phoneDeviceInfo != null)
            _os.write(phoneDeviceInfo, 0);
        if(watchDeviceInfo != null)
            _os.write(watchDeviceInfo, 1);
        if(other != null)
            _os.write(other, 2);
    }

    /**
     * Each tag is read as optional (the false argument), using the same tag numbers that writeTo
     * uses.
     */
    public final void readFrom(JceInputStream _is)
    {
        phoneDeviceInfo = _is.readString(0, false);
        watchDeviceInfo = _is.readString(1, false);
        other = _is.readString(2, false);
    }

    public final void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(phoneDeviceInfo, "phoneDeviceInfo");
        _ds.display(watchDeviceInfo, "watchDeviceInfo");
        _ds.display(other, "other");
    }

    /**
     * Writes the values without field names; the trailing flag is true for the first two fields
     * and false for the last.
     */
    public final void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(phoneDeviceInfo, true);
        _ds.displaySimple(watchDeviceInfo, true);
        _ds.displaySimple(other, false);
    }

    public String phoneDeviceInfo;
    public String watchDeviceInfo;
    public String other;
}
