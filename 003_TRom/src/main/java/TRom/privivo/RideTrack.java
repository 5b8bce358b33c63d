/*
 * Represents one ride track and exchanges it in JCE form under tags 0 to 9. It holds identifiers,
 * timing and calorie values, an optional RideHeartrate, an opaque byte payload and an optional
 * list of RideWayPoint samples. writeTo writes the fields in tag order and skips the four
 * reference fields when they are null. readFrom decodes them back, using static prototypes shared
 * across all instances to describe the nested types, and the nested structs are encoded through
 * their own writeTo and readFrom.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 骑行有氧轨迹
 */
public final class RideTrack extends JceStruct implements Cloneable {

    /**
     * 该轨迹的唯一id
     */
    public long track_id = 0;

    /**
     * 设备类型 s_{1}
     */
    public int device_type = 0;

    /**
     * 设备id s_{2}
     */
    public String device_id = "";

    /**
     * 轨迹开始时间 s_{3}
     */
    public long start_time = 0;

    /**
     * 时长  s_{4}
     */
    public long duration = 0;

    /**
     * 有效时长  s_{5}
     */
    public long valid_duration = 0;

    /**
     * 消耗热量 s_{6}
     */
    public int calories = 0;

    /**
     * 心率信息 s_{7}
     */
    public RideHeartrate heartrate = null;

    /**
     * 扩展字段 s_{8}
     */
    public byte[] extend = null;

    /**
     * 轨迹序列 s_{9}
     */
    public ArrayList<RideWayPoint> way_point_list = null;

    public String className() {
        return "TRom.privivo.RideTrack";
    }

    public String fullClassName() {
        return "TRom.privivo.RideTrack";
    }

    /**
     * Leaves device_id as the empty string, the other three reference fields null, and all numbers
     * at zero.
     */
    public RideTrack() {
    }


    /**
     * Keeps the passed device_id, heartrate, extend array and way-point list by reference, without
     * copying them.
     */
    public RideTrack(long track_id, int device_type, String device_id, long start_time, long duration, long valid_duration, int calories, RideHeartrate heartrate, byte[] extend, ArrayList<RideWayPoint> way_point_list) {
        this.track_id = track_id;
        this.device_type = device_type;
        this.device_id = device_id;
        this.start_time = start_time;
        this.duration = duration;
        this.valid_duration = valid_duration;
        this.calories = calories;
        this.heartrate = heartrate;
        this.extend = extend;
        this.way_point_list = way_point_list;
    }

    public long getTrack_id() {
        return track_id;
    }

    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getValid_duration() {
        return valid_duration;
    }

