/*
 * Holds fourteen response fields and converts them to and from a tagged Jce stream. writeTo emits
 * them under tags 0 to 13 in declaration order, and readFrom reads the same tags back in the same
 * order, so a new field needs a new tag in both methods. The constructor takes its parameters in
 * that same tag order. display and displaySimple print every field, ending with the nested
 * PolicyParam, into a caller's StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommAppUpgradeRsp extends JceStruct implements Cloneable {

    /**
     * Tag 0; the first of the integer and long fields, which are always serialized since
     * primitives cannot be null.
     */
    public int iRet = 0;
    /**
     * String fields default to "" rather than null, so a new response still writes tags 1, 2, 5,
     * 6, 8 and 10.
     */
    public String sPackageURL = "";
    public String sText = "";
    /**
     * Sizes, release time and version are longs and go to tags 3, 4, 7 and 9 respectively.
     */
    public long iPackageSize = 0;
    public long iReleaseTime = 0;
    public String sTitle = "";
    public String sPackageMd5 = "";
    public long iVersion = 0;
    public String sPatchURL = "";
    public long iPatchSize = 0;
    public String sPatchMd5 = "";
    public int iBn = 0;
    /**
     * Starts at 1, unlike every other numeric field here which starts at 0, so a default response
     * writes 1 under tag 12.
     */
    public byte cUpgradeType = 1;
    /**
     * Starts null, so a default response omits tag 13 entirely.
     */
    public PolicyParam stPolicyParam = null;

    public String className() {
        return "TRom.CommAppUpgradeRsp";
    }

    public String fullClassName() {
        return "TRom.CommAppUpgradeRsp";
    }

    public CommAppUpgradeRsp() {
    }

    /**
     * Parameter order matches tag order 0 through 13, which keeps this list aligned with writeTo
     * and readFrom; references are stored as passed.
     */
    public CommAppUpgradeRsp(int iRet, String sPackageURL, String sText, long iPackageSize, long iReleaseTime, String sTitle, String sPackageMd5, long iVersion, String sPatchURL, long iPatchSize, String sPatchMd5, int iBn, byte cUpgradeType, PolicyParam stPolicyParam) {
        this.iRet = iRet;
        this.sPackageURL = sPackageURL;
        this.sText = sText;
        this.iPackageSize = iPackageSize;
        this.iReleaseTime = iReleaseTime;
        this.sTitle = sTitle;
        this.sPackageMd5 = sPackageMd5;
        this.iVersion = iVersion;
        this.sPatchURL = sPatchURL;
        this.iPatchSize = iPatchSize;
        this.sPatchMd5 = sPatchMd5;
        this.iBn = iBn;
        this.cUpgradeType = cUpgradeType;
        this.stPolicyParam = stPolicyParam;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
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

    public long getIPackageSize() {
        return iPackageSize;
    }

    public void setIPackageSize(long iPackageSize) {
        this.iPackageSize = iPackageSize;
    }

    public long getIReleaseTime() {
        return iReleaseTime;
    }

    public void setIReleaseTime(long iReleaseTime) {
        this.iReleaseTime = iReleaseTime;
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

    public long getIVersion() {
        return iVersion;
    }

    public void setIVersion(long iVersion) {
        this.iVersion = iVersion;
    }

    public String getSPatchURL() {
        return sPatchURL;
    }

    public void setSPatchURL(String sPatchURL) {
        this.sPatchURL = sPatchURL;
    }

    public long getIPatchSize() {
        return iPatchSize;
    }

    public void setIPatchSize(long iPatchSize) {
        this.iPatchSize = iPatchSize;
    }

    public String getSPatchMd5() {
        return sPatchMd5;
    }

    public void setSPatchMd5(String sPatchMd5) {
        this.sPatchMd5 = sPatchMd5;
    }

    public int getIBn() {
        return iBn;
    }

    public void setIBn(int iBn) {
        this.iBn = iBn;
    }

    public byte getCUpgradeType() {
        return cUpgradeType;
    }

    public void setCUpgradeType(byte cUpgradeType) {
        this.cUpgradeType = cUpgradeType;
    }

    public PolicyParam getStPolicyParam() {
        return stPolicyParam;
    }

    public void setStPolicyParam(PolicyParam stPolicyParam) {
        this.stPolicyParam = stPolicyParam;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CommAppUpgradeRsp t = (CommAppUpgradeRsp) o;
        // Checks all fourteen fields through JceUtil.equals in tag order, returning false at the
        // first differing field; a null argument returns false before the cast.
        return (JceUtil.equals(this.iRet, t.iRet))
                && (JceUtil.equals(this.sPackageURL, t.sPackageURL))
                && (JceUtil.equals(this.sText, t.sText))
                && (JceUtil.equals(this.iPackageSize, t.iPackageSize))
                && (JceUtil.equals(this.iReleaseTime, t.iReleaseTime))
                && (JceUtil.equals(this.sTitle, t.sTitle))
                && (JceUtil.equals(this.sPackageMd5, t.sPackageMd5))
                && (JceUtil.equals(this.iVersion, t.iVersion))
                && (JceUtil.equals(this.sPatchURL, t.sPatchURL))
                && (JceUtil.equals(this.iPatchSize, t.iPatchSize))
                && (JceUtil.equals(this.sPatchMd5, t.sPatchMd5))
                && (JceUtil.equals(this.iBn, t.iBn))
                && (JceUtil.equals(this.cUpgradeType, t.cUpgradeType))
                && (JceUtil.equals(this.stPolicyParam, t.stPolicyParam));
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
     * Ten fields are written on every call and the other nullable ones only when set; for example,
     * with sPatchURL and sPatchMd5 null the stream skips tags 8 and 10 but still carries tag 9,
     * iPatchSize.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        if (null != this.sPackageURL) {
            _os.write(this.sPackageURL, 1);
        }
        if (null != this.sText) {
            _os.write(this.sText, 2);
        }
        _os.write(this.iPackageSize, 3);
        _os.write(this.iReleaseTime, 4);
        if (null != this.sTitle) {
            _os.write(this.sTitle, 5);
        }
        if (null != this.sPackageMd5) {
            _os.write(this.sPackageMd5, 6);
        }
        _os.write(this.iVersion, 7);
        if (null != this.sPatchURL) {
            _os.write(this.sPatchURL, 8);
        }
        _os.write(this.iPatchSize, 9);
        if (null != this.sPatchMd5) {
            _os.write(this.sPatchMd5, 10);
        }
        _os.write(this.iBn, 11);
        // Written as a byte under tag 12; readFrom reads it back into the same byte field.
        _os.write(this.cUpgradeType, 12);
        if (null != this.stPolicyParam) {
            _os.write(this.stPolicyParam, 13);
        }
    }

    /**
     * Made once in the static block at class load and passed to the stream for tag 13 on each
     * readFrom, shared across all instances.
     */
    static PolicyParam cache_stPolicyParam;

    static {
        cache_stPolicyParam = new PolicyParam();
    }

    /**
     * Reads in the same tag order writeTo uses; each call passes false, so a stream may lack any
     * of these tags.
     */
    public void readFrom(JceInputStream _is) {
        this.iRet = _is.read(this.iRet, 0, false);
        this.sPackageURL = _is.readString(1, false);
        this.sText = _is.readString(2, false);
        this.iPackageSize = _is.read(this.iPackageSize, 3, false);
        this.iReleaseTime = _is.read(this.iReleaseTime, 4, false);
        this.sTitle = _is.readString(5, false);
        this.sPackageMd5 = _is.readString(6, false);
        this.iVersion = _is.read(this.iVersion, 7, false);
        this.sPatchURL = _is.readString(8, false);
        this.iPatchSize = _is.read(this.iPatchSize, 9, false);
        this.sPatchMd5 = _is.readString(10, false);
        this.iBn = _is.read(this.iBn, 11, false);
        // Reads tag 12 back into a byte, matching the byte that writeTo put there.
        this.cUpgradeType = _is.read(this.cUpgradeType, 12, false);
        // The cast turns the stream's general result back into PolicyParam for the field.
        this.stPolicyParam = (PolicyParam) _is.read(cache_stPolicyParam, 13, false);
    }

    /**
     * Labels each value with the field's own name so the output lines up with the declarations.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.sPackageURL, "sPackageURL");
        _ds.display(this.sText, "sText");
        _ds.display(this.iPackageSize, "iPackageSize");
        _ds.display(this.iReleaseTime, "iReleaseTime");
        _ds.display(this.sTitle, "sTitle");
        _ds.display(this.sPackageMd5, "sPackageMd5");
        _ds.display(this.iVersion, "iVersion");
        _ds.display(this.sPatchURL, "sPatchURL");
        _ds.display(this.iPatchSize, "iPatchSize");
        _ds.display(this.sPatchMd5, "sPatchMd5");
        _ds.display(this.iBn, "iBn");
        _ds.display(this.cUpgradeType, "cUpgradeType");
        _ds.display(this.stPolicyParam, "stPolicyParam");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.sPackageURL, true);
        _ds.displaySimple(this.sText, true);
        _ds.displaySimple(this.iPackageSize, true);
        _ds.displaySimple(this.iReleaseTime, true);
        _ds.displaySimple(this.sTitle, true);
        _ds.displaySimple(this.sPackageMd5, true);
        _ds.displaySimple(this.iVersion, true);
        _ds.displaySimple(this.sPatchURL, true);
        _ds.displaySimple(this.iPatchSize, true);
        _ds.displaySimple(this.sPatchMd5, true);
        _ds.displaySimple(this.iBn, true);
        _ds.displaySimple(this.cUpgradeType, true);
        // The nested record is last and so the only call given false; a field appended after it
        // must take the false and this call must change to true.
        _ds.displaySimple(this.stPolicyParam, false);
    }

}
