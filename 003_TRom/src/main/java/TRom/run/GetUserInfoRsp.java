/*
 * Holds a user-info response: an integer return code at tag 0 and a RunUserInfo struct at tag 1,
 * serialized through the JCE stream classes. writeTo always emits the return code but emits the
 * struct only when it is set. readFrom reads the tags back in the same order, using a lazily
 * created static RunUserInfo that all instances share as the read template. display and
 * displaySimple print both fields in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 查询用户信息响应
 */
public final class GetUserInfoRsp extends JceStruct implements Cloneable {

    public GetUserInfoRsp() {
    }

    public GetUserInfoRsp(int iRetCode, RunUserInfo stRunUserInfo) {
        this.iRetCode = iRetCode;
        this.stRunUserInfo = stRunUserInfo;
    }

    public String className() {
        return "TRom.run.GetUserInfoRsp";
    }

    public String fullClassName() {
        return "TRom.run.GetUserInfoRsp";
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

    public RunUserInfo stRunUserInfo = null;

    public RunUserInfo getStRunUserInfo() {
        return stRunUserInfo;
    }

    public void setStRunUserInfo(RunUserInfo stRunUserInfo) {
        this.stRunUserInfo = stRunUserInfo;
    }

    /**
     * Return code and user info must both match through JceUtil.equals; a null argument is never
     * equal.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        GetUserInfoRsp t = (GetUserInfoRsp) o;
        return (JceUtil.equals(this.iRetCode, t.iRetCode))
                && (JceUtil.equals(this.stRunUserInfo, t.stRunUserInfo));
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Yields null only when super.clone throws CloneNotSupportedException and assertions are
     * disabled.
     */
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

    static RunUserInfo cache_stRunUserInfo;

    /**
     * The int is written unconditionally, so tag 0 is always present, even when the code is 0.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(iRetCode, 0);
        if (null != stRunUserInfo) {
            _os.write(stRunUserInfo, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed as the fallback, so a stream without tag 0 leaves iRetCode
        // as it was, which is 0 for a freshly constructed object.
        this.iRetCode = _is.read(iRetCode, 0, false);

        if (null == cache_stRunUserInfo) {
            cache_stRunUserInfo = new RunUserInfo();
        }
        // The static template is created once and then reused, so every later read skips the
        // allocation above.
        this.stRunUserInfo = (RunUserInfo) _is.read(cache_stRunUserInfo, 1, false);
    }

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
