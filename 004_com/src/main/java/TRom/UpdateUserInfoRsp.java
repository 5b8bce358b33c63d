/*
 * Wraps a single int return code as a JCE struct. writeTo puts iRetCode under tag 0, and readFrom
 * reads tag 0 back into it. equals compares only that int, and display and displaySimple print it
 * into a StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoRsp extends JceStruct
    implements Cloneable
{

    public UpdateUserInfoRsp()
    {
        iRetCode = 0;
    }

    public UpdateUserInfoRsp(int iRetCode)
    {
        this.iRetCode = 0;
        this.iRetCode = iRetCode;
    }

    public String className()
    {
        return "TRom.UpdateUserInfoRsp";
    }

    public String fullClassName()
    {
        return "TRom.UpdateUserInfoRsp";
    }

    public int getIRetCode()
    {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode)
    {
        this.iRetCode = iRetCode;
    }

    /**
     * Only iRetCode decides equality, so two objects both built with code 0 compare equal.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        UpdateUserInfoRsp t = (UpdateUserInfoRsp)o;
        return JceUtil.equals(iRetCode, t.iRetCode);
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
     * iRetCode is a primitive, so it is written on every call, 0 included. Tag 0 must match
     * readFrom.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRetCode, 0);
    }

    /**
     * The field's current value goes in as the first argument to read, and the returned int
     * replaces it.
     */
    public void readFrom(JceInputStream _is)
    {
        iRetCode = _is.read(iRetCode, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The only field is also the last one, so it passes false.
        _ds.displaySimple(iRetCode, false);
    }

    public int iRetCode;
}
