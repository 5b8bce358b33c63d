/*
 * Holds heart-rate figures for a run (three int summaries, a list of Integer samples and three
 * long values) and maps them to JCE tags 0 to 6. writeTo and readFrom walk the tags in the same
 * order. Only the list is optional on write; every numeric field is always sent. readFrom decodes
 * the list against a static one-element template shared across instances. RunExtendData nests this
 * struct under its tag 4.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RunHeartRateData extends JceStruct implements Cloneable {

    public String className() {
        return "TRom.RunHeartRateData";
    }

    public String fullClassName() {
        return "TRom.RunHeartRateData";
    }

    //峰值

    public int maxRate;
    //最小值
    public int minRate;
    //平均值
    public int avgRate;
    /**
     * Sample values under tag 3. The field is null by default, in which case writeTo omits the
     * tag, and nothing here ties its size to item_count.
     */
    public ArrayList<Integer> point_list;
    //时间间隔
    public long interval;
    //数据点数
    public long item_count;
    /**
     * Long value sent under tag 6; this code fixes no unit for it.
     */
    public long timestamp;

    /**
     * Unlike the string in RunExtendData, the list here defaults to null, so a fresh instance
     * writes tags 0, 1, 2, 4, 5 and 6 but not 3.
     */
    public RunHeartRateData() {
        this.maxRate = 0;
        this.minRate = 0;
        this.avgRate = 0;
        this.point_list = null;
        this.interval = 0L;
        this.item_count = 0L;
        this.timestamp = 0L;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object
     * and its serialized form.
     */
    public RunHeartRateData(int maxRate, int minRate, int avgRate, ArrayList<Integer> point_list, long interval, long item_count, long timestamp) {
        this.maxRate = maxRate;
        this.minRate = minRate;
        this.avgRate = avgRate;
        this.point_list = point_list;
        this.interval = interval;
        this.item_count = item_count;
        this.timestamp = timestamp;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMinRate() {
        return minRate;
    }

    public void setMinRate(int minRate) {
        this.minRate = minRate;
    }

    public int getAvgRate() {
        return avgRate;
    }

    public void setAvgRate(int avgRate) {
        this.avgRate = avgRate;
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

    /**
     * Compares the seven fields in declaration order with JceUtil.equals. A null argument returns
     * false.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        RunHeartRateData t = (RunHeartRateData) o;
        return (
                JceUtil.equals(this.maxRate, t.maxRate)
                        && JceUtil.equals(this.minRate, t.minRate)
                        && JceUtil.equals(this.avgRate, t.avgRate)
                        && JceUtil.equals(this.point_list, t.point_list)
                        && JceUtil.equals(this.interval, t.interval)
                        && JceUtil.equals(this.item_count, t.item_count)
                        && JceUtil.equals(this.timestamp, t.timestamp)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow copy: the clone and the original share one point_list, so adding a sample through
     * either one is seen by both.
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

    /**
     * Example: maxRate 150, minRate 90, avgRate 120, a null list, interval 5, item_count 0 and
     * timestamp 0 write six tags and skip tag 3.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.maxRate, 0);
        _os.write(this.minRate, 1);
        _os.write(this.avgRate, 2);
        if (null != this.point_list) {
            _os.write(this.point_list, 3);
        }
        _os.write(this.interval, 4);
        _os.write(this.item_count, 5);
        _os.write(this.timestamp, 6);
    }

    /**
     * Template for decoding tag 3. It is built on the first readFrom and then shared by all
     * instances.
     */
    static ArrayList<Integer> cache_point_list;

    public void readFrom(JceInputStream _is) {
        // The numeric reads are optional and fall back to the field's current value when a tag is
        // absent.
        this.maxRate = _is.read(this.maxRate, 0, false);
        this.minRate = _is.read(this.minRate, 1, false);
        this.avgRate = _is.read(this.avgRate, 2, false);
        // The single 0 entry gives the reader an Integer element to model the list entries on.
        if (null == cache_point_list) {
            cache_point_list = new ArrayList<Integer>();
            cache_point_list.add(0);
        }
        this.point_list = (ArrayList<Integer>) _is.read(cache_point_list, 3, false);
        this.interval = _is.read(this.interval, 4, false);
        this.item_count = _is.read(this.item_count, 5, false);
        this.timestamp = _is.read(this.timestamp, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.maxRate, "maxRate");
        _ds.display(this.minRate, "minRate");
        _ds.display(this.avgRate, "avgRate");
        _ds.display(this.point_list, "point_list");
        _ds.display(this.interval, "interval");
        _ds.display(this.item_count, "item_count");
        _ds.display(this.timestamp, "timestamp");
    }

    /**
     * Values only, in the same order as display. The last value, timestamp, is passed false, so no
     * separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.maxRate, true);
        _ds.displaySimple(this.minRate, true);
        _ds.displaySimple(this.avgRate, true);
        _ds.displaySimple(this.point_list, true);
        _ds.displaySimple(this.interval, true);
        _ds.displaySimple(this.item_count, true);
        _ds.displaySimple(this.timestamp, false);
    }
}
