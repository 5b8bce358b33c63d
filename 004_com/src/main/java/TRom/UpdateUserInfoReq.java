/*
 * Holds a RomBaseInfo, a RomAccountInfo and a RunUserInfo as one JCE struct and moves them to and
 * from the tagged JCE stream. writeTo writes each non-null field under a fixed tag, and readFrom
 * reads the same three tags back in the same order. readFrom uses static template instances that
 * every object of the class shares. equals compares the three fields with JceUtil, and display and
 * displaySimple print them into a StringBuilder at the given level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoReq extends JceStruct
    implements Cloneable
{

    public UpdateUserInfoReq()
    {
        stRomBaseInfo = null;
        stAccoutInfo = null;
        stRunUserInfo = null;
    }

    /**
     * Stores the three references as passed; any of them may be null, and writeTo then leaves that
     * field out.
     */
    public UpdateUserInfoReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo, RunUserInfo stRunUserInfo)
    {
        this.stRomBaseInfo = null;
        this.stAccoutInfo = null;
        this.stRunUserInfo = null;
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.stRunUserInfo = stRunUserInfo;
    }

    /**
     * className and fullClassName return the same package-qualified string, so renaming the class
     * or package means changing both.
     */
    public String className()
    {
        return "TRom.UpdateUserInfoReq";
    }

    public String fullClassName()
    {
        return "TRom.UpdateUserInfoReq";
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

    public RunUserInfo getStRunUserInfo()
    {
        return stRunUserInfo;
    }

    public void setStRunUserInfo(RunUserInfo stRunUserInfo)
    {
        this.stRunUserInfo = stRunUserInfo;
    }

    /**
     * Fields are compared pairwise with JceUtil.equals in tag order, and the result is true only
     * when all three pairs match.
     */
    public boolean equals(Object o)
    {
        if(o == null)
            return false;
        UpdateUserInfoReq t = (UpdateUserInfoReq)o;
        return JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(stRunUserInfo, t.stRunUserInfo);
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
     * Tags 0, 1 and 2 are the contract with readFrom, and changing one side alone breaks the round
     * trip. A null field is skipped: with only stRomBaseInfo and stRunUserInfo set, tags 0 and 2
     * are written and tag 1 is absent.
     */
    public void writeTo(JceOutputStream _os)
    {
        if(stRomBaseInfo != null)
            _os.write(stRomBaseInfo, 0);
        if(stAccoutInfo != null)
            _os.write(stAccoutInfo, 1);
        if(stRunUserInfo != null)
            _os.write(stRunUserInfo, 2);
    }

    /**
     * Each cache object is created on the first call and then reused by every later readFrom on
     * any instance. The field gets whatever read returns, cast to the field's type.
     */
    public void readFrom(JceInputStream _is)
    {
        if(cache_stRomBaseInfo == null)
            cache_stRomBaseInfo = new RomBaseInfo();
        stRomBaseInfo = (RomBaseInfo)_is.read(cache_stRomBaseInfo, 0, false);
        if(cache_stAccoutInfo == null)
            cache_stAccoutInfo = new RomAccountInfo();
        stAccoutInfo = (RomAccountInfo)_is.read(cache_stAccoutInfo, 1, false);
        if(cache_stRunUserInfo == null)
            cache_stRunUserInfo = new RunUserInfo();
        stRunUserInfo = (RunUserInfo)_is.read(cache_stRunUserInfo, 2, false);
    }

    /**
     * Each field is labelled with its own name and printed in tag order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
        _ds.display(stRunUserInfo, "stRunUserInfo");
    }

    /**
     * The flag is true for every field but the last. A field added at the end takes false, and the
     * one before it switches to true.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, true);
        _ds.displaySimple(stRunUserInfo, false);
    }

    /**
     * Public fields that the getters and setters use directly; null means absent, and writeTo then
     * skips it.
     */
    public RomBaseInfo stRomBaseInfo;
    public RomAccountInfo stAccoutInfo;
    public RunUserInfo stRunUserInfo;
    // Template instances handed to the stream reader to pick the struct type
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stAccoutInfo;
    static RunUserInfo cache_stRunUserInfo;
}
