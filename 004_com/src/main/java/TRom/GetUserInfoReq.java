/*
 * Builds a request for the user's run profile, holding only ROM base info and account info.
 * writeTo places these under JCE tags 0 and 1 and skips either one that is null. readFrom decodes
 * the same two tags, so the tag numbers in both methods must stay aligned. With both fields null,
 * no fields are written at all.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserInfoReq extends JceStruct
        implements Cloneable {
    /**
     * Sent as tag 0; null by default, and in that case nothing is written for it.
     */
    public TRom.RomBaseInfo stRomBaseInfo = null;
    public TRom.RomAccountInfo stAccoutInfo = null;

    public String className() {
        return "TRom.GetUserInfoReq";
    }

    public String fullClassName() {
        return "TRom.GetUserInfoReq";
    }

    public GetUserInfoReq() {

    }

    public GetUserInfoReq(TRom.RomBaseInfo stRomBaseInfo, TRom.RomAccountInfo stAccoutInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stAccoutInfo = stAccoutInfo;
    }

    public TRom.RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    public void setStRomBaseInfo(TRom.RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public TRom.RomAccountInfo getStAccoutInfo() {
        return stAccoutInfo;
    }

    public void setStAccoutInfo(TRom.RomAccountInfo stAccoutInfo) {
        this.stAccoutInfo = stAccoutInfo;
    }

    /**
     * The two requests are equal only when both nested structs compare equal through JceUtil.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        TRom.GetUserInfoReq t = (TRom.GetUserInfoReq) o;
        return (JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo))
                && (JceUtil.equals(stAccoutInfo, t.stAccoutInfo));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != stAccoutInfo) {
            _os.write(stAccoutInfo, 1);
        }
    }

    /**
     * Shared templates, created on the first decode, that tell the reader which struct types tags
     * 0 and 1 carry; all instances reuse the same two objects.
     */
    static TRom.RomBaseInfo cache_stRomBaseInfo;
    static TRom.RomAccountInfo cache_stAccoutInfo;

    public void readFrom(JceInputStream _is) {
        if (null == cache_stRomBaseInfo) {
            cache_stRomBaseInfo = new TRom.RomBaseInfo();
        }
        // The third argument false makes tag 0 optional, so the request can still be decoded when
        // base info is missing.
        this.stRomBaseInfo = (TRom.RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (null == cache_stAccoutInfo) {
            cache_stAccoutInfo = new TRom.RomAccountInfo();
        }
        this.stAccoutInfo = (TRom.RomAccountInfo) _is.read(cache_stAccoutInfo, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stAccoutInfo, "stAccoutInfo");
    }

    /**
     * Writes both values without names; the false on the second value marks it as the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stAccoutInfo, false);
    }

}
