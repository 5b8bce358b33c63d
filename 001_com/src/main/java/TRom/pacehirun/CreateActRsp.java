/*
 * Holds an int result code, ret, and a long act_id, written under JCE tags 0 and 1. Both fields
 * are primitives, so writeTo always emits both tags and readFrom needs no cached template. The tag
 * numbers in writeTo and readFrom must stay in step, and display and displaySimple print the
 * fields in that same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateActRsp extends JceStruct implements Cloneable {
    public int ret = 0;
    public long act_id = 0;

    public String className() {
        return "pacehirun.CreateActRsp";
    }

    public String fullClassName() {
        return "pacehirun.CreateActRsp";
    }

    public CreateActRsp() {
    }

    public CreateActRsp(int ret, long act_id) {
        this.ret = ret;
        this.act_id = act_id;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public long getAct_id() {
        return act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CreateActRsp p = (CreateActRsp) o;
        // JceUtil.equals is called with int values for ret and long values for act_id, so both are
        // compared by value.
        return (JceUtil.equals(this.ret, p.ret)) && (JceUtil.equals(this.act_id, p.act_id));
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
        _os.write(act_id, 1);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // Each read passes the field's current value as the fallback. Decoding into a newly built
        // object therefore gives 0 for any tag the sender left out.
        ret = _is.read(ret, 0, false);
        act_id = _is.read(act_id, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(act_id, "act_id");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // ret passes true so a separator follows it; act_id, the last field, passes false.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(act_id, false);
    }

}
