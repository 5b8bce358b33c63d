package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * @brief 下载安装结果上报消息
 */
public final class ReportReq extends JceStruct implements
        Cloneable {

    /**
     * 设备信息
     */
    public RomBaseInfo stUserInfo = null;

    /**
     * 下载安装结果
     */
    public int iDownloadResult = 0;

    /**
     * 是否是增量包
     */
    public byte cIncPackage = 0;

    /**
     * 拉取包的URL
     */
    public String sPackageUrl = "";

    /**
     * 失败时的详情
     */
    public String sDetailInfo = "";

    public ReportReq() {
    }

    public ReportReq(RomBaseInfo stUserInfo, int iDownloadResult,
            byte cIncPackage, String sPackageUrl, String sDetailInfo) {
        this.stUserInfo = stUserInfo;
        this.iDownloadResult = iDownloadResult;
        this.cIncPackage = cIncPackage;
        this.sPackageUrl = sPackageUrl;
        this.sDetailInfo = sDetailInfo;
    }

    /**
     * This method returns the nominal value of 设备信息.
     * 
     * @return 设备信息
     */
    public RomBaseInfo getStUserInfo() {
        return stUserInfo;
    }

    /**
     * This method sets the value to the member attribute 设备信息 .
     * 
     * 
     * @param stUserInfo
     *            设备信息
     */
    public void setStUserInfo(RomBaseInfo stUserInfo) {
        this.stUserInfo = stUserInfo;
    }

    /**
     * This method returns the nominal value of 下载安装结果.
     * 
     * @return 下载安装结果
     */
    public int getIDownloadResult() {
        return iDownloadResult;
    }

    /**
     * This method sets the value to the member attribute 下载安装结果 .
     * 
     * 
     * @param iDownloadResult
     *            下载安装结果
     */
    public void setIDownloadResult(int iDownloadResult) {
        this.iDownloadResult = iDownloadResult;
    }

    /**
     * This method returns the nominal value of 是否是增量包.
     * 
     * @return 是否是增量包
     */
    public byte getCIncPackage() {
        return cIncPackage;
    }

    /**
     * This method sets the value to the member attribute 是否是增量包 .
     * 
     * 
     * @param cIncPackage
     *            是否是增量包
     */
    public void setCIncPackage(byte cIncPackage) {
        this.cIncPackage = cIncPackage;
    }

    /**
     * This method returns the nominal value of 拉取包的URL.
     * 
     * @return 拉取包的URL
     */
    public String getSPackageUrl() {
        return sPackageUrl;
    }

    /**
     * This method sets the value to the member attribute 拉取包的URL .
     * 
     * 
     * @param sPackageUrl
     *            拉取包的URL
     */
    public void setSPackageUrl(String sPackageUrl) {
        this.sPackageUrl = sPackageUrl;
    }

    /**
     * This method returns the nominal value of 失败时的详情.
     * 
     * @return 失败时的详情
     */
    public String getSDetailInfo() {
        return sDetailInfo;
    }

    /**
     * This method sets the value to the member attribute 失败时的详情 .
     * 
     * 
     * @param sDetailInfo
     *            失败时的详情
     */
    public void setSDetailInfo(String sDetailInfo) {
        this.sDetailInfo = sDetailInfo;
    }

    /**
     * Equal when all five fields match through JceUtil.equals; a null argument gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ReportReq t = (ReportReq) o;
        return (JceUtil.equals(this.stUserInfo, t.stUserInfo))
                && (JceUtil.equals(this.iDownloadResult, t.iDownloadResult))
                && (JceUtil.equals(this.cIncPackage, t.cIncPackage))
                && (JceUtil.equals(this.sPackageUrl, t.sPackageUrl))
                && (JceUtil.equals(this.sDetailInfo, t.sDetailInfo));
    }

    /**
     * Every call prints a stack trace and returns 0, so all instances share one hash value.
     */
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
     * Shallow copy: the clone shares the same stUserInfo object with the original.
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

    /**
     * iDownloadResult and cIncPackage are primitives and always written; the struct and the two
     * strings under tags 0, 3 and 4 are skipped when null. Tag numbers must match readFrom.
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

    /**
     * Created on the first readFrom and then shared by all instances as the type template for tag
     * 0.
     */
    static RomBaseInfo cache_stUserInfo;

    public void readFrom(JceInputStream _is) {
        if (null == cache_stUserInfo) {
            cache_stUserInfo = new RomBaseInfo();
        }
        this.stUserInfo = (RomBaseInfo) _is.read(cache_stUserInfo, 0, false);

        // Passing the current field value as the default keeps it when tag 1 or tag 2 is absent
        // from the stream.
        this.iDownloadResult = _is.read(this.iDownloadResult, 1, false);

        this.cIncPackage = _is.read(this.cIncPackage, 2, false);

        // The strings at tags 3 and 4 are read as optional, so their absence does not stop
        // decoding.
        this.sPackageUrl = _is.readString(3, false);

        this.sDetailInfo = _is.readString(4, false);

    }

    public String className() {
        return "TRom.ReportReq";
    }

    public String fullClassName() {
        return "TRom.ReportReq";
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.stUserInfo, "stUserInfo");
        _ds.display(this.iDownloadResult, "iDownloadResult");
        _ds.display(this.cIncPackage, "cIncPackage");
        _ds.display(this.sPackageUrl, "sPackageUrl");
        _ds.display(this.sDetailInfo, "sDetailInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.stUserInfo, true);
        _ds.displaySimple(this.iDownloadResult, true);
        _ds.displaySimple(this.cIncPackage, true);
        _ds.displaySimple(this.sPackageUrl, true);
        // The last field passes false and the others true; keep that pattern when a field is
        // added.
        _ds.displaySimple(this.sDetailInfo, false);
    }

}
