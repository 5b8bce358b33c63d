/*
 * Response pairing a result code with an optional CommSportTrack, serialized with JCE tags. ret
 * always goes out at tag 0, and data goes out at tag 1 only when it is non-null. readFrom decodes
 * both tags as optional, using a static template to learn the struct type for tag 1. display and
 * displaySimple print the same two fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCommSportDetailRsp extends JceStruct implements Cloneable
{
    /**
     * Static template for decoding tag 1. It is built lazily on the first readFrom and shared by
     * all instances afterwards.
     */
    static CommSportTrack cache_data = null;
    public int ret = 0;
    public CommSportTrack data = null;

    public String className()
    {
        return "privivo.GetCommSportDetailRsp";
    }

    public String fullClassName()
    {
        return "privivo.GetCommSportDetailRsp";
    }

    public GetCommSportDetailRsp()
    {
    }

    public GetCommSportDetailRsp(int ret, CommSportTrack data)
    {
        this.ret = ret;
        this.data = data;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public CommSportTrack getData()
    {
        return data;
    }

    public void setData(CommSportTrack data)
    {
        this.data = data;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetCommSportDetailRsp t = (GetCommSportDetailRsp) o;
        return (JceUtil.equals(ret, t.ret) && JceUtil.equals(data, t.data));
    }

    /**
     * Yields 0 for any instance and prints a stack trace each time it is called.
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
            // Copy comes from super.clone. The catch branch only asserts, so with assertions
            // disabled a failure would return null.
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
        _os.write(ret, 0);
        // When data is null, tag 1 is skipped and the reader sees it as absent.
        if (null != data)
        {
            _os.write(data, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The existing ret serves as the fallback, so a missing tag 0 leaves it as it was.
        ret = _is.read(ret, 0, false);
        if (null == cache_data)
        {
            cache_data = new CommSportTrack();
        }
        // The result of the read replaces data. The cast matches the template type passed in.
        data = (CommSportTrack) _is.read(cache_data, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(data, "data");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(data, false);
    }
}
