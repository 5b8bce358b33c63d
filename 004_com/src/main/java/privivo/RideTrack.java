/*
 * Describes one recorded ride as a JCE struct. It holds identity and device fields, timing and
 * distance totals, calories, a heart-rate struct, an opaque byte array, a list of RideWayPoint
 * positions and a RidePaceSpeed summary, each bound to a fixed tag from 0 to 14. writeTo emits
 * fields in tag order and skips null references, and readFrom decodes the same tags with none
 * required, so a stream missing any tag still decodes. The nested structs are encoded by their own
 * writeTo and readFrom, so changing their tags changes how a track decodes. Four static templates,
 * built on the first read and shared by all instances, tell the decoder the nested types.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RideTrack extends JceStruct implements Cloneable
{
    public long track_id = 0L;

    public int device_type = 0;

    /**
     * Starts as an empty string rather than null, so a fresh track still writes tag 2; setting it
     * to null makes writeTo omit the tag.
     */
    public String device_id = "";

    public long start_time = 0L;

    public long duration = 0L;

    public long valid_duration = 0L;

    public int calories = 0;

    /**
     * Starts null like extend, way_point_list and pace_speed, so tags 7 to 10 stay out of the
     * stream until these are set.
     */
    public RideHeartrate heartrate = null;

    /**
     * Raw bytes written as tag 8; this class never looks inside them.
     */
    public byte[] extend = null;

    public ArrayList<RideWayPoint> way_point_list = null;

    public RidePaceSpeed pace_speed = null;

    public long stop_time = 0L;

    public long distance = 0L;

    /**
     * Like device_id, starts as an empty string, so tag 13 is written unless it is set to null.
     */
    public String heartrate_zone = "";

    public int device_subtype = 0;
    /**
     * Static templates, each created once by the first readFrom and then reused by every instance.
     * They only describe the shape the decoder expects for tags 7 to 10.
     */
    static RideHeartrate cache_heartrate;
    static byte[] cache_extend;
    static ArrayList<RideWayPoint> cache_way_point_list;
    static RidePaceSpeed cache_pace_speed;

    public String className()
    {
        return "privivo.RideTrack";
    }

    public String fullClassName() {
        return "privivo.RideTrack";
    }

    public RideTrack() {
    }
    /**
     * Stores the given references as they are, so the new track shares the caller's array, list
     * and nested structs rather than copying them.
     */
    public RideTrack(long track_id, int device_type, String device_id, long start_time, long duration, long valid_duration, int calories, RideHeartrate heartrate, byte[] extend, ArrayList<RideWayPoint> way_point_list, RidePaceSpeed pace_speed, long stop_time, long distance, String heartrate_zone, int device_subtype) {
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
        this.pace_speed = pace_speed;
        this.stop_time = stop_time;
        this.distance = distance;
        this.heartrate_zone = heartrate_zone;
        this.device_subtype = device_subtype;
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

    public RidePaceSpeed getPace_speed() {
        return pace_speed;
    }

    public void setPace_speed(RidePaceSpeed pace_speed) {
        this.pace_speed = pace_speed;
    }

    public long getStop_time() {
        return stop_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public String getHeartrate_zone() {
        return heartrate_zone;
    }

    public void setHeartrate_zone(String heartrate_zone) {
        this.heartrate_zone = heartrate_zone;
    }

    public int getDevice_subtype() {
        return device_subtype;
    }

    public void setDevice_subtype(int device_subtype) {
        this.device_subtype = device_subtype;
    }

    /**
     * Null gives false; otherwise all fifteen fields must match through JceUtil.equals, including
     * the nested heartrate and pace_speed and the way-point list.
     */
    public boolean equals(Object o) {
        if (null != o) {
            RideTrack t = (RideTrack) o;
            return (JceUtil.equals(this.track_id, t.track_id)) && (JceUtil.equals(this.device_type, t.device_type)) && (JceUtil.equals(this.device_id, t.device_id)) && (JceUtil.equals(this.start_time, t.start_time)) && (JceUtil.equals(this.duration, t.duration)) && (JceUtil.equals(this.valid_duration, t.valid_duration)) && (JceUtil.equals(this.calories, t.calories)) && (JceUtil.equals(this.heartrate, t.heartrate)) && (JceUtil.equals(this.extend, t.extend)) && (JceUtil.equals(this.way_point_list, t.way_point_list)) && (JceUtil.equals(this.pace_speed, t.pace_speed)) && (JceUtil.equals(this.stop_time, t.stop_time)) && (JceUtil.equals(this.distance, t.distance)) && (JceUtil.equals(this.heartrate_zone, t.heartrate_zone)) && (JceUtil.equals(this.device_subtype, t.device_subtype));
        } else {
            return false;
        }
    }

    /**
     * Prints a stack trace on each call and returns 0, so every track has the same hash.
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
     * Shallow: the clone shares heartrate, extend, way_point_list and pace_speed with the
     * original, so a change made through either object to one of these is seen by both.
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
     * For example, a track built with the no-argument constructor writes tags 0 to 6 and 11 to 14,
     * eleven tags in all, and skips tags 7 to 10 because those four fields start null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.track_id, 0);
        _os.write(this.device_type, 1);
        if (this.device_id != null)
            _os.write(this.device_id, 2);
        _os.write(this.start_time, 3);
        _os.write(this.duration, 4);
        _os.write(this.valid_duration, 5);
        _os.write(this.calories, 6);
        if (this.heartrate != null)
            _os.write(this.heartrate, 7);
        if (this.extend != null)
            _os.write(this.extend, 8);
        if (this.way_point_list != null)
            _os.write(this.way_point_list, 9);
        if (this.pace_speed != null)
            _os.write(this.pace_speed, 10);
        _os.write(this.stop_time, 11);
        _os.write(this.distance, 12);
        if (this.heartrate_zone != null)
            _os.write(this.heartrate_zone, 13);
        _os.write(this.device_subtype, 14);
    }

    /**
     * Tags are read in the same ascending order that writeTo uses. Numeric fields fall back to
     * their current value when a tag is absent. Strings and nested values are assigned whatever
     * readString and read return.
     */
    public void readFrom(JceInputStream _is) {
        this.track_id = _is.read(this.track_id, 0, false);
        this.device_type = _is.read(this.device_type, 1, false);
        this.device_id = _is.readString(2, false);
        this.start_time = _is.read(this.start_time, 3, false);
        this.duration = _is.read(this.duration, 4, false);
        this.valid_duration = _is.read(this.valid_duration, 5, false);
        this.calories = _is.read(this.calories, 6, false);
        // Each nested read first makes sure its template exists. The template is passed to read to
        // name the type to decode; it is not assigned as the field's value.
        if (cache_heartrate == null) {
            cache_heartrate = new RideHeartrate();
        }
        this.heartrate = ((RideHeartrate)_is.read(cache_heartrate, 7, false));
        if (cache_extend == null) {
            // A one-byte array marks tag 8 as a byte sequence for the decoder.
            cache_extend = new byte[1];
            cache_extend[0] = 0;
        }
        this.extend = ((byte[])( _is.read(cache_extend, 8, false)));
        if (cache_way_point_list == null) {
            cache_way_point_list = new ArrayList();
            // A single default RideWayPoint tells the decoder that tag 9 is a list of RideWayPoint
            // structs, each decoded by that class's readFrom.
            cache_way_point_list.add(new RideWayPoint());
        }
        this.way_point_list = ((ArrayList)_is.read(cache_way_point_list, 9, false));
        if (cache_pace_speed == null) {
            cache_pace_speed = new RidePaceSpeed();
        }
        this.pace_speed = ((RidePaceSpeed)_is.read(cache_pace_speed, 10, false));
        this.stop_time = _is.read(this.stop_time, 11, false);
        this.distance = _is.read(this.distance, 12, false);
        this.heartrate_zone = _is.readString(13, false);
        this.device_subtype = _is.read(this.device_subtype, 14, false);
    }

    /**
     * Multi-line form that writes each field's name and value at indent level _level, in tag
     * order.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.track_id, "track_id");
        _ds.display(this.device_type, "device_type");
        _ds.display(this.device_id, "device_id");
        _ds.display(this.start_time, "start_time");
        _ds.display(this.duration, "duration");
        _ds.display(this.valid_duration, "valid_duration");
        _ds.display(this.calories, "calories");
        _ds.display(this.heartrate, "heartrate");
        _ds.display(this.extend, "extend");
        _ds.display(this.way_point_list, "way_point_list");
        _ds.display(this.pace_speed, "pace_speed");
        _ds.display(this.stop_time, "stop_time");
        _ds.display(this.distance, "distance");
        _ds.display(this.heartrate_zone, "heartrate_zone");
        _ds.display(this.device_subtype, "device_subtype");
    }
    /**
     * Compact form without names; only device_subtype, the final field, passes false, so no
     * separator follows the last value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.track_id, true);
        _ds.displaySimple(this.device_type, true);
        _ds.displaySimple(this.device_id, true);
        _ds.displaySimple(this.start_time, true);
        _ds.displaySimple(this.duration, true);
        _ds.displaySimple(this.valid_duration, true);
        _ds.displaySimple(this.calories, true);
        _ds.displaySimple(this.heartrate, true);
        _ds.displaySimple(this.extend, true);
        _ds.displaySimple(this.way_point_list, true);
        _ds.displaySimple(this.pace_speed, true);
        _ds.displaySimple(this.stop_time, true);
        _ds.displaySimple(this.distance, true);
        _ds.displaySimple(this.heartrate_zone, true);
        _ds.displaySimple(this.device_subtype, false);
    }
}
