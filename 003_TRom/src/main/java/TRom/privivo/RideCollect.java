/*
 * Holds the aggregate figures for a rider's tracks and moves them through the JCE tagged binary
 * format. writeTo emits the eleven fields under tags 0 through 10 in declaration order, and
 * readFrom reads the same tags back into the same fields. display and displaySimple render the
 * fields as text in that same order. Each tag number matches the s_{n} index in the field
 * comments, so any change to a field must be made in writeTo, readFrom and both display methods
 * together.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 骑行有氧追踪汇总数据
 */
public final class RideCollect extends JceStruct implements Cloneable {

    /**
     * 有氧轨迹总个数 s_{0}
     */
    public long track_count = 0;

    /**
     * 上一次轨迹的ID s_{1}
     */
    public long last_track_id = 0;

    /**
     * 总时长 s_{2}
     */
    public long total_duration = 0;

    /**
     * 最长轨迹时长, 同时代表最长轨迹id s_{3} s_{4}
     */
    public long max_duration = 0;
    /**
     * Paired with max_duration and written right after it as tag 4. Nothing in this class keeps
     * the id in step with the duration, so callers must update the two together.
     */
    public long max_duration_track_id = 0;

    /**
     * 有效总时长 s_{5}
     */
    public long total_valid_duration = 0;

    /**
     * 最长有效时长, 最长有效时长对应的track id s_{6} s_{7}
     */
    public long max_valid_duration = 0;
    /**
     * Paired with max_valid_duration as tags 6 and 7. As with the pair above, the class does not
     * link them, so both values must be set together.
     */
    public long max_valid_duration_track_id = 0;

    /**
     * 消耗热量 s_{8}
     */
    public int total_calories = 0;

    /**
     * 最多消耗热量, 同时代表最多消耗热量轨迹id s_{9} s_{10}
     */
    public int max_calories = 0;
    /**
     * Declared long while max_calories is int, so the value and its track id have different widths
     * on the wire. It is written as tag 10, directly after max_calories at tag 9.
     */
    public long max_calories_track_id = 0;


    /**
     * Returns the same string as fullClassName, without the leading TRom package segment.
     */
    public String className() {
        return "privivo.RideCollect";
    }

    public String fullClassName() {
        return "privivo.RideCollect";
    }

    /**
     * Leaves every field at zero, and readFrom keeps those zeros for any tag the stream lacks.
     */
    public RideCollect() {
    }

    /**
     * Arguments follow tag order 0 to 10. Since most are long, swapping two of them still compiles
     * and silently stores values in the wrong fields.
     */
    public RideCollect(long track_count, long last_track_id, long total_duration, long max_duration, long max_duration_track_id, long total_valid_duration, long max_valid_duration, long max_valid_duration_track_id, int total_calories, int max_calories, long max_calories_track_id) {
        this.track_count = track_count;
        this.last_track_id = last_track_id;
        this.total_duration = total_duration;
        this.max_duration = max_duration;
        this.max_duration_track_id = max_duration_track_id;
        this.total_valid_duration = total_valid_duration;
        this.max_valid_duration = max_valid_duration;
        this.max_valid_duration_track_id = max_valid_duration_track_id;
        this.total_calories = total_calories;
        this.max_calories = max_calories;
        this.max_calories_track_id = max_calories_track_id;
    }

    public long getTrack_count() {
        return track_count;
    }

    public void setTrack_count(long track_count) {
        this.track_count = track_count;
    }

    public long getLast_track_id() {
        return last_track_id;
    }

    public void setLast_track_id(long last_track_id) {
        this.last_track_id = last_track_id;
    }

    public long getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(long total_duration) {
        this.total_duration = total_duration;
    }

    public long getMax_duration() {
        return max_duration;
    }

    public void setMax_duration(long max_duration) {
        this.max_duration = max_duration;
    }

    public long getMax_duration_track_id() {
        return max_duration_track_id;
    }

    public void setMax_duration_track_id(long max_duration_track_id) {
        this.max_duration_track_id = max_duration_track_id;
    }

    public long getTotal_valid_duration() {
        return total_valid_duration;
    }

    public void setTotal_valid_duration(long total_valid_duration) {
        this.total_valid_duration = total_valid_duration;
    }

    public long getMax_valid_duration() {
        return max_valid_duration;
    }

    public void setMax_valid_duration(long max_valid_duration) {
        this.max_valid_duration = max_valid_duration;
    }

    public long getMax_valid_duration_track_id() {
        return max_valid_duration_track_id;
    }

    public void setMax_valid_duration_track_id(long max_valid_duration_track_id) {
        this.max_valid_duration_track_id = max_valid_duration_track_id;
    }

    public int getTotal_calories() {
        return total_calories;
    }

