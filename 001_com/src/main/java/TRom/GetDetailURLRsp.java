/*
 * Holds a result code, a package name and a detail URL as a JCE response struct. Tags 0, 1 and 2
 * map to iRet, sPackageName and sDetailUrl in both writeTo and readFrom, and the display pair
 * renders the same three fields in that order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetDetailURLRsp extends JceStruct implements Cloneable {
    public int iRet = 0;
    public String sPackageName = "";
    public String sDetailUrl = "";

    public GetDetailURLRsp() {
    }

    /**
     * Accepts null strings, and those fields then drop out of the serialised form rather than
     * being sent as empty text.
     */
    public GetDetailURLRsp(int iRet, String sPackageName, String sDetailUrl) {
        this.iRet = iRet;
        this.sPackageName = sPackageName;
        this.sDetailUrl = sDetailUrl;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public String getSPackageName() {
        return sPackageName;
    }

    public void setSPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public String getSDetailUrl() {
        return sDetailUrl;
    }

    public void setSDetailUrl(String sDetailUrl) {
        this.sDetailUrl = sDetailUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        GetDetailURLRsp g = (GetDetailURLRsp) o;
        return (JceUtil.equals(this.iRet, g.iRet)
                && JceUtil.equals(this.sPackageName, g.sPackageName)
                && JceUtil.equals(this.sDetailUrl, g.sDetailUrl));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Makes a shallow copy through Object.clone; because Cloneable is implemented, the catch
     * branch is not reached.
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

    public String className() {
        return "TRom.GetDetailURLRsp";
    }

    public String fullClassName() {
        return "TRom.GetDetailURLRsp";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // An instance with iRet 0, sPackageName "" and sDetailUrl null writes tag 0, then tag 1
        // holding the empty string, and skips tag 2; an empty string is written, and only null is
        // skipped.
        _os.write(this.iRet, 0);
        if (null != this.sPackageName) {
            _os.write(this.sPackageName, 1);
        }
        if (null != this.sDetailUrl) {
            _os.write(this.sDetailUrl, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The reading order mirrors writeTo, and the false flag makes each of the three tags
        // optional.
        this.iRet = _is.read(this.iRet, 0, false);
        this.sPackageName = _is.readString(1, false);
        this.sDetailUrl = _is.readString(2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sPackageName, "sPackageName");
        _ds.display(this.sDetailUrl, "sDetailUrl");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.sPackageName, true);
        _ds.displaySimple(this.sDetailUrl, false);
    }
}
