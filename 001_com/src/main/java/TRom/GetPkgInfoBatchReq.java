/*
 * Batch request combining device info, user auth info, an int request type and a list of
 * PkgVerInfo, mapped to JCE tags 0 to 3. writeTo emits the fields in tag order, skipping null
 * objects but always writing eReqType. readFrom mirrors it and builds each static prototype lazily
 * on first use, so the first deserialization creates them and later ones reuse them. equals
 * requires all four fields to match, and hashCode gives a constant.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetPkgInfoBatchReq
        extends JceStruct
        implements Cloneable
{

    public GetPkgInfoBatchReq()
    {
        stBaseInfo = null;
        stAuthInfo = null;
        eReqType = 0;
        vPkgList = null;
    }

    public GetPkgInfoBatchReq(DeviceBaseInfo deviceBaseInfo, UserAuthInfo userAuthInfo, int reqType, ArrayList<PkgVerInfo> pkgList)
    {
        stBaseInfo = null;
        stAuthInfo = null;
        eReqType = 0;
        vPkgList = null;
        stBaseInfo = deviceBaseInfo;
        stAuthInfo = userAuthInfo;
        eReqType = reqType;
        // Every argument is stored by reference, including the package list, so caller-side
        // changes to those objects show up here.
        vPkgList = pkgList;
    }

    public String className()
    {
        return "TRom.GetPkgInfoBatchReq";
    }

    public String fullClassName()
    {
        return "TRom.GetPkgInfoBatchReq";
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

    public int getEReqType()
    {
        return eReqType;
    }

    public void setEReqType(int reqType)
    {
        eReqType = reqType;
    }

    public ArrayList<PkgVerInfo> getVPkgList()
    {
        return vPkgList;
    }

    public void setVPkgList(ArrayList<PkgVerInfo> pkgList)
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
            GetPkgInfoBatchReq other = (GetPkgInfoBatchReq)o;
            // Chained with &&, so comparison stops at the first field that differs; eReqType also
            // goes through JceUtil.equals, as an int.
            return JceUtil.equals(stBaseInfo, other.stBaseInfo) && JceUtil.equals(stAuthInfo, other.stAuthInfo) && JceUtil.equals(eReqType, other.eReqType) && JceUtil.equals(vPkgList, other.vPkgList);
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
        // Written unconditionally, so a reader always finds tag 2, carrying 0 when no type was
        // ever set.
        outputStream.write(eReqType, 2);
        if (vPkgList != null)
        {
            // Tag 3 carries the whole list; an empty but non-null list is still written, while a
            // null one is left out.
            outputStream.write(vPkgList, 3);
        }
    }

    public void readFrom(JceInputStream inputStream)
    {
        // Each prototype is checked on every read but allocated only the first time, since the
        // static field keeps it afterwards.
        if (cache_stBaseInfo == null)
        {
            cache_stBaseInfo = new DeviceBaseInfo();
        }
        stBaseInfo = (DeviceBaseInfo)inputStream.read(cache_stBaseInfo, 0, false);
        if (cache_stAuthInfo == null)
        {
            cache_stAuthInfo = new UserAuthInfo();
        }
        // Each object field is read with its own prototype, which must be of the type the cast on
        // this line expects.
        stAuthInfo = (UserAuthInfo)inputStream.read(cache_stAuthInfo, 1, false);
        // The current eReqType is passed in as the value to keep when tag 2 is missing.
        eReqType = inputStream.read(eReqType, 2, false);
        if (cache_vPkgList == null)
        {
            // The list prototype gets one PkgVerInfo element so the reader has an element to go
            // by; an empty list would carry no element type at all.
            cache_vPkgList = new ArrayList<>();
            PkgVerInfo info = new PkgVerInfo();
            cache_vPkgList.add(info);
        }
        // The raw-type cast is unchecked, so a mismatched element type would only show once
        // elements are used.
        vPkgList = (ArrayList)inputStream.read(cache_vPkgList, 3, false);
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(stBaseInfo, "stBaseInfo");
        displayer.display(stAuthInfo, "stAuthInfo");
        displayer.display(eReqType, "eReqType");
        displayer.display(vPkgList, "vPkgList");
    }

    public void displaySimple(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(stBaseInfo, true);
        displayer.displaySimple(stAuthInfo, true);
        displayer.displaySimple(eReqType, true);
        // The flag is true for every field except the last.
        displayer.displaySimple(vPkgList, false);
    }

    static int cache_eReqType;
    static DeviceBaseInfo cache_stBaseInfo;
    static UserAuthInfo cache_stAuthInfo;
    static ArrayList<PkgVerInfo> cache_vPkgList;
    public DeviceBaseInfo stBaseInfo;
    public UserAuthInfo stAuthInfo;
    public int eReqType;
    public ArrayList<PkgVerInfo> vPkgList;

}
