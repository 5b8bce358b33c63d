/*
 * Holds one account record as a JCE struct: identifiers, two tokens, integer type codes and ids.
 * writeTo puts each field under a fixed numeric tag from 0 to 8 and leaves out any string that is
 * null. readFrom reads the same tags back as optional fields, so this class and any peer must keep
 * the tag numbers in step. display and displaySimple print the fields in tag order for logging,
 * and clone gives a field-by-field copy.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomAccountInfo extends JceStruct implements Cloneable {
    public String sAccount = "";
    public String sAccountToken = "";
    public int eRomAccountType = 0;
    /**
     * Starts as the value() of the A2 constant of the token type enum rather than 0, so an
     * instance built with the no-argument constructor and sent unchanged carries that code under
     * tag 3.
     */
    public int eRomTokenType = TRom.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();

    public int iTokenAppId = 0;

    public String sUnionId = "";

    /**
     * Defaults to -1 rather than 0. readFrom passes the current value as the fallback, so a fresh
     * instance reading a stream without tag 6 keeps -1.
     */
    public int iDAId = -1;

    public String sPLAccount = "";
    public String sPLAccountToken = "";


    public String className() {
        return "TRom.paceaccount.RomAccountInfo";
    }

    public String fullClassName() {
        return "TRom.paceaccount.RomAccountInfo";
    }

    public RomAccountInfo() {
    }

    /**
     * Stores each argument as given, with no checks; a null string argument means that field is
     * left out of writeTo's output.
     */
    public RomAccountInfo(String sAccount, String sAccountToken, int eRomAccountType, int eRomTokenType, int iTokenAppId, String sUnionId, int iDAId, String sPLAccount, String sPLAccountToken) {
        this.sAccount = sAccount;
        this.sAccountToken = sAccountToken;
        this.eRomAccountType = eRomAccountType;
        this.eRomTokenType = eRomTokenType;
        this.iTokenAppId = iTokenAppId;
        this.sUnionId = sUnionId;
        this.iDAId = iDAId;
        this.sPLAccount = sPLAccount;
        this.sPLAccountToken = sPLAccountToken;
    }

    public String getSAccount() {
        return this.sAccount;
    }

    public void setSAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public String getSAccountToken() {
        return this.sAccountToken;
    }

    public void setSAccountToken(String sAccountToken) {
        this.sAccountToken = sAccountToken;
    }

    public int getERomAccountType() {
        return this.eRomAccountType;
    }

    public void setERomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    public int getERomTokenType() {
        return this.eRomTokenType;
    }

    public void setERomTokenType(int eRomTokenType) {
        this.eRomTokenType = eRomTokenType;
    }

    public int getITokenAppId() {
        return this.iTokenAppId;
    }

    public void setITokenAppId(int iTokenAppId) {
        this.iTokenAppId = iTokenAppId;
    }

    public String getSUnionId() {
        return this.sUnionId;
    }

    public void setSUnionId(String sUnionId) {
        this.sUnionId = sUnionId;
    }

    public int getIDAId() {
        return this.iDAId;
    }

    public void setIDAId(int iDAId) {
        this.iDAId = iDAId;
    }

    public String getSPLAccount() {
        return this.sPLAccount;
    }

    public void setSPLAccount(String sPLAccount) {
        this.sPLAccount = sPLAccount;
    }

    public String getSPLAccountToken() {
        return this.sPLAccountToken;
    }

    public void setSPLAccountToken(String sPLAccountToken) {
        this.sPLAccountToken = sPLAccountToken;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        RomAccountInfo other = (RomAccountInfo) o;
        // Every one of the nine fields must match through JceUtil.equals for the result to be
        // true; comparison stops at the first difference.
        return (
                JceUtil.equals(this.sAccount, other.sAccount)
                        &&
                        JceUtil.equals(this.sAccountToken, other.sAccountToken)
                        &&
                        JceUtil.equals(this.eRomAccountType, other.eRomAccountType)
                        &&
                        JceUtil.equals(this.eRomTokenType, other.eRomTokenType)
                        &&
                        JceUtil.equals(this.iTokenAppId, other.iTokenAppId)
                        &&
                        JceUtil.equals(this.sUnionId, other.sUnionId)
                        &&
                        JceUtil.equals(this.iDAId, other.iDAId)
                        &&
                        JceUtil.equals(this.sPLAccount, other.sPLAccount)
                        &&
                        JceUtil.equals(this.sPLAccountToken, other.sPLAccountToken)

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

    /**
     * Object.clone copies the fields directly, so the copy shares the same String objects (which
     * cannot change) and gets its own copies of the ints.
     */
    public Object clone() {
        Object o = null;
        try {
            o = (RomAccountInfo) super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // 不可能走到这里
        }
        return o;
    }

    /**
     * Tags run 0 to 8 in declaration order. Strings are written only when non-null, while the four
     * ints are always written. Renumbering a tag breaks reading of data produced by the other
     * side.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sAccount) {
            _os.write(this.sAccount, 0);
        }
        if (null != this.sAccountToken) {
            _os.write(this.sAccountToken, 1);
        }
        _os.write(this.eRomAccountType, 2);
        _os.write(this.eRomTokenType, 3);
        _os.write(this.iTokenAppId, 4);
        if (null != this.sUnionId) {
            _os.write(this.sUnionId, 5);
        }
        _os.write(this.iDAId, 6);
        if (null != this.sPLAccount) {
            _os.write(this.sPLAccount, 7);
        }
        if (null != this.sPLAccountToken) {
            _os.write(this.sPLAccountToken, 8);
        }
    }

    /**
     * Reads the same tags as writeTo, all as optional. Each int field passes its current value as
     * the fallback, so on a reused instance a missing tag keeps the old value; for example, with
     * iDAId already 7 and tag 6 absent, it stays 7. Each string takes whatever readString returns
     * for its tag, replacing the previous value.
     */
    public void readFrom(JceInputStream _is) {
        this.sAccount = _is.readString(0, false);
        this.sAccountToken = _is.readString(1, false);
        this.eRomAccountType = _is.read(this.eRomAccountType, 2, false);
        this.eRomTokenType = _is.read(this.eRomTokenType, 3, false);
        this.iTokenAppId = _is.read(this.iTokenAppId, 4, false);
        this.sUnionId = _is.readString(5, false);
        this.iDAId = _is.read(this.iDAId, 6, false);
        this.sPLAccount = _is.readString(7, false);
        this.sPLAccountToken = _is.readString(8, false);
    }

    /**
     * Appends every field with its name through a JceDisplayer at the given level, in the same
     * order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sAccount, "sAccount");
        _ds.display(this.sAccountToken, "sAccountToken");
        _ds.display(this.eRomAccountType, "eRomAccountType");
        _ds.display(this.eRomTokenType, "eRomTokenType");
        _ds.display(this.iTokenAppId, "iTokenAppId");
        _ds.display(this.sUnionId, "sUnionId");
        _ds.display(this.iDAId, "iDAId");
        _ds.display(this.sPLAccount, "sPLAccount");
        _ds.display(this.sPLAccountToken, "sPLAccountToken");

    }

    /**
     * Unlabelled form of display. Every field but the last passes true, and the final false keeps
     * a separator from trailing the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sAccount, true);
        _ds.displaySimple(this.sAccountToken, true);
        _ds.displaySimple(this.eRomAccountType, true);
        _ds.displaySimple(this.eRomTokenType, true);
        _ds.displaySimple(this.iTokenAppId, true);
        _ds.displaySimple(this.sUnionId, true);
        _ds.displaySimple(this.iDAId, true);
        _ds.displaySimple(this.sPLAccount, true);
        _ds.displaySimple(this.sPLAccountToken, false);

    }

    static int cache_eRomAccountType = 0;
    static int cache_eRomTokenType = 0;

}
