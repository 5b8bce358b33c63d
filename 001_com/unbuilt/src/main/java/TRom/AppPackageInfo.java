/*
 * Holds two strings, sQUA at tag 0 and sPackageName at tag 1, and carries them through the JCE
 * tagged encoding. writeTo omits a null string and readFrom reads both tags as optional, so the
 * two methods must use the same tag numbers. equals compares both strings through JceUtil.equals,
 * and display and displaySimple print them in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppPackageInfo extends JceStruct
    implements Cloneable
{

    /**
     * Both strings default to empty, so a new instance writes both tags.
     */
    public AppPackageInfo()
    {
        sQUA = "";
        sPackageName = "";
    }

    public AppPackageInfo(String sQUA, String sPackageName)
    {
        this.sQUA = "";
        this.sPackageName = "";
        this.sQUA = sQUA;
        this.sPackageName = sPackageName;
    }

    public String getSQUA()
    {
        return sQUA;
    }

    public void setSQUA(String sQUA)
    {
        this.sQUA = sQUA;
    }

    public String getSPackageName()
    {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName)
    {
        this.sPackageName = sPackageName;
    }

    /**
     * A null argument gives false; otherwise both strings must match.
     */
    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            AppPackageInfo apppackageinfo = (AppPackageInfo)o;
            return JceUtil.equals(sQUA, apppackageinfo.sQUA) && JceUtil.equals(sPackageName, apppackageinfo.sPackageName);
        }
    }

    public int hashCode()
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
        // Null strings are skipped rather than written as empty, so the encoding then carries only
        // the other tag.
        if(sQUA != null)
            jceoutputstream.write(sQUA, 0);
        if(sPackageName != null)
            jceoutputstream.write(sPackageName, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Same tags as writeTo, both optional, so an absent tag does not stop the read.
        sQUA = jceinputstream.readString(0, false);
        sPackageName = jceinputstream.readString(1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sQUA, "sQUA");
        jcedisplayer.display(sPackageName, "sPackageName");
    }

    /**
     * sPackageName gets false because it is the last field in the compact output.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sQUA, true);
        jcedisplayer.displaySimple(sPackageName, false);
    }

    public String sQUA;
    public String sPackageName;
}
