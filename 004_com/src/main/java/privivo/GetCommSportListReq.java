/*
 * Holds five request parameters and serializes them as JCE tags 1 through 5: sport_type, position,
 * order, pagesize and device_type. The two strings are omitted when null, while the three numbers
 * are always written. readFrom reads the same tags with none required, and a numeric field keeps
 * its current value when its tag is absent. display labels all five fields, and displaySimple
 * prints them in the same order with separators between them.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetCommSportListReq extends JceStruct implements Cloneable
{
    public String sport_type = "";
    public String position = "";
    public int order = 0;
    /**
     * Defaults to 10, so a request built with the no-arg constructor sends 10 at tag 4 unless
     * setPagesize changes it. It is a long and goes through the long overloads of write and read.
     */
    public long pagesize = 10L;
    public int device_type = 0;

    public String className()
    {
        return "privivo.GetCommSportListReq";
    }

    public String fullClassName()
    {
        return "privivo.GetCommSportListReq";
    }

    public GetCommSportListReq()
    {
    }

    /**
     * Stores the values as given. A null string passed here makes writeTo skip that string's tag.
     */
    public GetCommSportListReq(String sport_type, String position, int order, long pagesize, int device_type)
    {
        this.sport_type = sport_type;
        this.position = position;
        this.order = order;
        this.pagesize = pagesize;
        this.device_type = device_type;
    }

    public String getSport_type()
    {
        return sport_type;
    }

    public void setSport_type(String sport_type)
    {
        this.sport_type = sport_type;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public int getOrder()
    {
        return order;
    }

    public void setOrder(int order)
    {
        this.order = order;
    }

    public long getPagesize()
    {
        return pagesize;
    }

    public void setPagesize(long pagesize)
    {
        this.pagesize = pagesize;
    }

    public int getDevice_type()
    {
        return device_type;
    }

    public void setDevice_type(int device_type)
    {
        this.device_type = device_type;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;
        GetCommSportListReq t = (GetCommSportListReq) o;
        return (JceUtil.equals(sport_type, t.sport_type) && JceUtil.equals(position, t.position) && JceUtil.equals(order, t.order) && JceUtil.equals(pagesize, t.pagesize) && JceUtil.equals(device_type, t.device_type));
    }

    /**
     * Every instance hashes to 0, after a locally thrown and caught exception has its stack trace
     * printed.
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
            // Copy comes from super.clone. With assertions off, a CloneNotSupportedException would
            // make this return null.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    /**
     * Tags go out in ascending order, 1 to 5, matching readFrom. For example, a default instance
     * writes "" at 1, "" at 2, 0 at 3, 10 at 4 and 0 at 5.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != sport_type)
        {
            _os.write(sport_type, 1);
        }
        if (null != position)
        {
            _os.write(position, 2);
        }
        _os.write(order, 3);
        _os.write(pagesize, 4);
        _os.write(device_type, 5);
    }

    public void readFrom(JceInputStream _is)
    {
        sport_type = _is.readString(1, false);
        position = _is.readString(2, false);
        // Each numeric read passes the field itself as the default. Reading a stream with none of
        // tags 3 to 5 into a fresh instance therefore leaves order 0, pagesize 10 and device_type
        // 0.
        order = _is.read(order, 3, false);
        pagesize = _is.read(pagesize, 4, false);
        device_type = _is.read(device_type, 5, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(sport_type, "sport_type");
        _ds.display(position, "position");
        _ds.display(order, "order");
        _ds.display(pagesize, "pagesize");
        _ds.display(device_type, "device_type");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each field except device_type gets true, so a separator follows it; the last field gets
        // false.
        _ds.displaySimple(sport_type, true);
        _ds.displaySimple(position, true);
        _ds.displaySimple(order, true);
        _ds.displaySimple(pagesize, true);
        _ds.displaySimple(device_type, false);
    }
}
