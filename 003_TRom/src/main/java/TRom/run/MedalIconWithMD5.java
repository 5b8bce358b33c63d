/*
 * Holds a URL string and an MD5 string as a JCE struct, serialized under tags 0 and 1, with
 * equality, shallow cloning and text display over the same two fields. writeTo and readFrom must
 * use the same tag numbers, because the tag, not the field's position, identifies each value in
 * the stream.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MedalIconWithMD5 extends JceStruct implements Cloneable {

    public String sUrl = "";
    public String sMd5 = "";

    public String className() {
        return "TRom.run.MedalIconWithMD5";
    }

    public String fullClassName() {
        return "TRom.run.MedalIconWithMD5";
    }

    public MedalIconWithMD5() {
    }

    public MedalIconWithMD5(String sUrl, String sMd5) {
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

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        MedalIconWithMD5 t = (MedalIconWithMD5) o;
        // Two icons are equal only when both the URL and the MD5 strings match under
        // JceUtil.equals.
        return (JceUtil.equals(this.sUrl, t.sUrl))
                && (JceUtil.equals(this.sMd5, t.sMd5));
    }

    @Override
    public int hashCode() {
        // Each call prints a stack trace and then returns 0, so every instance has the same hash
        // code.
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
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is skipped rather than written, so tag 0 or 1 is then absent from the
        // output.
        if (null != this.sUrl) {
            _os.write(this.sUrl, 0);
        }
        if (null != this.sMd5) {
            _os.write(this.sMd5, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // readString is given no default, so a missing tag does not fall back to the field's
        // current value.
        this.sUrl = _is.readString(0, false);
        this.sMd5 = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sUrl, "sUrl");
        _ds.display(this.sMd5, "sMd5");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The true flag puts a separator after the URL, and the last field passes false so nothing
        // trails it.
        _ds.displaySimple(this.sUrl, true);
        _ds.displaySimple(this.sMd5, false);
    }
}
