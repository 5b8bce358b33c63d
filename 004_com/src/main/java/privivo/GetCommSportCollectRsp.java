/*
 * Carries a result code and an optional CommSportCollect payload in the JCE tagged binary format.
 * writeTo puts ret at tag 0 and collect at tag 1. readFrom reads the same tags back and requires
 * neither of them. display and displaySimple render the same two fields as text. The tag numbers
 * form the wire contract with whatever peer produces or consumes this message.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCommSportCollectRsp extends JceStruct implements Cloneable
{
    /**
     * Template object that tells the stream which struct type to decode for tag 1. It is static,
     * so it is created on the first readFrom and reused by every later call on any instance.
     */
    static CommSportCollect cache_collect = null;
    public int ret = 0;
    public CommSportCollect collect = null;

    public String className()
    {
        return "privivo.GetCommSportCollectRsp";
    }

    public String fullClassName()
    {
        return "privivo.GetCommSportCollectRsp";
    }

    public GetCommSportCollectRsp()
    {
    }

    public GetCommSportCollectRsp(int ret, CommSportCollect collect)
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

    public CommSportCollect getCollect()
    {
        return collect;
    }

    public void setCollect(CommSportCollect collect)
    {
        this.collect = collect;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetCommSportCollectRsp t = (GetCommSportCollectRsp) o;
        return (JceUtil.equals(ret, t.ret) && JceUtil.equals(collect, t.collect));
    }

    /**
     * Returns 0 for every instance, after printing the stack trace of an exception it throws and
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
            // If CloneNotSupportedException were ever thrown, the assert fires only when
            // assertions are enabled; otherwise null is returned.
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
        // A null collect is left out of the output, so a reader finds tag 1 absent rather than an
        // empty struct.
        if (null != collect)
        {
            _os.write(collect, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Passing the current ret as the default means a stream without tag 0 leaves ret
        // unchanged, for example 0 on a fresh instance.
        ret = _is.read(ret, 0, false);
        if (null == cache_collect)
        {
            cache_collect = new CommSportCollect();
        }
        collect = (CommSportCollect) _is.read(cache_collect, 1, false);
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
