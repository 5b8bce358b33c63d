/*
 * Carries a result code and a list of UserGroupItem entries, encoded under JCE tags 0 and 1.
 * writeTo writes ret always and the list only when it is non-null. readFrom reads the same two
 * tags in the same order, decoding the list against a static one-element template that the first
 * call creates and later calls of any instance reuse. The display methods show both fields by name
 * or as bare values.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserGroupRsp extends JceStruct implements Cloneable
{
    public int ret = 0;

    /**
     * 当前用户当前的跑团
     */
    public ArrayList<UserGroupItem> group_list = null;

    public GetUserGroupRsp()
    {
    }

    /**
     * The list is kept by reference; a null list is accepted and simply omitted when encoding.
     */
    public GetUserGroupRsp(int ret, ArrayList<UserGroupItem> group_list)
    {
        this.ret = ret;
        this.group_list = group_list;
    }

    public String className()
    {
        return "pacehirun.GetUserGroupRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetUserGroupRsp";
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public ArrayList<UserGroupItem> getGroup_list()
    {
        return group_list;
    }

    public void setGroup_list(ArrayList<UserGroupItem> group_list)
    {
        this.group_list = group_list;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GetUserGroupRsp t = (GetUserGroupRsp) o;
        // Two responses are equal only if ret matches and the lists match element by element
        // through JceUtil.equals.
        return (JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.group_list, t.group_list)
                );
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // Since the class implements Cloneable, the catch is only a formality; its result
            // would be null when assertions are disabled.
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // Tag 0 always carries ret, even when it is 0.
        _os.write(ret, 0);
        if (null != group_list)
        {
            _os.write(group_list, 1);
        }
    }

    /**
     * Template list holding one default UserGroupItem; static, so a single copy serves every
     * decode in the process.
     */
    static ArrayList<UserGroupItem> cache_group_list;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Optional read of tag 0; a missing tag leaves ret at its current value.
        this.ret = _is.read(this.ret, 0, false);
        // element template used to decode the list
        if (null == cache_group_list)
        {
            cache_group_list = new ArrayList<UserGroupItem>();
            UserGroupItem _e0 = new UserGroupItem();
            cache_group_list.add(_e0);
        }
        // Decodes tag 1 against the template and stores the returned list in group_list.
        this.group_list = (ArrayList<UserGroupItem>) _is.read(cache_group_list, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(group_list, "group_list");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only ret is followed by a separator, since group_list is the last field.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(group_list, false);
    }
}
