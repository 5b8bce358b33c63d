/*
 * Packs a cycle_begin long and two int status codes into the JCE tagged format under tags 0, 1 and
 * 2, and reads them back in the same order. All three fields are primitives, so writeTo writes
 * each one every time and readFrom needs no template object. equals, display and displaySimple all
 * walk the fields in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ActCycleStatus extends JceStruct implements Cloneable
{
    public String className()
    {
        return "pacehirun.ActCycleStatus";
    }

    public String fullClassName()
    {
        return "pacehirun.ActCycleStatus";
    }

    /**
     * All fields start at 0, and a default instance writes those zeros under all three tags.
     */
    public ActCycleStatus()
    {
        this.cycle_begin = 0L;
        this.gift_status = 0;
        this.run_status = 0;
    }

    public ActCycleStatus(long cycle_begin, int gift_status, int run_status)
    {
        this.cycle_begin = 0L;
        this.gift_status = 0;
        this.run_status = 0;
        this.cycle_begin = cycle_begin;
        this.gift_status = gift_status;
        this.run_status = run_status;
    }

    public long getCycle_begin()
    {
        return this.cycle_begin;
    }

    public void setCycle_begin(long cycle_begin)
    {
        this.cycle_begin = cycle_begin;
    }

    public int getGift_status()
    {
        return this.gift_status;
    }

    public void setGift_status(int gift_status)
    {
        this.gift_status = gift_status;
    }

    public int getRun_status()
    {
        return this.run_status;
    }

    public void setRun_status(int run_status)
    {
        this.run_status = run_status;
    }

    /**
     * Field-by-field comparison; null gives false, and a non-null argument must be an
     * ActCycleStatus because of the unchecked cast.
     */
    public boolean equals(Object o)
    {
        ActCycleStatus t = null;
        boolean b = false;
        if (o != null)
        {
            t = (ActCycleStatus)o;
            b = JceUtil.equals(this.cycle_begin, t.cycle_begin) && JceUtil.equals(this.gift_status, t.gift_status) && JceUtil.equals(this.run_status, t.run_status);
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

    /**
     * Delegates to super.clone(); null is returned if that throws CloneNotSupportedException and
     * assertions are off.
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

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.cycle_begin, 0);

        _os.write(this.gift_status, 1);

        _os.write(this.run_status, 2);
    }

    /**
     * Each read passes the field's current value, so a missing tag leaves that field unchanged;
     * for example, decoding a message that carries only tag 0 into an object whose gift_status is
     * 2 keeps gift_status at 2.
     */
    public void readFrom(JceInputStream _is)
    {
        this.cycle_begin = _is.read(this.cycle_begin, 0, false);

        this.gift_status = _is.read(this.gift_status, 1, false);

        this.run_status = _is.read(this.run_status, 2, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.cycle_begin, "cycle_begin");
        _ds.display(this.gift_status, "gift_status");
        _ds.display(this.run_status, "run_status");
    }

    /**
     * Only run_status gets false, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.cycle_begin, true);
        _ds.displaySimple(this.gift_status, true);
        _ds.displaySimple(this.run_status, false);
    }

    public long cycle_begin;
    public int gift_status;
    public int run_status;
}
