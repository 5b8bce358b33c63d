/*
 * Assembles a request from a version byte, an int, a nested TRomInfo, a raw ArrayList and a
 * string, and converts it to and from the Jce tagged format at tags 0 through 4. writeTo always
 * writes the byte and the int but skips the three reference fields when they are null. readFrom
 * reads all five fields as optional. Reading the struct and the list depends on static templates
 * (a TRomInfo, and a list holding one ModuleData) that are set up in the static block at the end
 * of the class. That block runs at class initialization, before any readFrom call.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 统计请求
 */
public final class TRomStatReq extends JceStruct implements Cloneable {

    static int cache_eSrcDataType;

    public byte cVersion = 0;
    public int eSrcDataType = 0;
    public TRomInfo stTRomInfo = null;
    /**
     * Declared as a raw ArrayList. The element type comes only from the template list, so the
     * elements are expected to be ModuleData.
     */
    public ArrayList vcModuleData = null;
    public String sTmsVersion = "";

    public TRomStatReq() {
    }

    /**
     * All references are stored as passed. The list is not copied, so any changes the caller makes
     * to it show up when this object is written.
     */
    public TRomStatReq(byte cVersion, int eSrcDataType, TRomInfo stTRomInfo, ArrayList vcModuleData, String sTmsVersion) {
        this.cVersion = cVersion;
        this.eSrcDataType = eSrcDataType;
        this.stTRomInfo = stTRomInfo;
        this.vcModuleData = vcModuleData;
        this.sTmsVersion = sTmsVersion;
    }

    public final byte getCVersion() {
        return this.cVersion;
    }

    public final void setCVersion(byte cVersion) {
        this.cVersion = cVersion;
    }

    public final int getESrcDataType() {
        return this.eSrcDataType;
    }

    public final void setESrcDataType(int eSrcDataType) {
        this.eSrcDataType = eSrcDataType;
    }

    public final TRomInfo getStTRomInfo() {
        return this.stTRomInfo;
    }

    public final void setStTRomInfo(TRomInfo stTRomInfo) {
        this.stTRomInfo = stTRomInfo;
    }

    public final ArrayList getVcModuleData() {
        return this.vcModuleData;
    }

    public final void setVcModuleData(ArrayList vcModuleData) {
        this.vcModuleData = vcModuleData;
    }

    public final String getSTmsVersion() {
        return this.sTmsVersion;
    }

    public final void setSTmsVersion(String sTmsVersion) {
        this.sTmsVersion = sTmsVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (null == obj)
            return false;
        TRomStatReq other = (TRomStatReq) obj;
        return (JceUtil.equals(this.cVersion, other.cVersion)) && (JceUtil.equals(this.eSrcDataType, other.eSrcDataType))
                && (JceUtil.equals(this.stTRomInfo, other.stTRomInfo))
                && (JceUtil.equals(this.vcModuleData, other.vcModuleData))
                && (JceUtil.equals(this.sTmsVersion, other.sTmsVersion));
    }

    /**
     * Returns 0 for every instance, and each call also prints a stack trace.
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
        // The writes follow tag numbers 0 to 4 in order, and readFrom must use the same tags for
        // each field.
        _os.write(this.cVersion, 0);
        _os.write(this.eSrcDataType, 1);
        if (null != this.stTRomInfo)
            _os.write(this.stTRomInfo, 2);
        if (null != this.vcModuleData) {
            _os.write(this.vcModuleData, 3);
        }
        if (null != this.sTmsVersion) {
            _os.write(this.sTmsVersion, 4);
        }
    }

    /**
     * Both templates are assigned only in the static block at the end of the class. They are
     * non-null before readFrom can run, because class initialization completes first.
     */
    static TRomInfo cache_stTRomInfo;
    static ArrayList cache_vcModuleData;

    @Override
    public final void readFrom(JceInputStream _is) {
        this.cVersion = _is.read(this.cVersion, 0, false);
        this.eSrcDataType = _is.read(this.eSrcDataType, 1, false);
        this.stTRomInfo = (TRomInfo) _is.read(cache_stTRomInfo, 2, false);
        // The list template tells the stream to decode tag 3 as a list of ModuleData, and the cast
        // restores the raw ArrayList type.
        this.vcModuleData = (ArrayList) _is.read(cache_vcModuleData, 3, false);
        this.sTmsVersion = _is.readString(4, false);
    }

    @Override
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cVersion, "cVersion");
        _ds.display(this.eSrcDataType, "eSrcDataType");
        _ds.display(this.stTRomInfo, "stTRomInfo");
        _ds.display(this.vcModuleData, "vcModuleData");
        _ds.display(this.sTmsVersion, "sTmsVersion");
    }

    @Override
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each field except sTmsVersion passes true, which adds a separator after it.
        _ds.displaySimple(this.cVersion, true);
        _ds.displaySimple(this.eSrcDataType, true);
        _ds.displaySimple(this.stTRomInfo, true);
        _ds.displaySimple(this.vcModuleData, true);
        _ds.displaySimple(this.sTmsVersion, false);
    }

    public final String className() {
        return "TRom.TRomStatReq";
    }

    public final String fullClassName() {
        return "TRom.TRomStatReq";
    }

    static {
        cache_stTRomInfo = new TRomInfo();
        cache_vcModuleData = new ArrayList();

        // sample element telling the reader the list's element type
        ModuleData data = new ModuleData();
        cache_vcModuleData.add(data);
    }
}
