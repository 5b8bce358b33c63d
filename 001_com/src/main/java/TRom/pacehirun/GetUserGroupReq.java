/*
 * Holds a request of three numbers, uin, flag and with_act, and maps them to JCE tags 0, 1 and 2.
 * writeTo writes all three in tag order and readFrom reads them back by the same tags, each as
 * optional. With no lists or strings, every field is a primitive and is always written, so nothing
 * is ever left out of the encoded form.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 加入的跑团信息
public final class GetUserGroupReq extends JceStruct implements Cloneable
{
    /**
     * 要拉取人的qq号
     */
    public long uin = 0L;

    /**
     * Defaults to 0, which readFrom keeps when tag 1 is missing from the input.
     */
    public int flag = 0;

    /**
     * Defaults to 0 and, like flag, keeps that value when tag 2 is not present while decoding.
     */
    public int with_act = 0;

    public GetUserGroupReq()
    {
    }

    /**
     * Sets all three fields; no range checks are done, so any int or long value passes through.
     */
    public GetUserGroupReq(long uin, int flag, int with_act)
    {
        this.uin = uin;
        this.flag = flag;
        this.with_act = with_act;
    }

    public String className()
    {
        return "pacehirun.GetUserGroupReq";
    }

    public String fullClassName()
    {
        return "pacehirun.GetUserGroupReq";
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin(long uin)
    {
        this.uin = uin;
    }

    public int getFlag()
    {
        return flag;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    public int getWith_act()
    {
        return with_act;
    }

    public void setWith_act(int with_act)
    {
        this.with_act = with_act;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GetUserGroupReq t = (GetUserGroupReq) o;
        // All three fields must match for equality, flag and with_act as well as uin.
        return (JceUtil.equals(this.uin, t.uin)
                && JceUtil.equals(this.flag, t.flag)
                && JceUtil.equals(this.with_act, t.with_act)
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
        // Each primitive is written without a null check, so tags 0 to 2 always appear in the
        // output.
        _os.write(uin, 0);
        _os.write(flag, 1);
        _os.write(with_act, 2);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each read passes the current field as the fallback, so missing tags leave the defaults
        // of 0 in place.
        this.uin = _is.read(this.uin, 0, false);
        this.flag = _is.read(this.flag, 1, false);
        this.with_act = _is.read(this.with_act, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(uin, "uin");
        _ds.display(flag, "flag");
        _ds.display(with_act, "with_act");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The first two calls pass true to add a separator; with_act, last, passes false.
        _ds.displaySimple(uin, true);
        _ds.displaySimple(flag, true);
        _ds.displaySimple(with_act, false);
    }
}
