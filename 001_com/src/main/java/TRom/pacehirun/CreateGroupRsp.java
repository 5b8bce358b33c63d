/*
 * Holds an int result code, ret, and a long group_id under JCE tags 0 and 1. writeTo always emits
 * both tags, even when they are zero, and readFrom reads them back as optional tags. The tag
 * numbers must match between the two methods, and the display methods print the fields in the same
 * order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateGroupRsp extends JceStruct implements Cloneable {
    public int ret = 0;
    public long group_id = 0;

    public String className() {
        return "pacehirun.CreateGroupRsp";
    }

    public String fullClassName() {
        return "pacehirun.CreateGroupRsp";
    }

    public CreateGroupRsp() {
    }

    public CreateGroupRsp(int ret, long group_id) {
        this.ret = ret;
        this.group_id = group_id;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CreateGroupRsp p = (CreateGroupRsp) o;
        // Two responses are equal when ret and group_id both match by value.
        return (JceUtil.equals(this.ret, p.ret)) && (JceUtil.equals(this.group_id, p.group_id));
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
        _os.write(group_id, 1);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // The field's current value serves as the fallback, so a stream without tag 1 keeps
        // group_id at 0 on a newly constructed object.
        ret = _is.read(ret, 0, false);
        group_id = _is.read(group_id, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(group_id, "group_id");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // ret passes true to get a separator; group_id is last and passes false.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(group_id, false);
    }

}
