/*
 * Carries a package name and a signature name for one app as a JCE struct, with sPackName at tag 0
 * and sSigName at tag 1. writeTo and readFrom must use the same tags so that a written instance
 * reads back into the same fields. RomAccountAppRsp holds a list of these.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountAppInfo extends JceStruct implements Cloneable {

    public String sPackName = "";
    public String sSigName = "";

    public String className() {
        return "TRom.RomAccountAppInfo";
    }
    public String fullClassName() {
        return "TRom.RomAccountAppInfo";
    }

    public RomAccountAppInfo() {
    }
    public RomAccountAppInfo(String sPackName, String sSigName) {
        this.sPackName = sPackName;
        this.sSigName = sSigName;
    }

    public String getSPackName() {
        return sPackName;
    }
    public void setSPackName(String sPackName) {
        this.sPackName = sPackName;
    }

    public String getSSigName() {
        return sSigName;
    }
    public void setSSigName(String sSigName) {
        this.sSigName = sSigName;
    }
    
    /**
     * Both strings are compared through JceUtil.equals. The argument is cast unchecked, so it must
     * be null or a RomAccountAppInfo.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        RomAccountAppInfo t = (RomAccountAppInfo) o;
        return (
                JceUtil.equals(sPackName, t.sPackName)
         && JceUtil.equals(sSigName, t.sSigName)
         );
    }
    /**
     * All instances hash to 0, after a stack trace is printed.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Object.clone copies the fields shallowly, so the copy shares the same String references.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * A null string is skipped rather than written, so its tag is simply absent from the output.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sPackName) {
            _os.write(sPackName, 0);
        }
        if (null != sSigName) {
            _os.write(sSigName, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.sPackName = _is.readString(0, false);
        this.sSigName = _is.readString(1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sPackName, "sPackName");
        _ds.display(sSigName, "sSigName");
    }

    /**
     * Only the first call passes true, so JceDisplayer puts a separator between the two values and
     * none after the last.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sPackName, true);
        _ds.displaySimple(sSigName, false);
    }

}
