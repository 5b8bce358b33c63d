/*
 * Bundles a base info struct and a long id and converts them to and from the JCE tagged binary
 * form under tags 0 and 1. writeTo and readFrom must keep these tags in step with the peer. The
 * static template for the nested struct is shared by every instance and used only while reading.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountLogoutReq extends JceStruct implements Cloneable
{
    /**
     * Created by the first readFrom that finds it null, then reused for each later read of tag 0.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    public RomBaseInfo stRomBaseInfo = null;

    public long iRomId = 0L;

    public String className()
    {
        return "TRom.RomAccountLogoutReq";
    }

    public RomAccountLogoutReq()
    {
    }

    public RomAccountLogoutReq(RomBaseInfo stRomBaseInfo, long iRomId)
    {
        this.stRomBaseInfo = stRomBaseInfo;
        this.iRomId = iRomId;
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public long getIRomId()
    {
        return iRomId;
    }

    public void setIRomId(long iRomId)
    {
        this.iRomId = iRomId;
    }

    public String fullClassName()
    {
        return "TRom.RomAccountLogoutReq";
    }

    /**
     * A null argument gives false; otherwise both fields are compared through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        RomAccountLogoutReq t = (RomAccountLogoutReq) o;
        return (
            JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && 
            JceUtil.equals(this.iRomId, t.iRomId)
        );
    }
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
    /**
     * The base info is skipped when null, while iRomId is always written. An instance built with
     * the no-argument constructor therefore emits only tag 1, with value 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stRomBaseInfo) 
        {
            _os.write(this.stRomBaseInfo, 0);
        }
        _os.write(this.iRomId, 1);
    }
    /**
     * Both tags are optional, and a missing tag 1 leaves iRomId at its current value.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_stRomBaseInfo == null)
        {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
        this.iRomId = _is.read(this.iRomId, 1, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.iRomId, "iRomId");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.iRomId, false);
    }

}
