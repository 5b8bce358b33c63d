/*
 * Bundles three nested structs (base info, account info and run user info) under JCE tags 0, 1 and
 * 2. writeTo writes each nested struct only when it is non-null, so any of the three may be left
 * out of the encoding. readFrom uses static prototype instances as the templates that tell the
 * input stream which struct type to decode for each tag. Each prototype is created on first use
 * and then shared by every instance of this class.
 */
package TRom.run;

import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateUserInfoReq extends JceStruct implements Cloneable {
    /**
     * Holds one prototype object per nested type, shared by all instances. readFrom creates each
     * one the first time it is needed and passes it to the stream as the decoding template.
     */
    static TRom.RomAccountInfo cache_stAccoutInfo;
    static RomBaseInfo cache_stRomBaseInfo;
    static RunUserInfo cache_stRunUserInfo;
    public RomBaseInfo stRomBaseInfo;
    public TRom.RomAccountInfo stAccoutInfo;
    public RunUserInfo stRunUserInfo;

    /**
     * All three parts start null, so a fresh request encodes to an empty struct until they are
     * set.
     */
    public UpdateUserInfoReq() {
        this.stRomBaseInfo = null;
        this.stAccoutInfo = null;
        this.stRunUserInfo = null;
    }

    public UpdateUserInfoReq(RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo, RunUserInfo stRunUserInfo) {
        this.stRomBaseInfo = null;
        this.stAccoutInfo = null;
        this.stRunUserInfo = null;
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
        this.stRunUserInfo = stRunUserInfo;
    }

    public String className() {
        return "TRom.run.UpdateUserInfoReq";
    }

    public String fullClassName() {
        return "TRom.run.UpdateUserInfoReq";
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public TRom.RomAccountInfo getStAccoutInfo() {
        return this.stAccoutInfo;
    }

    public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }

    public RunUserInfo getStRunUserInfo() {
        return this.stRunUserInfo;
    }

    public void setStRunUserInfo(RunUserInfo stRunUserInfo) {
        this.stRunUserInfo = stRunUserInfo;
    }

    /**
     * Two requests are equal when each of the three nested structs matches through JceUtil.equals;
     * a null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UpdateUserInfoReq t = (UpdateUserInfoReq) o;
        if (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo) && JceUtil.equals(this.stAccoutInfo, t.stAccoutInfo) && JceUtil.equals(this.stRunUserInfo, t.stRunUserInfo)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy that refers to the very same nested struct objects. Mutating a nested
     * struct through the copy therefore also changes the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Nested structs are written only when present. For example, a request with only stRunUserInfo
     * set produces a single tag 2.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (this.stAccoutInfo != null) {
            _os.write(this.stAccoutInfo, 1);
        }
        if (this.stRunUserInfo != null) {
            _os.write(this.stRunUserInfo, 2);
        }
    }

    /**
     * For each of tags 0, 1 and 2, the matching prototype is created if missing and passed as the
     * template, and the result is cast back to the concrete type. All three tags are read as
     * optional.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (cache_stAccoutInfo == null) {
            cache_stAccoutInfo = new TRom.RomAccountInfo();
        }
        this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
        if (cache_stRunUserInfo == null) {
            cache_stRunUserInfo = new RunUserInfo();
        }
        this.stRunUserInfo = (RunUserInfo) _is.read(cache_stRunUserInfo, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stAccoutInfo, "stAccoutInfo");
        _ds.display(this.stRunUserInfo, "stRunUserInfo");
    }

    /**
     * The last element passes false, so no separator follows stRunUserInfo.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stAccoutInfo, true);
        _ds.displaySimple(this.stRunUserInfo, false);
    }
}
