/*
 * Carries a three-field request through the Jce format. The tags are group_id 0, verify 1 and
 * act_id 2, which is not the order the fields are declared in. writeTo and readFrom share that tag
 * order. The getters, setters and display methods only expose the same three values.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JoinGroupReq extends JceStruct implements Cloneable {
    public long act_id;
    public long group_id;
    public String verify;

    public String className() {
        return "pacehirun.JoinGroupReq";
    }

    public String fullClassName() {
        return "pacehirun.JoinGroupReq";
    }

    /**
     * verify starts as "" rather than null, so a default request writes all three tags.
     */
    public JoinGroupReq() {
        this.group_id = 0L;
        this.verify = "";
        this.act_id = 0L;
    }

    /**
     * Parameters come in tag order (group_id, verify, act_id), not declaration order, so
     * positional callers must follow this order. Defaults are set first and then replaced by the
     * arguments.
     */
    public JoinGroupReq(long group_id, String verify, long act_id) {
        this.group_id = 0L;
        this.verify = "";
        this.act_id = 0L;
        this.group_id = group_id;
        this.verify = verify;
        this.act_id = act_id;
    }

    public long getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getVerify() {
        return this.verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public long getAct_id() {
        return this.act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    /**
     * Equal only when group_id, verify and act_id all match, with verify compared by value through
     * JceUtil.equals.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JoinGroupReq joinGroupReq = (JoinGroupReq) obj;
        return JceUtil.equals(this.group_id, joinGroupReq.group_id) && JceUtil.equals(this.verify, joinGroupReq.verify) && JceUtil.equals(this.act_id, joinGroupReq.act_id);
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

    /**
     * Only verify is guarded. group_id and act_id are written on every call, so tag 1 can be
     * missing while tags 0 and 2 are present.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.group_id, 0);
        if (this.verify != null) {
            jceOutputStream.write(this.verify, 1);
        }
        jceOutputStream.write(this.act_id, 2);
    }

    /**
     * Mirrors writeTo tag for tag, with each tag optional. The longs pass their current values as
     * defaults, while verify is replaced by whatever readString returns.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.group_id = jceInputStream.read(this.group_id, 0, false);
        this.verify = jceInputStream.readString(1, false);
        this.act_id = jceInputStream.read(this.act_id, 2, false);
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.display(this.group_id, "group_id");
        jceDisplayer.display(this.verify, "verify");
        jceDisplayer.display(this.act_id, "act_id");
    }

    /**
     * act_id is the last field, so it alone gets false.
     */
    public void displaySimple(StringBuilder sb, int l) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, l);
        jceDisplayer.displaySimple(this.group_id, true);
        jceDisplayer.displaySimple(this.verify, true);
        jceDisplayer.displaySimple(this.act_id, false);
    }
}
