/*
 * Holds a device name and an alarm type and serializes them through JCE tags 0 and 1, both read
 * back as required. The display methods render the same two fields as text.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 *寻找主控响铃请求
 */
public final class FindMyDevReq extends JceStruct implements Cloneable
{

    public FindMyDevReq()
    {
        strDevName = "";
        intAlarmType = 0;
    }

    public FindMyDevReq(String strDevName, int intAlarmType)
    {
        this.strDevName = strDevName;
        this.intAlarmType = intAlarmType;
    }

    public String getStrDevName()
    {
        return strDevName;
    }

    public void setStrDevName(String strDevName)
    {
        this.strDevName = strDevName;
    }

    public int getIntAlarmType()
    {
        return intAlarmType;
    }

    public void setIntAlarmType(int intAlarmType)
    {
        this.intAlarmType = intAlarmType;
    }

    /**
     * True only when both the name and the alarm type match via JceUtil.equals; a null argument
     * gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            FindMyDevReq finddevreq = (FindMyDevReq)o;
            return JceUtil.equals(strDevName, finddevreq.strDevName) && JceUtil.equals(intAlarmType, finddevreq.intAlarmType);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone gives a shallow copy, and because this class is Cloneable the catch branch is
     * not reached.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * The tag numbers here must match those in readFrom; changing either side breaks decoding of
     * data encoded with the other.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(strDevName, 0);
        jceoutputstream.write(intAlarmType, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Both reads are required, so a stream lacking either tag fails to decode instead of
        // leaving the defaults; the current alarm type is passed only as the typed fallback.
        strDevName = jceinputstream.readString(0, true);
        intAlarmType = jceinputstream.read(intAlarmType, 1, true);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(strDevName, "strDevName");
        jcedisplayer.display(intAlarmType, "intAlarmType");
    }

    /**
     * Passes true for the first field so that a separator follows it, and false for the last so
     * that none trails.
     */
    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.displaySimple(strDevName, true);
        jcedisplayer.displaySimple(intAlarmType, false);
    }

    public String className()
    {
        return "proto.FindMyDevReq";
    }

    public String fullClassName()
    {
        return "com.tencent.tws.proto.FindMyDevReq";
    }

    public String strDevName;
    public int intAlarmType;
}
