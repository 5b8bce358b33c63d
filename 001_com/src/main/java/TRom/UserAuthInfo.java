/*
 * Wrapper record with a single optional nested RomAccountInfo at JCE tag 0. writeTo writes the
 * nested record only when it is set. readFrom reads tag 0 using a class-wide RomAccountInfo kept
 * in cache_stRomAccountInfo, created on the first read and passed to the stream for the nested
 * type. display and displaySimple delegate the one field to JceDisplayer.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UserAuthInfo extends JceStruct
        implements Cloneable {
    /**
     * Static and shared by every UserAuthInfo; only readFrom creates or uses it.
     */
    static RomAccountInfo cache_stRomAccountInfo;
    public RomAccountInfo stRomAccountInfo;

    public String className() {
        return "TRom.UserAuthInfo";
    }

    public String fullClassName() {
        return "TRom.UserAuthInfo";
    }

    public UserAuthInfo() {
        // With the account info null, writeTo writes nothing for a default instance.
        this.stRomAccountInfo = null;
    }

    public UserAuthInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return this.stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UserAuthInfo other = (UserAuthInfo) object;
        // Equality rests entirely on the nested record, compared through JceUtil.
        return JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object cloned = null;
        try {
            cloned = super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return cloned;
    }

    public void writeTo(JceOutputStream stream) {
        if (this.stRomAccountInfo != null) {
            stream.write(this.stRomAccountInfo, 0);
        }
    }

    public void readFrom(JceInputStream stream) {
        if (cache_stRomAccountInfo == null) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        // The read is optional, so a missing tag 0 is not an error; the stream's struct result is
        // cast back to RomAccountInfo.
        this.stRomAccountInfo = ((RomAccountInfo) stream.read(cache_stRomAccountInfo, 0, false));
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.stRomAccountInfo, "stRomAccountInfo");
    }

    public void displaySimple(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).displaySimple(this.stRomAccountInfo, false);
    }
}
