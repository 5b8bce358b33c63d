/*
 * Response carrying one string, sUrl, as JCE tag 0. The constructors start it at the empty string,
 * and writeTo skips it when null. readFrom reads it back by the same tag with the stream's string
 * read, so no prototype object is needed. equals compares only sUrl; hashCode is constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetMoreInfoRsp
        extends JceStruct
        implements Cloneable
{

    public GetMoreInfoRsp()
    {
        sUrl = "";
    }

    public GetMoreInfoRsp(String url)
    {
        sUrl = "";
        // The argument replaces the empty-string default, so passing null leaves sUrl null, and
        // writeTo will then omit tag 0.
        sUrl = url;
    }

    public String className()
    {
        return "TRom.GetMoreInfoRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetMoreInfoRsp";
    }

    public String getSUrl()
    {
        return sUrl;
    }

    public void setSUrl(String url)
    {
        sUrl = url;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        } else
        {
            GetMoreInfoRsp other = (GetMoreInfoRsp)o;
            return JceUtil.equals(sUrl, other.sUrl);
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
        if (sUrl != null)
        {
            outputStream.write(sUrl, 0);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The false argument means a missing tag 0 is not treated as an error.
        sUrl = inputStream.readString(0, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(sUrl, "sUrl");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(sUrl, false);
    }

    public String sUrl;
}
