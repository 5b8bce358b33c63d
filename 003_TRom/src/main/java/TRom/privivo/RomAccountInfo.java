/*
 * Holds one account's identity and tokens as a Jce struct. writeTo encodes the nine fields under
 * tags 0 to 8 and readFrom decodes them from the same tags, so both methods must keep tag numbers
 * and order in step with any peer that reads or writes this struct. Strings start empty and ints
 * start at 0, except eRomTokenType, which starts at the A2 value, and iDAId, which starts at -1.
 * display and displaySimple render the same fields, the first with names and the second without.
 * Getters and setters only read or replace fields and do no checking.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 账号信息
 */
public final class RomAccountInfo extends JceStruct implements Cloneable {

    public String sAccount = "";

    public String sAccountToken = "";

    /**
     * 主账号类型
     */
    public int eRomAccountType = 0;

    /**
     * 账号token类型
     */
    public int eRomTokenType = TRom.E_ROM_TOKEN_TYPE.E_ROM_TOKEN_TYPE_A2.value();

    /**
     * Client的AppId
     */
    public int iTokenAppId = 0;

    /**
     * 多设备亲情账号
     */
    public String sUnionId = "";

    /**
     * 账号下设备关系从属区 domain area id
     */
    public int iDAId = -1;

    /**
     * 平台/设备联合登录手机号
     */
    public String sPLAccount = "";

    /**
     * 平台/设备联合登录token
     */
    public String sPLAccountToken = "";

    /**
     * className and fullClassName both return this same string.
     */
    public String className() {
        return "privivo.RomAccountInfo";
    }

    public String fullClassName() {
        return "privivo.RomAccountInfo";
    }

    /**
     * Leaves every field at its declared default. readFrom later passes the current int values to
     * the stream as defaults for tags it reads.
     */
    public RomAccountInfo() {
    }

    /**
     * Stores each argument as given with no null check; a null string passed here is later skipped
     * by writeTo instead of being encoded.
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

    public int getIDAId() {
        return iDAId;
    }

    public void setIDAId(int iDAId) {
        this.iDAId = iDAId;
    }

    public String getSPLAccount() {
        return sPLAccount;
    }

    public void setSPLAccount(String sPLAccount) {
        this.sPLAccount = sPLAccount;
    }

    public String getSPLAccountToken() {
        return sPLAccountToken;
    }

    public void setSPLAccountToken(String sPLAccountToken) {
        this.sPLAccountToken = sPLAccountToken;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument returns false. Any other argument is cast to RomAccountInfo, and then
        // all nine fields are compared pairwise with JceUtil.equals.
        if (o == null) {
            return false;
        }

        RomAccountInfo t = (RomAccountInfo) o;
        return (JceUtil.equals(this.sAccount, t.sAccount) && JceUtil.equals(this.sAccountToken, t.sAccountToken) && JceUtil.equals(this.eRomAccountType, t.eRomAccountType) && JceUtil.equals(this.eRomTokenType, t.eRomTokenType) && JceUtil.equals(this.iTokenAppId, t.iTokenAppId) && JceUtil.equals(this.sUnionId, t.sUnionId) && JceUtil.equals(this.iDAId, t.iDAId) && JceUtil.equals(this.sPLAccount, t.sPLAccount) && JceUtil.equals(this.sPLAccountToken, t.sPLAccountToken));
    }

    /**
     * Throws and catches its own exception only to print the stack trace, then returns 0 for every
     * instance. Equal objects therefore always share a hash.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Object.clone copies each field. This class holds only ints and string references, and
     * strings are immutable, so the copy shares no mutable state with the original.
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
     * Ints are always written, while each string is written only when it is non-null, so a null
     * field leaves its tag out of the stream. Example: with sUnionId null, the stream holds tags 0
     * to 4 and 6 to 8.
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

    static int eRomAccountTypeCache;

    static int eRomTokenTypeCache;

    /**
     * Reads tags in the same 0 to 8 order that writeTo writes them, all marked optional with
     * false. Each int read is handed the field's current value as its default.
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
     * Labels each value with its field name, nested by _level, in tag order.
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
     * Prints values without names; the trailing boolean is true for every field except
     * sPLAccountToken, the last one.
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
}
