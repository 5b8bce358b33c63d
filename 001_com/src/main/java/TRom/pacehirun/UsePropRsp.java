/*
 * Wraps the return code of the use-prop response and moves it through the JCE binary format at tag
 * 0, with text output for logs via display and displaySimple.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 使用道具响应
 */

public final class UsePropRsp extends JceStruct implements Cloneable {

    public UsePropRsp() {
    }

    public UsePropRsp(int ret) {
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
     * Returns the same name as fullClassName, without the TRom prefix of the Java package.
     */
    public String className() {
        return "pacehirun.UsePropRsp";
    }

    public String fullClassName() {
        return "pacehirun.UsePropRsp";
    }

    public boolean equals(Object o) {
        if (null == o) return false;
        UsePropRsp ot = (UsePropRsp) o;
        return JceUtil.equals(this.ret, ot.ret);
    }

    /**
     * Every instance hashes to 0, and a stack trace is printed on each call.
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
            // If cloning is refused, the assert stops execution only when assertions are enabled;
            // otherwise null is returned.
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
    }

    public void readFrom(JceInputStream _is) {
        // When tag 0 is missing from the stream, ret keeps its current value because that value is
        // passed as the default.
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
