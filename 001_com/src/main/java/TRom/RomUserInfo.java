/*
 * Holds one user's record (GUID, machine name, visit and login times, online flag, IMEI and two
 * maps) and converts it to and from the JCE tagged binary format. writeTo and readFrom must agree
 * on each field's tag number. Tags 0, 1 and 3 through 8 are used, and tag 2 is skipped. readFrom
 * decodes the two maps using static sample maps that are built on the first read and then shared
 * by every instance. equals compares all eight fields, and display and displaySimple print them in
 * declaration order for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RomUserInfo extends JceStruct implements Cloneable
{

    /**
     * Strings start empty and both maps start null, so a fresh record writes its strings but omits
     * tags 7 and 8. bOnline starts as true, not false.
     */
    public RomUserInfo()
    {
        sGuid = "";
        sMachineName = "";
        uiVisitTime = 0L;
        bOnline = true;
        uiLoginTime = 0L;
        sIMEI = "";
        mSwitchByDataType = null;
        mExtData = null;
    }

    /**
     * Arguments are stored as given, including null strings or maps, and writeTo then leaves those
     * out of the stream.
     */
    public RomUserInfo(String sGuid, String sMachineName, long uiVisitTime, boolean bOnline, long uiLoginTime, String sIMEI, 
            Map<Integer, Integer> mSwitchByDataType, Map<String, String> mExtData)
    {
        this.sGuid = "";
        this.sMachineName = "";
        this.uiVisitTime = 0L;
        this.bOnline = true;
        this.uiLoginTime = 0L;
        this.sIMEI = "";
        this.mSwitchByDataType = null;
        this.mExtData = null;
        this.sGuid = sGuid;
        this.sMachineName = sMachineName;
        this.uiVisitTime = uiVisitTime;
        this.bOnline = bOnline;
        this.uiLoginTime = uiLoginTime;
        this.sIMEI = sIMEI;
        this.mSwitchByDataType = mSwitchByDataType;
        this.mExtData = mExtData;
    }

    public String className()
    {
        return "TRom.RomUserInfo";
    }

    public String fullClassName()
    {
        return "TRom.RomUserInfo";
    }

    public String getSGuid()
    {
        return sGuid;
    }

    public void setSGuid(String sGuid)
    {
        this.sGuid = sGuid;
    }

    public String getSMachineName()
    {
        return sMachineName;
    }

    public void setSMachineName(String sMachineName)
    {
        this.sMachineName = sMachineName;
    }

    public long getUiVisitTime()
    {
        return uiVisitTime;
    }

    public void setUiVisitTime(long uiVisitTime)
    {
        this.uiVisitTime = uiVisitTime;
    }

    public boolean getBOnline()
    {
        return bOnline;
    }

    public void setBOnline(boolean bOnline)
    {
        this.bOnline = bOnline;
    }

    public long getUiLoginTime()
    {
        return uiLoginTime;
    }

    public void setUiLoginTime(long uiLoginTime)
    {
        this.uiLoginTime = uiLoginTime;
    }

    public String getSIMEI()
    {
        return sIMEI;
    }

    public void setSIMEI(String sIMEI)
    {
        this.sIMEI = sIMEI;
    }

    public Map<Integer, Integer> getMSwitchByDataType()
    {
        return mSwitchByDataType;
    }

    public void setMSwitchByDataType(Map<Integer, Integer> mSwitchByDataType)
    {
        this.mSwitchByDataType = mSwitchByDataType;
    }

    public Map<String, String> getMExtData()
    {
        return mExtData;
    }

    public void setMExtData(Map<String, String> mExtData)
    {
        this.mExtData = mExtData;
    }

    /**
     * Fields are compared through JceUtil.equals in declaration order, and the chain stops at the
     * first mismatch.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        RomUserInfo romuserinfo = (RomUserInfo)obj;
        return JceUtil.equals(sGuid, romuserinfo.sGuid) && JceUtil.equals(sMachineName, romuserinfo.sMachineName) && JceUtil.equals(uiVisitTime, romuserinfo.uiVisitTime) && JceUtil.equals(bOnline, romuserinfo.bOnline) && JceUtil.equals(uiLoginTime, romuserinfo.uiLoginTime) && JceUtil.equals(sIMEI, romuserinfo.sIMEI) && JceUtil.equals(mSwitchByDataType, romuserinfo.mSwitchByDataType) && JceUtil.equals(mExtData, romuserinfo.mExtData);
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call.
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

    /**
     * Delegates to the superclass clone. If cloning is refused, the assertion fires when
     * assertions are enabled; otherwise null is returned.
     */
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
     * Null references are skipped rather than written, but the two times and the online flag have
     * no null state and are always written. For example, a default-constructed record emits tags
     * 0, 1, 3, 4, 5 and 6 only.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(sGuid != null)
            jceoutputstream.write(sGuid, 0);
        if(sMachineName != null)
            jceoutputstream.write(sMachineName, 1);
        jceoutputstream.write(uiVisitTime, 3);
        jceoutputstream.write(bOnline, 4);
        jceoutputstream.write(uiLoginTime, 5);
        if(sIMEI != null)
            jceoutputstream.write(sIMEI, 6);
        if(mSwitchByDataType != null)
            jceoutputstream.write(mSwitchByDataType, 7);
        if(mExtData != null)
            jceoutputstream.write(mExtData, 8);
    }

    /**
     * Every field is read as optional. For the primitives, the current value is passed as the
     * default, so a stream without tag 3 leaves uiVisitTime as it was before the call.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        sGuid = jceinputstream.readString(0, false);
        sMachineName = jceinputstream.readString(1, false);
        uiVisitTime = jceinputstream.read(uiVisitTime, 3, false);
        bOnline = jceinputstream.read(bOnline, 4, false);
        uiLoginTime = jceinputstream.read(uiLoginTime, 5, false);
        sIMEI = jceinputstream.readString(6, false);
        // The one-entry Integer-to-Integer sample map tells the stream which key and value types
        // to decode for tag 7. It is built only once and reused by every later readFrom.
        if(cache_mSwitchByDataType == null)
        {
            cache_mSwitchByDataType = new HashMap<Integer, Integer>();
            Integer key = Integer.valueOf(0);
            Integer value = Integer.valueOf(0);
            cache_mSwitchByDataType.put(key, value);
        }
        mSwitchByDataType = (Map)jceinputstream.read(cache_mSwitchByDataType, 7, false);
        // Does the same for tag 8 with String keys and values; the single entry only sets the
        // types.
        if(cache_mExtData == null)
        {
            cache_mExtData = new HashMap<String, String>();
            String key = "";
            String value = "";
            cache_mExtData.put(key, value);
        }
        mExtData = (Map)jceinputstream.read(cache_mExtData, 8, false);
    }

    /**
     * Writes each field with its name as the label, at the indentation level i passed to
     * JceDisplayer.
     */
    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(sGuid, "sGuid");
        jcedisplayer.display(sMachineName, "sMachineName");
        jcedisplayer.display(uiVisitTime, "uiVisitTime");
        jcedisplayer.display(bOnline, "bOnline");
        jcedisplayer.display(uiLoginTime, "uiLoginTime");
        jcedisplayer.display(sIMEI, "sIMEI");
        jcedisplayer.display(mSwitchByDataType, "mSwitchByDataType");
        jcedisplayer.display(mExtData, "mExtData");
    }

    /**
     * Prints values without names. Every call but the last passes true, so a separator follows
     * each field except mExtData.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(sGuid, true);
        jcedisplayer.displaySimple(sMachineName, true);
        jcedisplayer.displaySimple(uiVisitTime, true);
        jcedisplayer.displaySimple(bOnline, true);
        jcedisplayer.displaySimple(uiLoginTime, true);
        jcedisplayer.displaySimple(sIMEI, true);
        jcedisplayer.displaySimple(mSwitchByDataType, true);
        jcedisplayer.displaySimple(mExtData, false);
    }

    /**
     * These fields are public, so callers may set them directly instead of through the setters,
     * and writeTo reads them as they stand at call time.
     */
    public String sGuid;
    public String sMachineName;
    public long uiVisitTime;
    public boolean bOnline;
    public long uiLoginTime;
    public String sIMEI;
    public Map<Integer, Integer> mSwitchByDataType;
    public Map<String, String> mExtData;
    /**
     * Static sample containers used only by readFrom; they stay null until the first read creates
     * them.
     */
    static Map<Integer, Integer> cache_mSwitchByDataType;
    static Map<String, String> cache_mExtData;

    static 
    {
        cache_mSwitchByDataType = null;
        cache_mExtData = null;
    }
}
