/*
 * Bundles a base info struct, an account info struct and a string, and converts them to and from
 * the JCE tagged binary form. writeTo emits them under tags 0, 1 and 2, and readFrom reads them
 * back by the same tags. Two static template objects, one per nested type, are shared by all
 * instances and used only while reading.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountLogoutOtherReq extends JceStruct implements Cloneable
{
    /**
     * Template for reading tag 0. It is built on first need by readFrom and shared across
     * instances.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    public RomBaseInfo stRomBaseInfo = null;

    /**
     * Template for reading tag 1, built and shared the same way.
     */
    static RomAccountInfo cache_stRomAccountInfo;
    public RomAccountInfo stRomAccountInfo = null;

    public String sLogoutGuid = "";

    public String className()
    {
        return "TRom.RomAccountLogoutOtherReq";
    }

    public RomAccountLogoutOtherReq()
    {
    }

    public RomAccountLogoutOtherReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, String sLogoutGuid)
    {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.sLogoutGuid = sLogoutGuid;
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo()
    {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
    {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public String getSLogoutGuid()
    {
        return sLogoutGuid;
    }

    public void setSLogoutGuid(String sLogoutGuid)
    {
        this.sLogoutGuid = sLogoutGuid;
    }

    public String fullClassName()
    {
        return "TRom.RomAccountLogoutOtherReq";
    }

    /**
     * Compares field by field through JceUtil.equals, so the nested structs are compared by their
     * own equality; a null argument gives false.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        RomAccountLogoutOtherReq t = (RomAccountLogoutOtherReq) o;
        return (
            JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && 
            JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo) && 
            JceUtil.equals(this.sLogoutGuid, t.sLogoutGuid)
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
    /**
     * The copy comes from super.clone. A CloneNotSupportedException leaves null to be returned,
     * and the assert fires only when assertions are enabled.
     */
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
     * All three fields are objects, and each is written only when non-null, so an instance with
     * every field null encodes to nothing at all.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.stRomBaseInfo) 
        {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (null != this.stRomAccountInfo) 
        {
            _os.write(this.stRomAccountInfo, 1);
        }
        if (null != this.sLogoutGuid) 
        {
            _os.write(this.sLogoutGuid, 2);
        }
    }
    /**
     * Each template is created just before its own read, so the tag 0 template exists before tag 0
     * is read, and likewise for tag 1. All three tags are optional.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_stRomBaseInfo == null)
        {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
        if(cache_stRomAccountInfo == null)
        {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = (RomAccountInfo)_is.read(cache_stRomAccountInfo, 1, false);
        this.sLogoutGuid = _is.readString(2, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.sLogoutGuid, "sLogoutGuid");
    }
    /**
     * Only the last value, sLogoutGuid, is printed without a trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        _ds.displaySimple(this.sLogoutGuid, false);
    }

}
