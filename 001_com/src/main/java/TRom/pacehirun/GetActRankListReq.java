/*
 * Holds the four long parameters of a rank-list request and converts them to and from JCE tagged
 * binary form. writeTo and readFrom use tags 0 to 3 in field order, and the display methods print
 * the same four fields.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetActRankListReq
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "pacehirun.GetActRankListReq";
    }

    public String fullClassName()
    {
        return "pacehirun.GetActRankListReq";
    }

    /**
     * page_size starts at 10, not 0. Because readFrom falls back to current values, a new instance
     * decoded from a stream without tag 3 keeps 10.
     */
    public GetActRankListReq()
    {
        act_id = 0L;
        cycle_time = 0L;
        position = 0L;
        page_size = 10L;
    }

    /**
     * Takes the values as given; a page_size of 0 or a negative position is not rejected here.
     */
    public GetActRankListReq(long act_id, long cycle_time, long position, long page_size)
    {
        this.act_id = act_id;
        this.cycle_time = cycle_time;
        this.position = position;
        this.page_size = page_size;
    }

    public long getAct_id()
    {
        return act_id;
    }

    public void setAct_id(long act_id)
    {
        this.act_id = act_id;
    }

    public long getCycle_time()
    {
        return cycle_time;
    }

    public void setCycle_time(long cycle_time)
    {
        this.cycle_time = cycle_time;
    }

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long position)
    {
        this.position = position;
    }

    public long getPage_size()
    {
        return page_size;
    }

    public void setPage_size(long page_size)
    {
        this.page_size = page_size;
    }

    /**
     * Compares field by field through JceUtil.equals and short-circuits on the first differing
     * field; null yields false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetActRankListReq getactranklistreq = (GetActRankListReq)obj;
            return JceUtil.equals(act_id, getactranklistreq.act_id) && JceUtil.equals(cycle_time, getactranklistreq.cycle_time) && JceUtil.equals(position, getactranklistreq.position) && JceUtil.equals(page_size, getactranklistreq.page_size);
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

    /**
     * Shallow copy through Object.clone; with only long fields, the result is fully independent of
     * the original.
     */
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
     * Tags 0 to 3 must match those in readFrom and on the peer. Every field is written
     * unconditionally, so the defaults, including page_size 10, are sent too.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(act_id, 0);
        jceoutputstream.write(cycle_time, 1);
        jceoutputstream.write(position, 2);
        jceoutputstream.write(page_size, 3);
    }

    /**
     * Non-required reads with the current field as fallback. For example, a stream holding only
     * tags 0 and 1 updates act_id and cycle_time and leaves position and page_size untouched.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        act_id = jceinputstream.read(act_id, 0, false);
        cycle_time = jceinputstream.read(cycle_time, 1, false);
        position = jceinputstream.read(position, 2, false);
        page_size = jceinputstream.read(page_size, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(act_id, "act_id");
        jcedisplayer.display(cycle_time, "cycle_time");
        jcedisplayer.display(position, "position");
        jcedisplayer.display(page_size, "page_size");
    }

    /**
     * The last field passes false where the others pass true, ending the compact unlabelled list.
     */
    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(act_id, true);
        jcedisplayer.displaySimple(cycle_time, true);
        jcedisplayer.displaySimple(position, true);
        jcedisplayer.displaySimple(page_size, false);
    }

    public long act_id;
    public long cycle_time;
    public long position;
    public long page_size;
}
