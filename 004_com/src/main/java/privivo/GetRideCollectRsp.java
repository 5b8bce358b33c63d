/*
 * Response with an int result code and an optional RideCollect, exchanged as JCE tags 0 and 1.
 * writeTo always emits ret and emits collect only when it is set. readFrom decodes both tags as
 * optional, using a lazily built static RideCollect as the type template for tag 1. The display
 * methods print both fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRideCollectRsp extends JceStruct implements Cloneable
{
    /**
     * Static decode template, created on the first readFrom and reused by every instance after
     * that.
     */
    static RideCollect cache_collect = null;
    public int ret = 0;
    public RideCollect collect = null;

    public String className()
    {
        return "privivo.GetRideCollectRsp";
    }

    public String fullClassName()
    {
        return "privivo.GetRideCollectRsp";
    }

    public GetRideCollectRsp()
    {
    }

    public GetRideCollectRsp(int ret, RideCollect collect)
    {
        this.ret = ret;
        this.collect = collect;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public RideCollect getCollect()
    {
        return collect;
    }

    public void setCollect(RideCollect collect)
    {
        this.collect = collect;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetRideCollectRsp t = (GetRideCollectRsp) o;
        return (JceUtil.equals(ret, t.ret) && JceUtil.equals(collect, t.collect));
    }

    /**
     * Constant 0 for every instance, with a stack trace printed on each call.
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
            // Copy comes from super.clone. If it threw, the assert only trips with assertions
            // enabled, and null is returned otherwise.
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
        // A null collect produces no tag 1 in the output.
        if (null != collect)
        {
            _os.write(collect, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The current ret is the fallback, so a missing tag 0 leaves it untouched.
        ret = _is.read(ret, 0, false);
        if (null == cache_collect)
        {
            cache_collect = new RideCollect();
        }
        // The value read for tag 1 replaces collect, cast to the template's type.
        collect = (RideCollect) _is.read(cache_collect, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(collect, "collect");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(collect, false);
    }
}
