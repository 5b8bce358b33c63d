/*
 * Request pairing a device-info struct with a string named sLatestMD5, serialized as JCE tags 0
 * and 1. writeTo emits each field in tag order, but only when it is non-null. readFrom reads the
 * same tags back, using a static DeviceBaseInfo created at class load as the prototype for tag 0.
 * equals requires both fields to match; hashCode is constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetOperationMsgReq
        extends JceStruct
        implements Cloneable
{

    public GetOperationMsgReq()
    {
        stBaseInfo = null;
        sLatestMD5 = "";
    }

    public GetOperationMsgReq(DeviceBaseInfo deviceBaseInfo, String latestMd5)
    {
        stBaseInfo = null;
        // Defaults are set first, then the arguments overwrite them, so a null argument leaves its
        // field null rather than at the default.
        sLatestMD5 = "";
        stBaseInfo = deviceBaseInfo;
        sLatestMD5 = latestMd5;
    }

    public String className()
    {
        return "TRom.GetOperationMsgReq";
    }

    public String fullClassName()
    {
        return "TRom.GetOperationMsgReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo deviceBaseInfo)
    {
        stBaseInfo = deviceBaseInfo;
    }

    public String getSLatestMD5()
    {
        return sLatestMD5;
    }

    public void setSLatestMD5(String latestMd5)
    {
        sLatestMD5 = latestMd5;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        } else
        {
            GetOperationMsgReq other = (GetOperationMsgReq)o;
            // Short-circuits: when stBaseInfo differs, sLatestMD5 is never compared.
            return JceUtil.equals(stBaseInfo, other.stBaseInfo) && JceUtil.equals(sLatestMD5, other.sLatestMD5);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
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
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (stBaseInfo != null)
        {
            outputStream.write(stBaseInfo, 0);
        }
        if (sLatestMD5 != null)
        {
            // Fields are identified on the wire by tag number, so tags 0 and 1 here must stay in
            // step with the tags readFrom asks for.
            outputStream.write(sLatestMD5, 1);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // No null check is needed here, unlike the lazily built prototypes in GetMoreInfoReq,
        // because the static initializer has already created this one when the class loaded.
        stBaseInfo = (DeviceBaseInfo)inputStream.read(cache_stBaseInfo, 0, false);
        sLatestMD5 = inputStream.readString(1, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(stBaseInfo, "stBaseInfo");
        displayer.display(sLatestMD5, "sLatestMD5");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The flag is true for every field but the last one.
        displayer.displaySimple(stBaseInfo, true);
        displayer.displaySimple(sLatestMD5, false);
    }

    static DeviceBaseInfo cache_stBaseInfo = new DeviceBaseInfo();
    public DeviceBaseInfo stBaseInfo;
    public String sLatestMD5;

}
