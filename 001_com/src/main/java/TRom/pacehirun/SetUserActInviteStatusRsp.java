/*
 * Wraps one int, ret, as a JCE struct that writeTo encodes at tag 0 and readFrom decodes from tag
 * 0. A receiver builds it with the no-argument constructor, calls readFrom, then reads ret
 * directly or through getRet. display prints the value with its name, and displaySimple prints it
 * alone.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SetUserActInviteStatusRsp extends JceStruct implements Cloneable {

    public SetUserActInviteStatusRsp() {
    }


    public int                               ret=                                   0;

    /**
     * Gives the same name as fullClassName, and neither includes the TRom package prefix.
     */
    public String className() {
        return "pacehirun.SetUserActInviteStatusRsp";
    }

    public String fullClassName() {
        return "pacehirun.SetUserActInviteStatusRsp";
    }


    public SetUserActInviteStatusRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Compares ret through JceUtil.equals; the cast expects obj to be a SetUserActInviteStatusRsp.
     */
    public boolean equals(Object obj) {
        if (null == obj)
            return false;
        SetUserActInviteStatusRsp other = (SetUserActInviteStatusRsp) obj;
        return true
                && JceUtil.equals(this.ret, other.ret);
    }

    /**
     * Throws and catches its own exception to print a stack trace, then returns 0, so every
     * instance hashes alike.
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
     * A field-by-field copy of the single int through Object.clone; the catch that would leave o
     * null is not reached, because the class implements Cloneable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
    }

    /**
     * If tag 0 is missing, the not-required read returns the current ret, which is 0 on a fresh
     * instance.
     */
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");

    }

    /**
     * Only one field is printed, so its flag is false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, false);
    }
}
