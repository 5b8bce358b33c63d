/*
 * Carries the integer return code that answers a step upload, as a Jce struct. The code is written
 * and read under tag 0, and the display helpers render it as text.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UploadStepRsp extends JceStruct
        implements Cloneable
{

    public UploadStepRsp()
    {
        iRetCode = 0;
    }

    /**
     * Sets the default of 0 and then the argument, so new UploadStepRsp(-1) holds -1.
     */
    public UploadStepRsp(int retCode)
    {
        iRetCode = 0;
        iRetCode = retCode;
    }

    public String className()
    {
        return "TRom.UploadStepRsp";
    }

    public String fullClassName()
    {
        return "TRom.UploadStepRsp";
    }

    public int getIRetCode()
    {
        return iRetCode;
    }

    public void setIRetCode(int retCode)
    {
        iRetCode = retCode;
    }

    /**
     * Compares only the return codes; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        else
            return JceUtil.equals(iRetCode, ((UploadStepRsp)obj).iRetCode);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // The code is always written, even when it is 0, since a primitive has no null state to
        // skip.
        jceoutputstream.write(iRetCode, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current code is passed as the default. An empty stream therefore leaves a code set
        // earlier, say 3, still at 3.
        iRetCode = jceinputstream.read(iRetCode, 0, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(iRetCode, "iRetCode");
    }

    /**
     * With only one field, the separator flag is false.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(iRetCode, false);
    }

    static int cache_iRetCode;
    public int iRetCode;
}
