/*
 * Carries one return code for the group-update response and moves it to and from the JCE tag-based
 * binary format, with ret at tag 0 in both writeTo and readFrom. display and displaySimple render
 * the same field as text for logging.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 更新群信息响应
 */

public final class UpdateGroupRsp extends JceStruct implements Cloneable {

    public UpdateGroupRsp() {
    }

    public UpdateGroupRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * 返回码
     */
    public int ret = 0;

    /**
     * Both name methods return the same string, which lacks the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.UpdateGroupRsp";
    }

    public String fullClassName() {
        return "pacehirun.UpdateGroupRsp";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UpdateGroupRsp ot = (UpdateGroupRsp) o;
        return JceUtil.equals(this.ret, ot.ret);
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default, so a stream without tag 0 leaves ret
        // unchanged.
        this.ret = _is.read(ret, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, false);
    }
}
