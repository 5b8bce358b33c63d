/*
 * Request struct with three fields that move through Jce streams under fixed tags: uin is tag 0,
 * sport_type is tag 1 and device_type is tag 2. writeTo emits them in tag order and skips
 * sport_type when it is null. readFrom reads all three as optional, and the numeric fields fall
 * back to their current values. equals requires all three fields to match, while hashCode returns
 * 0 for every instance. display prints each field with its name, and displaySimple prints the bare
 * values separated, with no separator after the last.
 */
package privivo;

public final class GetCommSportCollectReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

    public GetCommSportCollectReq()
    {
        uin = 0L;
        sport_type = "";
        device_type = 0;
    }

    public GetCommSportCollectReq(long uin, String sport_type, int device_type)
    {
        this.uin = 0L;
        // Every field first gets the no-argument defaults, with sport_type as an empty string
        // rather than null. The arguments then overwrite them, so a null sport_type passed in
        // stays null.
        this.sport_type = "";
        this.device_type = 0;
        this.uin = uin;
        this.sport_type = sport_type;
        this.device_type = device_type;
    }

    public String className()
    {
        return "privivo.GetCommSportCollectReq";
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            GetCommSportCollectReq getcommsportcollectreq = (GetCommSportCollectReq)obj;
            // All three comparisons must succeed. Two requests that differ only in device_type,
            // for example 0 against 1, are not equal.
            if(com.qq.taf.jce.JceUtil.equals(uin, getcommsportcollectreq.uin) && com.qq.taf.jce.JceUtil.equals(sport_type, getcommsportcollectreq.sport_type) && com.qq.taf.jce.JceUtil.equals(device_type, getcommsportcollectreq.device_type))
                flag = true;
            else
                flag = false;
        }
        return flag;
    }

    public String fullClassName()
    {
        return "privivo.GetCommSportCollectReq";
    }

    public int getDevice_type()
    {
        return device_type;
    }

    public String getSport_type()
    {
        return sport_type;
    }

    public long getUin()
    {
        return uin;
    }

    public int hashCode()
    {
        int result;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // The result is 0 whatever the field values, which keeps it consistent with equals.
        result = 0;
        return result;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            // This is a shallow copy. sport_type is shared with the source, which is harmless
            // because String is immutable.
            obj = super.clone();
        }
        catch(CloneNotSupportedException exception)
        {
            assert false;
        }
        return obj;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        uin = jceinputstream.read(uin, 0, false);
        // Tag 1 is read with readString rather than the defaulted read used for the numeric
        // fields, so no current value is passed in for it.
        sport_type = jceinputstream.readString(1, false);
        // The tag order 0, 1, 2 here must match writeTo, or fields would land in the wrong
        // members.
        device_type = jceinputstream.read(device_type, 2, false);
    }

    public void setDevice_type(int device_type)
    {
        this.device_type = device_type;
    }

    public void setSport_type(String sport_type)
    {
        this.sport_type = sport_type;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(uin, 0);
        // Because of this null check, a request with sport_type null is written with no tag 1 at
        // all. Tags 0 and 2 are always written.
        if(sport_type != null)
            jceoutputstream.write(sport_type, 1);
        jceoutputstream.write(device_type, 2);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(stringbuilder, level);
        displayer.display(uin, "uin");
        displayer.display(sport_type, "sport_type");
        displayer.display(device_type, "device_type");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(stringbuilder, level);
        // true requests a separator after the value. Only device_type, the last field, passes
        // false.
        displayer.displaySimple(uin, true);
        displayer.displaySimple(sport_type, true);
        displayer.displaySimple(device_type, false);
    }

    /**
     * This is serialized as tag 2 and keeps its default of 0 until it is set or read.
     */
    public int device_type;
    /**
     * This is tag 1. It defaults to an empty string but may be set to null, in which case writeTo
     * omits it.
     */
    public String sport_type;
    public long uin;
}
