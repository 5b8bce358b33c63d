/*
 * Request carrying a long uin and an int device_type as JCE tags 0 and 1. Both fields are
 * primitives, so writeTo emits both tags every time. readFrom treats both tags as optional and
 * keeps the current value of any that are absent.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetRideCollectReq extends JceStruct implements Cloneable
{
    /**
     * Written through the long overload at tag 0. It defaults to 0 on a new instance.
     */
    public long uin = 0L;
    public int device_type = 0;

    public String className()
    {
        return "privivo.GetRideCollectReq";
    }

    public String fullClassName()
    {
        return "privivo.GetRideCollectReq";
    }

    public GetRideCollectReq()
    {
    }

    public GetRideCollectReq(long uin, int device_type)
    {
        this.uin = uin;
        this.device_type = device_type;
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public int getDevice_type()
    {
        return device_type;
    }

    public void setDevice_type(int device_type)
    {
        this.device_type = device_type;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetRideCollectReq t = (GetRideCollectReq) o;
        return (JceUtil.equals(uin, t.uin) && JceUtil.equals(device_type, t.device_type));
    }

    /**
     * All instances hash to 0, and each call prints the stack trace of an exception it throws and
     * catches.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    public java.lang.Object clone()
    {
        Object o = null;
        try
        {
            // Copy comes from super.clone. Should that throw, the assert fires only with
            // assertions enabled, and null is returned otherwise.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Neither field can be null, so unlike string or struct fields there is no null check
        // here.
        _os.write(uin, 0);
        _os.write(device_type, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        // An absent tag 0 or tag 1 leaves uin or device_type at its present value.
        uin = _is.read(uin, 0, false);
        device_type = _is.read(device_type, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uin, "uin");
        _ds.display(device_type, "device_type");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // uin is followed by a separator, and device_type, the last field, is not.
        _ds.displaySimple(uin, true);
        _ds.displaySimple(device_type, false);
    }
}
