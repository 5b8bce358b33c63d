/*
 * Single-field request holding a track_id, written and read as JCE tag 1; tag 0 is not used. The
 * field is a primitive long, so it is always written, and on read it keeps its current value when
 * tag 1 is absent.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRideDetailReq extends JceStruct implements Cloneable
{
    public long track_id = 0L;

    public String className()
    {
        return "privivo.GetRideDetailReq";
    }

    public String fullClassName()
    {
        return "privivo.GetRideDetailReq";
    }

    public GetRideDetailReq()
    {
    }

    public GetRideDetailReq(long track_id)
    {
        this.track_id = track_id;
    }

    public long getTrack_id()
    {
        return track_id;
    }

    public void setTrack_id(long track_id)
    {
        this.track_id = track_id;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetRideDetailReq t = (GetRideDetailReq) o;
        return (JceUtil.equals(track_id, t.track_id));
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    public java.lang.Object clone()
    {
        Object o = null;
        try
        {
            // Copy comes from super.clone. A CloneNotSupportedException would return null unless
            // assertions are enabled.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // track_id is always written, at tag 1, even when it is 0.
        _os.write(track_id, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // If tag 1 is missing, track_id stays at its current value, for example 0 on a fresh
        // instance.
        track_id = _is.read(track_id, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(track_id, "track_id");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // track_id is the only field, so the flag is false and no separator follows it.
        _ds.displaySimple(track_id, false);
    }
}
