/*
 * Carries a version string and an int phoneOsType as a JCE struct under tags 0 and 1. writeTo and
 * readFrom use the same tags, and the display methods print both values in tag order.
 */
package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PhoneOsArg extends JceStruct implements Cloneable {
    /**
     * Starts as an empty string rather than null, so a default instance writes tag 0.
     */
    public String version = "";
    public int phoneOsType = 0;

    public String className() {
        return "norvaria.PhoneOsArg";
    }

    public String fullClassName() {
        return "norvaria.PhoneOsArg";
    }

    public PhoneOsArg() {
    }

    public PhoneOsArg(String version, int phoneOsType) {
        this.version = version;
        this.phoneOsType = phoneOsType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPhoneOsType() {
        return phoneOsType;
    }

    public void setPhoneOsType(int phoneOsType) {
        this.phoneOsType = phoneOsType;
    }

    @Override
    public boolean equals(Object o) {
        // Null yields false; otherwise the version strings are compared with JceUtil.equals, and
        // then the type.
        if (o == null) return false;
        PhoneOsArg t = (PhoneOsArg) o;
        return (JceUtil.equals(this.version, t.version)
                && JceUtil.equals(this.phoneOsType, t.phoneOsType));
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0 after printing a stack trace from an exception that is thrown
        // and caught here.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The shallow copy shares the version String, which cannot change in place.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null version is skipped, and in that case the stream carries only tag 1.
        if (null != this.version) {
            _os.write(this.version, 0);
        }
        _os.write(this.phoneOsType, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Unlike the int field, the string is read without a fallback argument, so its previous
        // value is not passed in.
        this.version = _is.readString(0, false);
        this.phoneOsType = _is.read(this.phoneOsType, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.version, "version");
        _ds.display(this.phoneOsType, "phoneOsType");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.version, true);
        _ds.displaySimple(this.phoneOsType, false);
    }

}
