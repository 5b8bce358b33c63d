/*
 * Holds three strings, sQUA, sPkgName and sSpecilKey, and moves them through the JCE tagged
 * encoding at tags 0, 1 and 2. writeTo skips any null string and readFrom reads all three tags as
 * optional strings, so the tag numbers in the two methods must match. Every method here is
 * declared final, and no template field is needed because all members are plain strings.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class APPInfo extends JceStruct
    implements Cloneable
{

    /**
     * All three fields start as empty strings rather than null, so a default instance writes all
     * three tags.
     */
    public APPInfo()
    {
        sQUA = "";
        sPkgName = "";
        sSpecilKey = "";
    }

    public APPInfo(String sQUA, String sPkgName, String sSpecilKey)
    {
        this.sQUA = "";
        this.sPkgName = "";
        this.sSpecilKey = "";
        this.sQUA = sQUA;
        this.sPkgName = sPkgName;
        this.sSpecilKey = sSpecilKey;
    }

    public final String className()
    {
        return "TRom.APPInfo";
    }

    public final String fullClassName()
    {
        return "TRom.APPInfo";
    }

    public final String getSQUA()
    {
        return sQUA;
    }

    public final void setSQUA(String sQUA)
    {
        this.sQUA = sQUA;
    }

    public final String getSPkgName()
    {
        return sPkgName;
    }

    public final void setSPkgName(String sPkgName)
    {
        this.sPkgName = sPkgName;
    }

    public final String getSSpecilKey()
    {
        return sSpecilKey;
    }

    public final void setSSpecilKey(String sSpecilKey)
    {
        this.sSpecilKey = sSpecilKey;
    }

    /**
     * Equality is field by field through JceUtil.equals on the three strings; a null argument
     * gives false.
     */
    public final boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            APPInfo appinfo = (APPInfo)o;
            return JceUtil.equals(sQUA, appinfo.sQUA) && JceUtil.equals(sPkgName, appinfo.sPkgName) && JceUtil.equals(sSpecilKey, appinfo.sSpecilKey);
        }
    }

    public final int hashCode()
    {
        int i = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return i;
    }

    public final Object clone()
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

    public final void writeTo(JceOutputStream jceoutputstream)
    {
        // A null field is left out of the output entirely instead of being written as an empty
        // string.
        if(sQUA != null)
            jceoutputstream.write(sQUA, 0);
        if(sPkgName != null)
            jceoutputstream.write(sPkgName, 1);
        if(sSpecilKey != null)
            jceoutputstream.write(sSpecilKey, 2);
    }

    public final void readFrom(JceInputStream jceinputstream)
    {
        // Tag order here matches writeTo: 0 for sQUA, 1 for sPkgName, 2 for sSpecilKey.
        sQUA = jceinputstream.readString(0, false);
        sPkgName = jceinputstream.readString(1, false);
        sSpecilKey = jceinputstream.readString(2, false);
    }

    public final void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sQUA, "sQUA");
        jcedisplayer.display(sPkgName, "sPkgName");
        jcedisplayer.display(sSpecilKey, "sSpecilKey");
    }

    /**
     * The boolean is true for every field except the last one, sSpecilKey, in the compact output.
     */
    public final void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sQUA, true);
        jcedisplayer.displaySimple(sPkgName, true);
        jcedisplayer.displaySimple(sSpecilKey, false);
    }

    public String sQUA;
    public String sPkgName;
    public String sSpecilKey;
}
