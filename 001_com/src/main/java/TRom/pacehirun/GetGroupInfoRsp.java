/*
 * Holds a group-info response, encoded to and from JCE tagged binary form under tags 0 to 3: a
 * result code, a nested GroupInfo struct and two int flags. writeTo omits the nested group when it
 * is null. readFrom decodes the group using a static GroupInfo template, cache_group, which is
 * created on the first read and shared by all instances.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetGroupInfoRsp
    extends JceStruct
    implements Cloneable
{

    public String className()
    {
        return "pacehirun.GetGroupInfoRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetGroupInfoRsp";
    }

    /**
     * group starts null, so code that reads a default or undecoded response must null-check it.
     */
    public GetGroupInfoRsp()
    {
        ret = 0;
        group = null;
        role = 0;
        joined = 0;
    }

    /**
     * group is kept by reference, so changes to the passed object stay visible through this
     * response.
     */
    public GetGroupInfoRsp(int ret, GroupInfo group, int role, int joined)
    {
        this.ret = ret;
        this.group = group;
        this.role = role;
        this.joined = joined;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public GroupInfo getGroup()
    {
        return group;
    }

    public void setGroup(GroupInfo group)
    {
        this.group = group;
    }

    public int getRole()
    {
        return role;
    }

    public void setRole(int role)
    {
        this.role = role;
    }

    public int getJoined()
    {
        return joined;
    }

    public void setJoined(int joined)
    {
        this.joined = joined;
    }

    /**
     * Compares ret, group, role and joined in that order through JceUtil.equals and stops at the
     * first mismatch; null gives false.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        } else
        {
            GetGroupInfoRsp getgroupinforsp = (GetGroupInfoRsp)obj;
            return JceUtil.equals(ret, getgroupinforsp.ret) && JceUtil.equals(group, getgroupinforsp.group) && JceUtil.equals(role, getgroupinforsp.role) && JceUtil.equals(joined, getgroupinforsp.joined);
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
     * Shallow copy: the clone shares the same GroupInfo instance as the original.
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
     * When group is null, tag 1 is absent from the output; role and joined still use tags 2 and 3.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(ret, 0);
        if(group != null)
            jceoutputstream.write(group, 1);
        jceoutputstream.write(role, 2);
        jceoutputstream.write(joined, 3);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        ret = jceinputstream.read(ret, 0, false);
        // The stream decodes tag 1 by the example of this template, so it must be a GroupInfo; it
        // is built once and reused.
        if(cache_group == null)
            cache_group = new GroupInfo();
        // An optional read like the others; the result is cast to GroupInfo.
        group = (GroupInfo)jceinputstream.read(cache_group, 1, false);
        role = jceinputstream.read(role, 2, false);
        joined = jceinputstream.read(joined, 3, false);
    }

    public void display(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.display(ret, "ret");
        jcedisplayer.display(group, "group");
        jcedisplayer.display(role, "role");
        jcedisplayer.display(joined, "joined");
    }

    public void displaySimple(StringBuilder stringbuilder, int i)
    {
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, i);
        jcedisplayer.displaySimple(ret, true);
        jcedisplayer.displaySimple(group, true);
        jcedisplayer.displaySimple(role, true);
        jcedisplayer.displaySimple(joined, false);
    }

    public int ret;
    public GroupInfo group;
    public int role;
    public int joined;
    /**
     * A shared template for readFrom only; writeTo and the display methods never use it.
     */
    static GroupInfo cache_group;

}
