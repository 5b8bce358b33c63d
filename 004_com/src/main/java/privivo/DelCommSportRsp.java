/*
 * Response struct holding one int, ret, under JCE tag 0. writeTo always writes it and readFrom
 * reads it back as optional.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DelCommSportRsp extends JceStruct implements Cloneable {
    public int ret = 0;

    public String className() {
        return "privivo.DelCommSportRsp";
    }

    public String fullClassName() {
        return "privivo.DelCommSportRsp";
    }

    public DelCommSportRsp() {
    }

    public DelCommSportRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        DelCommSportRsp t = (DelCommSportRsp) o;
        // Equal only when both ret values match. A null argument returns false.
        return (JceUtil.equals(this.ret, t.ret));
    }

    /**
     * Every call prints a stack trace and returns 0.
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
     * With only an int field, the shallow Object.clone copy is fully independent of the original.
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

    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
    }

    public void readFrom(JceInputStream _is) {
        // An absent tag 0 keeps the current ret, which is 0 on a fresh instance.
        this.ret = _is.read(this.ret, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The single field passes false, so no separator is appended.
        _ds.displaySimple(this.ret, false);
    }

}
