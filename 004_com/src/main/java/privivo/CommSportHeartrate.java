/*
 * Holds a sampled-rate record as a Jce struct under tags 0 to 7. The fields are three int rates, a
 * zone string, a list of Integer samples, and three longs named interval, item_count and
 * timestamp. writeTo always emits the six primitive fields and skips zone or point_list when null,
 * so only tags 3 and 4 can be absent. readFrom reads the tags in the same order and decodes
 * point_list through a shared static list seeded with one Integer. Nothing here derives the min,
 * max or average from point_list; callers set every value or it is read from the stream.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommSportHeartrate extends JceStruct implements Cloneable
{
    /**
     * Template list for readFrom, built on the first read and shared by all instances. The single
     * Integer inside marks the element type, and its value plays no other part.
     */
    static ArrayList<Integer> cache_point_list;
    public int min_rate;
    public int max_rate;
    public int avg_rate;
    public String zone;
    public ArrayList<Integer> point_list;
    public long interval;
    public long item_count;
    public long timestamp;
    
    
    public String className()
    {
        return "privivo.CommSportHeartrate";
    }
    
    
    public String fullClassName()
    {
        return "privivo.CommSportHeartrate";
    }
    
    
    /**
     * zone starts empty and point_list null, so a fresh instance writes every tag except 4.
     */
    public CommSportHeartrate()
    {
        min_rate = 0;
        max_rate = 0;
        avg_rate = 0;
        zone = "";
        point_list = null;
        interval = 0L;
        item_count = 0L;
        timestamp = 0L;
    }
    
    
    /**
     * Arguments are stored as given, including the list reference, so later changes to the
     * caller's list show up here.
     */
    public CommSportHeartrate(int min_rate, int max_rate, int avg_rate, String zone, ArrayList<Integer> point_list, long interval, long item_count, long timestamp)
    {
        this.min_rate = 0;
        this.max_rate = 0;
        this.avg_rate = 0;
        this.zone = "";
        this.point_list = null;
        this.interval = 0L;
        this.item_count = 0L;
        this.timestamp = 0L;
        this.min_rate = min_rate;
        this.max_rate = max_rate;
        this.avg_rate = avg_rate;
        this.zone = zone;
        this.point_list = point_list;
        this.interval = interval;
        this.item_count = item_count;
        this.timestamp = timestamp;
    }
    
    
    public int getMin_rate()
    {
        return min_rate;
    }
    
    
    public void setMin_rate(int min_rate)
    {
        this.min_rate = min_rate;
    }
    
    
    public int getMax_rate()
    {
        return max_rate;
    }
    
    
    public void setMax_rate(int max_rate)
    {
        this.max_rate = max_rate;
    }
    
    
    public int getAvg_rate()
    {
        return avg_rate;
    }
    
    
    public void setAvg_rate(int avg_rate)
    {
        this.avg_rate = avg_rate;
    }
    
    
    public String getZone()
    {
        return zone;
    }
    
    
    public void setZone(String zone)
    {
        this.zone = zone;
    }
    
    
    public ArrayList<Integer> getPoint_list()
    {
        return point_list;
    }
    
    
    public void setPoint_list(ArrayList<Integer> point_list)
    {
        this.point_list = point_list;
    }
    
    
    public long getInterval()
    {
        return interval;
    }
    
    
    public void setInterval(long interval)
    {
        this.interval = interval;
    }
    
    
    public long getItem_count()
    {
        return item_count;
    }
    
    
    public void setItem_count(long item_count)
    {
        this.item_count = item_count;
    }
    
    
    public long getTimestamp()
    {
        return timestamp;
    }
    
    
    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
    
    
    /**
     * Compares all eight fields in tag order, with point_list compared through JceUtil.equals; a
     * null argument returns false.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        CommSportHeartrate t = (CommSportHeartrate) o;
        return JceUtil.equals(min_rate, t.min_rate) && JceUtil.equals(max_rate, t.max_rate) && JceUtil.equals(avg_rate, t.avg_rate) && JceUtil.equals(zone, t.zone) && JceUtil.equals(point_list, t.point_list) && JceUtil.equals(interval, t.interval) && JceUtil.equals(item_count, t.item_count) && JceUtil.equals(timestamp, t.timestamp);
    }
    
    
    public int hashCode()
    {
        // No key fields are defined for this struct, so hashing is unsupported
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Prints the stack trace and returns 0 on every call, so all instances hash alike.
        return 0;
    }
    
    
    /**
     * Shallow copy: the ArrayList is shared, so samples added through the copy also appear in the
     * original.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }
    
    
    /**
     * Tag order 0 to 7 matches readFrom. Only the two reference fields are null-checked, and the
     * primitive ones are always written.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(min_rate, 0);
        _os.write(max_rate, 1);
        _os.write(avg_rate, 2);
        if (null != zone)
        {
            _os.write(zone, 3);
        }
        if (null != point_list)
        {
            _os.write(point_list, 4);
        }
        _os.write(interval, 5);
        _os.write(item_count, 6);
        _os.write(timestamp, 7);
    }
    
    
    public void readFrom(JceInputStream _is)
    {
        // Each primitive read passes the current value as its default for an absent tag.
        min_rate = _is.read(min_rate, 0, false);
        max_rate = _is.read(max_rate, 1, false);
        avg_rate = _is.read(avg_rate, 2, false);
        // zone is replaced by whatever readString returns, rather than kept, when tag 3 is
        // missing.
        zone = _is.readString(3, false);
        if (null == cache_point_list)
        {
            // A sample element tells the reader which element type the list holds
            cache_point_list = new ArrayList<>();
            int sampleRate = 0;
            cache_point_list.add(Integer.valueOf(sampleRate));
        }
        // The list at tag 4 is decoded through the template. interval, item_count and timestamp
        // then follow at tags 5 to 7.
        point_list = (ArrayList) _is.read(cache_point_list, 4, false);
        interval = _is.read(interval, 5, false);
        item_count = _is.read(item_count, 6, false);
        timestamp = _is.read(timestamp, 7, false);
    }
    
    
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(min_rate, "min_rate");
        _ds.display(max_rate, "max_rate");
        _ds.display(avg_rate, "avg_rate");
        _ds.display(zone, "zone");
        _ds.display(point_list, "point_list");
        _ds.display(interval, "interval");
        _ds.display(item_count, "item_count");
        _ds.display(timestamp, "timestamp");
    }
    
    
    /**
     * Values only, in tag order; the false on timestamp leaves no separator after the last value.
     */
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(min_rate, true);
        _ds.displaySimple(max_rate, true);
        _ds.displaySimple(avg_rate, true);
        _ds.displaySimple(zone, true);
        _ds.displaySimple(point_list, true);
        _ds.displaySimple(interval, true);
        _ds.displaySimple(item_count, true);
        _ds.displaySimple(timestamp, false);
    }
}
