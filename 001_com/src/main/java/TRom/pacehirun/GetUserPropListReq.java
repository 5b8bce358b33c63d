/*
 * Describes a paged request: position, where the next page starts, and page_size, the number of
 * entries per page, encoded as JCE tags 0 and 1. writeTo always writes both, and readFrom reads
 * them back in the same order, each as optional. Because readFrom falls back to the current value
 * for a missing tag, page_size keeps its default of 20 on a fresh object.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetUserPropListReq extends JceStruct implements Cloneable
{
    /**
     * 获取下次列表的偏移
     */
    public long position = 0L;

    /**
     * 每次获取的条数
     */
    public long page_size = 20L;

    public GetUserPropListReq()
    {
    }

    /**
     * Both values are taken as given; a page_size of 0 or a negative one is not rejected here.
     */
    public GetUserPropListReq(long position, long page_size)
    {
        this.position = position;
        this.page_size = page_size;
    }

    public String className()
    {
        return "pacehirun.GetUserPropListReq";
    }

    public String fullClassName()
    {
        return "pacehirun.GetUserPropListReq";
    }

    public long getPosition()
    {
        return position;
    }

    public void setPosition(long position)
    {
        this.position = position;
    }

    public long getPage_size()
    {
        return page_size;
    }

    public void setPage_size(long page_size)
    {
        this.page_size = page_size;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) return false;

        GetUserPropListReq t = (GetUserPropListReq) o;
        // Equal only when both position and page_size match.
        return (JceUtil.equals(this.position, t.position)
                && JceUtil.equals(this.page_size, t.page_size)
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
            // The exception is not expected because Cloneable is declared; if raised with
            // assertions off, null comes back.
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
        // position goes out first under tag 0, then page_size under tag 1; neither is skipped.
        _os.write(position, 0);
        _os.write(page_size, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.position = _is.read(this.position, 0, false);
        // If tag 1 is absent, page_size stays at whatever it held before the call.
        this.page_size = _is.read(this.page_size, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(position, "position");
        _ds.display(page_size, "page_size");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // position carries a separator after it; page_size, last, does not.
        _ds.displaySimple(position, true);
        _ds.displaySimple(page_size, false);
    }
}
