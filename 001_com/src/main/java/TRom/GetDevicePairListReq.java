/*
 * Carries one device info struct as tag 0 of a pair-list request through the JCE wire format.
 * writeTo and readFrom use the same tag, so an encoded request decodes back into stBaseInfo, and
 * display and displaySimple render that one field for logs. The static cache instance is shared by
 * every object of this class and serves only as the type template handed to the input stream.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDevicePairListReq extends JceStruct implements Cloneable
{
    public DeviceBaseInfo stBaseInfo = null;

    /**
     * Created on the first readFrom and reused afterwards; it is the prototype the stream decodes
     * tag 0 into, not per-object state.
     */
    static DeviceBaseInfo cache_stBaseInfo;

    public String className()
    {
        return "TRom.GetDevicePairListReq";
    }

    public String fullClassName()
    {
        return "TRom.GetDevicePairListReq";
    }

    public GetDevicePairListReq()
    {
    }

    public GetDevicePairListReq(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        // Assumes o is this class; any other non-null type fails at the cast.
        GetDevicePairListReq tmp = (GetDevicePairListReq) o;
        return (JceUtil.equals(stBaseInfo, tmp.stBaseInfo));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Every call builds and prints a stack trace, then returns 0, so all instances hash
            // alike.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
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
            // Object.clone makes a shallow copy, so the clone shares the same stBaseInfo object.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // A null field is left out of the stream entirely rather than written as an empty struct.
        if (null != stBaseInfo)
        {
            _os.write(stBaseInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_stBaseInfo)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        this.stBaseInfo = (DeviceBaseInfo) _is.read(cache_stBaseInfo, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stBaseInfo, "stBaseInfo");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stBaseInfo, false);
    }

}
