/*
 * Carries a single long group_id at JCE tag 0. writeTo emits it and readFrom reads it back as an
 * optional tag, and the two display methods print it with or without its name.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DestroyGroupReq extends JceStruct implements Cloneable {
    public long group_id = 0;

    /**
     * Both name methods return the same string, which leaves out the TRom segment of the Java
     * package.
     */
    public String className() {
        return "pacehirun.DestroyGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.DestroyGroupReq";
    }

    public DestroyGroupReq() {
    }

    public DestroyGroupReq(long group_id) {
        this.group_id = group_id;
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

        DestroyGroupReq p = (DestroyGroupReq) o;
        return (JceUtil.equals(this.group_id, p.group_id));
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
        // The value is written unconditionally, so a group_id of 0 still appears in the stream.
        _os.write(group_id, 0);
    }


    @Override
    public void readFrom(JceInputStream _is) {
        // Required is false, so if tag 0 is missing, group_id keeps the value it had before the
        // call.
        group_id = _is.read(group_id, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(group_id, "group_id");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // As the only field, it passes false, so no separator follows the value.
        _ds.displaySimple(group_id, false);
    }

}
