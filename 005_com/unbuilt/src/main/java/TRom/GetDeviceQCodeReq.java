/*
 * Wraps a single nested base-info struct as a one-field JCE message on tag 0. writeTo omits the
 * field when it is null, and readFrom decodes it through a lazily created static template. equals,
 * display and clone each work on that one field only.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDeviceQCodeReq extends JceStruct
        implements Cloneable {
    public GetDeviceQCodeReq() {
        this.stRomBaseInfo = null;
    }

    /**
     * The null default is overwritten at once by the argument, which may itself be null.
     */
    public GetDeviceQCodeReq(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = null;

        this.stRomBaseInfo = stRomBaseInfo;
    }

    public boolean equals(Object myClass) {
        if (myClass == null) {
            return false;
        }
        GetDeviceQCodeReq adt = (GetDeviceQCodeReq) myClass;
        return JceUtil.equals(this.stRomBaseInfo, adt.stRomBaseInfo);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void writeTo(JceOutputStream _os) {
        // When stRomBaseInfo is null, nothing is written, so the encoded message is empty.
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
    }

    /**
     * Null until the first readFrom call on any instance, then reused by all instances. It only
     * tells the stream which struct type sits at tag 0.
     */
    static RomBaseInfo cache_stRomBaseInfo;

    public void readFrom(JceInputStream _is) {
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = ((RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // With only one field, the flag is false, so no separator follows it.
        _ds.displaySimple(this.stRomBaseInfo, false);
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public String fullClassName() {
        return "TRom.GetDeviceQCodeReq";
    }

    public String className() {
        return "TRom.GetDeviceQCodeReq";
    }

    public RomBaseInfo stRomBaseInfo;

    /**
     * The copy holds the same RomBaseInfo object as the original, because Object.clone copies
     * references.
     */
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
}
