/*
 * Carries two ints as a Jce struct: iRet at tag 0 and iDayCount at tag 1. writeTo always emits
 * both, and readFrom reads them back by tag as optional values. An absent tag therefore keeps the
 * field's current value, which is 0 on a fresh object.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Tips响应
 */
public final class TOSTipsRsp extends JceStruct implements Cloneable
{
    public int iRet = 0;
    public int iDayCount = 0;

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
    }

    public TOSTipsRsp(int iRet, int iDayCount)
    {
        this.iRet = iRet;
        this.iDayCount = iDayCount;
    }

    public int getIRet()
    {
        return this.iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public int getIDayCount()
    {
        return this.iDayCount;
    }

    public void setIDayCount(int iDayCount)
    {
        this.iDayCount = iDayCount;
    }

    /**
     * Null yields false. Anything else is cast to TOSTipsRsp and matched field by field, so both
     * ints must be equal.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;
        TOSTipsRsp other = (TOSTipsRsp)o;

        return (JceUtil.equals(this.iRet, other.iRet)) && (JceUtil.equals(this.iDayCount, other.iDayCount));
    }

    public int hashCode()
    {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }return 0;
    }

    /**
     * Delegates to super.clone() and returns null only if CloneNotSupportedException is caught.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    /**
     * These tag numbers must match the ones in readFrom, because each value is located by its tag
     * when it is read.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.iDayCount, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
        this.iDayCount = _is.read(this.iDayCount, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.iDayCount, "iDayCount");
    }

    /**
     * Only the final field passes false, so a separator follows iRet but not iDayCount.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.iDayCount, false);
    }
}
