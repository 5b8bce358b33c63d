/*
 * Holds the reply to token registration: an int return code at tag 0 and the issued token string
 * at tag 1. writeTo always writes the code but writes the token only when it is non-null. readFrom
 * reads both tags back in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 响应包定义
 */
public final class RegisteTokenRsp extends JceStruct implements Cloneable
{
    /**
     * 应答码
     */
    public int iRet = 0;

    /**
     * 返回的token
     */
    public String sToken = "";

    public RegisteTokenRsp()
    {
    }

    public RegisteTokenRsp(int iRet,
            String sToken)
    {
        this.iRet = iRet;
        this.sToken = sToken;
    }

    /**
     * This method returns the nominal value of 应答码.
     * 
     * @return 应答码
     */
    public int getIRet()
    {
        return iRet;
    }

    /**
     * This method sets the value to the member attribute 应答码 .
     *
     * 
     * @param iRet 应答码
     */
    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    /**
     * This method returns the nominal value of 返回的token.
     * 
     * @return 返回的token
     */
    public String getSToken()
    {
        return sToken;
    }

    /**
     * This method sets the value to the member attribute 返回的token .
     *
     * 
     * @param sToken 返回的token
     */
    public void setSToken(String sToken)
    {
        this.sToken = sToken;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        RegisteTokenRsp t = (RegisteTokenRsp) o;
        // Compares the return code and then the token, each through JceUtil.equals.
        return (
                JceUtil.equals(this.iRet, t.iRet)) 
                && (JceUtil.equals(this.sToken, t.sToken));
    }

    @Override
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
     * The shallow copy is independent of the source because one field is primitive and the other
     * is an immutable string.
     */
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
        // iRet is a primitive, so it is written on every call, including when it holds the default
        // 0.
        _os.write(this.iRet, 0);
        if (null != this.sToken) 
        {
            _os.write(this.sToken, 1);
        }
        
    }

    public void readFrom(JceInputStream _is)
    {
        // The current iRet is passed in as the fallback, so when tag 0 is absent the field keeps
        // its value, which is 0 on a fresh instance.
        this.iRet = _is.read(this.iRet, 0, false);
        this.sToken = _is.readString(1, false);
    }

    public String className()
    {
        // Same literal as fullClassName; both must track the class's package and name.
        return "TRom.RegisteTokenRsp";
    }

    public String fullClassName()
    {
        return "TRom.RegisteTokenRsp";
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sToken, "sToken");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        // The token, being the last field, passes false, and the code before it passes true.
        _ds.displaySimple(this.sToken, false);
    }

}
