/*
 * Carries six long counters as a Jce struct, written and read under tags 0 to 5. Every field is
 * primitive, so writeTo emits all six tags each time and readFrom needs no template objects.
 * CommSportCollect holds three of these, in its last, total and del fields.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommSportData extends JceStruct implements Cloneable
{
    public long count;
    public long duration;
    public long vduration;
    public long calories;
    public long distance;
    public long step;
    
    
    public String className()
    {
        return "privivo.CommSportData";
    }
    
    
    public String fullClassName()
    {
        return "privivo.CommSportData";
    }
    
    
    /**
     * All counters start at 0. A readFrom on a fresh instance therefore leaves 0 in any counter
     * whose tag is missing.
     */
    public CommSportData()
    {
        count = 0L;
        duration = 0L;
        vduration = 0L;
        calories = 0L;
        distance = 0L;
        step = 0L;
    }
    
    
    public CommSportData(long count, long duration, long vduration, long calories, long distance, long step)
    {
        this.count = 0L;
        this.duration = 0L;
        this.vduration = 0L;
        this.calories = 0L;
        this.distance = 0L;
        this.step = 0L;
        this.count = count;
        this.duration = duration;
        this.vduration = vduration;
        this.calories = calories;
        this.distance = distance;
        this.step = step;
    }
    
    
    public long getCount()
    {
        return count;
    }
    
    
    public void setCount(long count)
    {
        this.count = count;
    }
    
    
    public long getDuration()
    {
        return duration;
    }
    
    
    public void setDuration(long duration)
    {
        this.duration = duration;
    }
    
    
    public long getVduration()
    {
        return vduration;
    }
    
    
    public void setVduration(long vduration)
    {
        this.vduration = vduration;
    }
    
    
    public long getCalories()
    {
        return calories;
    }
    
    
    public void setCalories(long calories)
    {
        this.calories = calories;
    }
    
    
    public long getDistance()
    {
        return distance;
    }
    
    
    public void setDistance(long distance)
    {
        this.distance = distance;
    }
    
    
    public long getStep()
    {
        return step;
    }
    
    
    public void setStep(long step)
    {
        this.step = step;
    }
    
    
    /**
     * Equal only when all six counters match, checked in tag order. A null argument gives false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        CommSportData t = (CommSportData) o;
        return JceUtil.equals(count, t.count) && JceUtil.equals(duration, t.duration) && JceUtil.equals(vduration, t.vduration) && JceUtil.equals(calories, t.calories) && JceUtil.equals(distance, t.distance) && JceUtil.equals(step, t.step);
    }
    
    
    public int hashCode()
    {
        // No key fields are defined for this struct, so hashing is unsupported
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Prints the stack trace and returns 0 on every call, so equal and unequal instances hash
        // alike.
        return 0;
    }
    
    
    /**
     * Object.clone copies the six long values, so the copy is fully independent of the original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
    
    
    /**
     * No null checks are needed because long fields cannot be null. The tag order 0 to 5 must
     * match readFrom.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(count, 0);
        _os.write(duration, 1);
        _os.write(vduration, 2);
        _os.write(calories, 3);
        _os.write(distance, 4);
        _os.write(step, 5);
    }
    
    
    /**
     * Each read passes the field's current value as its default, so a tag absent from the stream
     * leaves that counter unchanged.
     */
    public void readFrom(JceInputStream _is)
    {
        count = _is.read(count, 0, false);
        duration = _is.read(duration, 1, false);
        vduration = _is.read(vduration, 2, false);
        calories = _is.read(calories, 3, false);
        distance = _is.read(distance, 4, false);
        step = _is.read(step, 5, false);
    }
    
    
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(count, "count");
        _ds.display(duration, "duration");
        _ds.display(vduration, "vduration");
        _ds.display(calories, "calories");
        _ds.display(distance, "distance");
        _ds.display(step, "step");
    }
    
    
    /**
     * Values only; the false on step leaves no separator after the last value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(count, true);
        _ds.displaySimple(duration, true);
        _ds.displaySimple(vduration, true);
        _ds.displaySimple(calories, true);
        _ds.displaySimple(distance, true);
        _ds.displaySimple(step, false);
    }
}
