/*
 * Request carrying one device-info struct, serialized by the JCE stream classes under tag 0.
 * writeTo and readFrom form the wire pair. writeTo writes the field only when it is non-null.
 * readFrom reads it back using the static cache_stBaseInfo as the type prototype the reader needs.
 * equals compares the single field through JceUtil, while hashCode gives a constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMoreInfoReq
        extends JceStruct
        implements Cloneable
{

    public GetMoreInfoReq()
    {
        stBaseInfo = null;
    }

    public GetMoreInfoReq(DeviceBaseInfo deviceBaseInfo)
    {
        stBaseInfo = null;
        stBaseInfo = deviceBaseInfo;
    }

    public String className()
    {
        return "TRom.GetMoreInfoReq";
    }

    public String fullClassName()
    {
        return "TRom.GetMoreInfoReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo deviceBaseInfo)
    {
        stBaseInfo = deviceBaseInfo;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        } else
        {
            GetMoreInfoReq other = (GetMoreInfoReq)o;
            // Equality rests only on stBaseInfo, compared with JceUtil.equals; a null argument
            // returns false before the cast is reached.
            return JceUtil.equals(stBaseInfo, other.stBaseInfo);
        }
    }

    public int hashCode()
    {
        try
        {
            // Every call prints a stack trace and returns 0, so all instances hash to the same
            // value.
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
            // Tag 0 must match the tag readFrom uses; when the field is null nothing is written,
            // and the reader finds no tag 0.
            outputStream.write(stBaseInfo, 0);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The prototype is built on the first read and then reused by every later read of any
        // instance, because the field is static.
        if (cache_stBaseInfo == null)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        stBaseInfo = (DeviceBaseInfo)inputStream.read(cache_stBaseInfo, 0, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(stBaseInfo, "stBaseInfo");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(stBaseInfo, false);
    }

    static DeviceBaseInfo cache_stBaseInfo;
    public DeviceBaseInfo stBaseInfo;
}
