/*
 * Holds a RomBaseInfo, a RomAccountInfo and a UserLevel as one JCE struct and moves them through
 * the tagged JCE stream. writeTo emits each non-null field under tags 0 to 2, and readFrom reads
 * those tags in the same order. readFrom relies on static template objects shared by every
 * instance. equals checks all three fields with JceUtil, and display and displaySimple print them
 * into a StringBuilder at the given level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserLevelReq extends JceStruct
    implements Cloneable
{

    public UpdateUserLevelReq()
    {
        stRomBaseInfo = null;
        stAccoutInfo = null;
        stUserLevel = null;
    }

    /**
     * Each argument is kept by reference and may be null; a null one is simply not written by
     * writeTo.
     */
    public UpdateUserLevelReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, UserLevel stUserLevel)
    {
        this.stRomBaseInfo = null;
        this.stAccoutInfo = null;
        this.stUserLevel = null;
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.stUserLevel = stUserLevel;
    }

    /**
     * className and fullClassName return the same qualified string and must both follow any
     * rename.
     */
    public String className()
    {
        return "TRom.UpdateUserLevelReq";
    }

    public String fullClassName()
    {
        return "TRom.UpdateUserLevelReq";
    }

    public RomBaseInfo getStRomBaseInfo()
    {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo)
    {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStAccoutInfo()
    {
        return stAccoutInfo;
    }

    public void setStAccoutInfo(RomAccountInfo stAccoutInfo)
    {
        this.stAccoutInfo = stAccoutInfo;
    }

    public UserLevel getStUserLevel()
    {
        return stUserLevel;
    }

    public void setStUserLevel(UserLevel stUserLevel)
    {
        this.stUserLevel = stUserLevel;
    }

    /**
     * All three fields must match under JceUtil.equals, checked in tag order.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        UpdateUserLevelReq t = (UpdateUserLevelReq)o;
        return JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(stUserLevel, t.stUserLevel);
    }

    public int hashCode()
    {
        // No key fields are defined, so every instance hashes to 0
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    /**
     * Tag numbers pair each field with its slot in readFrom. A request carrying only stUserLevel
     * writes tag 2 and nothing for tags 0 and 1.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(stRomBaseInfo != null)
            _os.write(stRomBaseInfo, 0);
        if(stAccoutInfo != null)
            _os.write(stAccoutInfo, 1);
        if(stUserLevel != null)
            _os.write(stUserLevel, 2);
    }

    /**
     * Each template is built once, on the first readFrom of any instance, and reused after that.
     * The object returned by read is cast back to the field's type and stored.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
        if(cache_stAccoutInfo == null)
            cache_stAccoutInfo = new RomAccountInfo();
        stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);
        if(cache_stUserLevel == null)
            cache_stUserLevel = new UserLevel();
        stUserLevel = (UserLevel)_is.read(cache_stUserLevel, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
        _ds.display(stUserLevel, "stUserLevel");
    }

    /**
     * The flag is true for each field except the last, stUserLevel, which passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, true);
        _ds.displaySimple(stUserLevel, false);
    }

    /**
     * Public state reached directly or through the accessors; a null field is treated as absent
     * when writing.
     */
    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stAccoutInfo;
    public UserLevel stUserLevel;
    // Template instances handed to the stream reader to pick the struct type
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccoutInfo;
    static UserLevel cache_stUserLevel;
}
