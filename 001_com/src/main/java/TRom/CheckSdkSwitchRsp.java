/*
 * Carries a single int result code in the JCE wire format, encoded at tag 0, with equality based
 * only on that code and display helpers for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckSdkSwitchRsp extends JceStruct
        implements Cloneable
{
    public int iRet;

    public String className()
    {
        return "TRom.CheckSdkSwitchRsp";
    }

    public String fullClassName()
    {
        return "TRom.CheckSdkSwitchRsp";
    }

    /**
     * A new response holds 0 until the code is set or read.
     */
    public CheckSdkSwitchRsp()
    {
        this.iRet = 0;
    }

    public CheckSdkSwitchRsp(int iRet)
    {
        this.iRet = iRet;
    }

    public int getIRet()
    {
        return this.iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        CheckSdkSwitchRsp rsp = (CheckSdkSwitchRsp)other;
        return JceUtil.equals(this.iRet, rsp.iRet);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object result = null;
        try
        {
            result = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return result;
    }

    public void writeTo(JceOutputStream stream)
    {
        // The int is written unconditionally, so tag 0 is present in every encoded response.
        stream.write(this.iRet, 0);
    }

    public void readFrom(JceInputStream stream)
    {
        // Tag 0 is optional on read; when it is missing, the current value passed in is kept, so a
        // fresh object stays at 0.
        this.iRet = stream.read(this.iRet, 0, false);
    }

    public void display(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).display(this.iRet, "iRet");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        // false marks the only field as the last one.
        new JceDisplayer(builder, level).displaySimple(this.iRet, false);
    }
}
