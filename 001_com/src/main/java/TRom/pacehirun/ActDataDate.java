/*
 * Groups a date long with one ActData called collect and a list of ActData, and converts them to
 * and from JCE tags 0, 1 and 2. readFrom relies on two static templates, built on first use and
 * shared by every instance, to tell the stream which struct type and which list element type to
 * decode. writeTo leaves out collect or data_list when they are null, so readFrom reads those tags
 * as optional.
 */
package TRom.pacehirun;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ActDataDate extends JceStruct implements Cloneable
{
    /**
     * Template for decoding tag 1: one shared instance, created lazily in readFrom.
     */
    static ActData cache_collect;
    /**
     * Template list for tag 2, holding one sample ActData once readFrom has built it.
     */
    static ArrayList<ActData> cache_data_list;

    public String className()
    {
        return "TRom.pacehirun.ActDataDate";
    }

    public String fullClassName()
    {
        return "TRom.pacehirun.ActDataDate";
    }

    /**
     * Unlike date, collect and data_list start null, so a default instance writes only tag 0.
     */
    public ActDataDate()
    {
        this.date = 0L;

        this.collect = null;

        this.data_list = null;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up in this
     * object and in what writeTo sends.
     */
    public ActDataDate(long date, ActData collect, ArrayList<ActData> data_list)
    {
        this.date = 0L;

        this.collect = null;

        this.data_list = null;
        this.date = date;
        this.collect = collect;
        this.data_list = data_list;
    }

    public long getDate()
    {
        return this.date;
    }

    public void setDate(long date)
    {
        this.date = date;
    }

    public ActData getCollect()
    {
        return this.collect;
    }

    public void setCollect(ActData collect)
    {
        this.collect = collect;
    }

    public ArrayList<ActData> getData_list()
    {
        return this.data_list;
    }

    public void setData_list(ArrayList<ActData> data_list)
    {
        this.data_list = data_list;
    }

    public boolean equals(Object o)
    {
        ActDataDate t = null;
        boolean b = false;
        if (o != null)
        {
            t = (ActDataDate)o;
            // JceUtil.equals compares the nested ActData and the two lists; a null argument gives
            // false, and the cast assumes an ActDataDate.
            b = (JceUtil.equals(this.date, t.date)) && (JceUtil.equals(this.collect, t.collect)) && (JceUtil.equals(this.data_list, t.data_list));
        }

        return b;
    }

    public int hashCode()
    {
        int ret = 0;
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ret;
    }

    public Object clone()
    {
        Object o = null;

        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert (false);
        }

        return o;
    }

    /**
     * date is always written; collect and data_list only when non-null.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.date, 0);

        if (null != this.collect)
        {
            _os.write(this.collect, 1);
        }

        if (null != this.data_list)
        {
            _os.write(this.data_list, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        this.date = _is.read(this.date, 0, false);

        if (null == cache_collect)
        {
            cache_collect = new ActData();
        }
        this.collect = ((ActData) _is.read(cache_collect, 1, false));

        if (null == cache_data_list)
        {
            // the sample element tells the stream which element type to decode
            cache_data_list = new ArrayList<ActData>();
            ActData _elem = new ActData();
            cache_data_list.add(_elem);
        }
        // The raw ArrayList cast is unchecked; the element type rests on the sample ActData held
        // in the template list.
        this.data_list = ((ArrayList) _is.read(cache_data_list, 2, false));
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.date, "date");
        _ds.display(this.collect, "collect");
        _ds.display(this.data_list, "data_list");
    }

    /**
     * data_list gets false, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.date, true);
        _ds.displaySimple(this.collect, true);
        _ds.displaySimple(this.data_list, false);
    }

    public long date;
    public ActData collect;
    public ArrayList<ActData> data_list;
}
