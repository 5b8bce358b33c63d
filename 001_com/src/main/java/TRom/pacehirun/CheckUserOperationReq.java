/*
 * Holds a uin and an act_id, both longs, encoded under tags 0 and 1 by writeTo and read back from
 * those tags by readFrom. The field layout and tags are the same as those of the join-check
 * request, so the two encode identical bytes for equal values. equals checks both fields, and
 * display and displaySimple print them in tag order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckUserOperationReq extends JceStruct implements Cloneable
{

    /**
     * Encoded under tag 0 by writeTo and read back from tag 0 by readFrom.
     */
    public long uin;
    /**
     * Encoded under tag 1, after uin.
     */
    public long act_id;

    public String className()
    {
        return "pacehirun.CheckUserOperationReq";
    }

    public String fullClassName()
    {
        return "pacehirun.CheckUserOperationReq";
    }

    public CheckUserOperationReq()
    {
        uin = 0L;
        act_id = 0L;
    }

    /**
     * The arguments are stored as given. Any long is accepted, including 0 and negative values.
     */
    public CheckUserOperationReq(long uin, long act_id)
    {
        this.uin = 0L;
        this.act_id = 0L;
        this.uin = uin;
        this.act_id = act_id;
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public long getAct_id()
    {
        return act_id;
    }

    public void setAct_id(long act_id)
    {
        this.act_id = act_id;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            CheckUserOperationReq checkuseroperationreq = (CheckUserOperationReq)o;
            return JceUtil.equals(uin, checkuseroperationreq.uin) && JceUtil.equals(act_id, checkuseroperationreq.act_id);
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
        jceoutputstream.write(uin, 0);
        // Neither field is guarded, so both tags appear in every encoding, even when a value is 0.
        jceoutputstream.write(act_id, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        uin = jceinputstream.read(uin, 0, false);
        // Each read passes the current value as its default and is not required. A stream that
        // lacks tag 1 leaves act_id as it was before the call.
        act_id = jceinputstream.read(act_id, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(uin, "uin");
        jcedisplayer.display(act_id, "act_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // uin gets true because act_id follows it, and act_id, the last field, gets false.
        jcedisplayer.displaySimple(uin, true);
        jcedisplayer.displaySimple(act_id, false);
    }
}
