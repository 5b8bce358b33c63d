/*
 * Carries a list of device tips at tag 0 as the answer to a tip request. writeTo skips the list
 * when it is null. readFrom decodes it as optional, using a one-element static list whose element
 * tells the stream to build DeviceTip objects. The template list is shared by all instances and
 * only supplies the type.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDeviceTipRsp extends JceStruct implements Cloneable
{
    public ArrayList<DeviceTip> vList = null;

    /**
     * Set up on the first readFrom with one placeholder DeviceTip; it must hold an element for the
     * stream to know the element type.
     */
    static ArrayList<DeviceTip> cache_vList;

    public String className()
    {
        return "TRom.GetDeviceTipRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetDeviceTipRsp";
    }

    public GetDeviceTipRsp()
    {
    }

    public GetDeviceTipRsp(ArrayList<DeviceTip> vList)
    {
        this.vList = vList;
    }

    public ArrayList<DeviceTip> getVList()
    {
        return vList;
    }

    public void setVList(ArrayList<DeviceTip> vList)
    {
        this.vList = vList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        GetDeviceTipRsp tmp = (GetDeviceTipRsp) o;
        // Lists are compared through JceUtil.equals; o must be this class.
        return (JceUtil.equals(vList, tmp.vList));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Prints a trace and returns 0 for every instance.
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
            // Shallow copy: both objects refer to the same vList.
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
        // A null list emits nothing for tag 0, while an empty list is still written.
        if (null != vList)
        {
            _os.write(vList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        if (null == cache_vList)
        {
            cache_vList = new ArrayList<DeviceTip>();
            DeviceTip tmp = new DeviceTip();
            cache_vList.add(tmp);
        }
        // The decoded object is cast back to ArrayList<DeviceTip>; the template only tells the
        // stream what to build.
        this.vList = (ArrayList<DeviceTip>) _is.read(cache_vList, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(vList, "vList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(vList, false);
    }

}
