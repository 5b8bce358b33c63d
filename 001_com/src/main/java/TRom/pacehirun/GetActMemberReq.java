/*
 * Wraps one act_id as a request message in the JCE tagged format. writeTo puts it under tag 0,
 * readFrom reads it back from tag 0 as optional and keeps the current value when the tag is
 * missing, and the display methods print that single field.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActMemberReq extends JceStruct implements Cloneable {

    public long act_id = 0;

    public GetActMemberReq() {
    }

    public GetActMemberReq(long act_id) {
        this.act_id = act_id;
    }

    public String className() {
        return "pacehirun.GetActMemberReq";
    }

    public String fullClassName() {
        return "pacehirun.GetActMemberReq";
    }

    public long getAct_id() {
        return this.act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetActMemberReq other = (GetActMemberReq) o;
        // act_id is the only field, so it alone decides equality.
        return JceUtil.equals(this.act_id, other.act_id);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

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
        // Written on every call, even when it is 0, since a long cannot be null.
        _os.write(this.act_id, 0);
    }

    public void readFrom(JceInputStream _is) {
        // When tag 0 is absent, act_id keeps its current value, 0 on a new object.
        this.act_id = _is.read(this.act_id, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // false because act_id is both the first field and the last, so no separator follows it.
        _ds.displaySimple(this.act_id, false);
    }

}
