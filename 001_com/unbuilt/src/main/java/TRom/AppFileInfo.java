/*
 * Holds five values, sPackageName, sDownloadUrl, sMD5, iFileSize and sFileName, and carries them
 * through the JCE tagged encoding at tags 0 to 4 in that order. writeTo skips a null string but
 * always writes the long size at tag 3. readFrom reads all five tags as optional in the same
 * order. No template fields are needed, since every member is a string or a long.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppFileInfo extends JceStruct
    implements Cloneable
{

    /**
     * Strings start empty and the size at 0, so a default instance writes all five tags.
     */
    public AppFileInfo()
    {
        sPackageName = "";
        sDownloadUrl = "";
        sMD5 = "";
        iFileSize = 0L;
        sFileName = "";
    }

    /**
     * Arguments are stored as given, including null, which writeTo then omits.
     */
    public AppFileInfo(String sPackageName, String sDownloadUrl, String sMD5, long iFileSize, String sFileName)
    {
        this.sPackageName = "";
        this.sDownloadUrl = "";
        this.sMD5 = "";
        this.iFileSize = 0L;
        this.sFileName = "";
        this.sPackageName = sPackageName;
        this.sDownloadUrl = sDownloadUrl;
        this.sMD5 = sMD5;
        this.iFileSize = iFileSize;
        this.sFileName = sFileName;
    }

    public String getSPackageName()
    {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName)
    {
        this.sPackageName = sPackageName;
    }

    public String getSDownloadUrl()
    {
        return sDownloadUrl;
    }

    public void setSDownloadUrl(String sDownloadUrl)
    {
        this.sDownloadUrl = sDownloadUrl;
    }

    public String getSMD5()
    {
        return sMD5;
    }

    public void setSMD5(String sMD5)
    {
        this.sMD5 = sMD5;
    }

    public long getIFileSize()
    {
        return iFileSize;
    }

    public void setIFileSize(long iFileSize)
    {
        this.iFileSize = iFileSize;
    }

    public String getSFileName()
    {
        return sFileName;
    }

    public void setSFileName(String sFileName)
    {
        this.sFileName = sFileName;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            AppFileInfo appfileinfo = (AppFileInfo)o;
            // All five members must match for equality, with the size compared as a long through
            // JceUtil.equals.
            return JceUtil.equals(sPackageName, appfileinfo.sPackageName) && JceUtil.equals(sDownloadUrl, appfileinfo.sDownloadUrl) && JceUtil.equals(sMD5, appfileinfo.sMD5) && JceUtil.equals(iFileSize, appfileinfo.iFileSize) && JceUtil.equals(sFileName, appfileinfo.sFileName);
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

    /**
     * Cloneable is implemented, so the catch branch is not expected; the assert marks it, and with
     * assertions off null would be returned.
     */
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
        if(sPackageName != null)
            jceoutputstream.write(sPackageName, 0);
        if(sDownloadUrl != null)
            jceoutputstream.write(sDownloadUrl, 1);
        if(sMD5 != null)
            jceoutputstream.write(sMD5, 2);
        // iFileSize is a primitive long and is written even when it is 0.
        jceoutputstream.write(iFileSize, 3);
        if(sFileName != null)
            jceoutputstream.write(sFileName, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        sPackageName = jceinputstream.readString(0, false);
        sDownloadUrl = jceinputstream.readString(1, false);
        sMD5 = jceinputstream.readString(2, false);
        // The current iFileSize is passed as the fallback, so a missing tag 3 keeps whatever value
        // the instance already held, 0 for a new one.
        iFileSize = jceinputstream.read(iFileSize, 3, false);
        sFileName = jceinputstream.readString(4, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sPackageName, "sPackageName");
        jcedisplayer.display(sDownloadUrl, "sDownloadUrl");
        jcedisplayer.display(sMD5, "sMD5");
        jcedisplayer.display(iFileSize, "iFileSize");
        jcedisplayer.display(sFileName, "sFileName");
    }

    /**
     * Compact form: values in tag order, with the flag true on all but sFileName, the last one.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sPackageName, true);
        jcedisplayer.displaySimple(sDownloadUrl, true);
        jcedisplayer.displaySimple(sMD5, true);
        jcedisplayer.displaySimple(iFileSize, true);
        jcedisplayer.displaySimple(sFileName, false);
    }

    public String sPackageName;
    public String sDownloadUrl;
    public String sMD5;
    public long iFileSize;
    public String sFileName;
}
