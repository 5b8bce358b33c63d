/*
 * Represents a user-level response: an integer return code at tag 0 and a UserLevel struct at tag
 * 1, encoded with the JCE stream classes. writeTo always writes the code and writes the level only
 * when it is non-null. readFrom reads both back, using a lazily built static UserLevel that all
 * instances share as the read template. The display methods print both fields in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserLevelRsp extends JceStruct implements Cloneable {

    public GetUserLevelRsp() {
    }

    public GetUserLevelRsp(int iRetCode, UserLevel stUserLevel) {
        this.iRetCode = iRetCode;
        this.stUserLevel = stUserLevel;
    }

    public String className() {
        return "TRom.run.GetUserLevelRsp";
    }

    public String fullClassName() {
        return "TRom.run.GetUserLevelRsp";
    }

    /**
     * 返回码
     */
    public int iRetCode = 0;

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public UserLevel stUserLevel = null;

    public UserLevel getStUserLevel() {
        return stUserLevel;
    }

    public void setStUserLevel(UserLevel stUserLevel) {
        this.stUserLevel = stUserLevel;
    }

    /**
     * Equal only when both return code and level match under JceUtil.equals; null gives false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        GetUserLevelRsp t = (GetUserLevelRsp) o;
        return (JceUtil.equals(this.iRetCode, t.iRetCode))
                && (JceUtil.equals(this.stUserLevel, t.stUserLevel));
    }

    /**
     * Each call prints a stack trace and returns 0, so all instances share one hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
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

    /**
     * Created on the first readFrom and reused by every instance afterwards as the type template
     * for tag 1.
     */
    static UserLevel cache_stUserLevel;

    /**
     * Tag 0 is always emitted, while tag 1 is dropped when stUserLevel is null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        if (null != stUserLevel) {
            _os.write(stUserLevel, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Passing iRetCode as the fallback means a stream lacking tag 0 keeps the existing value,
        // 0 on a new object.
        this.iRetCode = _is.read(iRetCode, 0, false);

        if (null == cache_stUserLevel) {
            cache_stUserLevel = new UserLevel();
        }
        this.stUserLevel = (UserLevel) _is.read(cache_stUserLevel, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(stUserLevel, "stUserLevel");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        // The last field gets false; the field before it gets true.
        _ds.displaySimple(stUserLevel, false);
    }
}
