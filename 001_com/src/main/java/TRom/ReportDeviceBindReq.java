/*
 * Reports a device binding as two nested JCE structs: a base info at tag 0 and an account info at
 * tag 1. writeTo serializes each nested struct only when it is set. readFrom decodes them back
 * using static prototype instances that tell the stream which struct type each tag holds.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * @brief 绑定信息上报消息
 */
public final class ReportDeviceBindReq extends JceStruct
        implements Cloneable {

    public RomBaseInfo stRomBaseInfo = null;
    public RomAccountInfo stRomAccountInfo = null;

    public ReportDeviceBindReq() {
    }

    /**
     * Both structs are stored by reference, so later changes to them alter what this request
     * serializes.
     */
    public ReportDeviceBindReq(RomBaseInfo stRomBaseInfo,
            RomAccountInfo stRomAccountInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
        this.stRomAccountInfo = stRomAccountInfo;
    }

    /**
     * This method returns the nominal value of stRomBaseInfo.
     * 
     * @return stRomBaseInfo
     */
    public RomBaseInfo getStRomBaseInfo() {
        return stRomBaseInfo;
    }

    /**
     * This method sets the value to the member attribute stRomBaseInfo .
     *
     * 
     * @param stRomBaseInfo
     *            stRomBaseInfo
     */
    public void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
        this.stRomBaseInfo = stRomBaseInfo;
    }

    /**
     * This method returns the nominal value of stRomAccountInfo.
     * 
     * @return stRomAccountInfo
     */
    public RomAccountInfo getStRomAccountInfo() {
        return stRomAccountInfo;
    }

    /**
     * This method sets the value to the member attribute stRomAccountInfo .
     *
     * 
     * @param stRomAccountInfo
     *            stRomAccountInfo
     */
    public void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
        this.stRomAccountInfo = stRomAccountInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportDeviceBindReq t = (ReportDeviceBindReq) o;
        // Compares the base info and then the account info through JceUtil.equals.
        return (JceUtil.equals(this.stRomBaseInfo, t.stRomBaseInfo))
                && (JceUtil.equals(this.stRomAccountInfo, t.stRomAccountInfo));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * The clone is shallow: it points at the same RomBaseInfo and RomAccountInfo objects as the
     * source.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // A null nested struct is omitted, so the reader finds that tag missing.
        if (null != this.stRomBaseInfo) {
            _os.write(this.stRomBaseInfo, 0);
        }

        if (null != this.stRomAccountInfo) {
            _os.write(this.stRomAccountInfo, 1);
        }

    }

    /**
     * Created once when the class loads; they serve only as type templates for readFrom and are
     * shared by every instance.
     */
    static RomBaseInfo cache_stRomBaseInfo = new RomBaseInfo();
    static RomAccountInfo cache_stRomAccountInfo = new RomAccountInfo();

    public void readFrom(JceInputStream _is) {
        // The cast is needed because the stream returns a general struct, and the tags 0 and 1
        // here must match the ones in writeTo.
        this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0,
                false);

        this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1,
                false);

    }

    public String className() {
        return "TRom.ReportDeviceBindReq";
    }

    public String fullClassName() {
        return "TRom.ReportDeviceBindReq";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stRomBaseInfo, "stRomBaseInfo");
        _ds.display(this.stRomAccountInfo, "stRomAccountInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stRomBaseInfo, true);
        // Only the last field passes false.
        _ds.displaySimple(this.stRomAccountInfo, false);
    }

}
