/*
 * Holds five reply fields and moves them to and from a tagged Jce stream. writeTo puts each field
 * under a fixed tag from 0 to 4, and readFrom reads the same tags back into the same fields, so a
 * round trip only restores a record while both methods agree on tag numbers and types. display and
 * displaySimple write the same fields, in the same order, into a caller's StringBuilder.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUpgradeRsp extends JceStruct implements Cloneable {

    public int iRet = 0;
    public int iType = 0;
    /**
     * Strings default to "" rather than null, so writeTo still emits tags 2 and 4 for a new
     * record; only an explicit null drops them.
     */
    public String sUpgradeInfo = "";
    /**
     * vData alone starts null, so a default-constructed record writes tags 0, 1, 2 and 4 but not
     * 3.
     */
    public byte[] vData = null;
    public String sMD5 = "";

    public String className() {
        return "TRom.CheckUpgradeRsp";
    }

    public String fullClassName() {
        return "TRom.CheckUpgradeRsp";
    }

    public CheckUpgradeRsp() {
    }

    /**
     * Keeps the given references as passed; a null string or array here makes writeTo leave out
     * that field's tag.
     */
    public CheckUpgradeRsp(int iRet, int iType, String sUpgradeInfo, byte[] vData, String sMD5) {
        this.iRet = iRet;
        this.iType = iType;
        this.sUpgradeInfo = sUpgradeInfo;
        this.vData = vData;
        this.sMD5 = sMD5;
    }

    public int getIRet() {
        return iRet;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public String getSUpgradeInfo() {
        return sUpgradeInfo;
    }

    public void setSUpgradeInfo(String sUpgradeInfo) {
        this.sUpgradeInfo = sUpgradeInfo;
    }

    public byte[] getVData() {
        return vData;
    }

    public void setVData(byte[] vData) {
        this.vData = vData;
    }

    public String getSMD5() {
        return sMD5;
    }

    public void setSMD5(String sMD5) {
        this.sMD5 = sMD5;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CheckUpgradeRsp t = (CheckUpgradeRsp) o;
        // Compares field by field through JceUtil.equals in declaration order and stops at the
        // first mismatch; a null argument returns false before the cast.
        return (JceUtil.equals(this.iRet, t.iRet))
                && (JceUtil.equals(this.iType, t.iType))
                && (JceUtil.equals(this.sUpgradeInfo, t.sUpgradeInfo))
                && (JceUtil.equals(this.vData, t.vData))
                && (JceUtil.equals(this.sMD5, t.sMD5));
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
     * Primitive fields are written every time, reference fields only when non-null; with vData and
     * sMD5 both null, for example, the stream carries tags 0, 1 and 2 only.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iRet, 0);
        _os.write(this.iType, 1);
        if (null != this.sUpgradeInfo) {
            _os.write(this.sUpgradeInfo, 2);
        }
        if (null != this.vData) {
            _os.write(this.vData, 3);
        }
        if (null != this.sMD5) {
            _os.write(this.sMD5, 4);
        }
    }

    /**
     * Filled once in the static block when the class loads, before any readFrom call, and passed
     * to the stream for tag 3 on every read; the array the stream returns becomes vData.
     */
    static byte[] cache_vData;

    static {
        cache_vData = new byte[1];
        cache_vData[0] = 0;
    }

    public void readFrom(JceInputStream _is) {
        // Each read uses the tag that writeTo used for the same field and passes false, so none of
        // these tags is required in the stream.
        this.iRet = _is.read(this.iRet, 0, false);
        this.iType = _is.read(this.iType, 1, false);
        this.sUpgradeInfo = _is.readString(2, false);
        this.vData = _is.read(cache_vData, 3, false);
        this.sMD5 = _is.readString(4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iRet, "iRet");
        _ds.display(this.iType, "iType");
        _ds.display(this.sUpgradeInfo, "sUpgradeInfo");
        _ds.display(this.vData, "vData");
        _ds.display(this.sMD5, "sMD5");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRet, true);
        _ds.displaySimple(this.iType, true);
        _ds.displaySimple(this.sUpgradeInfo, true);
        _ds.displaySimple(this.vData, true);
        // Every field but the last is passed true and the last one false; keep that pattern when a
        // field is appended.
        _ds.displaySimple(this.sMD5, false);
    }

}
