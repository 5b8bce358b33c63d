/*
 * Carries heart-rate figures for a ride: three int summary values plus an optional list of sampled
 * rates, encoded with JCE tags 0 to 3. writeTo and readFrom must use the same tag numbers.
 * readFrom relies on a static prototype list, shared by all instances, to tell the stream what
 * element type tag 3 holds. RideTrack embeds one of these as its tag 7.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 骑行心率数据
 */
public final class RideHeartrate extends JceStruct implements Cloneable {

    /**
     * 最小心率 s_{0}
     */
    public int min_rate = 0;

    /**
     * 最大心率 s_{1}
     */
    public int max_rate = 0;

    /**
     * 平均心率 s_{2}
     */
    public int avg_rate = 0;

    /**
     * 心率值序列 s_{3}
     */
    public ArrayList<Integer> point_list = null;


    public String className() {
        return "privivo.RideHeartrate";
    }

    public String fullClassName() {
        return "privivo.RideHeartrate";
    }

    public RideHeartrate() {
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * point_list.
     */
    public RideHeartrate(int min_rate, int max_rate, int avg_rate, ArrayList<Integer> point_list) {
        this.min_rate = min_rate;
        this.max_rate = max_rate;
        this.avg_rate = avg_rate;
        this.point_list = point_list;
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


    /**
     * o is cast without a type test, so only a RideHeartrate or null should be passed. All four
     * fields are compared, including the sample list.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RideHeartrate t = (RideHeartrate) o;
        return (JceUtil.equals(this.min_rate, t.min_rate))
                && (JceUtil.equals(this.max_rate, t.max_rate))
                && (JceUtil.equals(this.avg_rate, t.avg_rate))
                && (JceUtil.equals(this.point_list, t.point_list));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone and the original share the same point_list object, so adding a
     * sample through one shows in the other.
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
        _os.write(min_rate, 0);
        _os.write(max_rate, 1);
        _os.write(avg_rate, 2);
        // A null list is left out of the stream entirely rather than written as empty, so a reader
        // finds no tag 3.
        if (null != point_list) {
            _os.write(point_list, 3);
        }

    }

    /**
     * Shared by every instance and created on the first readFrom. It only serves as a type
     * prototype for decoding and holds no real samples.
     */
    static ArrayList<Integer> cache_point_list;

    public void readFrom(JceInputStream _is) {
        this.min_rate = _is.read(min_rate, 0, false);
        this.max_rate = _is.read(max_rate, 1, false);
        this.avg_rate = _is.read(avg_rate, 2, false);

        // The single zero element tells JceInputStream that tag 3 holds Integer values. An empty
        // list would give it no element to infer the type from.
        if (null == cache_point_list) {
            cache_point_list = new ArrayList<Integer>();
            int __var_1 = 0;
            cache_point_list.add(__var_1);
        }
        // The raw ArrayList cast skips the generic check, so the list holds whatever the stream
        // decoded for tag 3.
        this.point_list = (ArrayList) _is.read(cache_point_list, 3, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(min_rate, "min_rate");
        _ds.display(max_rate, "max_rate");
        _ds.display(avg_rate, "avg_rate");
        _ds.display(point_list, "point_list");
    }

    /**
     * Values only; the false flag on point_list means no separator follows the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(min_rate, true);
        _ds.displaySimple(max_rate, true);
        _ds.displaySimple(avg_rate, true);
        _ds.displaySimple(point_list, false);
    }

}
