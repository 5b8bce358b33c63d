/*
 * Holds two longs, begin_time and end_time, as a JCE struct under tags 0 and 1. RestActReq carries
 * it as the element type of its rest_list. writeTo always writes both values, and readFrom reads
 * them back from the same tags. The display methods print begin_time first and end_time second.
 * The code enforces no ordering between the two values, so end_time may be smaller than
 * begin_time.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RestTime extends JceStruct implements Cloneable {
    
    public long begin_time = 0L;
    
    public long end_time = 0L;
    
    public RestTime() {
    }
    
    public RestTime(long begin_time, long end_time) {
        this.begin_time = begin_time;
        this.end_time = end_time;
    }
    
    public String className() {
        return "pacehirun.RestTime";
    }
    
    public String fullClassName() {
        return "pacehirun.RestTime";
    }
    
    public long getBegin_time() {
        return begin_time;
    }
    
    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }
    
    public long getEnd_time() {
        return end_time;
    }
    
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RestTime t = (RestTime) o;
        // Both bounds must match for two entries to be equal.
        return (JceUtil.equals(this.begin_time, t.begin_time) && JceUtil.equals(this.end_time, t.end_time));
    }
    
    @Override
    public int hashCode() {
        try {
            // Each call prints a stack trace and returns 0.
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
            // Cloneable is implemented, so this succeeds, and both longs are copied by value.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        // Both fields are primitive and always written. For example, begin_time 100 with end_time
        // 200 is written as tag 0 = 100 followed by tag 1 = 200.
        _os.write(begin_time, 0);
        _os.write(end_time, 1);
    }
    
    public void readFrom(JceInputStream _is) {
        // Each read is optional: a missing tag leaves its field unchanged, which on a fresh
        // object, such as the RestActReq cache sample, means 0L.
        this.begin_time = _is.read(this.begin_time, 0, false);
        this.end_time = _is.read(this.end_time, 1, false);
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(begin_time, "begin_time");
        _ds.display(end_time, "end_time");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The separator flag is true only for begin_time, because end_time is the final field.
        _ds.displaySimple(this.begin_time, true);
        _ds.displaySimple(this.end_time, false);
    }
    
}