    public void setTotal_calories(int total_calories) {
        this.total_calories = total_calories;
    }

    public int getMax_calories() {
        return max_calories;
    }

    public void setMax_calories(int max_calories) {
        this.max_calories = max_calories;
    }

    public long getMax_calories_track_id() {
        return max_calories_track_id;
    }

    public void setMax_calories_track_id(long max_calories_track_id) {
        this.max_calories_track_id = max_calories_track_id;
    }


    /**
     * o is cast to RideCollect without an instanceof test, so callers should pass only a
     * RideCollect or null. All eleven fields must match for true.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RideCollect t = (RideCollect) o;
        return (JceUtil.equals(this.track_count, t.track_count))
                && (JceUtil.equals(this.last_track_id, t.last_track_id))
                && (JceUtil.equals(this.total_duration, t.total_duration))
                && (JceUtil.equals(this.max_duration, t.max_duration))
                && (JceUtil.equals(this.max_duration_track_id, t.max_duration_track_id))
                && (JceUtil.equals(this.total_valid_duration, t.total_valid_duration))
                && (JceUtil.equals(this.max_valid_duration, t.max_valid_duration))
                && (JceUtil.equals(this.max_valid_duration_track_id, t.max_valid_duration_track_id))
                && (JceUtil.equals(this.total_calories, t.total_calories))
                && (JceUtil.equals(this.max_calories, t.max_calories))
                && (JceUtil.equals(this.max_calories_track_id, t.max_calories_track_id));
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
     * Because the class implements Cloneable, super.clone does not throw here. Every field is
     * primitive, so the field-by-field copy shares no state with the original.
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

    /**
     * Writes every field unconditionally, since none of them can be null. The ascending tag order
     * 0 to 10 must stay aligned with readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(track_count, 0);
        _os.write(last_track_id, 1);
        _os.write(total_duration, 2);
        _os.write(max_duration, 3);
        _os.write(max_duration_track_id, 4);
        _os.write(total_valid_duration, 5);
        _os.write(max_valid_duration, 6);
        _os.write(max_valid_duration_track_id, 7);
        _os.write(total_calories, 8);
        _os.write(max_calories, 9);
        _os.write(max_calories_track_id, 10);

    }

    /**
     * Each read passes the current field value as its default, with required set to false. If a
     * tag is absent, that field keeps its prior value. For example, a message lacking tag 10
     * leaves max_calories_track_id as it was, zero on a fresh instance.
     */
    public void readFrom(JceInputStream _is) {
        this.track_count = _is.read(track_count, 0, false);
        this.last_track_id = _is.read(last_track_id, 1, false);
        this.total_duration = _is.read(total_duration, 2, false);
        this.max_duration = _is.read(max_duration, 3, false);
        this.max_duration_track_id = _is.read(max_duration_track_id, 4, false);
        this.total_valid_duration = _is.read(total_valid_duration, 5, false);
        this.max_valid_duration = _is.read(max_valid_duration, 6, false);
        this.max_valid_duration_track_id = _is.read(max_valid_duration_track_id, 7, false);
        this.total_calories = _is.read(total_calories, 8, false);
        this.max_calories = _is.read(max_calories, 9, false);
        this.max_calories_track_id = _is.read(max_calories_track_id, 10, false);

    }

    /**
     * Appends one named entry per field at indentation _level, in tag order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(track_count, "track_count");
        _ds.display(last_track_id, "last_track_id");
        _ds.display(total_duration, "total_duration");
        _ds.display(max_duration, "max_duration");
        _ds.display(max_duration_track_id, "max_duration_track_id");
        _ds.display(total_valid_duration, "total_valid_duration");
        _ds.display(max_valid_duration, "max_valid_duration");
        _ds.display(max_valid_duration_track_id, "max_valid_duration_track_id");
        _ds.display(total_calories, "total_calories");
        _ds.display(max_calories, "max_calories");
        _ds.display(max_calories_track_id, "max_calories_track_id");

    }

    /**
     * Emits values only, without names. The flag is true for every field except the last, which
     * asks JceDisplayer for a separator after each one, so the eleven values form one delimited
     * row with no trailing separator.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(track_count, true);
        _ds.displaySimple(last_track_id, true);
        _ds.displaySimple(total_duration, true);
        _ds.displaySimple(max_duration, true);
        _ds.displaySimple(max_duration_track_id, true);
        _ds.displaySimple(total_valid_duration, true);
        _ds.displaySimple(max_valid_duration, true);
        _ds.displaySimple(max_valid_duration_track_id, true);
        _ds.displaySimple(total_calories, true);
        _ds.displaySimple(max_calories, true);
        _ds.displaySimple(max_calories_track_id, false);

    }

}
