/*
 * Carries a report made of a nested RomBaseInfo, an int result code, a byte flag and two strings,
 * encoded as JCE tags 0 to 4. writeTo always sends the int and the byte, and sends the struct and
 * the strings only when they are non-null. readFrom reads the same tags in the same order and
 * decodes tag 0 through a lazily created static RomBaseInfo template.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReportReq extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.ReportReq";
    }

    public String fullClassName() {
        return "TRom.ReportReq";
    }

    /**
     * Nested struct under tag 0. It is null by default, which leaves tag 0 out of the output.
     */
    public RomBaseInfo stUserInfo;
    public int iDownloadResult;
    /**
     * Byte flag under tag 2; the code attaches no meaning to particular values.
     */
    public byte cIncPackage;
    public String sPackageUrl;
    public String sDetailInfo;

    /**
     * Both strings start empty rather than null, so they are still written. Only the null
     * stUserInfo is skipped, so a fresh instance emits tags 1 to 4.
     */
    public ReportReq() {
        this.stUserInfo = null;
        this.iDownloadResult = 0;
        this.cIncPackage = 0;
        this.sPackageUrl = "";
        this.sDetailInfo = "";
    }

    /**
     * References are stored as given. Passing null for a string drops its tag on write.
     */
    public ReportReq(RomBaseInfo stUserInfo, int iDownloadResult, byte cIncPackage, String sPackageUrl, String sDetailInfo) {
        this.stUserInfo = stUserInfo;
        this.iDownloadResult = iDownloadResult;
        this.cIncPackage = cIncPackage;
        this.sPackageUrl = sPackageUrl;
        this.sDetailInfo = sDetailInfo;
    }

    public RomBaseInfo getStUserInfo() {
        return stUserInfo;
    }

    public void setStUserInfo(RomBaseInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    public int getIDownloadResult() {
        return iDownloadResult;
    }

    public void setIDownloadResult(int iDownloadResult) {
        this.iDownloadResult = iDownloadResult;
    }

    public byte getCIncPackage() {
        return cIncPackage;
    }

    public void setCIncPackage(byte cIncPackage) {
        this.cIncPackage = cIncPackage;
    }

    public String getSPackageUrl() {
        return sPackageUrl;
    }

    public void setSPackageUrl(String sPackageUrl) {
        this.sPackageUrl = sPackageUrl;
    }

    public String getSDetailInfo() {
        return sDetailInfo;
    }

    public void setSDetailInfo(String sDetailInfo) {
        this.sDetailInfo = sDetailInfo;
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        ReportReq t = (ReportReq) o;
        return (
                JceUtil.equals(this.stUserInfo, t.stUserInfo)
                        && JceUtil.equals(this.iDownloadResult, t.iDownloadResult)
                        && JceUtil.equals(this.cIncPackage, t.cIncPackage)
                        && JceUtil.equals(this.sPackageUrl, t.sPackageUrl)
                        && JceUtil.equals(this.sDetailInfo, t.sDetailInfo)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone shares the original's RomBaseInfo instance.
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

    /**
     * Tags go out in order 0 to 4, with gaps where values are null. For example, a null stUserInfo
     * and a null sDetailInfo produce tags 1, 2 and 3.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.stUserInfo) {
            _os.write(this.stUserInfo, 0);
        }
        _os.write(this.iDownloadResult, 1);
        _os.write(this.cIncPackage, 2);
        if (null != this.sPackageUrl) {
            _os.write(this.sPackageUrl, 3);
        }
        if (null != this.sDetailInfo) {
            _os.write(this.sDetailInfo, 4);
        }
    }

    static int cache_iDownloadResult;
    static RomBaseInfo cache_stUserInfo;

    /**
     * The RomBaseInfo template is created once and passed to the stream as the type to decode
     * under tag 0. The int and the byte keep their current values if their tags are absent.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_stUserInfo) {
            cache_stUserInfo = new RomBaseInfo();
        }
        this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);
        this.iDownloadResult = _is.read(this.iDownloadResult, 1, false);
        this.cIncPackage = _is.read(this.cIncPackage, 2, false);
        this.sPackageUrl = _is.readString(3, false);
        this.sDetailInfo = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");
        _ds.display(this.iDownloadResult, "iDownloadResult");
        _ds.display(this.cIncPackage, "cIncPackage");
        _ds.display(this.sPackageUrl, "sPackageUrl");
        _ds.display(this.sDetailInfo, "sDetailInfo");
    }

    /**
     * Values only. sDetailInfo, the last value, is the one passed false, so no separator follows
     * it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stUserInfo, true);
        _ds.displaySimple(this.iDownloadResult, true);
        _ds.displaySimple(this.cIncPackage, true);
        _ds.displaySimple(this.sPackageUrl, true);
        _ds.displaySimple(this.sDetailInfo, false);
    }
}
