/*
 * Carries a single int result code, ret, at JCE tag 0. writeTo emits it unconditionally, readFrom
 * reads it as an optional tag, and the display methods print it with or without its name.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DestroyGroupRsp extends JceStruct implements Cloneable {
    public int ret = 0;

    /**
     * Both name methods return the same string, which leaves out the TRom segment of the Java
     * package.
     */
    public String className() {
        return "pacehirun.DestroyGroupRsp";
    }

    public String fullClassName() {
        return "pacehirun.DestroyGroupRsp";
    }

    public DestroyGroupRsp() {
    }

    public DestroyGroupRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        DestroyGroupRsp p = (DestroyGroupRsp) o;
        return (JceUtil.equals(this.ret, p.ret));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false; // impossible
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(ret, 0);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // If tag 0 is absent, ret stays at its current value, which is 0 on a newly constructed
        // object.
        ret = _is.read(ret, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // As the only field, it passes false, so no separator follows the value.
        _ds.displaySimple(ret, false);
    }

}
