/*
 * Request message that carries a base-info struct, an account-info struct and an integer filter
 * type, encoded with JCE tags 0, 1 and 2. writeTo drops a null struct but always writes the filter
 * type. readFrom decodes the two nested structs using static prototype instances, created on the
 * first read and shared across all instances. equals compares the three fields in order, and the
 * display methods print them for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomUserInfoFilterReq extends JceStruct implements Cloneable
{

    /**
     * Both nested structs start null, so a default request writes only tag 2, with filter type 0.
     */
    public RomUserInfoFilterReq()
    {
        stRomBaseInfo = null;
        stRomAccountInfo = null;
        iFilterType = 0;
    }

    /**
     * Stores references to the caller's structs as given, so later changes to those objects show
     * up when this request is written.
     */
    public RomUserInfoFilterReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, int iFilterType)
    {
        this.stRomBaseInfo = null;
        this.stRomAccountInfo = null;
        this.iFilterType = 0;
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.iFilterType = iFilterType;
    }

    public String className()
    {
        return "TRom.RomUserInfoFilterReq";
    }

    public String fullClassName()
    {
        return "TRom.RomUserInfoFilterReq";
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo()
    {
        return stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo)
    {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public int getIFilterType()
    {
        return iFilterType;
    }

    public void setIFilterType(int iFilterType)
    {
        this.iFilterType = iFilterType;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        // Casts the argument to this class before comparing fields; nested structs are compared
        // through JceUtil.equals.
        RomUserInfoFilterReq romuserinfofilterreq = (RomUserInfoFilterReq)obj;
        return JceUtil.equals(stRomBaseInfo, romuserinfofilterreq.stRomBaseInfo) && JceUtil.equals(stRomAccountInfo, romuserinfofilterreq.stRomAccountInfo) && JceUtil.equals(iFilterType, romuserinfofilterreq.iFilterType);
    }

    /**
     * Every instance hashes to 0, and a stack trace is printed on each call.
     */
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
     * Writes follow tag order. A null struct is left out entirely, and only the tags after it are
     * written.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(stRomBaseInfo != null)
            jceoutputstream.write(stRomBaseInfo, 0);
        if(stRomAccountInfo != null)
            jceoutputstream.write(stRomAccountInfo, 1);
        jceoutputstream.write(iFilterType, 2);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The prototype tells the stream which struct type to build for tag 0. It is created once
        // and reused by later reads on any instance.
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)jceinputstream.read(cache_stRomBaseInfo, 0, false);
        if(cache_stRomAccountInfo == null)
            cache_stRomAccountInfo = new RomAccountInfo();
        stRomAccountInfo = (RomAccountInfo)jceinputstream.read(cache_stRomAccountInfo, 1, false);
        // The current iFilterType is passed as the default for the optional tag 2.
        iFilterType = jceinputstream.read(iFilterType, 2, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(stRomBaseInfo, "stRomBaseInfo");
        jcedisplayer.display(stRomAccountInfo, "stRomAccountInfo");
        jcedisplayer.display(iFilterType, "iFilterType");
    }

    /**
     * Prints values only. The last call passes false, so no separator trails iFilterType.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(stRomBaseInfo, true);
        jcedisplayer.displaySimple(stRomAccountInfo, true);
        jcedisplayer.displaySimple(iFilterType, false);
    }

    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stRomAccountInfo;
    public int iFilterType;
    /**
     * Static prototypes used only by readFrom; they stay null until the first read.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;

    static 
    {
        cache_stRomBaseInfo = null;
        cache_stRomAccountInfo = null;
    }
}
