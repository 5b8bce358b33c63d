/*
 * Holds a RomBaseInfo, a RomAccountInfo and a RunUserSetting as one JCE struct and moves them to
 * and from the tagged JCE stream. writeTo writes each non-null field under its fixed tag, 0, 1 or
 * 2, and readFrom reads the same tags back in order. readFrom uses static template objects that
 * every instance of the class shares. equals compares the three fields through JceUtil, and
 * display and displaySimple print them into a StringBuilder at the given level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserSettingReq extends JceStruct
    implements Cloneable
{

    public UpdateUserSettingReq()
    {
        stRomBaseInfo = null;
        stAccoutInfo = null;
        stRunUserSetting = null;
    }

    /**
     * References are kept as given and not copied by this constructor; a null argument leaves that
     * field out of writeTo.
     */
    public UpdateUserSettingReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, RunUserSetting stRunUserSetting)
    {
        this.stRomBaseInfo = null;
        this.stAccoutInfo = null;
        this.stRunUserSetting = null;
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.stRunUserSetting = stRunUserSetting;
    }

    /**
     * className and fullClassName return identical strings, so both need updating if the class or
     * package is renamed.
     */
    public String className()
    {
        return "TRom.UpdateUserSettingReq";
    }

    public String fullClassName()
    {
        return "TRom.UpdateUserSettingReq";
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

    public RunUserSetting getStRunUserSetting()
    {
        return stRunUserSetting;
    }

    public void setStRunUserSetting(RunUserSetting stRunUserSetting)
    {
        this.stRunUserSetting = stRunUserSetting;
    }

    /**
     * The result is true only when each of the three field pairs is equal under JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        UpdateUserSettingReq t = (UpdateUserSettingReq)o;
        return JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(stRunUserSetting, t.stRunUserSetting);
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
     * The tags here must match readFrom one for one. Null fields are skipped, so with only
     * stAccoutInfo set, just tag 1 is written.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(stRomBaseInfo != null)
            _os.write(stRomBaseInfo, 0);
        if(stAccoutInfo != null)
            _os.write(stAccoutInfo, 1);
        if(stRunUserSetting != null)
            _os.write(stRunUserSetting, 2);
    }

    /**
     * Each template object is created lazily on the first call and then shared by all later reads
     * on any instance. Whatever read returns is cast to the field's type and assigned.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
        if(cache_stAccoutInfo == null)
            cache_stAccoutInfo = new RomAccountInfo();
        stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);
        if(cache_stRunUserSetting == null)
            cache_stRunUserSetting = new RunUserSetting();
        stRunUserSetting = (RunUserSetting)_is.read(cache_stRunUserSetting, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
        _ds.display(stRunUserSetting, "stRunUserSetting");
    }

    /**
     * Every field but the last passes true; stRunUserSetting, the last, passes false.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, true);
        _ds.displaySimple(stRunUserSetting, false);
    }

    /**
     * Public fields the accessors read and write directly; a null one counts as absent when the
     * struct is written.
     */
    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stAccoutInfo;
    public RunUserSetting stRunUserSetting;
    // Template instances handed to the stream reader to pick the struct type
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccoutInfo;
    static RunUserSetting cache_stRunUserSetting;
}
