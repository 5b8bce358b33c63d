/*
 * Wraps a single RomBaseInfo at tag 0 as a Jce request struct, with the usual write, read, compare
 * and print methods. readFrom relies on a static prototype, cache_stUserInfo, which is created on
 * first use and shared by every TOSTipsReq. It hands that prototype to the input stream when
 * reading tag 0.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TOSTipsReq extends JceStruct implements Cloneable
{

    public String className()
    {
        return "TRom.TOSTipsReq";
    }

    public String fullClassName()
    {
        return "TRom.TOSTipsReq";
    }

    public TOSTipsReq()
    {
    }

    public TOSTipsReq(RomBaseInfo stUserInfo)
    {
        this.stUserInfo = stUserInfo;
    }

    public RomBaseInfo getStUserInfo()
    {
        return stUserInfo;
    }

    public void setStUserInfo(RomBaseInfo stUserInfo)
    {
        this.stUserInfo = stUserInfo;
    }

    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        TOSTipsReq t = (TOSTipsReq) o;
        return (JceUtil.equals(stUserInfo, t.stUserInfo));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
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
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // A null stUserInfo leaves tag 0 out entirely, so this method then writes nothing.
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 0);
        }
    }
    /**
     * Static, so one object serves all TOSTipsReq instances. It stays null until the first
     * readFrom call creates it.
     */
    static RomBaseInfo cache_stUserInfo;

    public void readFrom(JceInputStream _is)
    {
        // Creates the prototype lazily, so later calls skip the allocation and reuse it.
        if (null == cache_stUserInfo) {
            cache_stUserInfo = new RomBaseInfo();
        }
        // The result is cast back to RomBaseInfo before being stored in stUserInfo.
        this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stUserInfo, false);
    }

    public RomBaseInfo stUserInfo = null;

}
