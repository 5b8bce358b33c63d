/*
 * Wraps a single DeviceBaseInfo struct as a JCE request, written and read under tag 0; when the
 * struct is null nothing is written, and readFrom uses a shared static template to decode it.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckSdkSwitchReq extends JceStruct
        implements Cloneable
{
    /**
     * Shared by all instances and created on the first readFrom; it only tells the stream which
     * struct type sits at tag 0.
     */
    static DeviceBaseInfo cache_stBaseInfo;
    public DeviceBaseInfo stBaseInfo;

    public String className()
    {
        return "TRom.CheckSdkSwitchReq";
    }

    public String fullClassName()
    {
        return "TRom.CheckSdkSwitchReq";
    }

    public CheckSdkSwitchReq()
    {
        this.stBaseInfo = null;
    }

    public CheckSdkSwitchReq(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return this.stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo stBaseInfo)
    {
        this.stBaseInfo = stBaseInfo;
    }

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        CheckSdkSwitchReq req = (CheckSdkSwitchReq)other;
        // Two requests are equal when their base-info structs match under JceUtil.equals.
        return JceUtil.equals(this.stBaseInfo, req.stBaseInfo);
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
        // Skipping null leaves the output empty for a request without base info, and the reader
        // treats tag 0 as optional.
        if (this.stBaseInfo != null)
            stream.write(this.stBaseInfo, 0);
    }

    public void readFrom(JceInputStream stream)
    {
        if (cache_stBaseInfo == null)
            cache_stBaseInfo = new DeviceBaseInfo();
        this.stBaseInfo = ((DeviceBaseInfo)stream.read(cache_stBaseInfo, 0, false));
    }

    public void display(StringBuilder builder, int level)
    {
        new JceDisplayer(builder, level).display(this.stBaseInfo, "stBaseInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        // There is a single field, so its flag is false as the last value.
        new JceDisplayer(builder, level).displaySimple(this.stBaseInfo, false);
    }
}