    public void setValid_duration(long valid_duration) {
        this.valid_duration = valid_duration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public RideHeartrate getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(RideHeartrate heartrate) {
        this.heartrate = heartrate;
    }

    public byte[] getExtend() {
        return extend;
    }

    public void setExtend(byte[] extend) {
        this.extend = extend;
    }

    public ArrayList<RideWayPoint> getWay_point_list() {
        return way_point_list;
    }

    public void setWay_point_list(ArrayList<RideWayPoint> way_point_list) {
        this.way_point_list = way_point_list;
    }

    /**
     * o is cast unchecked, so only a RideTrack or null should be passed. The nested heartrate,
     * byte payload and way-point list are compared through JceUtil.equals along with the scalar
     * fields.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RideTrack t = (RideTrack) o;
        return (JceUtil.equals(this.track_id, t.track_id))
                && (JceUtil.equals(this.device_type, t.device_type))
                && (JceUtil.equals(this.device_id, t.device_id))
                && (JceUtil.equals(this.start_time, t.start_time))
                && (JceUtil.equals(this.duration, t.duration))
                && (JceUtil.equals(this.valid_duration, t.valid_duration))
                && (JceUtil.equals(this.calories, t.calories))
                && (JceUtil.equals(this.heartrate, t.heartrate))
                && (JceUtil.equals(this.extend, t.extend))
                && (JceUtil.equals(this.way_point_list, t.way_point_list));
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
     * Shallow copy: heartrate, extend and way_point_list stay shared with the original, so
     * changing one track's nested data also changes the clone.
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
        _os.write(track_id, 0);
        _os.write(device_type, 1);
        // Null references are left out of the stream, so the reader sees no tag 2. The same
        // applies to tags 7, 8 and 9 below.
        if (null != device_id) {
            _os.write(device_id, 2);
        }

        _os.write(start_time, 3);
        _os.write(duration, 4);
        _os.write(valid_duration, 5);
        _os.write(calories, 6);

        if (null != heartrate) {
            _os.write(heartrate, 7);
        }

        if (null != extend) {
            _os.write(extend, 8);
        }

        if (null != way_point_list) {
            _os.write(way_point_list, 9);
        }

    }

    /**
     * Static prototypes shared by every RideTrack, created lazily on the first readFrom. They only
     * tell JceInputStream which types tags 7, 8 and 9 carry.
     */
    static byte[] cache_extend;
    static ArrayList<RideWayPoint> cache_way_point_list;
    static RideHeartrate cache_heartrate;

    public void readFrom(JceInputStream _is) {
        this.track_id = _is.read(track_id, 0, false);
        this.device_type = _is.read(device_type, 1, false);
        // Uses readString, which takes no default, so unlike the numeric reads around it the
        // current device_id is not the fallback value.
        this.device_id = _is.readString(2, false);

        this.start_time = _is.read(start_time, 3, false);
        this.duration = _is.read(duration, 4, false);
        this.valid_duration = _is.read(valid_duration, 5, false);
        this.calories = _is.read(calories, 6, false);

        // An empty RideHeartrate is enough as a prototype, because decoding tag 7 fills the fields
        // through RideHeartrate's own readFrom.
        if (null == cache_heartrate) {
            cache_heartrate = new RideHeartrate();
        }
        this.heartrate = (RideHeartrate) _is.read(cache_heartrate, 7, false);

        // A one-byte array marks tag 8 as a byte array. Only its type matters to the read, not its
        // zero content.
        if (null == cache_extend) {
            cache_extend = new byte[1];
            byte __var_2 = 0;
            cache_extend[0] = __var_2;
        }
        this.extend = (byte[]) _is.read(cache_extend, 8, false);

        // One default RideWayPoint gives the list an element type, so tag 9 decodes into
        // RideWayPoint objects through their readFrom.
        if (null == cache_way_point_list) {
            cache_way_point_list = new ArrayList();
            RideWayPoint __var_3 = new RideWayPoint();
            cache_way_point_list.add(__var_3);
        }
        // The raw cast bypasses the generic check on the decoded list.
        this.way_point_list = (ArrayList) _is.read(cache_way_point_list, 9, false);

    }

    /**
     * Nested heartrate and way points are rendered through JceDisplayer at deeper indentation,
     * following _level.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(track_id, "track_id");
        _ds.display(device_type, "device_type");
        _ds.display(device_id, "device_id");
        _ds.display(start_time, "start_time");
        _ds.display(duration, "duration");
        _ds.display(valid_duration, "valid_duration");
        _ds.display(calories, "calories");
        _ds.display(heartrate, "heartrate");
        _ds.display(extend, "extend");
        _ds.display(way_point_list, "way_point_list");

    }

    /**
     * Only the last field gets false, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(track_id, true);
        _ds.displaySimple(device_type, true);
        _ds.displaySimple(device_id, true);
        _ds.displaySimple(start_time, true);
        _ds.displaySimple(duration, true);
        _ds.displaySimple(valid_duration, true);
        _ds.displaySimple(calories, true);
        _ds.displaySimple(heartrate, true);
        _ds.displaySimple(extend, true);
        _ds.displaySimple(way_point_list, false);

    }

}
