/*
 * Wraps a single int result and converts it to and from the JCE tagged binary form, with writeTo
 * and readFrom both using tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountLogoutOtherRsp extends JceStruct implements Cloneable
{
    /**
     * Defaults to 0, which is also the value a new instance keeps when a read finds tag 0 absent.
     */
    public int iRet = 0;

    public String className()
    {
        return "TRom.RomAccountLogoutOtherRsp";
    }

    public RomAccountLogoutOtherRsp()
    {
    }

    public RomAccountLogoutOtherRsp(int iRet)
    {
        this.iRet = iRet;
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public String fullClassName()
    {
        return "TRom.RomAccountLogoutOtherRsp";
    }

    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        RomAccountLogoutOtherRsp t = (RomAccountLogoutOtherRsp) o;
        return (
            JceUtil.equals(this.iRet, t.iRet)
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
     * super.clone supplies the copy. On CloneNotSupportedException null is returned, and the
     * assert fires only with assertions enabled.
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
     * Always written, even when 0, since an int cannot be null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iRet, 0);
    }
    /**
     * Read as optional with the current value as the default, so a missing tag 0 leaves iRet
     * unchanged.
     */
    public void readFrom(JceInputStream _is)
    {
        this.iRet = _is.read(this.iRet, 0, false);
    }
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, false);
    }

}
