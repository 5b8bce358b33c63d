/*
 * Bundles a nested RomBaseInfo with four strings and moves them through the Jce tagged format,
 * placing the struct at tag 0 and the strings at tags 1 to 4 in both writeTo and readFrom. Every
 * field is optional on the wire, since writeTo skips nulls and readFrom reads with the required
 * flag off. A static RomBaseInfo template, created once at class load, tells readFrom which struct
 * type to decode at tag 0. display and displaySimple print the same five fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * ROM消息
 */
public final class TRomInfo extends JceStruct implements Cloneable {

    public RomBaseInfo stRomBaseInfo = null;

    /**
     * The string fields start as empty strings rather than null, so a new object writes all four
     * string tags.
     */
    public String sIMSI = "";

    public String sMac =  "";

    public String sAPN =  "";

    public String sPkgName = "";

    public TRomInfo() {
    }

    public TRomInfo(RomBaseInfo stRomBaseInfo, String sIMSI, String sMac, String sAPN, String sPkgName) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.sIMSI = sIMSI;
        this.sMac = sMac;
        this.sAPN = sAPN;
        this.sPkgName = sPkgName;
    }

    public final RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public final void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public final String getSIMSI() {
        return this.sIMSI;
    }

    public final void setSIMSI(String sIMSI) {
        this.sIMSI = sIMSI;
    }

    public final String getSMac() {
        return this.sMac;
    }

    public final void setSMac(String sMac) {
        this.sMac = sMac;
    }

    public final String getSAPN() {
        return this.sAPN;
    }

    public final void setSAPN(String sAPN) {
        this.sAPN = sAPN;
    }
    public final String getSPkgName() {
        return this.sPkgName;
    }

    public final void setSPkgName(String sPkgName) {
        this.sPkgName = sPkgName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj)
            return false;
        // The argument is cast without a type check, so it must be a TRomInfo. The nested struct
        // is compared through JceUtil along with the strings.
        TRomInfo other = (TRomInfo) obj;
        return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo))
                && (JceUtil.equals(this.sIMSI, other.sIMSI))
                && (JceUtil.equals(this.sMac, other.sMac))
                && (JceUtil.equals(this.sAPN, other.sAPN))
                && (JceUtil.equals(this.sPkgName, other.sPkgName));
    }

    /**
     * Always returns 0, so hash-based collections place every TRomInfo in one bucket. Each call
     * also prints the stack trace of a self-thrown exception.
     */
    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // A null nested struct leaves tag 0 out. readFrom reads that tag as optional, so it does
        // not fail when the tag is missing.
        if (null != this.stRomBaseInfo)
            _os.write(this.stRomBaseInfo, 0);
        if (null != this.sIMSI) {
            _os.write(this.sIMSI, 1);
        }
        if (null != this.sMac) {
            _os.write(this.sMac, 2);
        }
        if (null != this.sAPN) {
            _os.write(this.sAPN, 3);
        }
        if (null != this.sPkgName) {
            _os.write(this.sPkgName, 4);
        }

    }

    static RomBaseInfo cache_stRomBaseInfo;

    static {
        cache_stRomBaseInfo = new RomBaseInfo();
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // The cast is needed because the stream returns a general struct type. The template passed
        // in selects which struct type is decoded.
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        this.sIMSI = _is.readString(1, false);
        this.sMac = _is.readString(2, false);
        this.sAPN = _is.readString(3, false);
        this.sPkgName = _is.readString(4, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.sIMSI, "sIMSI");
        _ds.display(this.sMac, "sMac");
        _ds.display(this.sAPN, "sAPN");
        _ds.display(this.sPkgName, "sPkgName");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true after each of the first four fields and false after sPkgName, the last
        // field, which gets no trailing separator.
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.sIMSI, true);
        _ds.displaySimple(this.sMac, true);
        _ds.displaySimple(this.sAPN, true);
        _ds.displaySimple(this.sPkgName, false);
    }

    public final String className() {
        return "TRom.TRomInfo";
    }

    public final String fullClassName() {
        return "TRom.TRomInfo";
    }
}
