/*
 * Returns an account string at JCE tag 0 and an int account type at tag 1, both optional on read.
 * The fields are declared at the bottom of the class, after the methods. writeTo, readFrom,
 * display and displaySimple all handle the two fields in tag order.
 */
package TRom;

import com.qq.taf.jce.JceUtil;

public final class RomGetAccountRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

    public RomGetAccountRsp() {
    }

    public RomGetAccountRsp(String sAccount, int eRomAccountType) {
        this.sAccount = sAccount;
        this.eRomAccountType = eRomAccountType;
    }

    public String className() {
        return "TRom.RomGetAccountRsp";
    }

    public String fullClassName() {
        return "TRom.RomGetAccountRsp";
    }

    public String getSAccount() {
        return sAccount;
    }

    public void setSAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public int getERomAccountType() {
        return eRomAccountType;
    }

    public void setERomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        RomGetAccountRsp other = (RomGetAccountRsp) o;
        return (JceUtil.equals(this.sAccount, other.sAccount)) && (JceUtil.equals(this.eRomAccountType, other.eRomAccountType));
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

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        // A null account string is left out, so its tag is absent. The type is always written,
        // including 0.
        if (null != this.sAccount) {
            _os.write(sAccount, 0);
        }
        _os.write(eRomAccountType, 1);
    }

    @Override
    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        this.sAccount = _is.readString(0, false);
        // Only the int read passes a fallback. A missing tag 1 keeps eRomAccountType as it was,
        // which is 0 on a new instance.
        this.eRomAccountType = _is.read(eRomAccountType, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(sAccount, "sAccount");
        _ds.display(eRomAccountType, "eRomAccountType");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(sAccount, true);
        _ds.displaySimple(eRomAccountType, false);
    }

    static int cache_eRomAccountType;

    public String sAccount = "";
    /**
     * Starts at a literal 0 rather than at a named enum constant as the other structs' enum fields
     * do, so a fresh reply serializes type 0.
     */
    public int eRomAccountType = 0;
}
