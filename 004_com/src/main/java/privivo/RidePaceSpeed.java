/*
 * Holds a ride's speed summary as a JCE struct: average, maximum and minimum speed, a timestamp, a
 * list of integer points, an item count and an interval, bound to tags 0 through 6. writeTo and
 * readFrom must use the same tag for each field, because encoded data is matched by tag number
 * alone. RideTrack embeds this struct under its own tag 10. Decoding the list needs a static
 * template, which readFrom builds on its first call.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RidePaceSpeed extends JceStruct implements Cloneable
{
    /**
     * Static template shared by every instance and created lazily by the first readFrom; its
     * single Integer 0 element tells the decoder what element type tag 4 carries.
     */
    static ArrayList<Integer> cache_point_list;

    public long avg_speed = 0L;
    public long max_speed = 0L;
    public long min_speed = 0L;
    public long timestamp = 0L;
    /**
     * The only reference field, and it starts null, so writeTo leaves tag 4 out until a list is
     * set.
     */
    public ArrayList<Integer> point_list = null;
    public long item_count = 0L;
    public long intervel = 0L;

    public String className()
    {
        return "privivo.RidePaceSpeed";
    }

    public String fullClassName() {
        return "privivo.RidePaceSpeed";
    }

    public RidePaceSpeed() {
    }
    public RidePaceSpeed(long avg_speed, long max_speed, long min_speed, long timestamp, ArrayList<Integer> point_list, long item_count, long intervel) {
        this.avg_speed = avg_speed;
        this.max_speed = max_speed;
        this.min_speed = min_speed;
        this.timestamp = timestamp;
        this.point_list = point_list;
        this.item_count = item_count;
        this.intervel = intervel;
    }

    public long getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(long avg_speed) {
        this.avg_speed = avg_speed;
    }

    public long getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(long max_speed) {
        this.max_speed = max_speed;
    }

    public long getMin_speed() {
        return min_speed;
    }

    public void setMin_speed(long min_speed) {
        this.min_speed = min_speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<Integer> getPoint_list() {
        return point_list;
    }

    public void setPoint_list(ArrayList<Integer> point_list) {
        this.point_list = point_list;
    }

    public long getItem_count() {
        return item_count;
    }

    public void setItem_count(long item_count) {
        this.item_count = item_count;
    }

    public long getIntervel() {
        return intervel;
    }

    public void setIntervel(long intervel) {
        this.intervel = intervel;
    }

    /**
     * Null gives false; otherwise true only when all seven fields, the list included, match
     * through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (null != o) {
            RidePaceSpeed t = (RidePaceSpeed) o;
            return (JceUtil.equals(this.avg_speed, t.avg_speed)) && (JceUtil.equals(this.max_speed, t.max_speed)) && (JceUtil.equals(this.min_speed, t.min_speed)) && (JceUtil.equals(this.timestamp, t.timestamp)) && (JceUtil.equals(this.point_list, t.point_list)) && (JceUtil.equals(this.item_count, t.item_count)) && (JceUtil.equals(this.intervel, t.intervel));
        } else {
            return false;
        }
    }

    /**
     * Prints a stack trace on every call and returns 0, so every instance has the same hash and
     * all of them land in one bucket of a hash-based collection.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy through Object.clone: the copy and the original share the same point_list
     * object, so editing the list through one is seen by the other.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }
    /**
     * Tags follow field order. Primitives are always written, so a default instance writes six
     * tags, 0 to 3 and 5 to 6, and skips tag 4 because point_list is null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.avg_speed, 0);
        _os.write(this.max_speed, 1);
        _os.write(this.min_speed, 2);
        _os.write(this.timestamp, 3);
        if (this.point_list != null)
            _os.write(this.point_list, 4);
        _os.write(this.item_count, 5);
        _os.write(this.intervel, 6);
    }

    /**
     * With required set to false, a missing tag raises no error; each primitive read passes the
     * field's current value as the fallback, so an absent tag leaves that field unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.avg_speed = _is.read(this.avg_speed, 0, false);
        this.max_speed = _is.read(this.max_speed, 1, false);
        this.min_speed = _is.read(this.min_speed, 2, false);
        this.timestamp = _is.read(this.timestamp, 3, false);
        if (cache_point_list == null) {
            cache_point_list = new ArrayList();
            cache_point_list.add(Integer.valueOf(0));
        }
        // The raw ArrayList cast bypasses the generic check; the decoded elements follow the
        // Integer template.
        this.point_list = ((ArrayList)_is.read(cache_point_list, 4, false));
        this.item_count = _is.read(this.item_count, 5, false);
        this.intervel = _is.read(this.intervel, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.avg_speed, "avg_speed");
        _ds.display(this.max_speed, "max_speed");
        _ds.display(this.min_speed, "min_speed");
        _ds.display(this.timestamp, "timestamp");
        _ds.display(this.point_list, "point_list");
        _ds.display(this.item_count, "item_count");
        _ds.display(this.intervel, "intervel");
    }
    /**
     * Compact form without field names. Every field passes true except intervel, the last, which
     * passes false so that no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.avg_speed, true);
        _ds.displaySimple(this.max_speed, true);
        _ds.displaySimple(this.min_speed, true);
        _ds.displaySimple(this.timestamp, true);
        _ds.displaySimple(this.point_list, true);
        _ds.displaySimple(this.item_count, true);
        _ds.displaySimple(this.intervel, false);
    }
}
