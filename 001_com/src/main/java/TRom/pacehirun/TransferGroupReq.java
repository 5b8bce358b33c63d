/*
 * Carries a group id and a target uin as a JCE struct: writeTo emits both longs under tags 0 and 1
 * on every call, and readFrom reads them back from the same tags. With no object fields there are
 * no null checks or static prototypes, and the display methods print the two values in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TransferGroupReq extends JceStruct implements Cloneable {
    public long group_id = 0L;
    public long to_uin = 0L;

    public String className() {
        return "pacehirun.TransferGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.TransferGroupReq";
    }

    public TransferGroupReq() {
    }

    public TransferGroupReq(long group_id, long to_uin) {
        this.group_id = group_id;
        this.to_uin = to_uin;
    }

    public long getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public long getTo_uin() {
        return this.to_uin;
    }

    public void setTo_uin(long to_uin) {
        this.to_uin = to_uin;
    }

    /**
     * Returns false for null; otherwise both group_id and to_uin must be equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TransferGroupReq t = (TransferGroupReq) o;
        return JceUtil.equals(this.group_id, t.group_id) && JceUtil.equals(this.to_uin, t.to_uin);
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
        // Both fields are primitives, so zero values are still written; the tag numbers must match
        // readFrom.
        _os.write(this.group_id, 0);
        _os.write(this.to_uin, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each read is optional and falls back to the field's current value, so a missing tag
        // leaves 0 on a fresh instance.
        this.group_id = _is.read(this.group_id, 0, false);
        this.to_uin = _is.read(this.to_uin, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.group_id, "group_id");
        _ds.display(this.to_uin, "to_uin");
    }


    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Passing true after group_id puts a separator between the two values, and false adds none
        // after to_uin.
        _ds.displaySimple(this.group_id, true);
        _ds.displaySimple(this.to_uin, false);
    }
}
