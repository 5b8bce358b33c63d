/*
 * Carries an act_id and a cycle_time as a request message in the JCE tagged format, under tags 0
 * and 1. readFrom treats both tags as optional and keeps the current values when they are missing.
 * The display methods print both fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActReachStdCycleReq
        extends JceStruct implements Cloneable {
    /**
     * Sets both fields to 0, the same values their declarations already give, so a no-arg instance
     * writes 0 under tags 0 and 1.
     */
    public GetActReachStdCycleReq() {
        this.act_id = 0L;
        this.cycle_time = 0L;
    }

    public GetActReachStdCycleReq(long act_id, long cycle_time) {
        this.act_id = act_id;
        this.cycle_time = cycle_time;
    }

    public String className() {
        return "pacehirun.GetActReachStdCycleReq";
    }

    public String fullClassName() {
        return "pacehirun.GetActReachStdCycleReq";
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

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetActReachStdCycleReq other = (GetActReachStdCycleReq) o;
        // Equal only when both act_id and cycle_time match.
        return (JceUtil.equals(this.act_id, other.act_id)) && (JceUtil.equals(this.cycle_time, other.cycle_time));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Both longs are always written, since neither can be null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.act_id, 0);
        _os.write(this.cycle_time, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.act_id = _is.read(this.act_id, 0, false);
        this.cycle_time = _is.read(this.cycle_time, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.act_id, "act_id");
        _ds.display(this.cycle_time, "cycle_time");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // true after act_id and false after cycle_time, so only the first field is followed by a
        // separator.
        _ds.displaySimple(this.act_id, true);
        _ds.displaySimple(this.cycle_time, false);
    }

    /**
     * Declared after the methods but set before any constructor body runs, because Java runs field
     * initialisers first.
     */
    public long act_id = 0L;
    public long cycle_time = 0L;
}
