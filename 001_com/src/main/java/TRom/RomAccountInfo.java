/*
 * Describes one account and its token as a JCE struct of six tagged fields: account, token,
 * account type, token type, token app id and union id, at tags 0 to 5. writeTo always writes the
 * three ints but writes only the non-null strings. readFrom reads every tag as optional. equals
 * compares all six fields, token included.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable {

    public String sAccount = "";
    public String sAccountToken = "";
    /**
     * Stored as a plain int rather than an enum object, so any value can be set, and writeTo sends
     * it unchecked.
     */
    public int eRomAccountType = 0;
    /**
     * Defaults to the int value of E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2 rather than 0, so a fresh
     * instance already names that token type.
     */
    public int eRomTokenType = E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();
    public int iTokenAppId = 0;
    public String sUnionId = "";

    public String className() {
        return "TRom.RomAccountInfo";
    }
    public String fullClassName() {
        return "TRom.RomAccountInfo";
    }

    public RomAccountInfo() {
    }
    /**
     * Stores each argument as given. Null strings are accepted here, and writeTo later leaves them
     * out.
     */
    public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId) {
        this.sAccount = sAccount;
        this.sAccountToken = sAccountToken;
        this.eRomAccountType = eRomAccountType;
        this.eRomTokenType = eRomTokenType;
        this.iTokenAppId = iTokenAppId;
        this.sUnionId = sUnionId;
    }

    public String getSAccount() {
        return sAccount;
    }
    public void setSAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getSAccountToken() {
        return sAccountToken;
    }
    public void setSAccountToken(String sAccountToken) {
        this.sAccountToken = sAccountToken;
    }

    public int getERomAccountType() {
        return eRomAccountType;
    }
    public void setERomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    public int getERomTokenType() {
        return eRomTokenType;
    }
    public void setERomTokenType(int eRomTokenType) {
        this.eRomTokenType = eRomTokenType;
    }

    public int getITokenAppId() {
        return iTokenAppId;
    }
    public void setITokenAppId(int iTokenAppId) {
        this.iTokenAppId = iTokenAppId;
    }

    public String getSUnionId() {
        return sUnionId;
    }
    public void setSUnionId(String sUnionId) {
        this.sUnionId = sUnionId;
    }
    
    /**
     * All six fields must match. For example, two accounts that differ only in iTokenAppId, say 1
     * and 2, compare unequal. The argument is cast unchecked, so it must be null or a
     * RomAccountInfo.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        RomAccountInfo t = (RomAccountInfo) o;
        return (
                JceUtil.equals(sAccount, t.sAccount)
         && JceUtil.equals(sAccountToken, t.sAccountToken)
         && JceUtil.equals(eRomAccountType, t.eRomAccountType)
         && JceUtil.equals(eRomTokenType, t.eRomTokenType)
         && JceUtil.equals(iTokenAppId, t.iTokenAppId)
         && JceUtil.equals(sUnionId, t.sUnionId)
         );
    }
    /**
     * Every instance hashes to 0, after a stack trace is printed, even though equals distinguishes
     * instances by six fields.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Object.clone copies the fields shallowly. The ints are copied, and the strings are shared
     * references.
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
     * These tags must match the ones readFrom uses. The ints have no null state and are always
     * written, while each null string is skipped.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != sAccount) {
            _os.write(sAccount, 0);
        }
        if (null != sAccountToken) {
            _os.write(sAccountToken, 1);
        }
        _os.write(eRomAccountType, 2);
        _os.write(eRomTokenType, 3);
        _os.write(iTokenAppId, 4);
        if (null != sUnionId) {
            _os.write(sUnionId, 5);
        }
    }

    static int cache_eRomAccountType;
    static int cache_eRomTokenType;
    /**
     * The strings come back through readString with each tag optional. Each int read passes the
     * field's current value as the fallback for a missing tag, so a fresh object keeps 0, or the
     * A2 default for eRomTokenType.
     */
    public void readFrom(JceInputStream _is) {
        this.sAccount = _is.readString(0, false);
        this.sAccountToken = _is.readString(1, false);
        this.eRomAccountType = _is.read(eRomAccountType, 2, false);
        this.eRomTokenType = _is.read(eRomTokenType, 3, false);
        this.iTokenAppId = _is.read(iTokenAppId, 4, false);
        this.sUnionId = _is.readString(5, false);
    }

    /**
     * Each value is printed under its field name, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sAccount, "sAccount");
        _ds.display(sAccountToken, "sAccountToken");
        _ds.display(eRomAccountType, "eRomAccountType");
        _ds.display(eRomTokenType, "eRomTokenType");
        _ds.display(iTokenAppId, "iTokenAppId");
        _ds.display(sUnionId, "sUnionId");
    }

    /**
     * Every field but the last passes true, so separators fall between the six values and none
     * follows the last one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sAccount, true);
        _ds.displaySimple(sAccountToken, true);
        _ds.displaySimple(eRomAccountType, true);
        _ds.displaySimple(eRomTokenType, true);
        _ds.displaySimple(iTokenAppId, true);
        _ds.displaySimple(sUnionId, false);
    }

}
