/*
 * Serializable record for a device tip: an integer id plus four text fields for title, steps,
 * device name and description. It follows the JCE struct protocol, in which writeTo and readFrom
 * move the fields by numeric tags 0 to 4 and the display methods render them for logging. The tag
 * numbers in writeTo and readFrom must stay paired field for field, or values would land in the
 * wrong fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DeviceTip extends JceStruct implements Cloneable
{
    public String className()
    {
        return "TRom.DeviceTip";
    }

    public String fullClassName()
    {
        return "TRom.DeviceTip";
    }

    /**
     * The default constructor sets the strings to empty rather than null, so a freshly built tip
     * writes all five tags.
     */
    public DeviceTip()
    {
        this.iId = 0;

        this.sTitle = "";

        this.sSteps = "";

        this.sDeviceName = "";

        this.sDesc = "";
    }

    public DeviceTip(int iId, String sTitle, String sSteps, String sDeviceName, String sDesc)
    {
        this.iId = iId;
        this.sTitle = sTitle;
        this.sSteps = sSteps;
        this.sDeviceName = sDeviceName;
        this.sDesc = sDesc;
    }

    public int getIId()
    {
        return iId;
    }

    public void setIId(int iId)
    {
        this.iId = iId;
    }

    public String getSTitle()
    {
        return sTitle;
    }

    public void setSTitle(String sTitle)
    {
        this.sTitle = sTitle;
    }

    public String getSSteps()
    {
        return sSteps;
    }

    public void setSSteps(String sSteps)
    {
        this.sSteps = sSteps;
    }

    public String getSDeviceName()
    {
        return sDeviceName;
    }

    public void setSDeviceName(String sDeviceName)
    {
        this.sDeviceName = sDeviceName;
    }

    public String getSDesc()
    {
        return sDesc;
    }

    public void setSDesc(String sDesc)
    {
        this.sDesc = sDesc;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        }
        DeviceTip t = (DeviceTip) o;
        return (JceUtil.equals(iId,t.iId)
                &&JceUtil.equals(sTitle,t.sTitle)
                &&JceUtil.equals(sSteps,t.sSteps)
                &&JceUtil.equals(sDeviceName,t.sDeviceName)
                &&JceUtil.equals(sDesc,t.sDesc)
        );
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();

        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream os)
    {
        os.write( this.iId, 0);
        // A null string is skipped and its tag is simply absent from the stream; the int at tag 0
        // is always written.
        if (null != this.sTitle) {
            os.write(this.sTitle, 1);
        }
        if (null != this.sSteps) {
            os.write(this.sSteps, 2);
        }
        if (null != this.sDeviceName) {
            os.write(this.sDeviceName, 3);
        }
        if (null != this.sDesc) {
            os.write(this.sDesc, 4);
        }
    }

    public void readFrom(JceInputStream is)
    {
        // Every field is read as optional (false); for the int, the current value is passed as the
        // default, so a missing tag 0 keeps whatever iId held before.
        this.iId = is.read(this.iId, 0, false);
        this.sTitle = is.readString(1, false);
        this.sSteps = is.readString(2, false);
        this.sDeviceName = is.readString(3, false);
        this.sDesc = is.readString(4, false);
    }

    public void display(StringBuilder sb, int level)
    {
        // Named form: each value is printed with its field name, in tag order.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display( this.iId, "iId");
        _ds.display( this.sTitle, "sTitle");
        _ds.display( this.sSteps, "sSteps");
        _ds.display( this.sDeviceName, "sDeviceName");
        _ds.display( this.sDesc, "sDesc");
    }

    public void displaySimple(StringBuilder sb, int level)
    {
        // Compact form: values only, without field names, in the same order as display.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple( this.iId, true);
        _ds.displaySimple( this.sTitle, true);
        _ds.displaySimple( this.sSteps, true);
        _ds.displaySimple( this.sDeviceName, true);
        _ds.displaySimple( this.sDesc, false);
    }

    public int iId;
    public String sTitle;
    public String sSteps;
    public String sDeviceName;
    public String sDesc;
}
