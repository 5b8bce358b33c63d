/*
 * Response message holding a list of RomUserInfo records at tag 0 and a long ROM id at tag 1, with
 * JCE encoding and decoding. readFrom decodes the list using a static sample list built on the
 * first read and shared by all instances. That list's single default RomUserInfo tells the stream
 * the element type. equals compares both fields, and the display methods list them for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RomUserInfoFilterRsp extends JceStruct implements Cloneable
{

    /**
     * The list starts null, so a default response writes only tag 1, with id 0.
     */
    public RomUserInfoFilterRsp()
    {
        vRomUserInfo = null;
        iRomId = 0L;
    }

    public RomUserInfoFilterRsp(ArrayList<RomUserInfo> vRomUserInfo, long iRomId)
    {
        this.vRomUserInfo = null;
        this.iRomId = 0L;
        this.vRomUserInfo = vRomUserInfo;
        this.iRomId = iRomId;
    }

    public String className()
    {
        return "TRom.RomUserInfoFilterRsp";
    }

    public String fullClassName()
    {
        return "TRom.RomUserInfoFilterRsp";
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

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        RomUserInfoFilterRsp romuserinfofilterrsp = (RomUserInfoFilterRsp)obj;
        return JceUtil.equals(vRomUserInfo, romuserinfofilterrsp.vRomUserInfo) && JceUtil.equals(iRomId, romuserinfofilterrsp.iRomId);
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
     * A null list is left out. An empty list is still a non-null reference, so it is written at
     * tag 0.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(vRomUserInfo != null)
            jceoutputstream.write(vRomUserInfo, 0);
        jceoutputstream.write(iRomId, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The sample list holds one new RomUserInfo so the reader knows what to build for each
        // element of tag 0.
        if(cache_vRomUserInfo == null)
        {
            cache_vRomUserInfo = new ArrayList<RomUserInfo>();
            RomUserInfo romuserinfo = new RomUserInfo();
            cache_vRomUserInfo.add(romuserinfo);
        }
        vRomUserInfo = (ArrayList)jceinputstream.read(cache_vRomUserInfo, 0, false);
        // iRomId keeps its current value as the default for the optional tag 1.
        iRomId = jceinputstream.read(iRomId, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(vRomUserInfo, "vRomUserInfo");
        jcedisplayer.display(iRomId, "iRomId");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(vRomUserInfo, true);
        jcedisplayer.displaySimple(iRomId, false);
    }

    /**
     * The setter assigns the list reference directly, so writeTo serializes whatever the caller's
     * list holds at write time.
     */
    public ArrayList<RomUserInfo> vRomUserInfo;
    public long iRomId;
    static ArrayList<RomUserInfo> cache_vRomUserInfo;

    static 
    {
        cache_vRomUserInfo = null;
    }
}
