/*
 * Carries a software upgrade answer and moves it to and from the JCE binary form: where to fetch
 * the full package and the patch, their sizes and MD5 values, the version, the release time, the
 * prompt text and an optional status-bar notice. writeTo and readFrom tie each of the eleven
 * fields to a fixed tag from 0 to 10, and both ends of the link must keep those tags, because the
 * tag identifies a value. Reading the nested notice goes through a static template object shared
 * by every instance. display and displaySimple render the same fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 软件升级信息的下发
 */
public final class QubeCheckUpgradeRsp extends JceStruct
    implements Cloneable {

    /**
     * Template handed to the stream when tag 10 is read, so the reader knows which struct type to
     * build; it is created on the first readFrom and then shared by every instance of this class.
     */
    static QubeNotifyBar cache_stNotifyBar;

    //全量升级包下载地址
    public String sPackageURL;

    //更新提示
    public String sText;

    //全量包文件大小
    public int iPackageSize;

    //发布时间
    public String sReleaseTime;

    //升级内容摘要
    public String sTitle;

    //全量包的MD5值
    public String sPackageMd5;

    //软件版本号
    public int iVersion;

    //增量包升级地址
    public String sPatchURL;

    //增量包大小
    public int iPatchSize;

    //增量包md5值
    public String sPatchMd5;

    /**
     * Optional nested notice; the default constructor leaves it null, and writeTo then leaves tag
     * 10 out entirely.
     */
    public QubeNotifyBar stNotifyBar;

    /**
     * Strings start empty rather than null, so writeTo emits them: a freshly built object writes
     * tags 0 through 9, with empty strings and zero ints, but not tag 10.
     */
    public QubeCheckUpgradeRsp()
    {
        sPackageURL = "";
        sText = "";
        iPackageSize = 0;
        sReleaseTime = "";
        sTitle = "";
        sPackageMd5 = "";
        iVersion = 0;
        sPatchURL = "";
        iPatchSize = 0;
        sPatchMd5 = "";
        stNotifyBar = null;
    }

    /**
     * Stores each argument as given; a null string passed here is later skipped by writeTo instead
     * of being written.
     */
    public QubeCheckUpgradeRsp(String sPackageURL, String sText, int iPackageSize, String sReleaseTime, String sTitle, String sPackageMd5, int iVersion, String sPatchURL, int iPatchSize, String sPatchMd5, QubeNotifyBar stNotifyBar)
    {
        this.sPackageURL = sPackageURL;
        this.sText = sText;
        this.iPackageSize = iPackageSize;
        this.sReleaseTime = sReleaseTime;
        this.sTitle = sTitle;
        this.sPackageMd5 = sPackageMd5;
        this.iVersion = iVersion;
        this.sPatchURL = sPatchURL;
        this.iPatchSize = iPatchSize;
        this.sPatchMd5 = sPatchMd5;
        this.stNotifyBar = stNotifyBar;
    }

    /**
     * Both names are literal strings, so renaming or moving the class means editing them by hand.
     */
    public String className() {
        return "TRom.QubeCheckUpgradeRsp";
    }

    public String fullClassName() {
        return "TRom.QubeCheckUpgradeRsp";
    }

    public String getSPackageURL() {
        return sPackageURL;
    }

    public void setSPackageURL(String sPackageURL) {
        this.sPackageURL = sPackageURL;
    }

    public String getSText() {
        return sText;
    }

    public void setSText(String sText) {
        this.sText = sText;
    }

    public int getIPackageSize() {
        return iPackageSize;
    }

    public void setIPackageSize(int iPackageSize) {
        this.iPackageSize = iPackageSize;
    }

    public String getSReleaseTime() {
        return sReleaseTime;
    }

    public void setSReleaseTime(String sReleaseTime) {
        this.sReleaseTime = sReleaseTime;
    }

    public String getSTitle() {
        return sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSPackageMd5() {
        return sPackageMd5;
    }

    public void setSPackageMd5(String sPackageMd5) {
        this.sPackageMd5 = sPackageMd5;
    }

    public int getIVersion() {
        return iVersion;
    }

    public void setIVersion(int iVersion) {
        this.iVersion = iVersion;
    }

    public String getSPatchURL() {
        return sPatchURL;
    }

    public void setSPatchURL(String sPatchURL) {
        this.sPatchURL = sPatchURL;
    }

    public int getIPatchSize() {
        return iPatchSize;
    }

    public void setIPatchSize(int iPatchSize) {
        this.iPatchSize = iPatchSize;
    }

    public String getSPatchMd5() {
        return sPatchMd5;
    }

    public void setSPatchMd5(String sPatchMd5) {
        this.sPatchMd5 = sPatchMd5;
    }

    public QubeNotifyBar getStNotifyBar() {
        return stNotifyBar;
    }

    public void setStNotifyBar(QubeNotifyBar stNotifyBar) {
        this.stNotifyBar = stNotifyBar;
    }

    /**
     * Compares all eleven fields through JceUtil.equals, the nested notice included, so two
     * responses are equal only when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        QubeCheckUpgradeRsp t = (QubeCheckUpgradeRsp) o;
        return (
                JceUtil.equals(sPackageURL, t.sPackageURL) &&
                JceUtil.equals(sText, t.sText) &&
                JceUtil.equals(iPackageSize, t.iPackageSize) &&
                JceUtil.equals(sReleaseTime, t.sReleaseTime) &&
                JceUtil.equals(sTitle, t.sTitle) &&
                JceUtil.equals(sPackageMd5, t.sPackageMd5) &&
                JceUtil.equals(iVersion, t.iVersion) &&
                JceUtil.equals(sPatchURL, t.sPatchURL) &&
                JceUtil.equals(iPatchSize, t.iPatchSize) &&
                JceUtil.equals(sPatchMd5, t.sPatchMd5) &&
                JceUtil.equals(stNotifyBar, t.stNotifyBar)
        );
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
     * Object.clone copies fields one level deep, so the copy and the original share the same
     * QubeNotifyBar instance, and a change to that notice through one is seen through the other.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            assert false; // impossible
        }
        return o;
    }

    /**
     * The three ints are always written, even when zero, while each string and the notice is
     * written only if non-null, so a reader may find string tags missing.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != sPackageURL) {
            _os.write(sPackageURL, 0);
        }
        if (null != sText) {
            _os.write(sText, 1);
        }
        _os.write(iPackageSize, 2);
        if (null != sReleaseTime) {
            _os.write(sReleaseTime, 3);
        }
        if (null != sTitle) {
            _os.write(sTitle, 4);
        }
        if (null != sPackageMd5) {
            _os.write(sPackageMd5, 5);
        }
        _os.write(iVersion, 6);
        if (null != sPatchURL) {
            _os.write(sPatchURL, 7);
        }
        _os.write(iPatchSize, 8);
        if (null != sPatchMd5) {
            _os.write(sPatchMd5, 9);
        }
        if (null != stNotifyBar) {
            _os.write(stNotifyBar, 10);
        }
    }

    /**
     * Every tag is read as optional; for the int fields the current value is passed in as the
     * default, so an absent tag 2, 6 or 8 leaves that field as it was.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        sPackageURL = _is.readString(0, false);
        sText = _is.readString(1, false);
        iPackageSize = _is.read(iPackageSize, 2, false);
        sReleaseTime = _is.readString(3, false);
        sTitle = _is.readString(4, false);
        sPackageMd5 = _is.readString(5, false);
        iVersion = _is.read(iVersion, 6, false);
        sPatchURL = _is.readString(7, false);
        iPatchSize = _is.read(iPatchSize, 8, false);
        sPatchMd5 = _is.readString(9, false);
        // Build the shared template only once; later reads reuse it.
        if (null == cache_stNotifyBar) {
            cache_stNotifyBar = new QubeNotifyBar();
        }
        stNotifyBar = (QubeNotifyBar) _is.read(cache_stNotifyBar, 10, false);
    }

    /**
     * Writes each field with its name at the given indent level, in tag order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sPackageURL, "sPackageURL");
        _ds.display(sText, "sText");
        _ds.display(iPackageSize, "iPackageSize");
        _ds.display(sReleaseTime, "sReleaseTime");
        _ds.display(sTitle, "sTitle");
        _ds.display(sPackageMd5, "sPackageMd5");
        _ds.display(iVersion, "iVersion");
        _ds.display(sPatchURL, "sPatchURL");
        _ds.display(iPatchSize, "iPatchSize");
        _ds.display(sPatchMd5, "sPatchMd5");
        _ds.display(stNotifyBar, "stNotifyBar");
    }

    /**
     * Prints values only, without names; the flag is false only on the last field, so a field
     * added after stNotifyBar must take false and stNotifyBar must then take true.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sPackageURL, true);
        _ds.displaySimple(sText, true);
        _ds.displaySimple(iPackageSize, true);
        _ds.displaySimple(sReleaseTime, true);
        _ds.displaySimple(sTitle, true);
        _ds.displaySimple(sPackageMd5, true);
        _ds.displaySimple(iVersion, true);
        _ds.displaySimple(sPatchURL, true);
        _ds.displaySimple(iPatchSize, true);
        _ds.displaySimple(sPatchMd5, true);
        _ds.displaySimple(stNotifyBar, false);
    }

}
