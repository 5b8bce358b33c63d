/*
 * Holds a request made of act_id and a list of uins, and converts it to and from the JCE tagged
 * binary format. writeTo emits act_id under tag 0 and uin_list under tag 1, and readFrom reads the
 * same tags back, so the two methods must keep their tag numbers in step. Decoding the list needs
 * a sample element, which readFrom builds once into a static template shared by every instance.
 * The display methods render the same two fields as text.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Buff激活状态查询
 * 
 */
public final class GetUserBuffStatusReq extends JceStruct implements Cloneable
{
    /**
     * 活动id
     */
    public long act_id = 0L;

    /**
     * 要查的qq
     */
    public ArrayList<Long> uin_list = null;

    public GetUserBuffStatusReq()
    {
    }

    /**
     * Stores the list reference as given; a null list is allowed and makes writeTo leave tag 1
     * out.
     */
    public GetUserBuffStatusReq(long act_id, ArrayList<Long> uin_list)
    {
        this.act_id = act_id;
        this.uin_list = uin_list;
    }

    public String className()
    {
        return "pacehirun.GetUserBuffStatusReq";
    }

    public String fullClassName()
    {
        return "pacehirun.GetUserBuffStatusReq";
    }

    public long getAct_id()
    {
        return act_id;
    }

    public void setAct_id(long act_id)
    {
        this.act_id = act_id;
    }

    public ArrayList<Long> getUin_list()
    {
        return uin_list;
    }

    public void setUin_list(ArrayList<Long> uin_list)
    {
        this.uin_list = uin_list;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GetUserBuffStatusReq t = (GetUserBuffStatusReq) o;
        // Field-by-field equality, act_id first, then the two lists compared through
        // JceUtil.equals.
        return (JceUtil.equals(this.act_id, t.act_id)
                && JceUtil.equals(this.uin_list, t.uin_list));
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
            // The class declares Cloneable, so the catch is not expected to run; if it does and
            // assertions are disabled, null is returned.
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
        // act_id is always written, so tag 0 appears even when its value is 0.
        _os.write(act_id, 0);
        // A null uin_list writes nothing for tag 1, so a reader sees the field as absent.
        if (null != uin_list)
        {
            _os.write(uin_list, 1);
        }
    }

    /**
     * Static template holding one Long, created lazily on the first decode and shared by all
     * instances; it only tells the stream the element type.
     */
    static ArrayList<Long> cache_uin_list;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The false argument marks the tag optional; when tag 0 is missing, the current act_id (0
        // on a fresh object) is returned and kept.
        this.act_id = _is.read(this.act_id, 0, false);
        // element template used to decode the list
        if (null == cache_uin_list)
        {
            cache_uin_list = new ArrayList<Long>();
            long _e0 = 0;
            cache_uin_list.add(_e0);
        }
        // The cast is needed because the stream's generic read returns Object; the result replaces
        // uin_list outright.
        this.uin_list = (ArrayList<Long>) _is.read(cache_uin_list, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(act_id, "act_id");
        _ds.display(uin_list, "uin_list");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field but the last passes true, so the values are separated without a trailing
        // separator.
        _ds.displaySimple(act_id, true);
        _ds.displaySimple(uin_list, false);
    }
}
