/*
 * Bundles an integer type code, a RomBaseInfo and a map from string to integer for the JCE tagged
 * encoding, using tags 1, 2 and 3 with no tag 0. writeTo always writes eType and skips a null
 * struct or map. readFrom reads the three tags as optional and decodes the struct and the map
 * through static templates that are built once and shared. The display methods print the same
 * fields in the same order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class AckReq extends JceStruct
    implements Cloneable
{

    /**
     * Zero and null defaults, so a fresh instance serializes only tag 1 with value 0.
     */
    public AckReq()
    {
        eType = 0;
        stRomBaseInfo = null;
        mItemRes = null;
    }

    public AckReq(int eType, RomBaseInfo stRomBaseInfo, Map<String, Integer> mItemRes)
    {
        this.eType = 0;
        this.stRomBaseInfo = null;
        this.mItemRes = null;
        this.eType = eType;
        this.stRomBaseInfo = stRomBaseInfo;
        this.mItemRes = mItemRes;
    }

    public String className()
    {
        return "TRom.AckReq";
    }

    public String fullClassName()
    {
        return "TRom.AckReq";
    }

    public int getEType()
    {
        return eType;
    }

    public void setEType(int eType)
    {
        this.eType = eType;
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public Map<String, Integer> getMItemRes()
    {
        return mItemRes;
    }

    public void setMItemRes(Map<String, Integer> mItemRes)
    {
        this.mItemRes = mItemRes;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            AckReq ackreq = (AckReq)o;
            return JceUtil.equals(eType, ackreq.eType) && JceUtil.equals(stRomBaseInfo, ackreq.stRomBaseInfo) && JceUtil.equals(mItemRes, ackreq.mItemRes);
        }
    }

    public int hashCode()
    {
        int i = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return i;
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
     * Tags start at 1 here; readFrom must use the same 1, 2, 3 numbering or fields would be
     * decoded into the wrong members.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(eType, 1);
        if(stRomBaseInfo != null)
            jceoutputstream.write(stRomBaseInfo, 2);
        if(mItemRes != null)
            jceoutputstream.write(mItemRes, 3);
    }

    static int cache_eType;
    static RomBaseInfo cache_stRomBaseInfo;
    static Map<String, Integer> cache_mItemRes;

    public void readFrom(JceInputStream jceinputstream)
    {
        // The current eType is passed as the fallback, so a missing tag 1 leaves the field
        // unchanged.
        eType = jceinputstream.read(eType, 1, false);
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)jceinputstream.read(cache_stRomBaseInfo, 2, false);
        // The map template needs one sample entry, an empty string key with value 0, so the stream
        // can tell the key and value types when it decodes tag 3; the template is filled only once
        // and reused.
        if(cache_mItemRes == null)
        {
            cache_mItemRes = new HashMap<String, Integer>();
            String s = "";
            Integer integer = Integer.valueOf(0);
            cache_mItemRes.put(s, integer);
        }
        // The raw cast is unchecked, so the entry types come only from the template above.
        mItemRes = (Map)jceinputstream.read(cache_mItemRes, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(eType, "eType");
        jcedisplayer.display(stRomBaseInfo, "stRomBaseInfo");
        jcedisplayer.display(mItemRes, "mItemRes");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(eType, true);
        jcedisplayer.displaySimple(stRomBaseInfo, true);
        jcedisplayer.displaySimple(mItemRes, false);
    }

    public int eType;
    public RomBaseInfo stRomBaseInfo;
    public Map<String, Integer> mItemRes;
}
