/*
 * Wraps a single int result code as a JCE struct: writeTo always emits it under tag 0 and readFrom
 * reads it back from tag 0, keeping the existing value when the tag is absent.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RestGroupRsp extends JceStruct implements Cloneable {
    public int ret = 0;

    public String className() {
        return "pacehirun.RestGroupRsp";
    }

    public String fullClassName() {
        return "pacehirun.RestGroupRsp";
    }

    public RestGroupRsp() {
    }

    public RestGroupRsp(int ret) {
        this.ret = ret;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Returns false for null; otherwise equality rests on ret alone.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RestGroupRsp t = (RestGroupRsp) o;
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
        _os.write(this.ret, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Labels the value with the field name "ret", unlike displaySimple, which prints the bare
        // value.
        _ds.display(this.ret, "ret");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The false flag marks ret as the last field, so no separator follows it.
        _ds.displaySimple(this.ret, false);
    }
}
