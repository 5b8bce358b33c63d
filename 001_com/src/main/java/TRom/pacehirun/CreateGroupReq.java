/*
 * Wraps a single nested GroupInfo at JCE tag 0. writeTo leaves the tag out when group is null, so
 * the encoded body can be empty. readFrom decodes the tag using the static cache_group as its type
 * template, and both display methods print just this one field.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CreateGroupReq extends JceStruct implements Cloneable {
    public GroupInfo group = null;

    public String className() {
        return "pacehirun.CreateGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.CreateGroupReq";
    }

    public CreateGroupReq() {
    }

    public CreateGroupReq(GroupInfo group) {
        this.group = group;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        CreateGroupReq p = (CreateGroupReq) o;
        return (JceUtil.equals(this.group, p.group));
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
        if (null != group) {
            _os.write(group, 0);
        }
    }
    /**
     * Created on the first readFrom and shared by all instances; it only tells the stream which
     * struct type to build.
     */
    static GroupInfo cache_group;


    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_group) {
            cache_group = new GroupInfo();
        }
        // The false argument makes tag 0 optional, so its absence does not raise an error as a
        // required tag would.
        group = (GroupInfo) _is.read(cache_group, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(group, "group");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // With only one field, the flag is false, so no separator follows the value.
        _ds.displaySimple(group, false);
    }

}
