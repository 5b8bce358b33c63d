/*
 * Request that names a sport type and a track id, encoded in JCE tagged form. Its numbering starts
 * at tag 1, with sport_type at tag 1 and trackid at tag 2. readFrom looks up the same two tags
 * without requiring either. equals compares both fields, while hashCode does not use them.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCommSportDetailReq extends JceStruct implements Cloneable
{
    public String sport_type = "";
    public long trackid = 0L;

    public String className()
    {
        return "privivo.GetCommSportDetailReq";
    }

    public String fullClassName()
    {
        return "privivo.GetCommSportDetailReq";
    }

    public GetCommSportDetailReq()
    {
    }

    public GetCommSportDetailReq(String sport_type, long trackid)
    {
        this.sport_type = sport_type;
        this.trackid = trackid;
    }

    public String getSport_type()
    {
        return sport_type;
    }

    public void setSport_type(String sport_type)
    {
        this.sport_type = sport_type;
    }

    public long getTrackid()
    {
        return trackid;
    }

    public void setTrackid(long trackid)
    {
        this.trackid = trackid;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetCommSportDetailReq t = (GetCommSportDetailReq) o;
        return (JceUtil.equals(sport_type, t.sport_type) && JceUtil.equals(trackid, t.trackid));
    }

    /**
     * Every instance hashes to 0, and each call prints the stack trace of an exception that is
     * thrown and caught locally.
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
            // Delegates to super.clone. If CloneNotSupportedException occurred, the assert would
            // only trip with assertions enabled, and null would be returned otherwise.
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
        // A null sport_type writes nothing for tag 1 instead of failing. The default "" is still
        // written.
        if (null != sport_type)
        {
            _os.write(sport_type, 1);
        }
        _os.write(trackid, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        sport_type = _is.readString(1, false);
        // trackid keeps its current value when tag 2 is missing, which is 0 on a freshly
        // constructed request.
        trackid = _is.read(trackid, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sport_type, "sport_type");
        _ds.display(trackid, "trackid");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, marking where a separator follows.
        _ds.displaySimple(sport_type, true);
        _ds.displaySimple(trackid, false);
    }
}
