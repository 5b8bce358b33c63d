/*
 * Wraps a single GroupInfo struct as a JCE request under tag 0. writeTo omits the tag when the
 * group is null. readFrom decodes the group against a static GroupInfo prototype that is built on
 * the first call and shared by all instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class UpdateGroupReq extends JceStruct implements Cloneable {
    public GroupInfo group = null;

    public String className() {
        return "pacehirun.UpdateGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.UpdateGroupReq";
    }

    public UpdateGroupReq() {
    }

    public UpdateGroupReq(GroupInfo group) {
        this.group = group;
    }

    public GroupInfo getGroup() {
        return this.group;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    /**
     * Returns false for null; otherwise equality depends only on the group field through
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        UpdateGroupReq t = (UpdateGroupReq) o;
        return JceUtil.equals(this.group, t.group);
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
        if (this.group != null) {
            _os.write(this.group, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The prototype is created once and reused; it tells the reader which struct type to build
        // for tag 0.
        if (cache_group == null) {
            cache_group = new GroupInfo();
        }
        this.group = (GroupInfo) _is.read(cache_group, 0, false);
    }

    /**
     * Declared after readFrom, which Java allows; shared by every instance of the class.
     */
    static GroupInfo cache_group;

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.group, "group");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.group, false);
    }
}
