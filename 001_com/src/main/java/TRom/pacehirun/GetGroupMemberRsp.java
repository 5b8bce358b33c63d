/*
 * Holds a result code and a list of GroupMember entries, encoded to and from JCE tagged binary
 * form under tags 0 and 1. A null list is skipped when writing. Reading decodes the list through a
 * static one-element prototype, cache_member_list, which is created on first use and shared by all
 * instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetGroupMemberRsp
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "pacehirun.GetGroupMemberRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetGroupMemberRsp";
    }

    /**
     * member_list starts null, not empty, so callers must check it before use.
     */
    public GetGroupMemberRsp()
    {
        ret = 0;
        member_list = null;
    }

    /**
     * The list is stored by reference, so edits made through either handle affect the same object.
     */
    public GetGroupMemberRsp(int ret, ArrayList<GroupMember> member_list)
    {
        this.ret = ret;
        this.member_list = member_list;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public ArrayList<GroupMember> getMember_list()
    {
        return member_list;
    }

    public void setMember_list(ArrayList<GroupMember> member_list)
    {
        this.member_list = member_list;
    }

    /**
     * Compares ret, then member_list through JceUtil.equals; null gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetGroupMemberRsp getgroupmemberrsp = (GetGroupMemberRsp)obj;
            return JceUtil.equals(ret, getgroupmemberrsp.ret) && JceUtil.equals(member_list, getgroupmemberrsp.member_list);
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
     * Shallow copy; the clone and the original share member_list.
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
     * A null list means only tag 0 is written; an empty list still goes out as tag 1.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(ret, 0);
        if(member_list != null)
            jceoutputstream.write(member_list, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        // One blank GroupMember tells the stream what element type to decode; it is built once and
        // reused by every later read.
        if(cache_member_list == null)
        {
            cache_member_list = new ArrayList<GroupMember>();
            GroupMember groupmember = new GroupMember();
            cache_member_list.add(groupmember);
        }
        // Tag 1 is optional; the raw list returned is cast to the member list type.
        member_list = (ArrayList)jceinputstream.read(cache_member_list, 1, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(member_list, "member_list");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(member_list, false);
    }

    public int ret;
    public ArrayList<GroupMember> member_list;
    /**
     * A static template for readFrom alone; it is never serialized or displayed.
     */
    static ArrayList<GroupMember> cache_member_list;

}
