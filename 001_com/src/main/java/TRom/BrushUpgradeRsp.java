/*
 * Holds an upgrade reply in the JCE wire format: a result code, a document URL, a release time, a
 * title, version and build numbers, and up to three BrushFileInfo entries. writeTo emits each
 * field under a fixed tag from 0 to 8, and readFrom reads the same tags back, so both methods and
 * the peer that decodes the bytes must agree on the tag numbers. The three static cache fields are
 * shared by every instance and serve only as type templates for decoding the nested structs.
 * display and displaySimple render the same fields in tag order for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BrushUpgradeRsp extends JceStruct
        implements Cloneable
{
    /**
     * Static templates created on the first readFrom call and then reused by all instances; the
     * stream uses them to learn which struct type to decode at tags 6, 7 and 8, not to hold reply
     * data.
     */
    static BrushFileInfo cache_stFramework;
    static BrushFileInfo cache_stTosAppFullPackage;
    static BrushFileInfo cache_stTosAppPatchPackage;
    public int iRet;
    public String sUpgradeDocUrl;
    public long iReleaseTime;
    public String sTitle;
    public int iVersionCode;
    public int iBuildNo;
    public BrushFileInfo stFramework;
    public BrushFileInfo stTosAppFullPackage;
    public BrushFileInfo stTosAppPatchPackage;

    public String className()
    {
        return "TRom.BrushUpgradeRsp";
    }

    public String fullClassName()
    {
        return "TRom.BrushUpgradeRsp";
    }

    /**
     * Strings start empty rather than null, so writeTo emits tags 1 and 3 for a new object; the
     * three nested structs start null and are left out until set.
     */
    public BrushUpgradeRsp()
    {
        this.iRet = 0;

        this.sUpgradeDocUrl = "";

        this.iReleaseTime = 0L;

        this.sTitle = "";

        this.iVersionCode = 0;

        this.iBuildNo = 0;

        this.stFramework = null;

        this.stTosAppFullPackage = null;

        this.stTosAppPatchPackage = null;
    }

    public BrushUpgradeRsp(int iRet, String sUpgradeDocUrl, long iReleaseTime, String sTitle, int iVersionCode, int iBuildNo, BrushFileInfo stFramework, BrushFileInfo stTosAppFullPackage, BrushFileInfo stTosAppPatchPackage)
    {
        this.iRet = iRet;
        this.sUpgradeDocUrl = sUpgradeDocUrl;
        this.iReleaseTime = iReleaseTime;
        this.sTitle = sTitle;
        this.iVersionCode = iVersionCode;
        this.iBuildNo = iBuildNo;
        this.stFramework = stFramework;
        this.stTosAppFullPackage = stTosAppFullPackage;
        this.stTosAppPatchPackage = stTosAppPatchPackage;
    }

    public int getIRet()
    {
        return this.iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public String getSUpgradeDocUrl()
    {
        return this.sUpgradeDocUrl;
    }

    public void setSUpgradeDocUrl(String sUpgradeDocUrl)
    {
        this.sUpgradeDocUrl = sUpgradeDocUrl;
    }

    public long getIReleaseTime()
    {
        return this.iReleaseTime;
    }

    public void setIReleaseTime(long iReleaseTime)
    {
        this.iReleaseTime = iReleaseTime;
    }

    public String getSTitle()
    {
        return this.sTitle;
    }

    public void setSTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public int getIVersionCode()
    {
        return this.iVersionCode;
    }

    public void setIVersionCode(int iVersionCode)
    {
        this.iVersionCode = iVersionCode;
    }

    public int getIBuildNo()
    {
        return this.iBuildNo;
    }

    public void setIBuildNo(int iBuildNo)
    {
        this.iBuildNo = iBuildNo;
    }

    public BrushFileInfo getStFramework()
    {
        return this.stFramework;
    }

    public void setStFramework(BrushFileInfo stFramework)
    {
        this.stFramework = stFramework;
    }

    public BrushFileInfo getStTosAppFullPackage()
    {
        return this.stTosAppFullPackage;
    }

    public void setStTosAppFullPackage(BrushFileInfo stTosAppFullPackage)
    {
        this.stTosAppFullPackage = stTosAppFullPackage;
    }

    public BrushFileInfo getStTosAppPatchPackage()
    {
        return this.stTosAppPatchPackage;
    }

    public void setStTosAppPatchPackage(BrushFileInfo stTosAppPatchPackage)
    {
        this.stTosAppPatchPackage = stTosAppPatchPackage;
    }

    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        // Fields are compared in tag order with JceUtil.equals, and the first mismatch ends the
        // check; the nested BrushFileInfo values go through JceUtil as well.
        BrushUpgradeRsp rsp = (BrushUpgradeRsp)other;
        return (JceUtil.equals(this.iRet, rsp.iRet)) && (JceUtil.equals(this.sUpgradeDocUrl, rsp.sUpgradeDocUrl)) && (JceUtil.equals(this.iReleaseTime, rsp.iReleaseTime)) && (JceUtil.equals(this.sTitle, rsp.sTitle)) && (JceUtil.equals(this.iVersionCode, rsp.iVersionCode)) && (JceUtil.equals(this.iBuildNo, rsp.iBuildNo)) && (JceUtil.equals(this.stFramework, rsp.stFramework)) && (JceUtil.equals(this.stTosAppFullPackage, rsp.stTosAppFullPackage)) && (JceUtil.equals(this.stTosAppPatchPackage, rsp.stTosAppPatchPackage));
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception that it throws
     * and catches itself.
     */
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

    /**
     * Delegates to the superclass clone; because the class implements Cloneable the catch branch
     * is not expected to run, and if it did with assertions disabled the result would be null.
     */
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
        // Primitive fields are always written, while string and struct references are written only
        // when non-null; for example, with stFramework null the output carries tags 0 to 5, 7 and
        // 8 and no tag 6.
        stream.write(this.iRet, 0);
        if (this.sUpgradeDocUrl != null)
            stream.write(this.sUpgradeDocUrl, 1);
        stream.write(this.iReleaseTime, 2);
        if (this.sTitle != null)
            stream.write(this.sTitle, 3);
        stream.write(this.iVersionCode, 4);
        stream.write(this.iBuildNo, 5);
        if (this.stFramework != null)
            stream.write(this.stFramework, 6);
        if (this.stTosAppFullPackage != null)
            stream.write(this.stTosAppFullPackage, 7);
        if (this.stTosAppPatchPackage != null)
            stream.write(this.stTosAppPatchPackage, 8);
    }

    public void readFrom(JceInputStream stream)
    {
        // Every tag is read as optional, and for primitives the current field value is passed as
        // the value to keep when the tag is missing, so a default-constructed object keeps 0 for
        // absent numeric tags.
        this.iRet = stream.read(this.iRet, 0, false);
        this.sUpgradeDocUrl = stream.readString(1, false);
        this.iReleaseTime = stream.read(this.iReleaseTime, 2, false);
        this.sTitle = stream.readString(3, false);
        this.iVersionCode = stream.read(this.iVersionCode, 4, false);
        this.iBuildNo = stream.read(this.iBuildNo, 5, false);
        // The template must exist before the read call because the stream needs a BrushFileInfo
        // instance to know what to decode.
        if (cache_stFramework == null)
            cache_stFramework = new BrushFileInfo();
        this.stFramework = ((BrushFileInfo)stream.read(cache_stFramework, 6, false));
        if (cache_stTosAppFullPackage == null)
            cache_stTosAppFullPackage = new BrushFileInfo();
        this.stTosAppFullPackage = ((BrushFileInfo)stream.read(cache_stTosAppFullPackage, 7, false));
        if (cache_stTosAppPatchPackage == null)
            cache_stTosAppPatchPackage = new BrushFileInfo();
        this.stTosAppPatchPackage = ((BrushFileInfo)stream.read(cache_stTosAppPatchPackage, 8, false));
    }

    public void display(StringBuilder builder, int level)
    {
        // Writes each field with its name label, in the same order as the wire tags.
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.iRet, "iRet");
        displayer.display(this.sUpgradeDocUrl, "sUpgradeDocUrl");
        displayer.display(this.iReleaseTime, "iReleaseTime");
        displayer.display(this.sTitle, "sTitle");
        displayer.display(this.iVersionCode, "iVersionCode");
        displayer.display(this.iBuildNo, "iBuildNo");
        displayer.display(this.stFramework, "stFramework");
        displayer.display(this.stTosAppFullPackage, "stTosAppFullPackage");
        displayer.display(this.stTosAppPatchPackage, "stTosAppPatchPackage");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        // Only the last field passes false, marking it as the end of the compact value list.
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.iRet, true);
        displayer.displaySimple(this.sUpgradeDocUrl, true);
        displayer.displaySimple(this.iReleaseTime, true);
        displayer.displaySimple(this.sTitle, true);
        displayer.displaySimple(this.iVersionCode, true);
        displayer.displaySimple(this.iBuildNo, true);
        displayer.displaySimple(this.stFramework, true);
        displayer.displaySimple(this.stTosAppFullPackage, true);
        displayer.displaySimple(this.stTosAppPatchPackage, false);
    }
}
