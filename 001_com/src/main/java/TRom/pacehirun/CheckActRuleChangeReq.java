/*
 * Holds an activity id and a cycle time as a two-field JCE struct. writeTo emits act_id at tag 0
 * and cycle_time at tag 1, readFrom reads them back from the same tags, and display and
 * displaySimple print them in that order. The tag numbers, not the order of fields in the class,
 * are what a peer matches on.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckActRuleChangeReq extends JceStruct implements Cloneable {
    public long act_id = 0;
    public long cycle_time = 0;

    public String className() {
        return "pacehirun.CheckActRuleChangeReq";
    }

    public String fullClassName() {
        return "pacehirun.CheckActRuleChangeReq";
    }

    public CheckActRuleChangeReq() {
    }

    public CheckActRuleChangeReq(long act_id, long cycle_time) {
        this.act_id = act_id;
        this.cycle_time = cycle_time;
    }

    public long getAct_id() {
        return this.act_id;
    }

    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }

    public long getCycle_time() {
        return this.cycle_time;
    }

    public void setCycle_time(long cycle_time) {
        this.cycle_time = cycle_time;
    }

    /**
     * Two requests are equal only when both act_id and cycle_time match; the comparison stops at
     * the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        CheckActRuleChangeReq req = (CheckActRuleChangeReq) o;
        return JceUtil.equals(this.act_id, req.act_id) && JceUtil.equals(this.cycle_time, req.cycle_time);
    }

    public int hashCode() {
        Exception exception=null;
        exception = new Exception("Need define key first!");
        exception.printStackTrace();
        return 0;
    }

    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return object;
    }

    public void writeTo(JceOutputStream jceOutputStream){
        jceOutputStream.write(this.act_id, 0);
        jceOutputStream.write(this.cycle_time, 1);
    }

    /**
     * Each read uses the field's current value as its default. A stream holding only tag 0
     * therefore sets act_id and leaves cycle_time as it was.
     */
    public void readFrom(JceInputStream jceInputStream){
        this.act_id = jceInputStream.read(this.act_id, 0, false);
        this.cycle_time = jceInputStream.read(this.cycle_time, 1, false);
        return;
    }

    public void display(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.act_id, "act_id");
        jceDisplayer.display(this.cycle_time, "cycle_time");
        return;
    }

    /**
     * act_id gets the true flag and cycle_time, the last field, gets false, so only the gap
     * between them carries a separator.
     */
    public void displaySimple(StringBuilder stringBuilder, int i){
        JceDisplayer jceDisplayer=null;
        jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.act_id, true);
        jceDisplayer.displaySimple(this.cycle_time, false);
        return;
    }
}
