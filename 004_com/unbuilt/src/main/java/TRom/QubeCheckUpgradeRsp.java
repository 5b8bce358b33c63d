/*
 * Response struct describing an upgrade: a package URL, size and MD5, a patch URL, size and MD5,
 * text, title, release time, an integer version and an optional nested QubeNotifyBar. writeTo and
 * readFrom go through the eleven fields in the same order under JCE tags 0 to 10; the three int
 * fields are always written, while each string and the nested struct is skipped when null. The
 * nested struct is decoded against a static QubeNotifyBar template built on the first read and
 * shared by every instance.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QubeCheckUpgradeRsp extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.QubeCheckUpgradeRsp";
    }

    public String fullClassName() {
        return "TRom.QubeCheckUpgradeRsp";
    }

    public QubeCheckUpgradeRsp() {
    }

    /**
     * Takes all eleven fields in tag order and stores the references unchecked, so null strings or
     * a null stNotifyBar are accepted and later left out by writeTo.
     */
    public QubeCheckUpgradeRsp(
            String sPackageURL,
            String sText,
            int iPackageSize,
            String sReleaseTime,
            String sTitle,
            String sPackageMd5,
            int iVersion,
            String sPatchURL,
            int iPatchSize,
            String sPatchMd5,
            QubeNotifyBar stNotifyBar) {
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
     * Strings start empty and ints start at 0, so a default instance writes tags 0 to 9; only
     * stNotifyBar starts as null and is left out until it is set.
     */
    public String sPackageURL = "";
    public String sText = "";
    public int iPackageSize = 0;
    public String sReleaseTime = "";
    public String sTitle = "";
    public String sPackageMd5 = "";
    public int iVersion = 0;
    public String sPatchURL = "";
    public int iPatchSize = 0;
    public String sPatchMd5 = "";
    public QubeNotifyBar stNotifyBar = null;


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        QubeCheckUpgradeRsp t = (QubeCheckUpgradeRsp) o;
        // Every one of the eleven fields must match through JceUtil.equals for two responses to be
        // equal.
        return (JceUtil.equals(this.sPackageURL, t.sPackageURL))
                && (JceUtil.equals(this.sText, t.sText))
                && (JceUtil.equals(this.iPackageSize, t.iPackageSize))
                && (JceUtil.equals(this.sReleaseTime, t.sReleaseTime))
                && (JceUtil.equals(this.sTitle, t.sTitle))
                && (JceUtil.equals(this.sPackageMd5, t.sPackageMd5))
                && (JceUtil.equals(this.iVersion, t.iVersion))
                && (JceUtil.equals(this.sPatchURL, t.sPatchURL))
                && (JceUtil.equals(this.iPatchSize, t.iPatchSize))
                && (JceUtil.equals(this.sPatchMd5, t.sPatchMd5))
                && (JceUtil.equals(this.stNotifyBar, t.stNotifyBar));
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
            // Shallow copy: the clone and the original share one stNotifyBar, so editing its title
            // or brief through either is seen by both.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {

        // Tag numbers here must match those in readFrom; for example sPackageURL is tag 0 on both
        // sides, and giving it another tag on only one side would make it decode into the wrong
        // field or not at all.
        if (null != this.sPackageURL) {
            _os.write(this.sPackageURL, 0);
        }
        if (null != this.sText) {
            _os.write(this.sText, 1);
        }

        // iPackageSize, iVersion and iPatchSize at tags 2, 6 and 8 have no null case and are
        // written every time.
        _os.write(this.iPackageSize, 2);

        if (null != this.sReleaseTime) {
            _os.write(this.sReleaseTime, 3);
        }
        if (null != this.sTitle) {
            _os.write(this.sTitle, 4);
        }
        if (null != this.sPackageMd5) {
            _os.write(this.sPackageMd5, 5);
        }

        _os.write(this.iVersion, 6);

        if (null != this.sPatchURL) {
            _os.write(this.sPatchURL, 7);
        }

        _os.write(this.iPatchSize, 8);

        if (null != this.sPatchMd5) {
            _os.write(this.sPatchMd5, 9);
        }
        // The nested notify bar goes last, at tag 10, and only when it is set.
        if (null != this.stNotifyBar) {
            _os.write(this.stNotifyBar, 10);
        }

    }


    public void readFrom(JceInputStream _is) {
        // Every read here passes false for required, so a stream may leave out any of the eleven
        // tags.
        this.sPackageURL = _is.readString(0, false);

        this.sText = _is.readString(1, false);

        // The int reads pass the current value as the fallback, so a missing tag 2 leaves
        // iPackageSize as it was, 0 on a new instance.
        this.iPackageSize = _is.read(this.iPackageSize, 2, false);

        this.sReleaseTime = _is.readString(3, false);

        this.sTitle = _is.readString(4, false);

        this.sPackageMd5 = _is.readString(5, false);

        this.iVersion = _is.read(this.iVersion, 6, false);

        this.sPatchURL = _is.readString(7, false);

        this.iPatchSize = _is.read(this.iPatchSize, 8, false);

        this.sPatchMd5 = _is.readString(9, false);

        // The template is made once and kept in the static field, so later reads by any instance
        // reuse it to decode tag 10 as a QubeNotifyBar.
        if (cache_stNotifyBar == null) {
            cache_stNotifyBar = new QubeNotifyBar();
        }
        this.stNotifyBar = (QubeNotifyBar) _is.read(cache_stNotifyBar, 10, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Prints each field with its name, in the same order as the tags in the stream.
        _ds.display(this.sPackageURL, "sPackageURL");

        _ds.display(this.sText, "sText");

        _ds.display(this.iPackageSize, "iPackageSize");

        _ds.display(this.sReleaseTime, "sReleaseTime");

        _ds.display(this.sTitle, "sTitle");

        _ds.display(this.sPackageMd5, "sPackageMd5");

        _ds.display(this.iVersion, "iVersion");

        _ds.display(this.sPatchURL, "sPatchURL");

        _ds.display(this.iPatchSize, "iPatchSize");

        _ds.display(this.sPatchMd5, "sPatchMd5");

        _ds.display(this.stNotifyBar, "stNotifyBar");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        // Compact form without names; the boolean is true for every field except stNotifyBar, the
        // last one.
        _ds.displaySimple(this.sPackageURL, true);

        _ds.displaySimple(this.sText, true);

        _ds.displaySimple(this.iPackageSize, true);

        _ds.displaySimple(this.sReleaseTime, true);

        _ds.displaySimple(this.sTitle, true);

        _ds.displaySimple(this.sPackageMd5, true);

        _ds.displaySimple(this.iVersion, true);

        _ds.displaySimple(this.sPatchURL, true);

        _ds.displaySimple(this.iPatchSize, true);

        _ds.displaySimple(this.sPatchMd5, true);

        _ds.displaySimple(this.stNotifyBar, false);

    }

    /**
     * Shared static template for decoding tag 10, null until the first readFrom call.
     */
    static QubeNotifyBar cache_stNotifyBar;
}
