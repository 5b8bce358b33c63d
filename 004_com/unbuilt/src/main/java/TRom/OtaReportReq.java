/*
 * Request struct carrying a RomBaseInfo, an integer report type, a raw byte payload and a string,
 * encoded under JCE tags 0 to 3. writeTo always writes the integer at tag 1 but drops each of the
 * other fields when it is null; readFrom reads the four tags in the same order, using lazily
 * created static templates for the nested struct and the byte array. Comparison, cloning and
 * display all follow that same field order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OtaReportReq extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.OtaReportReq";
    }

    public String fullClassName() {
        return "TRom.OtaReportReq";
    }

    public OtaReportReq() {
    }

    /**
     * Stores the given references as they are; vData is not copied, so later changes to the
     * caller's array show in this request.
     */
    public OtaReportReq(
            RomBaseInfo stUserInfo,
            int eReportType,
            byte[] vData,
            String sBuss) {
        this.stUserInfo = stUserInfo;
        this.eReportType = eReportType;
        this.vData = vData;
        this.sBuss = sBuss;
    }

    public RomBaseInfo getStUserInfo() {
        return stUserInfo;
    }

    public void setStUserInfo(RomBaseInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public int getEReportType() {
        return eReportType;
    }

    public void setEReportType(int eReportType) {
        this.eReportType = eReportType;
    }

    public byte[] getVData() {
        return vData;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    public String getSBuss() {
        return sBuss;
    }

    public void setSBuss(String sBuss) {
        this.sBuss = sBuss;
    }

    public RomBaseInfo stUserInfo = null;
    public int eReportType = 0;
    public byte[] vData = null;
    /**
     * sBuss defaults to "rom" rather than empty, so a request built with the no-argument
     * constructor sends that value under tag 3.
     */
    public String sBuss = "rom";


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        OtaReportReq t = (OtaReportReq) o;
        return (JceUtil.equals(this.stUserInfo, t.stUserInfo))
                && (JceUtil.equals(this.eReportType, t.eReportType))
                && (JceUtil.equals(this.vData, t.vData))
                && (JceUtil.equals(this.sBuss, t.sBuss));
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
            // Shallow copy: the clone shares stUserInfo and the vData array with the original, so
            // writing into the array through either object is visible in both.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {

        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 0);
        }
        // An int has no null case, so tag 1 is written every time, even when eReportType is 0.
        _os.write(this.eReportType, 1);

        if (null != this.vData) {
            _os.write(this.vData, 2);
        }
        if (null != this.sBuss) {
            _os.write(this.sBuss, 3);
        }

    }


    public void readFrom(JceInputStream _is) {
        // cache_stUserInfo is built on the first read and then shared as the template that makes
        // the reader decode tag 0 as a RomBaseInfo.
        if (cache_stUserInfo == null) {
            cache_stUserInfo = new RomBaseInfo();
        }
        this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);

        // The current value is passed as the first argument, serving as the fallback when tag 1 is
        // absent, which is 0 on a new instance.
        this.eReportType = _is.read(this.eReportType, 1, false);

        if (cache_vData == null) {
            // A one-element byte array acts as the template that makes the reader decode tag 2 as
            // bytes.
            cache_vData = (byte[]) new byte [1];
            byte firstByte = 0;
            ((byte[]) cache_vData)[0] = firstByte;
        }
        this.vData = (byte[]) _is.read(cache_vData, 2, false);

        // sBuss is read with required set to false, like every other field here.
        this.sBuss = _is.readString(3, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");

        _ds.display(this.eReportType, "eReportType");

        _ds.display(this.vData, "vData");

        _ds.display(this.sBuss, "sBuss");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.stUserInfo, true);

        _ds.displaySimple(this.eReportType, true);

        _ds.displaySimple(this.vData, true);

        _ds.displaySimple(this.sBuss, false);

    }

    static int cache_eReportType;
    /**
     * Static templates shared by every instance and created on the first readFrom call.
     */
    static RomBaseInfo cache_stUserInfo;
    static byte[] cache_vData;
}
