/*
 * Response message carrying a list of RomUserInfo records and a long ROM id, laid out the same way
 * as the filter response: the list at tag 0 and the id at tag 1. The static sample list used by
 * readFrom is created on the first decode and then shared by every instance of this class,
 * separate from the filter response's own list. equals compares both fields in order, and the
 * display methods list them for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RomUserInfoRsp extends JceStruct implements Cloneable
{

    public RomUserInfoRsp()
    {
        vRomUserInfo = null;
        iRomId = 0L;
    }

    /**
     * Keeps the caller's list reference, so items added to it later are included when writeTo
     * runs.
     */
    public RomUserInfoRsp(ArrayList<RomUserInfo> vRomUserInfo, long iRomId)
    {
        this.vRomUserInfo = null;
        this.iRomId = 0L;
        this.vRomUserInfo = vRomUserInfo;
        this.iRomId = iRomId;
    }

    public String className()
    {
        return "TRom.RomUserInfoRsp";
    }

    public String fullClassName()
    {
        return "TRom.RomUserInfoRsp";
    }

    public ArrayList<RomUserInfo> getVRomUserInfo()
    {
        return vRomUserInfo;
    }

    public void setVRomUserInfo(ArrayList<RomUserInfo> vRomUserInfo)
    {
        this.vRomUserInfo = vRomUserInfo;
    }

    public long getIRomId()
    {
        return iRomId;
    }

    public void setIRomId(long iRomId)
    {
        this.iRomId = iRomId;
    }

    /**
     * Compares the lists through JceUtil.equals first, then the ids.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        RomUserInfoRsp romuserinforsp = (RomUserInfoRsp)obj;
        return JceUtil.equals(vRomUserInfo, romuserinforsp.vRomUserInfo) && JceUtil.equals(iRomId, romuserinforsp.iRomId);
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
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
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    /**
     * The id has no null state and is always written. For example, a response with a null list and
     * id 7 produces only tag 1.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(vRomUserInfo != null)
            jceoutputstream.write(vRomUserInfo, 0);
        jceoutputstream.write(iRomId, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // One default RomUserInfo in the sample list gives the reader the element type for tag 0.
        // The list is built once and reused afterwards.
        if(cache_vRomUserInfo == null)
        {
            cache_vRomUserInfo = new ArrayList<RomUserInfo>();
            RomUserInfo romuserinfo = new RomUserInfo();
            cache_vRomUserInfo.add(romuserinfo);
        }
        vRomUserInfo = (ArrayList)jceinputstream.read(cache_vRomUserInfo, 0, false);
        iRomId = jceinputstream.read(iRomId, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(vRomUserInfo, "vRomUserInfo");
        jcedisplayer.display(iRomId, "iRomId");
    }

    /**
     * Prints values only. The last call passes false, leaving no separator after iRomId.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(vRomUserInfo, true);
        jcedisplayer.displaySimple(iRomId, false);
    }

    public ArrayList<RomUserInfo> vRomUserInfo;
    public long iRomId;
    static ArrayList<RomUserInfo> cache_vRomUserInfo;

    static 
    {
        cache_vRomUserInfo = null;
    }
}
