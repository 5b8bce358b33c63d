/*
 * Carries average, maximum and minimum speed, a timestamp, a point list, an item count and a km
 * list as a JCE struct under tags 0 to 6. writeTo and readFrom walk the fields in the same tag
 * order. The two list fields are optional on the wire and are skipped when null. readFrom relies
 * on two static one-element Integer lists, shared by every instance, as element-type templates for
 * decoding. CommSportTrack's readFrom keeps its own shared template instance of this class.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommSportPace extends JceStruct implements Cloneable {
    public long avg_speed = 0;
    public long max_speed = 0;
    public long min_speed = 0;
    public long timestamp = 0;
    public ArrayList<Integer> point_list = null;
    public long item_count = 0;
    public ArrayList<Integer> km_list = null;

    public String className() {
        return "privivo.CommSportPace";
    }

    public String fullClassName() {
        return "privivo.CommSportPace";
    }

    public CommSportPace() {
    }

    public CommSportPace(long avg_speed,
                         long max_speed,
                         long min_speed,
                         long timestamp,
                         ArrayList<Integer> point_list,
                         long item_count,
                         ArrayList<Integer> km_list) {
        this.avg_speed = avg_speed;
        this.max_speed = max_speed;
        this.min_speed = min_speed;
        this.timestamp = timestamp;
        this.point_list = point_list;
        this.item_count = item_count;
        this.km_list = km_list;
    }

    public long getAvg_speed() {
        return this.avg_speed;
    }

    public void setAvg_speed(long avg_speed) {
        this.avg_speed = avg_speed;
    }

    public long getMax_speed() {
        return this.max_speed;
    }

    public void setMax_speed(long max_speed) {
        this.max_speed = max_speed;
    }

    public long getMin_speed() {
        return this.min_speed;
    }

    public void setMin_speed(long min_speed) {
        this.min_speed = min_speed;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ArrayList<Integer> getPoint_list() {
        return this.point_list;
    }

    public void setPoint_list(ArrayList<Integer> point_list) {
        this.point_list = point_list;
    }

    public long getItem_count() {
        return this.item_count;
    }

    public void setItem_count(long item_count) {
        this.item_count = item_count;
    }

    public ArrayList<Integer> getKm_list() {
        return this.km_list;
    }

    public void setKm_list(ArrayList<Integer> km_list) {
        this.km_list = km_list;
    }

    /**
     * Returns true only when all seven fields match under JceUtil.equals. A null argument returns
     * false at once.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        CommSportPace t = (CommSportPace) o;
        return (JceUtil.equals(this.avg_speed, t.avg_speed))
                && (JceUtil.equals(this.max_speed, t.max_speed))
                && (JceUtil.equals(this.min_speed, t.min_speed))
                && (JceUtil.equals(this.timestamp, t.timestamp))
                && (JceUtil.equals(this.point_list, t.point_list))
                && (JceUtil.equals(this.item_count, t.item_count))
                && (JceUtil.equals(this.km_list, t.km_list));
    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes to the same value.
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
     * The copy is shallow: point_list and km_list are shared with the original, so changing a list
     * through one object shows in the other.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        // Tags 0 to 6 here must stay equal to the ones readFrom uses. If a tag changes on only one
        // side, the other side finds it absent and keeps its default.
        _os.write(this.avg_speed, 0);
        _os.write(this.max_speed, 1);
        _os.write(this.min_speed, 2);
        _os.write(this.timestamp, 3);
        // Null lists are left out entirely. For example, with point_list null and km_list set,
        // tags 0, 1, 2, 3, 5 and 6 are written and tag 4 is absent.
        if (null != this.point_list) {
            _os.write(this.point_list, 4);
        }
        _os.write(this.item_count, 5);
        if (null != this.km_list) {
            _os.write(this.km_list, 6);
        }
    }

    /**
     * Static template lists shared by all instances and created on the first readFrom.
     */
    static ArrayList<Integer> cache_point_list;

    static ArrayList<Integer> cache_km_list;

    public void readFrom(JceInputStream _is) {
        // Each primitive read takes the current field value as its default, so an absent tag keeps
        // it, 0 on a fresh object.
        this.avg_speed = _is.read(this.avg_speed, 0, false);
        this.max_speed = _is.read(this.max_speed, 1, false);
        this.min_speed = _is.read(this.min_speed, 2, false);
        this.timestamp = _is.read(this.timestamp, 3, false);
        // The single 0 element only marks the element type as Integer for decoding tag 4.
        if (cache_point_list == null) {
            cache_point_list = new ArrayList<Integer>();
            cache_point_list.add(0);
        }
        this.point_list = (ArrayList<Integer>) _is.read(cache_point_list, 4, false);
        this.item_count = _is.read(this.item_count, 5, false);
        // Same template pattern for km_list under tag 6.
        if (cache_km_list == null) {
            cache_km_list = new ArrayList<Integer>();
            cache_km_list.add(0);
        }
        this.km_list = (ArrayList<Integer>) _is.read(cache_km_list, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.avg_speed, "avg_speed");
        _ds.display(this.max_speed, "max_speed");
        _ds.display(this.min_speed, "min_speed");
        _ds.display(this.timestamp, "timestamp");
        _ds.display(this.point_list, "point_list");
        _ds.display(this.item_count, "item_count");
        _ds.display(this.km_list, "km_list");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.avg_speed, true);
        _ds.displaySimple(this.max_speed, true);
        _ds.displaySimple(this.min_speed, true);
        _ds.displaySimple(this.timestamp, true);
        _ds.displaySimple(this.point_list, true);
        _ds.displaySimple(this.item_count, true);
        // The flag is false only for the last field, so no separator is appended after km_list.
        _ds.displaySimple(this.km_list, false);
    }

}
