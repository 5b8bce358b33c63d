/*
 * Packs an upload of health states into a Jce struct: a list of HealthStateByDay entries together
 * with base info and account info. writeTo puts base info, account info and the list under tags 0,
 * 1 and 2, and readFrom decodes the same tags. readFrom relies on static prototypes to tell the
 * stream which types to build. For the list, the prototype is a one-element list whose sample
 * entry fixes the element type. A null field is left out of the stream rather than written empty.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UploadHealthStateReq extends JceStruct
        implements Cloneable
{

    public UploadHealthStateReq()
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        vtHealthStates = null;
    }

    /**
     * The list is stored as given, not copied. Later changes by the caller therefore show up in
     * this request and in what writeTo emits.
     */
    public UploadHealthStateReq(RomBaseInfo rombaseinfo, RomAccountInfo romaccountinfo, ArrayList<HealthStateByDay> arraylist)
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        vtHealthStates = null;
        stRomBaseInfo = rombaseinfo;
        stRomAccountInfo = romaccountinfo;
        vtHealthStates = arraylist;
    }

    public String className()
    {
        return "TRom.UploadHealthStateReq";
    }

    public String fullClassName()
    {
        return "TRom.UploadHealthStateReq";
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo rombaseinfo)
    {
        stRomBaseInfo = rombaseinfo;
    }

    public RomAccountInfo getStRomAccountInfo()
    {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo romaccountinfo)
    {
        stRomAccountInfo = romaccountinfo;
    }

    public ArrayList<HealthStateByDay> getVtHealthStates()
    {
        return vtHealthStates;
    }

    public void setVtHealthStates(ArrayList<HealthStateByDay> arraylist)
    {
        vtHealthStates = arraylist;
    }

    /**
     * Compares base info, account info and the list in turn, each through JceUtil.equals; a null
     * argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            UploadHealthStateReq uploadhealthstatereq = (UploadHealthStateReq)obj;
            return JceUtil.equals(stRomBaseInfo, uploadhealthstatereq.stRomBaseInfo) && JceUtil.equals(stRomAccountInfo, uploadhealthstatereq.stRomAccountInfo) && JceUtil.equals(vtHealthStates, uploadhealthstatereq.vtHealthStates);
        } else
        {
            return false;
        }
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

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Only non-null fields are written. An empty list is still non-null, so it is sent under
        // tag 2.
        if(stRomBaseInfo != null)
            jceoutputstream.write(stRomBaseInfo, 0);
        if(stRomAccountInfo != null)
            jceoutputstream.write(stRomAccountInfo, 1);
        if(vtHealthStates != null)
            jceoutputstream.write(vtHealthStates, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Prototypes are built lazily on the first call and then reused by all instances, so only
        // the first read pays for constructing them.
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)jceinputstream.read(cache_stRomBaseInfo, 0, false);
        if(cache_stRomAccountInfo == null)
            cache_stRomAccountInfo = new RomAccountInfo();
        stRomAccountInfo = (RomAccountInfo)jceinputstream.read(cache_stRomAccountInfo, 1, false);
        if(cache_vtHealthStates == null)
        {
            // one sample element tells the reader the list's element type
            cache_vtHealthStates = new ArrayList<>();
            HealthStateByDay healthstatebyday = new HealthStateByDay();
            cache_vtHealthStates.add(healthstatebyday);
        }
        // Tag 2 is optional like the others. The raw ArrayList cast relies on the prototype's
        // element type, HealthStateByDay.
        vtHealthStates = (ArrayList)jceinputstream.read(cache_vtHealthStates, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(stRomBaseInfo, "stRomBaseInfo");
        jcedisplayer.display(stRomAccountInfo, "stRomAccountInfo");
        jcedisplayer.display(vtHealthStates, "vtHealthStates");
    }

    /**
     * Only the list, the last field, is displayed without the separator flag.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stRomBaseInfo, true);
        jcedisplayer.displaySimple(stRomAccountInfo, true);
        jcedisplayer.displaySimple(vtHealthStates, false);
    }

    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    /**
     * Shared by every instance and filled by the first readFrom call; readFrom is its only user.
     */
    static ArrayList<HealthStateByDay> cache_vtHealthStates;
    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stRomAccountInfo;
    public ArrayList<HealthStateByDay> vtHealthStates;
}
