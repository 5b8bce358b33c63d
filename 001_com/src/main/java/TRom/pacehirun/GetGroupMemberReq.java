/*
 * Carries one group id as a JCE struct under tag 0, with display helpers, in the same shape as
 * GetGroupInfoReq.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupMemberReq
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "pacehirun.GetGroupMemberReq";
    }

    public String fullClassName()
    {
        return "pacehirun.GetGroupMemberReq";
    }

    /**
     * group_id starts at 0 and stays 0 after readFrom if the stream has no tag 0.
     */
    public GetGroupMemberReq()
    {
        group_id = 0L;
    }

    public GetGroupMemberReq(long group_id)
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
     * Matches on group_id alone through JceUtil.equals; a null argument returns false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetGroupMemberReq getgroupmemberreq = (GetGroupMemberReq)obj;
            return JceUtil.equals(group_id, getgroupmemberreq.group_id);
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
     * Object.clone copies the single primitive field, so nothing is shared with the original.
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
     * The id always goes out under tag 0, even when it is 0; readFrom and the peer must use the
     * same tag.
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
        // The false flag marks group_id as the final and only value in the compact output.
        jcedisplayer.displaySimple(group_id, false);
    }

    public long group_id;
}
