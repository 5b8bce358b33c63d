/*
 * Request combining device info, user auth info and a list of PkgRelateInfo, as JCE tags 0, 1 and
 * 2. All three fields are objects, so writeTo omits any that is null. readFrom reads each tag back
 * with its own lazily built static prototype. The layout matches GetPkgInfoBatchReq minus the
 * request type, but the list here holds PkgRelateInfo rather than PkgVerInfo, so the two lists are
 * not interchangeable. equals compares all three fields; hashCode is constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPkgRelateInfoReq
        extends JceStruct
        implements Cloneable
{

    public GetPkgRelateInfoReq()
    {
        stBaseInfo = null;
        stAuthInfo = null;
        vPkgList = null;
    }

    public GetPkgRelateInfoReq(DeviceBaseInfo deviceBaseInfo, UserAuthInfo userAuthInfo, ArrayList<PkgRelateInfo> pkgList)
    {
        stBaseInfo = null;
        stAuthInfo = null;
        vPkgList = null;
        stBaseInfo = deviceBaseInfo;
        stAuthInfo = userAuthInfo;
        // Arguments are stored as given; a null one leaves that field out of the next writeTo.
        vPkgList = pkgList;
    }

    public String className()
    {
        return "TRom.GetPkgRelateInfoReq";
    }

    public String fullClassName()
    {
        return "TRom.GetPkgRelateInfoReq";
    }

    public DeviceBaseInfo getStBaseInfo()
    {
        return stBaseInfo;
    }

    public void setStBaseInfo(DeviceBaseInfo deviceBaseInfo)
    {
        stBaseInfo = deviceBaseInfo;
    }

    public UserAuthInfo getStAuthInfo()
    {
        return stAuthInfo;
    }

    public void setStAuthInfo(UserAuthInfo userAuthInfo)
    {
        stAuthInfo = userAuthInfo;
    }

    public ArrayList<PkgRelateInfo> getVPkgList()
    {
        return vPkgList;
    }

    public void setVPkgList(ArrayList<PkgRelateInfo> pkgList)
    {
        vPkgList = pkgList;
    }

    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        } else
        {
            GetPkgRelateInfoReq other = (GetPkgRelateInfoReq)o;
            // Stops at the first field that differs, checking stBaseInfo, then stAuthInfo, then
            // vPkgList.
            return JceUtil.equals(stBaseInfo, other.stBaseInfo) && JceUtil.equals(stAuthInfo, other.stAuthInfo) && JceUtil.equals(vPkgList, other.vPkgList);
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream outputStream)
    {
        if (stBaseInfo != null)
        {
            outputStream.write(stBaseInfo, 0);
        }
        if (stAuthInfo != null)
        {
            outputStream.write(stAuthInfo, 1);
        }
        if (vPkgList != null)
        {
            // Every field is optional on write, so an instance with nothing set produces no fields
            // at all.
            outputStream.write(vPkgList, 2);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The null check makes allocation happen only on the first read; after that the static
        // prototype is reused by all instances.
        if (cache_stBaseInfo == null)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        stBaseInfo = (DeviceBaseInfo)inputStream.read(cache_stBaseInfo, 0, false);
        if (cache_stAuthInfo == null)
        {
            cache_stAuthInfo = new UserAuthInfo();
        }
        stAuthInfo = (UserAuthInfo)inputStream.read(cache_stAuthInfo, 1, false);
        if (cache_vPkgList == null)
        {
            // The element added must be a PkgRelateInfo to match the declared list type that the
            // cast below relies on.
            cache_vPkgList = new ArrayList<>();
            PkgRelateInfo info = new PkgRelateInfo();
            cache_vPkgList.add(info);
        }
        // The raw-type cast is unchecked, so a wrong element type would surface only later, when
        // elements are used.
        vPkgList = (ArrayList)inputStream.read(cache_vPkgList, 2, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(stBaseInfo, "stBaseInfo");
        displayer.display(stAuthInfo, "stAuthInfo");
        displayer.display(vPkgList, "vPkgList");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(stBaseInfo, true);
        displayer.displaySimple(stAuthInfo, true);
        // The flag is false only on the last field.
        displayer.displaySimple(vPkgList, false);
    }

    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<PkgRelateInfo> cache_vPkgList;
    public DeviceBaseInfo stBaseInfo;
    public UserAuthInfo stAuthInfo;
    public ArrayList<PkgRelateInfo> vPkgList;

}
