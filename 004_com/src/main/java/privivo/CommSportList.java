/*
 * Holds a timestamp, a list of Integer points, an item count and an interval as a JCE struct.
 * writeTo encodes the four fields under tags 0 to 3 and readFrom decodes them back. The tag, not
 * the field order, identifies each value on the wire, so both methods must use the same tag for
 * each field. The static cache_point_list is shared by all instances and only serves readFrom as
 * an element-type template.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommSportList extends JceStruct implements Cloneable {
    public long timestamp = 0;
    public ArrayList<Integer> point_list = null;
    public long item_count = 0;
    public long intervel = 0;

    public String className() {
        return "privivo.CommSportList";
    }

    public String fullClassName() {
        return "privivo.CommSportList";
    }

    public CommSportList() {
    }

    public CommSportList(long timestamp,
                         ArrayList<Integer> point_list,
                         long item_count,
                         long intervel) {
        this.timestamp = timestamp;
        this.point_list = point_list;
        this.item_count = item_count;
        this.intervel = intervel;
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

    public long getIntervel() {
        return this.intervel;
    }

    public void setIntervel(long intervel) {
        this.intervel = intervel;
    }

    /**
     * Compares the four fields one by one through JceUtil.equals. A null argument returns false
     * before any cast.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        CommSportList t = (CommSportList) o;
        return (JceUtil.equals(this.timestamp, t.timestamp))
                && (JceUtil.equals(this.point_list, t.point_list))
                && (JceUtil.equals(this.item_count, t.item_count))
                && (JceUtil.equals(this.intervel, t.intervel));
    }

    /**
     * Every call builds, catches and prints an exception, then returns 0, so all instances share
     * one hash value.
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
     * Object.clone makes a shallow copy, so the clone and the original share the same point_list
     * instance.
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
        _os.write(this.timestamp, 0);
        // A null point_list writes no tag 1, and readFrom then finds that tag absent. For example,
        // an instance with point_list null writes only tags 0, 2 and 3.
        if (null != this.point_list) {
            _os.write(this.point_list, 1);
        }
        _os.write(this.item_count, 2);
        _os.write(this.intervel, 3);
    }

    /**
     * Shared by every instance and created lazily on the first readFrom call.
     */
    static ArrayList<Integer> cache_point_list;

    public void readFrom(JceInputStream _is) {
        // Each optional read passes the field's current value as its default, so a missing tag
        // leaves that field unchanged, which is 0 on a fresh instance.
        this.timestamp = _is.read(this.timestamp, 0, false);
        // The one-element list holding 0 only tells the stream to decode Integer elements for tag
        // 1.
        if (cache_point_list == null) {
            cache_point_list = new ArrayList<Integer>();
            cache_point_list.add(0);
        }
        this.point_list = (ArrayList<Integer>) _is.read(cache_point_list, 1, false);
        this.item_count = _is.read(this.item_count, 2, false);
        this.intervel = _is.read(this.intervel, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timestamp, "timestamp");
        _ds.display(this.point_list, "point_list");
        _ds.display(this.item_count, "item_count");
        _ds.display(this.intervel, "intervel");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timestamp, true);
        _ds.displaySimple(this.point_list, true);
        _ds.displaySimple(this.item_count, true);
        // The flag is false only for the last field, so no separator follows the final value.
        _ds.displaySimple(this.intervel, false);
    }

}
