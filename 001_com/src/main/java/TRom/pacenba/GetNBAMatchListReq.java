/*
 * A one-field JCE request struct that carries a long timestamp. writeTo encodes it under tag 0 and
 * readFrom decodes it from tag 0, and the display methods print the same single value.
 */
package TRom.pacenba;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetNBAMatchListReq extends JceStruct implements Cloneable
{

    /**
     * 时间戳
     */
    public long lTimeStamp;

    public String className()
    {
        return "Pace.GetNBAMatchListReq";
    }

    public String fullClassName()
    {
        return "Pace.GetNBAMatchListReq";
    }

    /**
     * Constructor.
     */
    public GetNBAMatchListReq()
    {
        // Defaults to 0. writeTo sends this value when the caller never sets a timestamp, because
        // a primitive field is always written.
        this.lTimeStamp = 0L;
    }

    public GetNBAMatchListReq(long lTimeStamp)
    {
        this.lTimeStamp = lTimeStamp;
    }

    public long getLTimeStamp()
    {
        return lTimeStamp;
    }

    public void setLTimeStamp(long lTimeStamp)
    {
        this.lTimeStamp = lTimeStamp;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        GetNBAMatchListReq t = (GetNBAMatchListReq) o;
        // Equality depends only on the timestamp.
        return (JceUtil.equals(this.lTimeStamp, t.lTimeStamp));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex)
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
        } catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Written unconditionally: a long cannot be null, so there is no presence check as with
        // object fields.
        _os.write(this.lTimeStamp, 0);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The current value is passed in as the fallback for an absent tag 0. A
        // default-constructed instance therefore keeps 0 when the stream lacks the timestamp.
        this.lTimeStamp = _is.read(this.lTimeStamp, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lTimeStamp, "lTimeStamp");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false because this is the only value and therefore the last, so no separator follows it.
        _ds.displaySimple(this.lTimeStamp, false);
    }

}
