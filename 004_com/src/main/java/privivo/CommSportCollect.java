/*
 * Holds a summary of sport records as a message in the Jce tagged format: a long track id, three
 * CommSportData objects and eight NumCollectData objects. writeTo emits each field under a fixed
 * tag from 0 to 11, and readFrom reads the same tags back, so a field's tag must stay the same in
 * both methods. Nested structs are written only when non-null. readFrom decodes them through
 * static template instances that are created on first use and shared by every instance. display
 * and displaySimple render the same twelve fields in tag order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommSportCollect extends JceStruct implements Cloneable
{
    /**
     * Template instances for readFrom, one per struct field. Each is made once, on the first read
     * that reaches it, and is then reused by all instances to tell the reader which struct type to
     * decode at its tag.
     */
    static CommSportData cache_last;
    static CommSportData cache_total;
    static CommSportData cache_del;
    static NumCollectData cache_max_max_pace;
    static NumCollectData cache_max_avg_pace;
    static NumCollectData cache_max_min_pace;
    static NumCollectData cache_max_duration;
    static NumCollectData cache_max_vduration;
    static NumCollectData cache_max_calories;
    static NumCollectData cache_max_step;
    static NumCollectData cache_max_distance;
    /**
     * The only primitive field, so it is written on every writeTo and can never be absent from the
     * output.
     */
    public long last_trackid;
    public CommSportData last;
    public CommSportData total;
    public CommSportData del;
    public NumCollectData max_max_pace;
    public NumCollectData max_avg_pace;
    public NumCollectData max_min_pace;
    public NumCollectData max_duration;
    public NumCollectData max_vduration;
    public NumCollectData max_calories;
    public NumCollectData max_step;
    public NumCollectData max_distance;
    
    
    public String className()
    {
        return "privivo.CommSportCollect";
    }
    
    
    public String fullClassName()
    {
        return "privivo.CommSportCollect";
    }
    
    
    /**
     * Leaves last_trackid at 0 and every nested struct null, so writeTo on a fresh instance emits
     * only tag 0.
     */
    public CommSportCollect()
    {
        last_trackid = 0L;
        last = null;
        total = null;
        del = null;
        max_max_pace = null;
        max_avg_pace = null;
        max_min_pace = null;
        max_duration = null;
        max_vduration = null;
        max_calories = null;
        max_step = null;
        max_distance = null;
    }
    
    
    /**
     * Stores each argument as given. A null struct argument is allowed and means its tag is left
     * out when written.
     */
    public CommSportCollect(long last_trackid, CommSportData last, CommSportData total, CommSportData del, NumCollectData max_max_pace, NumCollectData max_avg_pace, NumCollectData max_min_pace, NumCollectData max_duration, NumCollectData max_vduration, NumCollectData max_calories, NumCollectData max_step, NumCollectData max_distance)
    {
        this.last_trackid = 0L;
        this.last = null;
        this.total = null;
        this.del = null;
        this.max_max_pace = null;
        this.max_avg_pace = null;
        this.max_min_pace = null;
        this.max_duration = null;
        this.max_vduration = null;
        this.max_calories = null;
        this.max_step = null;
        this.max_distance = null;
        this.last_trackid = last_trackid;
        this.last = last;
        this.total = total;
        this.del = del;
        this.max_max_pace = max_max_pace;
        this.max_avg_pace = max_avg_pace;
        this.max_min_pace = max_min_pace;
        this.max_duration = max_duration;
        this.max_vduration = max_vduration;
        this.max_calories = max_calories;
        this.max_step = max_step;
        this.max_distance = max_distance;
    }
    
    
    public long getLast_trackid()
    {
        return last_trackid;
    }
    
    
    public void setLast_trackid(long last_trackid)
    {
        this.last_trackid = last_trackid;
    }
    
    
    public CommSportData getLast()
    {
        return last;
    }
    
    
    public void setLast(CommSportData last)
    {
        this.last = last;
    }
    
    
    public CommSportData getTotal()
    {
        return total;
    }
    
    
    public void setTotal(CommSportData total)
    {
        this.total = total;
    }
    
    
    public CommSportData getDel()
    {
        return del;
    }
    
    
    public void setDel(CommSportData del)
    {
        this.del = del;
    }
    
    
    public NumCollectData getMax_max_pace()
    {
        return max_max_pace;
    }
    
    
    public void setMax_max_pace(NumCollectData max_max_pace)
    {
        this.max_max_pace = max_max_pace;
    }
    
    
    public NumCollectData getMax_avg_pace()
    {
        return max_avg_pace;
    }
    
    
    public void setMax_avg_pace(NumCollectData max_avg_pace)
    {
        this.max_avg_pace = max_avg_pace;
    }
    
    
    public NumCollectData getMax_min_pace()
    {
        return max_min_pace;
    }
    
    
    public void setMax_min_pace(NumCollectData max_min_pace)
    {
        this.max_min_pace = max_min_pace;
    }
    
    
    public NumCollectData getMax_duration()
    {
        return max_duration;
    }
    
    
    public void setMax_duration(NumCollectData max_duration)
    {
        this.max_duration = max_duration;
    }
    
    
    public NumCollectData getMax_vduration()
    {
        return max_vduration;
    }
    
    
    public void setMax_vduration(NumCollectData max_vduration)
    {
        this.max_vduration = max_vduration;
    }
    
    
    public NumCollectData getMax_calories()
    {
        return max_calories;
    }
    
    
    public void setMax_calories(NumCollectData max_calories)
    {
        this.max_calories = max_calories;
    }
    
    
    public NumCollectData getMax_step()
    {
        return max_step;
    }
    
    
    public void setMax_step(NumCollectData max_step)
    {
        this.max_step = max_step;
    }
    
    
    public NumCollectData getMax_distance()
    {
        return max_distance;
    }
    
    
    public void setMax_distance(NumCollectData max_distance)
    {
        this.max_distance = max_distance;
    }
    
    
    /**
     * Compares all twelve fields through JceUtil.equals in tag order and stops at the first
     * difference. Nested structs are compared through their own equals, and a null argument
     * returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        CommSportCollect t = (CommSportCollect) o;
        return JceUtil.equals(last_trackid, t.last_trackid) && JceUtil.equals(last, t.last) && JceUtil.equals(total, t.total) && JceUtil.equals(del, t.del) && JceUtil.equals(max_max_pace, t.max_max_pace) && JceUtil.equals(max_avg_pace, t.max_avg_pace) && JceUtil.equals(max_min_pace, t.max_min_pace) && JceUtil.equals(max_duration, t.max_duration) && JceUtil.equals(max_vduration, t.max_vduration) && JceUtil.equals(max_calories, t.max_calories) && JceUtil.equals(max_step, t.max_step) && JceUtil.equals(max_distance, t.max_distance);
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
        // Every call prints the stack trace above and returns 0, so all instances share one hash
        // value.
        return 0;
    }
    
    
    /**
     * Object.clone makes a shallow copy. The nested CommSportData and NumCollectData objects are
     * shared between original and copy, so a change made through either is seen by both.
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
            // Cannot trigger while the class implements Cloneable; if it ever ran with assertions
            // disabled, null would be returned.
            assert false;
        }
        return o;
    }
    
    
    /**
     * Tag 0 is always written. Tags 1 to 11 follow in ascending order, and each is skipped when
     * its field is null, so the reader finds that tag absent.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(last_trackid, 0);
        if (null != last)
        {
            _os.write(last, 1);
        }
        if (null != total)
        {
            _os.write(total, 2);
        }
        if (null != del)
        {
            _os.write(del, 3);
        }
        if (null != max_max_pace)
        {
            _os.write(max_max_pace, 4);
        }
        if (null != max_avg_pace)
        {
            _os.write(max_avg_pace, 5);
        }
        if (null != max_min_pace)
        {
            _os.write(max_min_pace, 6);
        }
        if (null != max_duration)
        {
            _os.write(max_duration, 7);
        }
        if (null != max_vduration)
        {
            _os.write(max_vduration, 8);
        }
        if (null != max_calories)
        {
            _os.write(max_calories, 9);
        }
        if (null != max_step)
        {
            _os.write(max_step, 10);
        }
        if (null != max_distance)
        {
            _os.write(max_distance, 11);
        }
    }
    
    
    /**
     * Reads tags 0 to 11 in the order writeTo wrote them, each marked optional, so a message
     * lacking a tag does not fail the read.
     */
    public void readFrom(JceInputStream _is)
    {
        // The current last_trackid is passed in as the value to keep if tag 0 is missing.
        last_trackid = _is.read(last_trackid, 0, false);
        // The template must exist before the read below, because the reader is handed it to learn
        // what type sits at tag 1.
        if (null == cache_last)
        {
            cache_last = new CommSportData();
        }
        // The field is overwritten with whatever the read returns, so its previous value is not
        // kept across a readFrom.
        last = (CommSportData) _is.read(cache_last, 1, false);
        if (null == cache_total)
        {
            cache_total = new CommSportData();
        }
        total = (CommSportData) _is.read(cache_total, 2, false);
        if (null == cache_del)
        {
            cache_del = new CommSportData();
        }
        del = (CommSportData) _is.read(cache_del, 3, false);
        if (null == cache_max_max_pace)
        {
            cache_max_max_pace = new NumCollectData();
        }
        // Tags 4 to 11 repeat the same pattern, a lazily created template followed by an optional
        // read, for the NumCollectData fields.
        max_max_pace = (NumCollectData) _is.read(cache_max_max_pace, 4, false);
        if (null == cache_max_avg_pace)
        {
            cache_max_avg_pace = new NumCollectData();
        }
        max_avg_pace = (NumCollectData) _is.read(cache_max_avg_pace, 5, false);
        if (null == cache_max_min_pace)
        {
            cache_max_min_pace = new NumCollectData();
        }
        max_min_pace = (NumCollectData) _is.read(cache_max_min_pace, 6, false);
        if (null == cache_max_duration)
        {
            cache_max_duration = new NumCollectData();
        }
        max_duration = (NumCollectData) _is.read(cache_max_duration, 7, false);
        if (null == cache_max_vduration)
        {
            cache_max_vduration = new NumCollectData();
        }
        max_vduration = (NumCollectData) _is.read(cache_max_vduration, 8, false);
        if (null == cache_max_calories)
        {
            cache_max_calories = new NumCollectData();
        }
        max_calories = (NumCollectData) _is.read(cache_max_calories, 9, false);
        if (null == cache_max_step)
        {
            cache_max_step = new NumCollectData();
        }
        max_step = (NumCollectData) _is.read(cache_max_step, 10, false);
        if (null == cache_max_distance)
        {
            cache_max_distance = new NumCollectData();
        }
        max_distance = (NumCollectData) _is.read(cache_max_distance, 11, false);
    }
    
    
    /**
     * Writes each field with its name into the caller's builder at the given indent level, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(last_trackid, "last_trackid");
        _ds.display(last, "last");
        _ds.display(total, "total");
        _ds.display(del, "del");
        _ds.display(max_max_pace, "max_max_pace");
        _ds.display(max_avg_pace, "max_avg_pace");
        _ds.display(max_min_pace, "max_min_pace");
        _ds.display(max_duration, "max_duration");
        _ds.display(max_vduration, "max_vduration");
        _ds.display(max_calories, "max_calories");
        _ds.display(max_step, "max_step");
        _ds.display(max_distance, "max_distance");
    }
    
    
    /**
     * Renders values only, without names. The true flag on the first eleven values asks for a
     * separator after each, and false on max_distance leaves none after the last.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(last_trackid, true);
        _ds.displaySimple(last, true);
        _ds.displaySimple(total, true);
        _ds.displaySimple(del, true);
        _ds.displaySimple(max_max_pace, true);
        _ds.displaySimple(max_avg_pace, true);
        _ds.displaySimple(max_min_pace, true);
        _ds.displaySimple(max_duration, true);
        _ds.displaySimple(max_vduration, true);
        _ds.displaySimple(max_calories, true);
        _ds.displaySimple(max_step, true);
        _ds.displaySimple(max_distance, false);
    }
}
