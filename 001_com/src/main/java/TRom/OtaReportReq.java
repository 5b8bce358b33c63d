/*
 * Carries an upgrade report: the user's base info, a report type code, a raw byte payload and a
 * business name, as a JCE struct on tags 0 to 3. writeTo always writes the type and skips any
 * reference field that is null. readFrom reads every tag as optional, first building the static
 * templates cache_stUserInfo and cache_vData on its first call so that the stream knows which
 * types to decode.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 升级上报请求数据
 **/
public final class OtaReportReq extends JceStruct implements Cloneable {

    /**
     * 用户的基本信息
     **/
    public TRom.RomBaseInfo stUserInfo;

    /**
     * 上报的类型
     **/
    public int eReportType;

    /**
     * 上报的信息
     **/
    public byte[] vData;

    /**
     * 业务名称
     **/
    public String sBuss;

    public String className() {
        return "TRom.OtaReportReq";
    }

    public String fullClassName() {
        return "TRom.OtaReportReq";
    }

    /**
     * The business name defaults to "rom"; the user info and the payload start as null, so writeTo
     * leaves them out until they are set.
     */
    public OtaReportReq() {
        this.stUserInfo = null;
        this.eReportType = 0;
        this.vData = null;
        this.sBuss = "rom";
    }

    /**
     * Takes the four values as given; any null among the reference arguments is later skipped by
     * writeTo.
     */
    public OtaReportReq(
            TRom.RomBaseInfo stUserInfo
            , int eReportType
            , byte[] vData
            , String sBuss
    ) {
        this.stUserInfo = stUserInfo;
        this.eReportType = eReportType;
        this.vData = vData;
        this.sBuss = sBuss;
    }

    public TRom.RomBaseInfo getStUserInfo() {
        return this.stUserInfo;
    }

    public void setStUserInfo(TRom.RomBaseInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public int getEReportType() {
        return this.eReportType;
    }

    public void setEReportType(int eReportType) {
        this.eReportType = eReportType;
    }

    public byte[] getVData() {
        return this.vData;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    public String getSBuss() {
        return this.sBuss;
    }

    public void setSBuss(String sBuss) {
        this.sBuss = sBuss;
    }

    /**
     * All four fields must match through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;

        OtaReportReq t = (OtaReportReq) o;
        return (
                JceUtil.equals(this.stUserInfo, t.stUserInfo)
                        && JceUtil.equals(this.eReportType, t.eReportType)
                        && JceUtil.equals(this.vData, t.vData)
                        && JceUtil.equals(this.sBuss, t.sBuss)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Tag 1 is the only tag written unconditionally; tags 0, 2 and 3 appear only for non-null
     * fields, so a reader may see any subset of them.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 0);
        }
        _os.write(this.eReportType, 1);
        if (null != this.vData) {
            _os.write(this.vData, 2);
        }
        if (null != this.sBuss) {
            _os.write(this.sBuss, 3);
        }
    }

    /**
     * Type templates shared by all instances, created lazily inside readFrom instead of when the
     * class loads.
     */
    static TRom.RomBaseInfo cache_stUserInfo;
    static byte[] cache_vData;

    public void readFrom(JceInputStream _is) {
        if (null == cache_stUserInfo) {
            cache_stUserInfo = new TRom.RomBaseInfo();
        }
        // The cached RomBaseInfo is the template that tells the stream which struct type sits on
        // tag 0.
        this.stUserInfo = (TRom.RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
        // The current eReportType is the fallback, so a missing tag 1 keeps the prior value.
        this.eReportType = _is.read(this.eReportType, 1, false);
        // A one-element array holding a single zero byte, passed to read as the byte-array
        // template for tag 2.
        if (null == cache_vData) {
            cache_vData = new byte[1];
            byte defaultByte = (byte) 0;
            cache_vData[0] = defaultByte;
        }
        this.vData = _is.read(cache_vData, 2, false);
        // sBuss is replaced by whatever readString returns for tag 3; no fallback is passed, so
        // the "rom" default is not kept the way the int field keeps its value.
        this.sBuss = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");
        _ds.display(this.eReportType, "eReportType");
        _ds.display(this.vData, "vData");
        _ds.display(this.sBuss, "sBuss");
    }

    /**
     * Only the last field, sBuss, passes false for the separator flag.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stUserInfo, true);
        _ds.displaySimple(this.eReportType, true);
        _ds.displaySimple(this.vData, true);
        _ds.displaySimple(this.sBuss, false);
    }
}
