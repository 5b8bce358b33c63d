/*
 * Holds a URL string and an MD5 string as a JCE struct, used as the element type of MedalIconItem,
 * under tags 0 and 1. writeTo and readFrom use the same tag for each field, and equality, cloning
 * and display work on the same two fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MedalIconWithMD5 extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.MedalIconWithMD5";
    }

    public String fullClassName() {
        return "TRom.MedalIconWithMD5";
    }

    public MedalIconWithMD5() {
    }

    public MedalIconWithMD5(
            String sUrl,
            String sMd5) {
        this.sUrl = sUrl;
        this.sMd5 = sMd5;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSMd5() {
        return sMd5;
    }

    public void setSMd5(String sMd5) {
        this.sMd5 = sMd5;
    }

    /**
     * Both strings start empty rather than null, so a new instance writes both tags.
     */
    public String sUrl = "";
    public String sMd5 = "";


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MedalIconWithMD5 t = (MedalIconWithMD5) o;
        // Two instances are equal only when sUrl and sMd5 both match through JceUtil.equals; null
        // input gives false.
        return (JceUtil.equals(this.sUrl, t.sUrl))
                && (JceUtil.equals(this.sMd5, t.sMd5));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies the two String references into a new instance.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {

        // Null strings are omitted from the stream, so reading back leaves that tag absent.
        if (null != this.sUrl) {
            _os.write(this.sUrl, 0);
        }
        if (null != this.sMd5) {
            _os.write(this.sMd5, 1);
        }

    }


    public void readFrom(JceInputStream _is) {
        // Both tags are read with required set to false, so a stream that lacks either one is
        // accepted.
        this.sUrl = _is.readString(0, false);

        this.sMd5 = _is.readString(1, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUrl, "sUrl");

        _ds.display(this.sMd5, "sMd5");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        // Compact form without field names; the boolean flag is true for sUrl and false for sMd5,
        // the last field.
        _ds.displaySimple(this.sUrl, true);

        _ds.displaySimple(this.sMd5, false);

    }

}
