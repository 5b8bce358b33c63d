/*
 * Request record with a nested RomBaseInfo at tag 0 and an integer account type at tag 1,
 * serialized through the JCE stream classes. writeTo and readFrom must use the same tag for each
 * field. readFrom lazily builds a class-wide RomBaseInfo in cache_stRomBaseInfo and hands it to
 * the stream when reading the nested record, rather than keeping it in the instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UnBindDeviceReq extends JceStruct
        implements Cloneable {
    static int cache_eRomAccountType;
    /**
     * Shared by every instance and created on the first readFrom call; it is passed to the stream,
     * not assigned to a field here.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    public int eRomAccountType;
    public RomBaseInfo stRomBaseInfo;

    public String className() {
        return "TRom.UnBindDeviceReq";
    }

    public String fullClassName() {
        return "TRom.UnBindDeviceReq";
    }

    public UnBindDeviceReq() {
        // Defaults are no nested info and account type 0; a null stRomBaseInfo makes writeTo leave
        // tag 0 out.
        this.stRomBaseInfo = null;
        this.eRomAccountType = 0;
    }

    public UnBindDeviceReq(RomBaseInfo stRomBaseInfo, int eRomAccountType) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.eRomAccountType = eRomAccountType;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public int getERomAccountType() {
        return this.eRomAccountType;
    }

    public void setERomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        UnBindDeviceReq other = (UnBindDeviceReq) object;
        return (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo)) && (JceUtil.equals(this.eRomAccountType, other.eRomAccountType));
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
        if (this.stRomBaseInfo != null) {
            stream.write(this.stRomBaseInfo, 0);
        }
        // The account type is always written, even when 0, so tag 1 is present in every encoded
        // request.
        stream.write(this.eRomAccountType, 1);
    }

    public void readFrom(JceInputStream stream) {
        // Built on first use and reused by later reads of any instance.
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        // Tag 0 is read as an optional nested record, so its absence is not an error; the cast
        // narrows the stream's struct result back to RomBaseInfo.
        this.stRomBaseInfo = ((RomBaseInfo) stream.read(cache_stRomBaseInfo, 0, false));
        this.eRomAccountType = stream.read(this.eRomAccountType, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.stRomBaseInfo, "stRomBaseInfo");
        displayer.display(this.eRomAccountType, "eRomAccountType");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The nested struct is rendered first with a separator after it, and the int last without
        // one.
        displayer.displaySimple(this.stRomBaseInfo, true);
        displayer.displaySimple(this.eRomAccountType, false);
    }
}
