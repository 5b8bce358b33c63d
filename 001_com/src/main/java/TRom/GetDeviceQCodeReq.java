/*
 * Wraps one ROM info struct as tag 0 of a QR-code request for the JCE wire format. Unlike the
 * device-info requests, its type template is built when the class loads, so readFrom needs no null
 * check before decoding. writeTo omits the field when it is null, and readFrom does not require
 * it.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceQCodeReq extends JceStruct implements Cloneable
{
    public RomBaseInfo stRomBaseInfo =  null;

    /**
     * Static and shared by every instance; it only serves as the prototype the stream decodes tag
     * 0 into.
     */
    static RomBaseInfo cache_stRomBaseInfo = new RomBaseInfo();

    public String className()
    {
        return "TRom.GetDeviceQCodeReq";
    }

    public String fullClassName()
    {
        return "TRom.GetDeviceQCodeReq";
    }

    public GetDeviceQCodeReq()
    {
    }

    public GetDeviceQCodeReq(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        GetDeviceQCodeReq tmp = (GetDeviceQCodeReq) o;
        // o must be a GetDeviceQCodeReq, otherwise the cast throws.
        return (JceUtil.equals(stRomBaseInfo, tmp.stRomBaseInfo));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Prints a stack trace on each call and returns 0 for every object.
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
            // Shallow copy; stRomBaseInfo is shared with the original.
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
        if (null != stRomBaseInfo)
        {
            _os.write(stRomBaseInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Renders the nested struct under its field name; displaySimple below prints it with no
        // separator since it is the only field.
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, false);
    }

}
