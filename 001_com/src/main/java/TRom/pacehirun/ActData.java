/*
 * Pairs a timestamp with a step count, both longs, and serialises them as JCE tags 0 and 1. It is
 * also the type of ActDataDate's collect field and the element type of its data_list.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActData extends JceStruct implements Cloneable
{
    public String className()
    {
        return "pacehirun.ActData";
    }

    public String fullClassName()
    {
        return "pacehirun.ActData";
    }

    public ActData()
    {
        this.timestamp = 0L;
        this.step = 0L;
    }

    public ActData(long timestamp, long step)
    {
        this.timestamp = 0L;
        this.step = 0L;
        this.timestamp = timestamp;
        this.step = step;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public long getStep()
    {
        return this.step;
    }

    public void setStep(long step)
    {
        this.step = step;
    }

    /**
     * Compares both longs; null gives false, and the cast assumes an ActData argument.
     */
    public boolean equals(Object o)
    {
        ActData t = null;
        boolean b = false;
        if (o != null)
        {
            t = (ActData)o;
            b = JceUtil.equals(this.timestamp, t.timestamp) && JceUtil.equals(this.step, t.step);
        }

        return b;
    }

    /**
     * Prints a stack trace on each call and returns 0 for every instance.
     */
    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ret;
    }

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
     * Both tags are always written, even when the values are 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.timestamp, 0);

        _os.write(this.step, 1);
    }

    /**
     * Missing tags leave the current values in place, because each read gets the existing field as
     * its fallback.
     */
    public void readFrom(JceInputStream _is)
    {
        this.timestamp = _is.read(this.timestamp, 0, false);

        this.step = _is.read(this.step, 1, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timestamp, "timestamp");
        _ds.display(this.step, "step");
    }

    /**
     * step gets false, so no separator is appended after it.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timestamp, true);
        _ds.displaySimple(this.step, false);
    }

    public long timestamp;
    public long step;
}
