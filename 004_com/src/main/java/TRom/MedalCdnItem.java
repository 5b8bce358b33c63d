/*
 * Holds a URL and an MD5 string as a JCE struct that can be written to and read from a tagged
 * binary stream, compared, cloned and printed. writeTo puts url under tag 0 and md5 under tag 1,
 * and readFrom reads those same tags back, so the two methods must keep matching tag numbers for
 * encoded data to decode into the right fields.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MedalCdnItem extends JceStruct implements Cloneable {

    /**
     * Both name methods return the same package-qualified string, so renaming the class or package
     * means updating both.
     */
    public java.lang.String className() {
        return "TRom.MedalCdnItem";
    }

    public String fullClassName() {
        return "TRom.MedalCdnItem";
    }

    public MedalCdnItem() {
    }

    public MedalCdnItem(
            String url,
            String md5) {
        this.url = url;
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Both fields default to empty strings rather than null, so a fresh instance writes both tags.
     */
    public String url = "";
    public String md5 = "";


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        MedalCdnItem t = (MedalCdnItem) o;
        // Compares url and md5 in turn through JceUtil.equals; a null argument returns false
        // before the cast.
        return (JceUtil.equals(this.url, t.url))
                && (JceUtil.equals(this.md5, t.md5));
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
            // Object.clone makes a shallow copy, so the clone shares the two String references
            // with the original.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {

        // A null field is left out of the stream, so a reader finds that tag absent rather than an
        // empty string.
        if (null != this.url) {
            _os.write(this.url, 0);
        }
        if (null != this.md5) {
            _os.write(this.md5, 1);
        }

    }


    public void readFrom(JceInputStream _is) {
        // Both reads pass false for the required flag, so a stream that lacks either tag does not
        // cause a failure here.
        this.url = _is.readString(0, false);

        this.md5 = _is.readString(1, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.url, "url");

        _ds.display(this.md5, "md5");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.url, true);

        _ds.displaySimple(this.md5, false);

    }

}
