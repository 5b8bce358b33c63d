/*
 * Request message that carries three nested structs (a base-info block, an account block and a
 * device block) and converts them to and from the JCE tagged binary format. Callers fill the
 * fields by constructor or setters. writeTo then emits them under tags 0, 1 and 2, and readFrom
 * restores them from the same tags, so both methods must keep the same tag numbers. The static
 * cache_ fields are type prototypes shared by every instance and created lazily on the first read.
 * display and displaySimple render the same three fields as text.
 */
package TRom.pacesportstep;

import TRom.RomAccountInfo;
import TRom.RomBaseInfo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ConfirmUnbindDeviceReq extends JceStruct implements Cloneable {
    /**
     * Lazily created prototype that tells readFrom which struct type tag 0 holds; it is static, so
     * one instance serves every request object.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static BindDeviceInfo cache_deviceInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;
    public BindDeviceInfo deviceInfo = null;

    public String className() {
        return "TRom.pacesportstep.ConfirmUnbindDeviceReq";
    }

    public String fullClassName() {
        return "TRom.pacesportstep.ConfirmUnbindDeviceReq";
    }

    public ConfirmUnbindDeviceReq() {
    }

    public ConfirmUnbindDeviceReq(RomBaseInfo stRomBaseInfo, RomAccountInfo stRomAccountInfo, BindDeviceInfo deviceInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
        this.deviceInfo = deviceInfo;
    }

    public RomBaseInfo getStRomBaseInfo() {
        return this.stRomBaseInfo;
    }

    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    public RomAccountInfo getStRomAccountInfo() {
        return this.stRomAccountInfo;
    }

    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    public BindDeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public void setDeviceInfo(BindDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Two requests are equal when all three nested structs compare equal through JceUtil.equals; a
     * null argument gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ConfirmUnbindDeviceReq other = (ConfirmUnbindDeviceReq) o;
        if (JceUtil.equals(this.stRomBaseInfo, other.stRomBaseInfo) && JceUtil.equals(this.stRomAccountInfo, other.stRomAccountInfo) && JceUtil.equals(this.deviceInfo, other.deviceInfo)) {
            return true;
        }
        return false;
    }

    /**
     * Throws and catches its own exception, prints the trace and returns 0, so every instance gets
     * the same hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone makes a shallow copy, so the original and the copy share the same nested
     * structs.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * A null field is skipped rather than written, so a reader sees that tag as absent; the tag
     * numbers must stay in step with readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.stRomBaseInfo != null) {
            _os.write(this.stRomBaseInfo, 0);
        }
        if (this.stRomAccountInfo != null) {
            _os.write(this.stRomAccountInfo, 1);
        }
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
    }

    /**
     * Each read passes false as the required flag, so a missing tag does not raise an error. Each
     * prototype is created before its first use because the stream needs an instance to know what
     * type to decode.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_stRomBaseInfo == null) {
            cache_stRomBaseInfo = new RomBaseInfo();
        }
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);
        if (cache_stRomAccountInfo == null) {
            cache_stRomAccountInfo = new RomAccountInfo();
        }
        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new BindDeviceInfo();
        }
        this.deviceInfo = (BindDeviceInfo) _is.read(cache_deviceInfo, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        _ds.displaySimple(this.stRomAccountInfo, true);
        // Every field but the last passes true, so a separator follows each field except
        // deviceInfo.
        _ds.displaySimple(this.deviceInfo, false);
    }
}
