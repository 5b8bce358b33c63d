/*
 * Wraps one int result code as a JCE struct written and read under tag 0; with no object fields it
 * needs no null checks or static prototypes.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TransferGroupRsp extends JceStruct implements Cloneable {
    public int ret = 0;

    public String className() {
        return "pacehirun.TransferGroupRsp";
    }

    public String fullClassName() {
        return "pacehirun.TransferGroupRsp";
    }

    public TransferGroupRsp() {
    }

    /**
     * Sets ret directly; no range is checked.
     */
    public TransferGroupRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns false for null; otherwise two instances are equal when their ret values are.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TransferGroupRsp t = (TransferGroupRsp) o;
        return JceUtil.equals(this.ret, t.ret);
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
            assert (false);
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // ret is written on every call, including the default 0.
        _os.write(this.ret, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Optional read: when tag 0 is missing the current value is kept, which is 0 for a new
        // instance.
        this.ret = _is.read(this.ret, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The false flag marks ret as the final field, so no separator is appended.
        _ds.displaySimple(this.ret, false);
    }
}
