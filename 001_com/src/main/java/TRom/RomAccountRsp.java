/*
 * Holds the reply to an account request: a user id string at tag 0, a numeric ROM id at tag 1 and
 * a new-user flag at tag 2. writeTo and readFrom use the same tags, and none of them is required
 * on read. display and displaySimple list the three fields in tag order for logging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 回包
 */
public final class RomAccountRsp extends JceStruct implements Cloneable {
    public String sUserId = "";
    public long iRomId = 0;
    public boolean bNewUser = false;

    public RomAccountRsp() {
    }

    public RomAccountRsp(String sUserId, long iRomId, boolean bNewUser) {
        this.sUserId = sUserId;
        this.iRomId = iRomId;
        this.bNewUser = bNewUser;
    }

    public String className() {
        return "TRom.RomAccountRsp";
    }

    public String fullClassName() {
        return "TRom.RomAccountRsp";
    }

    public String getSUserId() {
        return sUserId;
    }

    public void setSUserId(String sUserId) {
        this.sUserId = sUserId;
    }

    public long getIRomId() {
        return iRomId;
    }

    public void setIRomId(long iRomId) {
        this.iRomId = iRomId;
    }

    public boolean getBNewUser() {
        return bNewUser;
    }

    public void setBNewUser(boolean bNewUser) {
        this.bNewUser = bNewUser;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        RomAccountRsp other = (RomAccountRsp) o;
        return (JceUtil.equals(this.sUserId, other.sUserId)) && (JceUtil.equals(this.iRomId, other.iRomId)) && (JceUtil.equals(this.bNewUser, other.bNewUser));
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
    public void writeTo(JceOutputStream _os) {
        // A null user id is left out, so its tag is absent. The id and the flag are always
        // written, including 0 and false.
        if (null != this.sUserId) {
            _os.write(sUserId, 0);
        }
        _os.write(iRomId, 1);
        _os.write(bNewUser, 2);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The long and boolean reads pass the current field value as their default, so a missing
        // tag keeps what the field held, 0 and false on a new instance. The string read passes no
        // such default.
        this.sUserId = _is.readString(0, false);
        this.iRomId = _is.read(iRomId, 1, false);
        this.bNewUser = _is.read(bNewUser, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sUserId, "sUserId");
        _ds.display(iRomId, "iRomId");
        _ds.display(bNewUser, "bNewUser");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(sUserId, true);
        _ds.displaySimple(iRomId, true);
        _ds.displaySimple(bNewUser, false);
    }

}
