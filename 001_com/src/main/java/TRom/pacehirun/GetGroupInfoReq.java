/*
 * Wraps a single group id as a JCE struct that is written and read under tag 0 and printed by the
 * display methods.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupInfoReq
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "pacehirun.GetGroupInfoReq";
    }

    public String fullClassName()
    {
        return "pacehirun.GetGroupInfoReq";
    }

    /**
     * Starts group_id at 0, which readFrom keeps if the stream carries no tag 0.
     */
    public GetGroupInfoReq()
    {
        group_id = 0L;
    }

    public GetGroupInfoReq(long group_id)
    {
        this.group_id = group_id;
    }

    public long getGroup_id()
    {
        return group_id;
    }

    public void setGroup_id(long group_id)
    {
        this.group_id = group_id;
    }

    /**
     * Equal when the group ids match through JceUtil.equals; null gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetGroupInfoReq getgroupinforeq = (GetGroupInfoReq)obj;
            return JceUtil.equals(group_id, getgroupinforeq.group_id);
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
     * Shallow Object.clone copy; the single long field makes it fully independent.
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
     * Tag 0 is the field's wire identity and must match readFrom and the peer's struct.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(group_id, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        group_id = jceinputstream.read(group_id, 0, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(group_id, "group_id");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        // Passes false because group_id is the only value printed, and so also the last.
        jcedisplayer.displaySimple(group_id, false);
    }

    public long group_id;
}
