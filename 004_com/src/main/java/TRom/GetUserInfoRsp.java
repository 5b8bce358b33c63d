/*
 * Holds the reply to the user profile request: a return code plus a RunUserInfo record. writeTo
 * emits the code as tag 0 on every call and the record as tag 1 only when it is non-null. readFrom
 * reads the same two tags. display and displaySimple render both fields for diagnostics.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserInfoRsp extends JceStruct
        implements Cloneable {
    /**
     * 返回码
     * 0: 无错误
     * -1: 内部错误
     * -2: 返回TRom类型的错误码，查看iRomRetCode
     */
    public int iRetCode = 0;
    /**
     * The profile payload; null by default, and then tag 1 is not written.
     */
    public TRom.RunUserInfo stRunUserInfo = null;

    public String className() {
        return "TRom.GetUserInfoRsp";
    }

    public String fullClassName() {
        return "TRom.GetUserInfoRsp";
    }

    public GetUserInfoRsp() {

    }

    public GetUserInfoRsp(int iRetCode, TRom.RunUserInfo stRunUserInfo) {
        this.iRetCode = iRetCode;
        this.stRunUserInfo = stRunUserInfo;
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public TRom.RunUserInfo getStRunUserInfo() {
        return stRunUserInfo;
    }

    public void setStRunUserInfo(TRom.RunUserInfo stRunUserInfo) {
        this.stRunUserInfo = stRunUserInfo;
    }

    /**
     * Both the code and the profile must match through JceUtil.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        TRom.GetUserInfoRsp t = (TRom.GetUserInfoRsp) o;
        return (JceUtil.equals(iRetCode, t.iRetCode))
                && (JceUtil.equals(stRunUserInfo, t.stRunUserInfo));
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
            assert false; // impossible
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        if (null != stRunUserInfo) {
            _os.write(stRunUserInfo, 1);
        }
    }

    /**
     * A template RunUserInfo shared by all instances, created on the first decode and passed to
     * the reader so it knows the struct type in tag 1.
     */
    static TRom.RunUserInfo cache_stRunUserInfo;

    public void readFrom(JceInputStream _is) {
        // An optional read; when tag 0 is missing, the current code is kept, for example 0 on a
        // freshly constructed reply.
        this.iRetCode = _is.read(iRetCode, 0, false);
        if (null == cache_stRunUserInfo) {
            cache_stRunUserInfo = new TRom.RunUserInfo();
        }
        this.stRunUserInfo = (TRom.RunUserInfo) _is.read(cache_stRunUserInfo, 1, false);
    }

    /**
     * Writes both fields with their names, at the given indent level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRetCode, "iRetCode");
        _ds.display(stRunUserInfo, "stRunUserInfo");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(iRetCode, true);
        _ds.displaySimple(stRunUserInfo, false);
    }

}
