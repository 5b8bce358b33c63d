/*
 * Carries one long track_id between Jce streams as field tag 0, in the same layout as the ride
 * request. writeTo emits the id and readFrom restores it, keeping the current value as the
 * default. equals compares the id alone, and hashCode gives 0 for every instance. display prints
 * the id under its name, and displaySimple prints the bare value with no separator.
 */
package privivo;

public final class DelSwimReq extends com.qq.taf.jce.JceStruct implements Cloneable
{

    public DelSwimReq()
    {
        track_id = 0L;
    }

    public DelSwimReq(long track_id)
    {
        // The zero default comes first and the caller's id then overwrites it, so the end result
        // is the argument.
        this.track_id = 0L;
        this.track_id = track_id;
    }

    public String className()
    {
        return "privivo.DelSwimReq";
    }

    public boolean equals(Object obj)
    {
        boolean flag;
        if(obj == null)
        {
            flag = false;
        } else
        {
            DelSwimReq delswimreq = (DelSwimReq)obj;
            // Only track_id takes part, so two requests carrying id 7 are equal.
            flag = com.qq.taf.jce.JceUtil.equals(track_id, delswimreq.track_id);
        }
        return flag;
    }

    public String fullClassName()
    {
        return "privivo.DelSwimReq";
    }

    public long getTrack_id()
    {
        return track_id;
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
        // A constant 0 is returned for all instances after the printed trace, which stays
        // consistent with equals.
        result = 0;
        return result;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            // The copy shares nothing mutable with the source, because the only state is one
            // primitive long.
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
        // The tag must stay 0 to match writeTo. false marks the field as optional, and track_id
        // itself is passed as the default.
        track_id = jceinputstream.read(track_id, 0, false);
    }

    public void setTrack_id(long track_id)
    {
        this.track_id = track_id;
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(track_id, 0);
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(stringbuilder, level);
        displayer.display(track_id, "track_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int level)
    {
        com.qq.taf.jce.JceDisplayer displayer = new com.qq.taf.jce.JceDisplayer(stringbuilder, level);
        // No separator is requested, since track_id is the sole and therefore final value.
        displayer.displaySimple(track_id, false);
    }

    public long track_id;
}
