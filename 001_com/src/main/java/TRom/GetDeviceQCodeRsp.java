/*
 * Carries the reply to a QR-code request as two strings: the QR code at tag 0 and the device type
 * at tag 1. Both start as empty strings, are written only when non-null, and are read back with
 * readString as optional tags. No type template is needed because strings are decoded directly.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceQCodeRsp extends JceStruct implements Cloneable
{
    /**
     * Starts as "" so a freshly built response still encodes tag 0 instead of skipping it.
     */
    public String sQRcode = "";
    public String sDeviceType = "";

    public String className()
    {
        return "TRom.GetDeviceQCodeRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetDeviceQCodeRsp";
    }

    public GetDeviceQCodeRsp()
    {
    }

    public GetDeviceQCodeRsp(String sQRcode, String sDeviceType)
    {
        this.sQRcode = sQRcode;
        this.sDeviceType = sDeviceType;
    }

    public String getSQRcode()
    {
        return sQRcode;
    }

    public void setSQRcode(String sQRcode)
    {
        this.sQRcode = sQRcode;
    }

    public String getSDeviceType()
    {
        return sDeviceType;
    }

    public void setSDeviceType(String sDeviceType)
    {
        this.sDeviceType = sDeviceType;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        GetDeviceQCodeRsp tmp = (GetDeviceQCodeRsp) o;
        // Both strings must match through JceUtil.equals; o is cast without a type check.
        return (JceUtil.equals(sQRcode, tmp.sQRcode) && JceUtil.equals(sDeviceType, tmp.sDeviceType));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Every call prints a stack trace, then returns 0.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Strings are immutable, so the shallow copy does not share changeable state with the
            // original.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Setting a field to null drops its tag from the output, while an empty string is still
        // written.
        if (null != sQRcode)
        {
            _os.write(sQRcode, 0);
        }
        if (null != sDeviceType)
        {
            _os.write(sDeviceType, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Tags are read in the same order they are written, 0 then 1.
        this.sQRcode = _is.readString(0, false);
        this.sDeviceType = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sQRcode, "sQRcode");
        _ds.display(sDeviceType, "sDeviceType");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true adds a separator after the QR code; the last field passes false.
        _ds.displaySimple(sQRcode, true);
        _ds.displaySimple(sDeviceType, false);
    }

}
