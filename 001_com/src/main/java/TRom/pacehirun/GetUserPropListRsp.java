/*
 * Carries one page of a prop list reply: ret, total_size, the UserActProp entries, next_position
 * and has_more, under JCE tags 0 to 4. writeTo writes the fields in tag order and skips only
 * prop_list when it is null. readFrom reads the tags in the same ascending order, decoding the
 * list through a static one-element template built on first use and shared by all instances. The
 * display methods render all five fields in that same order.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetUserPropListRsp extends JceStruct implements Cloneable
{
    public int ret = 0;

    /**
     * 总数
     */
    public long total_size = 0L;

    /**
     * 道具列表
     */
    public ArrayList<UserActProp> prop_list = null;

    /**
     * 下次列表的偏移
     */
    public long next_position = 0L;

    /**
     * 是否还有更多
     */
    public int has_more = 0;

    public GetUserPropListRsp()
    {
    }

    /**
     * Sets all five fields at once; prop_list is stored by reference and may be null.
     */
    public GetUserPropListRsp(int ret, long total_size, ArrayList<UserActProp> prop_list, long next_position, int has_more)
    {
        this.ret = ret;
        this.total_size = total_size;
        this.prop_list = prop_list;
        this.next_position = next_position;
        this.has_more = has_more;
    }

    public String className()
    {
        return "pacehirun.GetUserPropListRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetUserPropListRsp";
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public long getTotal_size()
    {
        return total_size;
    }

    public void setTotal_size(long total_size)
    {
        this.total_size = total_size;
    }

    public ArrayList<UserActProp> getProp_list()
    {
        return prop_list;
    }

    public void setProp_list(ArrayList<UserActProp> prop_list)
    {
        this.prop_list = prop_list;
    }

    public long getNext_position()
    {
        return next_position;
    }

    public void setNext_position(long next_position)
    {
        this.next_position = next_position;
    }

    public int getHas_more()
    {
        return has_more;
    }

    public void setHas_more(int has_more)
    {
        this.has_more = has_more;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GetUserPropListRsp t = (GetUserPropListRsp) o;
        // All five fields take part; the list comparison goes through JceUtil.equals like the
        // scalar ones, and the chain stops at the first mismatch.
        return (JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.total_size, t.total_size)
                && JceUtil.equals(this.prop_list, t.prop_list)
                && JceUtil.equals(this.next_position, t.next_position)
                && JceUtil.equals(this.has_more, t.has_more)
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
            // Cloneable is declared, so this catch is not expected to fire; it would leave null as
            // the result when assertions are off.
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
        // ret and total_size are written unconditionally under tags 0 and 1.
        _os.write(ret, 0);
        _os.write(total_size, 1);
        // Only the list can be null; when it is, tag 2 is missing while tags 3 and 4 still follow.
        if (null != prop_list)
        {
            _os.write(prop_list, 2);
        }
        _os.write(next_position, 3);
        _os.write(has_more, 4);
    }

    /**
     * One default UserActProp in a list, used only to give the stream the element type; built on
     * the first readFrom and then reused.
     */
    static ArrayList<UserActProp> cache_prop_list;

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.ret = _is.read(this.ret, 0, false);
        // The numeric tags 0 and 1 are read before the list, keeping the stream consumed in the
        // order writeTo produced it.
        this.total_size = _is.read(this.total_size, 1, false);
        // element template used to decode the list
        if (null == cache_prop_list)
        {
            cache_prop_list = new ArrayList<UserActProp>();
            UserActProp _e0 = new UserActProp();
            cache_prop_list.add(_e0);
        }
        // Reads tag 2 against the template and assigns the result to prop_list.
        this.prop_list = (ArrayList<UserActProp>) _is.read(cache_prop_list, 2, false);
        // next_position and has_more are read after the list; when missing they keep their current
        // values, 0 on a fresh object.
        this.next_position = _is.read(this.next_position, 3, false);
        this.has_more = _is.read(this.has_more, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(total_size, "total_size");
        _ds.display(prop_list, "prop_list");
        _ds.display(next_position, "next_position");
        _ds.display(has_more, "has_more");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(total_size, true);
        // The list is not last here, so it too passes true; only has_more ends without a
        // separator.
        _ds.displaySimple(prop_list, true);
        _ds.displaySimple(next_position, true);
        _ds.displaySimple(has_more, false);
    }
}
