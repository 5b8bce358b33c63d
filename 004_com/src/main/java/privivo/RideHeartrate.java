/*
 * A JCE struct of seven fields under tags 0 to 6: three int values, an optional list of Integer
 * points and three longs. writeTo and readFrom walk the same tags in order, and readFrom decodes
 * the list through a shared static template. Nothing here checks that item_count matches the list
 * size or that the three ints are ordered.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RideHeartrate extends JceStruct implements Cloneable {

    public int min_rate = 0;

    public int max_rate = 0;

    public int avg_rate = 0;

    /**
     * Starts null; writeTo omits tag 3 while it is null, and a list given to the constructor or
     * setter is stored by reference, not copied.
     */
    public ArrayList<Integer> point_list = null;

    public long interval = 0L;

    public long item_count = 0L;

    public long timestamp = 0L;

    public RideHeartrate() {
    }

    public RideHeartrate(int min_rate, int max_rate, int avg_rate, ArrayList<Integer> point_list, long interval, long item_count, long timestamp) {
        this.min_rate = min_rate;
        this.max_rate = max_rate;
        this.avg_rate = avg_rate;
        this.point_list = point_list;
        this.interval = interval;
        this.item_count = item_count;
        this.timestamp = timestamp;
    }

    public String className() {
        return "privivo.RideHeartrate";
    }


    public int getMin_rate() {
        return min_rate;
    }

    public void setMin_rate(int min_rate) {
        this.min_rate = min_rate;
    }

    public int getMax_rate() {
        return max_rate;
    }

    public void setMax_rate(int max_rate) {
        this.max_rate = max_rate;
    }

    public int getAvg_rate() {
        return avg_rate;
    }

    public void setAvg_rate(int avg_rate) {
        this.avg_rate = avg_rate;
    }

    public ArrayList<Integer> getPoint_list() {
        return point_list;
    }

    public void setPoint_list(ArrayList<Integer> point_list) {
        this.point_list = point_list;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getItem_count() {
        return item_count;
    }

    public void setItem_count(long item_count) {
        this.item_count = item_count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Any non-null argument is cast to RideHeartrate; point_list goes through JceUtil's object
        // overload, while the other six fields use the primitive overloads.
        RideHeartrate t = (RideHeartrate) o;
        return (JceUtil.equals(this.min_rate, t.min_rate))
                && (JceUtil.equals(this.max_rate, t.max_rate))
                && (JceUtil.equals(this.avg_rate, t.avg_rate))
                && (JceUtil.equals(this.point_list, t.point_list))
                && (JceUtil.equals(this.interval, t.interval))
                && (JceUtil.equals(this.item_count, t.item_count))
                && (JceUtil.equals(this.timestamp, t.timestamp));
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone and the original share one point_list, so adding a point through
     * either shows in both.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.min_rate, 0);
        _os.write(this.max_rate, 1);
        _os.write(this.avg_rate, 2);
        // A null list is skipped, leaving tag 3 out of the output; the other six tags are always
        // written.
        if (null != this.point_list) {
            _os.write(this.point_list, 3);
        }
        _os.write(this.interval, 4);
        _os.write(this.item_count, 5);
        _os.write(this.timestamp, 6);
    }

    /**
     * Shared by every instance and every readFrom call; created on first read and reused
     * afterwards.
     */
    static ArrayList<Integer> cache_point_list;

    public String fullClassName() {
        return "privivo.RideHeartrate";
    }

    /**
     * All tags are optional; for an absent int or long tag the stream returns the value passed in,
     * leaving the field as it was.
     */
    public void readFrom(JceInputStream _is) {
        this.min_rate = _is.read(this.min_rate, 0, false);
        this.max_rate = _is.read(this.max_rate, 1, false);
        this.avg_rate = _is.read(this.avg_rate, 2, false);
        // The template holds one Integer, 0, because the stream takes a list's element type from
        // its first element; an empty template would give it no type to decode into.
        if (cache_point_list == null) {
            cache_point_list = new ArrayList<Integer>();
            cache_point_list.add(0);
        }
        // The decoded list replaces the field's reference; the cast is unchecked and rests on the
        // template's element type.
        this.point_list = (ArrayList<Integer>) _is.read(cache_point_list, 3, false);
        this.interval = _is.read(this.interval, 4, false);
        this.item_count = _is.read(this.item_count, 5, false);
        this.timestamp = _is.read(this.timestamp, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.min_rate, "min_rate");
        _ds.display(this.max_rate, "max_rate");
        _ds.display(this.avg_rate, "avg_rate");
        _ds.display(this.point_list, "point_list");
        _ds.display(this.interval, "interval");
        _ds.display(this.item_count, "item_count");
        _ds.display(this.timestamp, "timestamp");
    }

    /**
     * Only the last field, timestamp, passes false, so separators fall only between values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.min_rate, true);
        _ds.displaySimple(this.max_rate, true);
        _ds.displaySimple(this.avg_rate, true);
        _ds.displaySimple(this.point_list, true);
        _ds.displaySimple(this.interval, true);
        _ds.displaySimple(this.item_count, true);
        _ds.displaySimple(this.timestamp, false);
    }

}
