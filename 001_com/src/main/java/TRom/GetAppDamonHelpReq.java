/*
 * Carries a phone type and an OS version string as a two-field JCE request struct. The fields are
 * written under tags 0 and 1 and read back under the same tags, and the display methods print them
 * for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetAppDamonHelpReq extends JceStruct implements Cloneable {
    public String phone_type = "";
    public String os_version = "";

    public GetAppDamonHelpReq() {
    }

    /**
     * Stores the given references as they are; a null argument leaves that field null, and writeTo
     * then omits it.
     */
    public GetAppDamonHelpReq(String phone_type, String os_version) {
        this.phone_type = phone_type;
        this.os_version = os_version;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        GetAppDamonHelpReq g = (GetAppDamonHelpReq) o;
        return (JceUtil.equals(this.phone_type, g.phone_type)
                && JceUtil.equals(this.os_version, g.os_version));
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
     * Returns a shallow copy made by Object.clone; because the class implements Cloneable, the
     * CloneNotSupportedException branch is not taken.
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
        return "TRom.GetAppDamonHelpReq";
    }

    public String fullClassName() {
        return "TRom.GetAppDamonHelpReq";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both fields are optional on the wire because a null string is skipped, so an instance
        // with only os_version set produces a stream holding tag 1 alone.
        if (null != this.phone_type) {
            _os.write(this.phone_type, 0);
        }
        if (null != this.os_version) {
            _os.write(this.os_version, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // This tag order must stay in step with writeTo; renumbering one side without the other
        // would decode values into the wrong fields.
        this.phone_type = _is.readString(0, false);
        this.os_version = _is.readString(1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.phone_type, "phone_type");
        _ds.display(this.os_version, "os_version");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.phone_type, true);
        _ds.displaySimple(this.os_version, false);
    }
}
