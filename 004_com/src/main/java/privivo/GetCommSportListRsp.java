/*
 * Response holding a result code, a has_more value, a position string and a list of CommSportTrack
 * entries, serialized as JCE tags 0 to 3. ret and has_more are always written, while position and
 * data_list are written only when they are non-null. readFrom treats all four tags as optional and
 * decodes the list against a static template list. equals compares all four fields through
 * JceUtil, but hashCode ignores them.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetCommSportListRsp extends JceStruct implements Cloneable
{
    /**
     * Static template list, built on the first readFrom and shared by every instance. Its single
     * CommSportTrack element tells the stream the element type for tag 3.
     */
    static ArrayList<CommSportTrack> cache_data_list = null;
    public int ret = 0;
    public int has_more = 0;
    public String position = "";
    /**
     * Null unless a constructor argument or setter supplies a list. A null list is omitted on
     * write, so the peer sees tag 3 as absent.
     */
    public ArrayList<CommSportTrack> data_list = null;

    public String className()
    {
        return "privivo.GetCommSportListRsp";
    }

    public String fullClassName()
    {
        return "privivo.GetCommSportListRsp";
    }

    public GetCommSportListRsp()
    {
    }

    public GetCommSportListRsp(int ret, int has_more, String position, ArrayList<CommSportTrack> data_list)
    {
        this.ret = ret;
        this.has_more = has_more;
        this.position = position;
        this.data_list = data_list;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public int getHas_more()
    {
        return has_more;
    }

    public void setHas_more(int has_more)
    {
        this.has_more = has_more;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public ArrayList<CommSportTrack> getData_list()
    {
        return data_list;
    }

    public void setData_list(ArrayList<CommSportTrack> data_list)
    {
        this.data_list = data_list;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetCommSportListRsp t = (GetCommSportListRsp) o;
        return (JceUtil.equals(ret, t.ret) && JceUtil.equals(has_more, t.has_more) && JceUtil.equals(position, t.position) && JceUtil.equals(data_list, t.data_list));
    }

    /**
     * Returns 0 for every instance and prints a stack trace of a self-thrown exception on each
     * call.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }

    public java.lang.Object clone()
    {
        Object o = null;
        try
        {
            // Copy comes from super.clone. The assert in the catch branch only matters with
            // assertions enabled; otherwise a failure yields null.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // The two int fields are written even when they are 0, so tags 0 and 1 are always present
        // in the output.
        _os.write(ret, 0);
        _os.write(has_more, 1);
        if (null != position)
        {
            _os.write(position, 2);
        }
        if (null != data_list)
        {
            _os.write(data_list, 3);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        ret = _is.read(ret, 0, false);
        // has_more keeps its current value when tag 1 is missing, for example 0 on a new instance.
        has_more = _is.read(has_more, 1, false);
        // position is assigned directly from readString at tag 2, with no current-value fallback
        // of the kind the int reads use.
        position = _is.readString(2, false);
        if (null == cache_data_list)
        {
            // one sample element tells the reader the list's element type
            cache_data_list = new ArrayList<CommSportTrack>();
            CommSportTrack var_cache_data_list_0 = new CommSportTrack();
            cache_data_list.add(var_cache_data_list_0);
        }
        // The decoded list replaces data_list as a whole. The cast to ArrayList<CommSportTrack>
        // relies on the template list having that type.
        data_list = (ArrayList<CommSportTrack>) _is.read(cache_data_list, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(has_more, "has_more");
        _ds.display(position, "position");
        _ds.display(data_list, "data_list");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, true);
        _ds.displaySimple(has_more, true);
        _ds.displaySimple(position, true);
        // Only the final field passes false, so no separator is appended after data_list.
        _ds.displaySimple(data_list, false);
    }
}
