/*
 * Carries the answer to a device-password request as a JCE struct: an int result code under tag 0
 * and the password string under tag 1. writeTo emits the code unconditionally and the password
 * only when it is non-null, and readFrom reads both tags back as optional fields. The default
 * instance starts with code 0 and an empty password.
 */
package TRom.paceunifyaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDevicePwdRsp extends JceStruct implements Cloneable
{
    static int cache_iRetCode;

    // 错误码
    public int iRetCode;
    // 设备密码
    public String sDevicePwd;

    public String className()
    {
        return "paceunifyaccount.GetDevicePwdRsp";
    }

    public String fullClassName()
    {
        return "paceunifyaccount.GetDevicePwdRsp";
    }

    public GetDevicePwdRsp()
    {
    	iRetCode = 0;
    	sDevicePwd = "";
    }

    /**
     * Stores the password reference as given; if it is null, writeTo will omit tag 1.
     */
    public GetDevicePwdRsp(int iRetCode, String sDevicePwd)
    {
    	this.iRetCode = iRetCode;
    	this.sDevicePwd = sDevicePwd;
    }

    public int getIRetCode()
    {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode)
    {
        this.iRetCode = iRetCode;
    }

    public String getSDevicePwd()
    {
        return sDevicePwd;
    }

    public void setSDevicePwd(String sDevicePwd)
    {
        this.sDevicePwd = sDevicePwd;
    }

    /**
     * A null argument survives the cast and yields false; no argument of any other type may be
     * passed. Equality needs both the code and the password string to match.
     */
    public boolean equals(Object obj)
    {
    	GetDevicePwdRsp rhs = (GetDevicePwdRsp)obj;
    	
        if(obj != null && 
        	JceUtil.equals(iRetCode, rhs.iRetCode) && 
        	JceUtil.equals(sDevicePwd, rhs.sDevicePwd))
        {
        	return true;
        }
        
        return false;
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception _e)
        {
            _e.printStackTrace();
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
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(iRetCode, 0);

        if(sDevicePwd != null)
        {
            _os.write(sDevicePwd, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        iRetCode = _is.read(iRetCode, 0, false);
        sDevicePwd = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(sDevicePwd, "sDevicePwd");
    }

    /**
     * Fields are emitted in tag order, with the flag true only before the last one.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
    	JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(sDevicePwd, false);
    }
}
