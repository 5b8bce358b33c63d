/*
 * Holds two ints, iRet and iDayCount, as a JCE struct and moves them through the tagged JCE
 * stream. writeTo puts iRet under tag 0 and iDayCount under tag 1, and readFrom reads the same
 * tags in the same order. equals compares both ints, and display and displaySimple print them into
 * a StringBuilder at the given level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TOSTipsRsp extends JceStruct
    implements Cloneable
{

    /**
     * Both fields start at 0 after the no-argument constructor and are reached directly or through
     * the accessors.
     */
    public int iRet;
    public int iDayCount;
    public String className()
    {
        return "TRom.TOSTipsRsp";
    }

    public String fullClassName()
    {
        return "TRom.TOSTipsRsp";
    }

    public TOSTipsRsp()
    {
        iRet = 0;
        iDayCount = 0;
    }

    public TOSTipsRsp(int iRet, int iDayCount)
    {
        this.iRet = 0;
        this.iDayCount = 0;
        this.iRet = iRet;
        this.iDayCount = iDayCount;
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public int getIDayCount()
    {
        return iDayCount;
    }

    public void setIDayCount(int iDayCount)
    {
        this.iDayCount = iDayCount;
    }

    /**
     * Both ints must match, so iRet 0 with iDayCount 5 is not equal to iRet 0 with iDayCount 6.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        TOSTipsRsp t = (TOSTipsRsp)o;
        return JceUtil.equals(iRet, t.iRet) && JceUtil.equals(iDayCount, t.iDayCount);
    }

    public int hashCode()
    {
        // No key fields are defined, so every instance hashes to 0
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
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
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    /**
     * Both ints are primitives and are always written. new TOSTipsRsp(3, 7) writes 3 at tag 0 and
     * 7 at tag 1, and readFrom needs those same tags to get them back.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRet, 0);
        _os.write(iDayCount, 1);
    }

    /**
     * Each field's current value goes in as the first argument to read, and the returned int
     * replaces it.
     */
    public void readFrom(JceInputStream _is)
    {
        iRet = _is.read(iRet, 0, false);
        iDayCount = _is.read(iDayCount, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(iDayCount, "iDayCount");
    }

    /**
     * iRet passes true and iDayCount, the last field, passes false. A field added at the end would
     * take false, and iDayCount would switch to true.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(iDayCount, false);
    }
}
