/*
 * A JCE response struct that pairs an int iRet with a list of NBAMatchInfo records. writeTo always
 * emits iRet under tag 0 and emits the list under tag 1 only when it is non-null. readFrom decodes
 * both tags. It hands the stream a shared static one-element list as the template for what element
 * type to build. The constructor, setter and getter all pass the list by reference, so the caller
 * and this object share one list.
 */
package TRom.pacenba;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetNBAMatchListRsp extends JceStruct implements Cloneable
{

    public int iRet;
    /**
     * 赛事信息
     */
    public ArrayList<NBAMatchInfo> vtNBAMatchInfo;

    public String className()
    {
        return "TRom.pacenba.GetNBAMatchListRsp";
    }

    public String fullClassName()
    {
        return "TRom.pacenba.GetNBAMatchListRsp";
    }

    /**
     * Constructor.
     */
    public GetNBAMatchListRsp()
    {
        this.iRet = 0;
        // The list starts null, not empty, so a default instance writes only tag 0.
        this.vtNBAMatchInfo = null;
    }

    public GetNBAMatchListRsp(int iRet, ArrayList<NBAMatchInfo> vtNBAMatchInfo)
    {
        this.iRet = iRet;
        this.vtNBAMatchInfo = vtNBAMatchInfo;
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet(int iRet)
    {
        this.iRet = iRet;
    }

    public ArrayList<NBAMatchInfo> getVtNBAMatchInfo()
    {
        return vtNBAMatchInfo;
    }

    public void setVtNBAMatchInfo(ArrayList<NBAMatchInfo> vtNBAMatchInfo)
    {
        this.vtNBAMatchInfo = vtNBAMatchInfo;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        GetNBAMatchListRsp t = (GetNBAMatchListRsp) o;
        // Compares iRet and the whole list through JceUtil.equals.
        return (JceUtil.equals(this.iRet, t.iRet)) && (JceUtil.equals(this.vtNBAMatchInfo, t.vtNBAMatchInfo));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex)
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
            // Shallow copy: the clone and the original share the same ArrayList, so a change to
            // the list through one is visible through the other.
            o = super.clone();
        } catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.iRet, 0);
        if (null != this.vtNBAMatchInfo)
        {
            _os.write(this.vtNBAMatchInfo, 1);
        }
    }

    static int cache_iRet;
    static ArrayList<NBAMatchInfo> cache_vtNBAMatchInfo;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.iRet = _is.read(this.iRet, 0, false);
        // The template list is built once, on the first readFrom of any instance, and every later
        // call reuses it. It holds a single NBAMatchInfo so the stream knows the element type
        // stored under tag 1.
        if (cache_vtNBAMatchInfo == null)
        {
            cache_vtNBAMatchInfo = new ArrayList<NBAMatchInfo>();
            NBAMatchInfo info = new NBAMatchInfo();
            cache_vtNBAMatchInfo.add(info);
        }
        // The unchecked cast relies on tag 1 holding a list of NBAMatchInfo, as writeTo produces.
        this.vtNBAMatchInfo = (ArrayList<NBAMatchInfo>) _is.read(cache_vtNBAMatchInfo, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.vtNBAMatchInfo, "vtNBAMatchInfo");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        // A separator follows iRet but not the list, which is printed last.
        _ds.displaySimple(this.vtNBAMatchInfo, false);
    }

}
