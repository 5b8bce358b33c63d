/*
 * Groups one sport track as a JCE struct under tags 0 to 15. The struct holds a trackid, device
 * fields, start and stop times, several int fields, nested structs for heartrate, data, pace, step
 * list and gps, a string-to-string map and a byte array. writeTo always emits primitive fields and
 * emits object fields only when they are non-null, and readFrom reads every tag back as optional.
 * Seven static cache fields, shared by every instance and filled on the first readFrom, give the
 * stream a template for each object-typed tag. The nested CommSportPace and CommSportList decode
 * through their own readFrom, which use their own static caches.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CommSportTrack extends JceStruct implements Cloneable {
    public long trackid = 0;
    public int device_type = 0;
    public String device_id = "";
    public long start_time = 0;
    public long stop_time = 0;
    public CommSportHeartrate heartrate = null;
    public CommSportData data = null;
    public CommSportPace pace = null;
    public int run_type = 0;
    public int detail_type = 0;
    public int altitude = 0;
    public CommSportList step_list = null;
    /**
     * Optional map, written under tag 12 only when non-null.
     */
    public java.util.Map<String, String> x_map = null;
    /**
     * Optional raw bytes, written under tag 13 only when non-null.
     */
    public byte[] x_bin = null;
    public CommSportGps gps = null;
    public int device_subtype = 0;

    public String className() {
        return "privivo.CommSportTrack";
    }

    public String fullClassName() {
        return "privivo.CommSportTrack";
    }

    public CommSportTrack() {
    }

    public CommSportTrack(long trackid,
                          int device_type,
                          String device_id,
                          long start_time,
                          long stop_time,
                          CommSportHeartrate heartrate,
                          CommSportData data,
                          CommSportPace pace,
                          int run_type,
                          int detail_type,
                          int altitude,
                          CommSportList step_list,
                          java.util.Map<String, String> x_map,
                          byte[] x_bin,
                          CommSportGps gps,
                          int device_subtype) {
        this.trackid = trackid;
        this.device_type = device_type;
        this.device_id = device_id;
        this.start_time = start_time;
        this.stop_time = stop_time;
        this.heartrate = heartrate;
        this.data = data;
        this.pace = pace;
        this.run_type = run_type;
        this.detail_type = detail_type;
        this.altitude = altitude;
        this.step_list = step_list;
        this.x_map = x_map;
        this.x_bin = x_bin;
        this.gps = gps;
        this.device_subtype = device_subtype;
    }

    public long getTrackid() {
        return this.trackid;
    }

    public void setTrackid(long trackid) {
        this.trackid = trackid;
    }

    public int getDevice_type() {
        return this.device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getStop_time() {
        return this.stop_time;
    }

    public void setStop_time(long stop_time) {
        this.stop_time = stop_time;
    }

    public CommSportHeartrate getHeartrate() {
        return this.heartrate;
    }

    public void setHeartrate(CommSportHeartrate heartrate) {
        this.heartrate = heartrate;
    }

    public CommSportData getData() {
        return this.data;
    }

    public void setData(CommSportData data) {
        this.data = data;
    }

    public CommSportPace getPace() {
        return this.pace;
    }

    public void setPace(CommSportPace pace) {
        this.pace = pace;
    }

    public int getRun_type() {
        return this.run_type;
    }

    public void setRun_type(int run_type) {
        this.run_type = run_type;
    }

    public int getDetail_type() {
        return this.detail_type;
    }

    public void setDetail_type(int detail_type) {
        this.detail_type = detail_type;
    }

    public int getAltitude() {
        return this.altitude;
    }

    public void setAltitude(int altitude) {
        this.altitude = altitude;
    }

    public CommSportList getStep_list() {
        return this.step_list;
    }

    public void setStep_list(CommSportList step_list) {
        this.step_list = step_list;
    }

    public java.util.Map<String, String> getX_map() {
        return this.x_map;
    }

    public void setX_map(java.util.Map<String, String> x_map) {
        this.x_map = x_map;
    }

    public byte[] getX_bin() {
        return this.x_bin;
    }

    public void setX_bin(byte[] x_bin) {
        this.x_bin = x_bin;
    }

    public CommSportGps getGps() {
        return this.gps;
    }

    public void setGps(CommSportGps gps) {
        this.gps = gps;
    }

    public int getDevice_subtype() {
        return this.device_subtype;
    }

    public void setDevice_subtype(int device_subtype) {
        this.device_subtype = device_subtype;
    }

    /**
     * Compares all sixteen fields through JceUtil.equals, so two tracks are equal only if their
     * nested structs, map and byte array also match under it. A null argument returns false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        CommSportTrack t = (CommSportTrack) o;
        return (JceUtil.equals(this.trackid, t.trackid))
                && (JceUtil.equals(this.device_type, t.device_type))
                && (JceUtil.equals(this.device_id, t.device_id))
                && (JceUtil.equals(this.start_time, t.start_time))
                && (JceUtil.equals(this.stop_time, t.stop_time))
                && (JceUtil.equals(this.heartrate, t.heartrate))
                && (JceUtil.equals(this.data, t.data))
                && (JceUtil.equals(this.pace, t.pace))
                && (JceUtil.equals(this.run_type, t.run_type))
                && (JceUtil.equals(this.detail_type, t.detail_type))
                && (JceUtil.equals(this.altitude, t.altitude))
                && (JceUtil.equals(this.step_list, t.step_list))
                && (JceUtil.equals(this.x_map, t.x_map))
                && (JceUtil.equals(this.x_bin, t.x_bin))
                && (JceUtil.equals(this.gps, t.gps))
                && (JceUtil.equals(this.device_subtype, t.device_subtype));
    }

    /**
     * Every call prints a stack trace and returns 0, so all tracks share one hash value.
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
     * Object.clone is shallow: the nested structs, x_map and x_bin are shared with the original,
     * so mutating the clone's pace also changes the original's pace.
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
        // Tags here must match readFrom one for one. For example, a track with only trackid set to
        // 7 writes tags 0, 1, 2, 3, 4, 8, 9, 10 and 15. Tags 5 to 7 and 11 to 14 are absent
        // because those fields are null.
        _os.write(this.trackid, 0);
        _os.write(this.device_type, 1);
        // device_id starts as an empty string, so it is written unless a caller sets it to null.
        if (null != this.device_id) {
            _os.write(this.device_id, 2);
        }
        _os.write(this.start_time, 3);
        _os.write(this.stop_time, 4);
        // Each nested struct is written as a struct under its own tag through its own writeTo.
        if (null != this.heartrate) {
            _os.write(this.heartrate, 5);
        }
        if (null != this.data) {
            _os.write(this.data, 6);
        }
        if (null != this.pace) {
            _os.write(this.pace, 7);
        }
        _os.write(this.run_type, 8);
        _os.write(this.detail_type, 9);
        _os.write(this.altitude, 10);
        if (null != this.step_list) {
            _os.write(this.step_list, 11);
        }
        if (null != this.x_map) {
            _os.write(this.x_map, 12);
        }
        if (null != this.x_bin) {
            _os.write(this.x_bin, 13);
        }
        if (null != this.gps) {
            _os.write(this.gps, 14);
        }
        // device_subtype is always written, as the highest tag.
        _os.write(this.device_subtype, 15);
    }

    /**
     * Static templates shared by all instances, each created once when readFrom first needs it.
     */
    static CommSportHeartrate cache_heartrate;

    static CommSportData cache_data;

    static CommSportPace cache_pace;

    static CommSportList cache_step_list;

    static java.util.Map<String, String> cache_x_map;

    static byte[] cache_x_bin;

    static CommSportGps cache_gps;

    public void readFrom(JceInputStream _is) {
        this.trackid = _is.read(this.trackid, 0, false);
        this.device_type = _is.read(this.device_type, 1, false);
        // Unlike the primitive reads, readString is not given the current value as a default.
        this.device_id = _is.readString(2, false);
        this.start_time = _is.read(this.start_time, 3, false);
        this.stop_time = _is.read(this.stop_time, 4, false);
        // The template instance only supplies the struct type that the stream decodes for tag 5.
        // The same pattern follows for tags 6, 7, 11 and 14.
        if (cache_heartrate == null) {
            cache_heartrate = new CommSportHeartrate();
        }
        this.heartrate = (CommSportHeartrate) _is.read(cache_heartrate, 5, false);
        if (cache_data == null) {
            cache_data = new CommSportData();
        }
        this.data = (CommSportData) _is.read(cache_data, 6, false);
        if (cache_pace == null) {
            cache_pace = new CommSportPace();
        }
        this.pace = (CommSportPace) _is.read(cache_pace, 7, false);
        this.run_type = _is.read(this.run_type, 8, false);
        this.detail_type = _is.read(this.detail_type, 9, false);
        this.altitude = _is.read(this.altitude, 10, false);
        if (cache_step_list == null) {
            cache_step_list = new CommSportList();
        }
        this.step_list = (CommSportList) _is.read(cache_step_list, 11, false);
        // The single entry with String key and value gives the stream the map's key and value
        // types for tag 12.
        if (cache_x_map == null) {
            cache_x_map = new java.util.HashMap<String, String>();
            cache_x_map.put("", "");
        }
        this.x_map = (java.util.Map<String, String>) _is.read(cache_x_map, 12, false);
        // The one-byte array only marks tag 13 as a byte array for decoding.
        if (cache_x_bin == null) {
            cache_x_bin = new byte[1];
            cache_x_bin[0] = 0;
        }
        this.x_bin = (byte[]) _is.read(cache_x_bin, 13, false);
        if (cache_gps == null) {
            cache_gps = new CommSportGps();
        }
        this.gps = (CommSportGps) _is.read(cache_gps, 14, false);
        // A missing tag 15 keeps the current device_subtype, 0 on a fresh object.
        this.device_subtype = _is.read(this.device_subtype, 15, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.trackid, "trackid");
        _ds.display(this.device_type, "device_type");
        _ds.display(this.device_id, "device_id");
        _ds.display(this.start_time, "start_time");
        _ds.display(this.stop_time, "stop_time");
        _ds.display(this.heartrate, "heartrate");
        _ds.display(this.data, "data");
        _ds.display(this.pace, "pace");
        _ds.display(this.run_type, "run_type");
        _ds.display(this.detail_type, "detail_type");
        _ds.display(this.altitude, "altitude");
        _ds.display(this.step_list, "step_list");
        _ds.display(this.x_map, "x_map");
        _ds.display(this.x_bin, "x_bin");
        _ds.display(this.gps, "gps");
        _ds.display(this.device_subtype, "device_subtype");

    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.trackid, true);
        _ds.displaySimple(this.device_type, true);
        _ds.displaySimple(this.device_id, true);
        _ds.displaySimple(this.start_time, true);
        _ds.displaySimple(this.stop_time, true);
        _ds.displaySimple(this.heartrate, true);
        _ds.displaySimple(this.data, true);
        _ds.displaySimple(this.pace, true);
        _ds.displaySimple(this.run_type, true);
        _ds.displaySimple(this.detail_type, true);
        _ds.displaySimple(this.altitude, true);
        _ds.displaySimple(this.step_list, true);
        _ds.displaySimple(this.x_map, true);
        _ds.displaySimple(this.x_bin, true);
        _ds.displaySimple(this.gps, true);
        // Only the last field passes false, so no separator follows device_subtype.
        _ds.displaySimple(this.device_subtype, false);

    }

}
