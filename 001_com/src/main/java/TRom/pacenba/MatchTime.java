/*
 * A JCE struct that holds a game clock position as three bytes: quarter, minute and second, under
 * tags 0, 1 and 2. All three are primitives, so writeTo always emits every tag. readFrom passes
 * each field's current value as the fallback for a tag missing from the stream.
 */
package TRom.pacenba;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MatchTime extends JceStruct implements Cloneable
{

    /**
     * 第几节
     */
    public byte quarter;
    /**
     * 分钟
     */
    public byte min;
    /**
     * 秒
     */
    public byte second;

    public String className()
    {
        return "Pace.MatchTime";
    }

    public String fullClassName()
    {
        return "Pace.MatchTime";
    }


    /**
     * Constructor.
     */
    public MatchTime()
    {
        // Every part is zero, so a default instance encodes as quarter 0, minute 0, second 0.
        this.quarter = 0;
        this.min = 0;
        this.second = 0;
    }

    public MatchTime(byte quarter, byte min, byte second)
    {
        // Values are stored with no range check. A byte holds -128 to 127, so a call such as (4,
        // 11, 30) fits, while a minute or second passed in as a wider number must already be in
        // range.
        this.quarter = quarter;
        this.min = min;
        this.second = second;
    }

    public byte getQuarter()
    {
        return quarter;
    }

    public void setQuarter(byte quarter)
    {
        this.quarter = quarter;
    }

    public byte getMin()
    {
        return min;
    }

    public void setMin(byte min)
    {
        this.min = min;
    }

    public byte getSecond()
    {
        return second;
    }

    public void setSecond(byte second)
    {
        this.second = second;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        MatchTime t = (MatchTime) o;
        // Two times are equal only when quarter, minute and second all match.
        return (JceUtil.equals(this.quarter, t.quarter)) && (JceUtil.equals(this.min, t.min)) && (JceUtil.equals(this.second, t.second));
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            // Because every field is a primitive, the shallow copy from Object.clone is a full,
            // independent copy.
            o = super.clone();
        } catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The tag order 0, 1, 2 must match readFrom below.
        _os.write(this.quarter, 0);
        _os.write(this.min, 1);
        _os.write(this.second, 2);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read passes the field's current value as the fallback, so a missing tag leaves that
        // field unchanged.
        this.quarter = _is.read(this.quarter, 0, false);
        this.min = _is.read(this.min, 1, false);
        this.second = _is.read(this.second, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.quarter, "quarter");
        _ds.display(this.min, "min");
        _ds.display(this.second, "second");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Separators follow quarter and minute, so only second, the last value, has no trailing
        // separator.
        _ds.displaySimple(this.quarter, true);
        _ds.displaySimple(this.min, true);
        _ds.displaySimple(this.second, false);
    }

}
