/*
 * Carries a result code and a list of UserBuffStatus entries, serialized to and from JCE tags 0
 * and 1. writeTo and readFrom must agree on those tags and read them in the same order. readFrom
 * decodes the list using a one-element static template built on first use and shared across
 * instances; the default UserBuffStatus inside it only supplies the element type.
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
public final class GetUserBuffStatusRsp extends JceStruct implements Cloneable
{
    public int ret = 0;

    /**
     * 状态信息
     */
    public ArrayList<UserBuffStatus> status_list = null;

    public GetUserBuffStatusRsp()
    {
    }

    /**
     * Stores status_list by reference; passing null leaves tag 1 out of writeTo's output.
     */
    public GetUserBuffStatusRsp(int ret, ArrayList<UserBuffStatus> status_list)
    {
        this.ret = ret;
        this.status_list = status_list;
    }

    public String className()
    {
        return "pacehirun.GetUserBuffStatusRsp";
    }

    public String fullClassName()
    {
        return "pacehirun.GetUserBuffStatusRsp";
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public ArrayList<UserBuffStatus> getStatus_list()
    {
        return status_list;
    }

    public void setStatus_list(ArrayList<UserBuffStatus> status_list)
    {
        this.status_list = status_list;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GetUserBuffStatusRsp t = (GetUserBuffStatusRsp) o;
        // ret is compared first; if it differs, the list comparison is skipped by short-circuit
        // evaluation.
        return (JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.status_list, t.status_list)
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
            // Cloneable is declared on this class, so the exception path should not be reached;
            // with assertions off it would yield null.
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
        // ret goes out under tag 0 before the list, matching the order readFrom uses.
        _os.write(ret, 0);
        if (null != status_list)
        {
            _os.write(status_list, 1);
        }
    }

    /**
     * Shared decoding template: one default UserBuffStatus inside a list, created on the first
     * readFrom and reused after that.
     */
    static ArrayList<UserBuffStatus> cache_status_list;

    @Override
    public void readFrom(JceInputStream _is)
    {
        // When tag 0 is absent from the input, ret keeps its current value because the read is
        // optional.
        this.ret = _is.read(this.ret, 0, false);
        // element template used to decode the list
        if (null == cache_status_list)
        {
            cache_status_list = new ArrayList<UserBuffStatus>();
            UserBuffStatus _e0 = new UserBuffStatus();
            cache_status_list.add(_e0);
        }
        // Reads tag 1 as a list shaped like the template and assigns it directly to status_list.
        this.status_list = (ArrayList<UserBuffStatus>) _is.read(cache_status_list, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
        _ds.display(status_list, "status_list");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // ret is followed by a separator; the list, being last, is not.
        _ds.displaySimple(ret, true);
        _ds.displaySimple(status_list, false);
    }
}
