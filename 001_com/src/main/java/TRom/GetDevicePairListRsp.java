/*
 * Holds a pair-list response: a result code at tag 0 and a list of pair entries at tag 1, encoded
 * and decoded through the JCE streams. writeTo always emits iRet but skips the list when it is
 * null. readFrom reads both tags with neither required, so a stream missing tag 0 leaves iRet at
 * its current value. The static list template is shared by all instances and only tells the stream
 * what element type to decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetDevicePairListRsp extends JceStruct implements Cloneable
{
    public int iRet = 0;
    public ArrayList<DevicePairInfo> vDevicePairList = null;

    /**
     * Filled on the first readFrom with a single placeholder DevicePairInfo; the stream takes the
     * element type from that entry, so the template must not be empty.
     */
    static ArrayList<DevicePairInfo> cache_vDevicePairList;

    public String className()
    {
        return "TRom.GetDevicePairListRsp";
    }

    public String fullClassName()
    {
        return "TRom.GetDevicePairListRsp";
    }

    public GetDevicePairListRsp()
    {
    }

    public GetDevicePairListRsp(int iRet, ArrayList<DevicePairInfo> vDevicePairList)
    {
        this.iRet = iRet;
        this.vDevicePairList = vDevicePairList;
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public ArrayList<DevicePairInfo> getVDevicePairList()
    {
        return vDevicePairList;
    }

    public void setVDevicePairList(ArrayList<DevicePairInfo> vDevicePairList)
    {
        this.vDevicePairList = vDevicePairList;
    }

    @Override
    public boolean equals(Object o)
    {
        if (null == o)
        {
            return false;
        }
        GetDevicePairListRsp tmp = (GetDevicePairListRsp) o;
        // Compares the result code and then the lists via JceUtil; o must be this class or the
        // cast fails.
        return (JceUtil.equals(iRet, tmp.iRet) && JceUtil.equals(vDevicePairList, tmp.vDevicePairList));
    }

    @Override
    public int hashCode()
    {
        try
        {
            // Always prints a stack trace and returns 0.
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
            // Shallow copy: the clone and the original share one list object.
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
        // Written unconditionally because an int cannot be null; a value of 0 is still encoded.
        _os.write(iRet, 0);
        if (null != vDevicePairList)
        {
            _os.write(vDevicePairList, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Passing the current iRet as the default keeps it when tag 0 is absent.
        this.iRet = _is.read(iRet, 0, false);
        if (null == cache_vDevicePairList)
        {
            cache_vDevicePairList = new ArrayList<DevicePairInfo>();
            DevicePairInfo tmp = new DevicePairInfo();
            cache_vDevicePairList.add(tmp);
        }
        this.vDevicePairList = (ArrayList<DevicePairInfo>) _is.read(cache_vDevicePairList, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRet, "iRet");
        _ds.display(vDevicePairList, "vDevicePairList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true appends a separator after iRet; the last field passes false so none trails.
        _ds.displaySimple(iRet, true);
        _ds.displaySimple(vDevicePairList, false);
    }

}
