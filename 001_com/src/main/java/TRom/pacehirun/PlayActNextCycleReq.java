/*
 * Holds two longs, act_id and curr_cycle, as a JCE struct. writeTo always writes both, under tags
 * 0 and 1, so every encoded instance carries both tags. readFrom reads them back from the same
 * tags, and the display methods print them in that same order. Both fields are primitives, so
 * clone yields a fully independent copy.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PlayActNextCycleReq extends JceStruct implements Cloneable {
    
    public long act_id = 0L;
    
    public long curr_cycle = 0L;
    
    public PlayActNextCycleReq() {
    }
    
    public PlayActNextCycleReq(long act_id, long curr_cycle) {
        this.act_id = act_id;
        this.curr_cycle = curr_cycle;
    }
    
    public String className() {
        return "pacehirun.PlayActNextCycleReq";
    }
    
    public String fullClassName() {
        return "pacehirun.PlayActNextCycleReq";
    }
    
    public long getAct_id() {
        return act_id;
    }
    
    public void setAct_id(long act_id) {
        this.act_id = act_id;
    }
    
    public long getCurr_cycle() {
        return curr_cycle;
    }
    
    public void setCurr_cycle(long curr_cycle) {
        this.curr_cycle = curr_cycle;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        PlayActNextCycleReq t = (PlayActNextCycleReq) o;
        // Both longs must match. Any non-null argument is cast straight to this type before its
        // fields are compared.
        return (JceUtil.equals(this.act_id, t.act_id) && JceUtil.equals(this.curr_cycle, t.curr_cycle));
    }
    
    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and returns the constant 0 for every instance.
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
            assert (false);
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        // Fields go out in ascending tag order, and readFrom expects the same tag for each field.
        // For example, act_id 42 with curr_cycle 3 is written as tag 0 = 42 followed by tag 1 = 3.
        _os.write(act_id, 0);
        _os.write(curr_cycle, 1);
    }
    
    public void readFrom(JceInputStream _is) {
        // Both reads are optional: an absent tag returns the passed-in current value, so a fresh
        // object keeps 0L.
        this.act_id = _is.read(this.act_id, 0, false);
        this.curr_cycle = _is.read(this.curr_cycle, 1, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act_id, "act_id");
        _ds.display(curr_cycle, "curr_cycle");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true after act_id asks for a separator, and false closes the line after curr_cycle.
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.curr_cycle, false);
    }
    
}
