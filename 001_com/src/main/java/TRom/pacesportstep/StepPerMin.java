/*
 * Holds one per-minute step sample, a timestamp and a step count, as a Jce struct that can be
 * written to a Jce stream and read back. writeTo and readFrom use matching tags: 0 for timeStamp
 * and 1 for step. A value written by one side therefore decodes into the same field on the other.
 * display and displaySimple render the same two fields as text.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StepPerMin extends JceStruct
        implements Cloneable
{

    public StepPerMin()
    {
        timeStamp = 0L;
        step = 0;
    }

    /**
     * Both fields are reset to their defaults and then overwritten, so the result matches the
     * arguments exactly. For example, new StepPerMin(1000L, 75) holds timeStamp 1000 and step 75.
     */
    public StepPerMin(long timeStamp, int step)
    {
        this.timeStamp = 0L;
        this.step = 0;
        this.timeStamp = timeStamp;
        this.step = step;
    }

    public String className()
    {
        return "TRom.StepPerMin";
    }

    public String fullClassName()
    {
        return "TRom.StepPerMin";
    }

    public long getTimeStamp()
    {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp)
    {
        this.timeStamp = timeStamp;
    }

    public int getStep()
    {
        return step;
    }

    public void setStep(int step)
    {
        this.step = step;
    }

    /**
     * Compares both fields; a null argument gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj != null)
        {
            StepPerMin other = (StepPerMin)obj;
            return JceUtil.equals(timeStamp, other.timeStamp) && JceUtil.equals(step, other.step);
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception)
        {
            assert false;
        }
        return obj;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Both fields are primitives, so they are always written, unlike the object fields of the
        // request classes.
        jceoutputstream.write(timeStamp, 0);
        jceoutputstream.write(step, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Both fields are optional. The current value is passed as the default, so a stream
        // lacking a tag leaves that field as it was.
        timeStamp = jceinputstream.read(timeStamp, 0, false);
        step = jceinputstream.read(step, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(timeStamp, "timeStamp");
        jcedisplayer.display(step, "step");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(timeStamp, true);
        jcedisplayer.displaySimple(step, false);
    }

    public long timeStamp;
    public int step;
}
