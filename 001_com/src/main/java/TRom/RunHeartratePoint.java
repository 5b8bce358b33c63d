/*
 * One heart-rate sample (a timestamp, a heart-rate value, an accuracy value and a pause
 * indicator), encoded as JCE tags 0 to 3. All four fields are primitives, so writeTo writes every
 * one unconditionally and readFrom needs no sample objects. equals compares all four fields, and
 * the display methods print them for debugging.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunHeartratePoint extends JceStruct implements Cloneable
{

    /**
     * All fields start at 0. Because primitives are always written, a default point still emits
     * four tags.
     */
    public RunHeartratePoint()
    {
        time = 0L;
        heartrateValue = 0;
        accuracy = 0;
        isPause = 0;
    }

    /**
     * Values are stored without checks, so any int is accepted for heartrateValue, accuracy and
     * isPause.
     */
    public RunHeartratePoint(long time, int heartrateValue, int accuracy, int isPause)
    {
        this.time = 0L;
        this.heartrateValue = 0;
        this.accuracy = 0;
        this.isPause = 0;
        this.time = time;
        this.heartrateValue = heartrateValue;
        this.accuracy = accuracy;
        this.isPause = isPause;
    }

    public String className()
    {
        return "TRom.RunHeartratePoint";
    }

    public String fullClassName()
    {
        return "TRom.RunHeartratePoint";
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public int getHeartrateValue()
    {
        return heartrateValue;
    }

    public void setHeartrateValue(int heartrateValue)
    {
        this.heartrateValue = heartrateValue;
    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(int accuracy)
    {
        this.accuracy = accuracy;
    }

    public int getIsPause()
    {
        return isPause;
    }

    public void setIsPause(int isPause)
    {
        this.isPause = isPause;
    }

    /**
     * Compares time first, then the three int fields, and stops at the first mismatch.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        RunHeartratePoint runheartratepoint = (RunHeartratePoint)obj;
        return JceUtil.equals(time, runheartratepoint.time) && JceUtil.equals(heartrateValue, runheartratepoint.heartrateValue) && JceUtil.equals(accuracy, runheartratepoint.accuracy) && JceUtil.equals(isPause, runheartratepoint.isPause);
    }

    /**
     * Returns 0 for every point and prints a stack trace on each call.
     */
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

    /**
     * Tags rise in field order. readFrom must use the same numbers, for example heartrateValue at
     * tag 1, or values land in the wrong field.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(time, 0);
        jceoutputstream.write(heartrateValue, 1);
        jceoutputstream.write(accuracy, 2);
        jceoutputstream.write(isPause, 3);
    }

    /**
     * Each read passes the field's current value as the default, so a stream without tag 2 leaves
     * accuracy unchanged.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        time = jceinputstream.read(time, 0, false);
        heartrateValue = jceinputstream.read(heartrateValue, 1, false);
        accuracy = jceinputstream.read(accuracy, 2, false);
        isPause = jceinputstream.read(isPause, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(time, "time");
        jcedisplayer.display(heartrateValue, "heartrateValue");
        jcedisplayer.display(accuracy, "accuracy");
        jcedisplayer.display(isPause, "isPause");
    }

    /**
     * Prints values only, with a separator between fields. The last call passes false, so no
     * separator follows isPause.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(time, true);
        jcedisplayer.displaySimple(heartrateValue, true);
        jcedisplayer.displaySimple(accuracy, true);
        jcedisplayer.displaySimple(isPause, false);
    }

    /**
     * isPause is an int rather than a boolean, so it can hold values other than 0 and 1.
     */
    public long time;
    public int heartrateValue;
    public int accuracy;
    public int isPause;
}
