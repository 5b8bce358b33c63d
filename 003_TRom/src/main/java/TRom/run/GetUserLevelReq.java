/*
 * Models a user-level request that sends a base-info struct at tag 0 and an account struct at tag
 * 1 over JCE. Construction sets the fields directly or through setters. writeTo then serializes
 * the non-null fields in tag order, and readFrom restores them, with static per-type templates
 * that are created lazily and shared across all instances. display and displaySimple render the
 * fields for logs, and equals compares them pairwise.
 */
package TRom.run;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询用户等级req
 */
public final class GetUserLevelReq extends JceStruct implements Cloneable {

    public GetUserLevelReq() {
    }

    public GetUserLevelReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stAccoutInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
    }

    public String className() {
        return "TRom.run.GetUserLevelReq";
    }

    public String fullClassName() {
        return "TRom.run.GetUserLevelReq";
    }

    /**
     * 基本信息
     */
    public RomBaseInfo stRomBaseInfo = null;

    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    /**
     * 平台账户
     */
    public RomAccountInfo stAccoutInfo = null;

    public RomAccountInfo getStAccoutInfo() {
        return stAccoutInfo;
    }

    public void setStAccoutInfo(RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }

    /**
     * True only when base info and account info are each equal under JceUtil.equals; null in gives
     * false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        GetUserLevelReq t = (GetUserLevelReq) o;
        return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
                && (JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo));
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace before returning.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * The copy comes from super.clone; o stays null only if that throws and assertions are off.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Shared by all instances and made on first use in readFrom; it and cache_stAccoutInfo are the
     * templates that tell the stream which struct type to decode at tags 0 and 1.
     */
    static RomBaseInfo cache_stRomBaseInfo;

    static RomAccountInfo cache_stAccoutInfo;

    /**
     * Fields left null are skipped, so an empty request writes no bytes at all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != stAccoutInfo) {
            _os.write(stAccoutInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        // With false for the required flag, a missing tag 0 is allowed, mirroring how writeTo
        // omits a null field.
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);

        if (null == cache_stAccoutInfo) {
            cache_stAccoutInfo = new RomAccountInfo();
        }
        this.stAccoutInfo = (RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
    }

    /**
     * Every field except the last gets true as the second argument.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, false);
    }
}
