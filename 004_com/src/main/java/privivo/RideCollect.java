/*
 * A JCE struct of twenty-one fields: seventeen numeric totals, maxima and counts under tags 0 to
 * 16, and four optional NumCollectData fields under tags 17 to 20. writeTo and readFrom walk the
 * fields in the same tag order and must stay matched, because the tag, not the field name, links a
 * written value to the field it fills. readFrom decodes the nested fields through four static
 * templates that all instances share, creating each one on first use. display and displaySimple
 * render the same fields in the same order.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RideCollect extends JceStruct implements Cloneable {

    /**
     * Tag 0; like every primitive field here it defaults to 0 and keeps that value when readFrom
     * finds no tag 0.
     */
    public long track_count = 0L;

    public long last_track_id = 0L;

    /**
     * Tags 2 to 4 hold a total, a maximum and a track id; no method in this class derives any of
     * them from the others, so keeping a maximum and its track id in step is up to whoever sets
     * them.
     */
    public long total_duration = 0L;

    public long max_duration = 0L;

    public long max_duration_track_id = 0L;

    /**
     * Tags 5 to 7 follow the same total, maximum and track id pattern as tags 2 to 4.
     */
    public long total_valid_duration = 0L;

    public long max_valid_duration = 0L;

    public long max_valid_duration_track_id = 0L;

    /**
     * total_calories and max_calories are int, unlike the long del_calories at tag 15, so these
     * two go through the int overloads of write, read and display.
     */
    public int total_calories = 0;

    public int max_calories = 0;

    public long max_calories_track_id = 0L;

    public long total_distance = 0L;

    /**
     * Tags 12 to 16 are plain longs that no method in this class combines with the totals above.
     */
    public long del_count = 0L;

    public long del_duration = 0L;

    public long del_valid_duration = 0L;

    public long del_calories = 0L;

    public long del_distance = 0L;

    /**
     * Tags 17 to 20 hold object references that start null; writeTo omits any that are null, so a
     * reader then sees no tag for them.
     */
    public NumCollectData max_distance = null;

    public NumCollectData max_avg_speed = null;

    public NumCollectData max_max_speed = null;

    public NumCollectData max_min_speed = null;

    public RideCollect() {
    }

    /**
     * Stores every argument as given; the four NumCollectData references are kept rather than
     * copied, so later changes to those objects show through this struct.
     */
    public RideCollect(long track_count, long last_track_id, long total_duration, long max_duration, long max_duration_track_id, long total_valid_duration, long max_valid_duration, long max_valid_duration_track_id, int total_calories, int max_calories, long max_calories_track_id, long total_distance, long del_count, long del_duration, long del_valid_duration, long del_calories, long del_distance, NumCollectData max_distance, NumCollectData max_avg_speed, NumCollectData max_max_speed, NumCollectData max_min_speed) {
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
        this.total_distance = total_distance;
        this.del_count = del_count;
        this.del_duration = del_duration;
        this.del_valid_duration = del_valid_duration;
        this.del_calories = del_calories;
        this.del_distance = del_distance;
        this.max_distance = max_distance;
        this.max_avg_speed = max_avg_speed;
        this.max_max_speed = max_max_speed;
        this.max_min_speed = max_min_speed;
    }

    public String className() {
        return "privivo.RideCollect";
    }


    /**
     * Plain accessors follow, one getter and one setter per field, with no checks; the
     * NumCollectData setters accept null, which writeTo then skips.
     */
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

    public long getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(long total_distance) {
        this.total_distance = total_distance;
    }

    public long getDel_count() {
        return del_count;
    }

    public void setDel_count(long del_count) {
        this.del_count = del_count;
    }

    public long getDel_duration() {
        return del_duration;
    }

    public void setDel_duration(long del_duration) {
        this.del_duration = del_duration;
    }

    public long getDel_valid_duration() {
        return del_valid_duration;
    }

    public void setDel_valid_duration(long del_valid_duration) {
        this.del_valid_duration = del_valid_duration;
    }

    public long getDel_calories() {
        return del_calories;
    }

    public void setDel_calories(long del_calories) {
        this.del_calories = del_calories;
    }

    public long getDel_distance() {
        return del_distance;
    }

    public void setDel_distance(long del_distance) {
        this.del_distance = del_distance;
    }

    public NumCollectData getMax_distance() {
        return max_distance;
    }

    public void setMax_distance(NumCollectData max_distance) {
        this.max_distance = max_distance;
    }

    public NumCollectData getMax_avg_speed() {
        return max_avg_speed;
    }

    public void setMax_avg_speed(NumCollectData max_avg_speed) {
        this.max_avg_speed = max_avg_speed;
    }

    public NumCollectData getMax_max_speed() {
        return max_max_speed;
    }

    public void setMax_max_speed(NumCollectData max_max_speed) {
        this.max_max_speed = max_max_speed;
    }

    public NumCollectData getMax_min_speed() {
        return max_min_speed;
    }

    public void setMax_min_speed(NumCollectData max_min_speed) {
        this.max_min_speed = max_min_speed;
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Any non-null argument is cast to RideCollect; all twenty-one fields must match, and the
        // four NumCollectData fields are compared through JceUtil's object overload.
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
                && (JceUtil.equals(this.max_calories_track_id, t.max_calories_track_id))
                && (JceUtil.equals(this.total_distance, t.total_distance))
                && (JceUtil.equals(this.del_count, t.del_count))
                && (JceUtil.equals(this.del_duration, t.del_duration))
                && (JceUtil.equals(this.del_valid_duration, t.del_valid_duration))
                && (JceUtil.equals(this.del_calories, t.del_calories))
                && (JceUtil.equals(this.del_distance, t.del_distance))
                && (JceUtil.equals(this.max_distance, t.max_distance))
                && (JceUtil.equals(this.max_avg_speed, t.max_avg_speed))
                && (JceUtil.equals(this.max_max_speed, t.max_max_speed))
                && (JceUtil.equals(this.max_min_speed, t.max_min_speed));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call, so equal structs share a
     * hash while hash-based collections get no spread.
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
     * Shallow copy: primitives are duplicated, but the clone shares the same four NumCollectData
     * objects with the original, so changing one of them through either struct changes both.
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
     * Fields go out in tag order 0 to 20; each tag number here must equal the one in readFrom, and
     * reusing or renumbering a tag would make a reader fill the wrong field.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.track_count, 0);
        _os.write(this.last_track_id, 1);
        _os.write(this.total_duration, 2);
        _os.write(this.max_duration, 3);
        _os.write(this.max_duration_track_id, 4);
        _os.write(this.total_valid_duration, 5);
        _os.write(this.max_valid_duration, 6);
        _os.write(this.max_valid_duration_track_id, 7);
        _os.write(this.total_calories, 8);
        _os.write(this.max_calories, 9);
        _os.write(this.max_calories_track_id, 10);
        _os.write(this.total_distance, 11);
        _os.write(this.del_count, 12);
        _os.write(this.del_duration, 13);
        _os.write(this.del_valid_duration, 14);
        _os.write(this.del_calories, 15);
        _os.write(this.del_distance, 16);
        // A null reference is skipped rather than written, so tags 17 to 20 appear in the output
        // only for fields that are set.
        if (null != this.max_distance) {
            _os.write(this.max_distance, 17);
        }
        if (null != this.max_avg_speed) {
            _os.write(this.max_avg_speed, 18);
        }
        if (null != this.max_max_speed) {
            _os.write(this.max_max_speed, 19);
        }
        if (null != this.max_min_speed) {
            _os.write(this.max_min_speed, 20);
        }
    }

    /**
     * Static templates shared by every instance and every readFrom call; each is created empty on
     * first need, then reused, and readFrom only hands it to the stream as the struct type to
     * decode.
     */
    static NumCollectData cache_max_distance;

    static NumCollectData cache_max_avg_speed;

    static NumCollectData cache_max_max_speed;

    static NumCollectData cache_max_min_speed;

    public String fullClassName() {
        return "privivo.RideCollect";
    }

    /**
     * Every tag is read as optional; for a missing primitive tag the stream returns the value
     * passed in, so a fresh struct keeps track_count at 0 when tag 0 is absent.
     */
    public void readFrom(JceInputStream _is) {
        this.track_count = _is.read(this.track_count, 0, false);
        this.last_track_id = _is.read(this.last_track_id, 1, false);
        this.total_duration = _is.read(this.total_duration, 2, false);
        this.max_duration = _is.read(this.max_duration, 3, false);
        this.max_duration_track_id = _is.read(this.max_duration_track_id, 4, false);
        this.total_valid_duration = _is.read(this.total_valid_duration, 5, false);
        this.max_valid_duration = _is.read(this.max_valid_duration, 6, false);
        this.max_valid_duration_track_id = _is.read(this.max_valid_duration_track_id, 7, false);
        this.total_calories = _is.read(this.total_calories, 8, false);
        this.max_calories = _is.read(this.max_calories, 9, false);
        this.max_calories_track_id = _is.read(this.max_calories_track_id, 10, false);
        this.total_distance = _is.read(this.total_distance, 11, false);
        this.del_count = _is.read(this.del_count, 12, false);
        this.del_duration = _is.read(this.del_duration, 13, false);
        this.del_valid_duration = _is.read(this.del_valid_duration, 14, false);
        this.del_calories = _is.read(this.del_calories, 15, false);
        this.del_distance = _is.read(this.del_distance, 16, false);
        // Creates the shared template before the first tag-17 read; the same null check and
        // creation repeat for tags 18 to 20.
        if (cache_max_distance == null) {
            cache_max_distance = new NumCollectData();
        }
        // The stream result is cast back to NumCollectData and stored in the field, replacing
        // whatever reference it held.
        this.max_distance = (NumCollectData) _is.read(cache_max_distance, 17, false);
        if (cache_max_avg_speed == null) {
            cache_max_avg_speed = new NumCollectData();
        }
        this.max_avg_speed = (NumCollectData) _is.read(cache_max_avg_speed, 18, false);
        if (cache_max_max_speed == null) {
            cache_max_max_speed = new NumCollectData();
        }
        this.max_max_speed = (NumCollectData) _is.read(cache_max_max_speed, 19, false);
        if (cache_max_min_speed == null) {
            cache_max_min_speed = new NumCollectData();
        }
        this.max_min_speed = (NumCollectData) _is.read(cache_max_min_speed, 20, false);
    }

    /**
     * Fields render with their names in tag order; the four nested structs are handed to
     * JceDisplayer as they are, null included.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.track_count, "track_count");
        _ds.display(this.last_track_id, "last_track_id");
        _ds.display(this.total_duration, "total_duration");
        _ds.display(this.max_duration, "max_duration");
        _ds.display(this.max_duration_track_id, "max_duration_track_id");
        _ds.display(this.total_valid_duration, "total_valid_duration");
        _ds.display(this.max_valid_duration, "max_valid_duration");
        _ds.display(this.max_valid_duration_track_id, "max_valid_duration_track_id");
        _ds.display(this.total_calories, "total_calories");
        _ds.display(this.max_calories, "max_calories");
        _ds.display(this.max_calories_track_id, "max_calories_track_id");
        _ds.display(this.total_distance, "total_distance");
        _ds.display(this.del_count, "del_count");
        _ds.display(this.del_duration, "del_duration");
        _ds.display(this.del_valid_duration, "del_valid_duration");
        _ds.display(this.del_calories, "del_calories");
        _ds.display(this.del_distance, "del_distance");
        _ds.display(this.max_distance, "max_distance");
        _ds.display(this.max_avg_speed, "max_avg_speed");
        _ds.display(this.max_max_speed, "max_max_speed");
        _ds.display(this.max_min_speed, "max_min_speed");
    }

    /**
     * Values only, in tag order; every field passes true except max_min_speed, the last, so
     * separators fall only between values.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.track_count, true);
        _ds.displaySimple(this.last_track_id, true);
        _ds.displaySimple(this.total_duration, true);
        _ds.displaySimple(this.max_duration, true);
        _ds.displaySimple(this.max_duration_track_id, true);
        _ds.displaySimple(this.total_valid_duration, true);
        _ds.displaySimple(this.max_valid_duration, true);
        _ds.displaySimple(this.max_valid_duration_track_id, true);
        _ds.displaySimple(this.total_calories, true);
        _ds.displaySimple(this.max_calories, true);
        _ds.displaySimple(this.max_calories_track_id, true);
        _ds.displaySimple(this.total_distance, true);
        _ds.displaySimple(this.del_count, true);
        _ds.displaySimple(this.del_duration, true);
        _ds.displaySimple(this.del_valid_duration, true);
        _ds.displaySimple(this.del_calories, true);
        _ds.displaySimple(this.del_distance, true);
        _ds.displaySimple(this.max_distance, true);
        _ds.displaySimple(this.max_avg_speed, true);
        _ds.displaySimple(this.max_max_speed, true);
        _ds.displaySimple(this.max_min_speed, false);
    }

}
