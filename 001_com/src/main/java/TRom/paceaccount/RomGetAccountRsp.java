/*
 * Carries an account name and its account type code back as a JCE response struct. writeTo and
 * readFrom map the two fields to tags 0 and 1, and the name is left out of the output when it is
 * null. equals, clone and the display methods cover the same two fields in the same order.
 */
package TRom.paceaccount;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RomGetAccountRsp extends JceStruct implements Cloneable {
    public String sAccount = "";
    /**
     * Stays 0 unless set or read. A missing tag 1 on read leaves whatever value the instance
     * already holds.
     */
    public int eRomAccountType = 0;


    public String className() {
        return "TRom.paceaccount.RomGetAccountRsp";
    }

    public String fullClassName() {
        return "TRom.paceaccount.RomGetAccountRsp";
    }

    public RomGetAccountRsp() {
    }

    public RomGetAccountRsp(String sAccount, int eRomAccountType) {
        this.sAccount = sAccount;
        this.eRomAccountType = eRomAccountType;
    }

    public String getSAccount() {
        return this.sAccount;
    }

    public void setSAccount(String sAccount) {
        this.sAccount = sAccount;
    }

    public int getERomAccountType() {
        return this.eRomAccountType;
    }

    public void setERomAccountType(int eRomAccountType) {
        this.eRomAccountType = eRomAccountType;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        RomGetAccountRsp other = (RomGetAccountRsp) o;
        return (
                JceUtil.equals(this.sAccount, other.sAccount)
                        &&
                        JceUtil.equals(this.eRomAccountType, other.eRomAccountType)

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
     * The copy shares the same String, which cannot be modified, and gets its own int.
     */
    public Object clone() {
        Object o = null;
        try {
            o = (RomGetAccountRsp) super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // 不可能走到这里
        }
        return o;
    }

    /**
     * The name is written only when non-null, while the type code under tag 1 is always written.
     * These tag numbers must match readFrom and the peer.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sAccount) {
            _os.write(this.sAccount, 0);
        }
        _os.write(this.eRomAccountType, 1);
    }

    /**
     * Both tags are optional. The type code passes its current value as the fallback, so a fresh
     * instance reads 0 when tag 1 is missing.
     */
    public void readFrom(JceInputStream _is) {
        this.sAccount = _is.readString(0, false);
        this.eRomAccountType = _is.read(this.eRomAccountType, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sAccount, "sAccount");
        _ds.display(this.eRomAccountType, "eRomAccountType");

    }

    /**
     * The first field passes true and the last passes false, so no separator follows the type
     * code.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sAccount, true);
        _ds.displaySimple(this.eRomAccountType, false);

    }

    static int cache_eRomAccountType = 0;

}
