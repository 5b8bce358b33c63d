/*
 * Represents one point along a ride track: a timestamp, an integer state, latitude and longitude
 * kept as text, and an altitude, serialized as JCE tags 0 to 4. RideTrack decodes its tag 9 as a
 * list of these points. The tag numbers must therefore match between writeTo and readFrom here,
 * and with data that is already stored.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RideWayPoint extends JceStruct implements Cloneable
{
    public long timestamp = 0L;

    public int state = 0;

    /**
     * Coordinates are strings, not numbers. writeTo skips tag 2 or 3 when the matching field is
     * null, but an empty string is still written.
     */
    public String latitude = "";

    public String longitude = "";

    public long altitude = 0L;

    public String className()
    {
        return "privivo.RideWayPoint";
    }

    public String fullClassName() {
        return "privivo.RideWayPoint";
    }

    public RideWayPoint() {
    }
    public RideWayPoint(long timestamp, int state, String latitude, String longitude, long altitude) {
        this.timestamp = timestamp;
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public long getAltitude() {
        return altitude;
    }

    public void setAltitude(long altitude) {
        this.altitude = altitude;
    }

    /**
     * Null gives false; otherwise all five fields must match through JceUtil.equals. The
     * coordinates are compared as text, so "1.0" and "1.00" count as different.
     */
    public boolean equals(Object o) {
        if (null != o) {
            RideWayPoint t = (RideWayPoint) o;
            return (JceUtil.equals(this.timestamp, t.timestamp)) && (JceUtil.equals(this.state, t.state)) && (JceUtil.equals(this.latitude, t.latitude)) && (JceUtil.equals(this.longitude, t.longitude)) && (JceUtil.equals(this.altitude, t.altitude));
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for every point after printing a stack trace, so points kept in a hash set all
     * share one bucket.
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
     * Shallow copy through Object.clone; the coordinate strings are shared with the original.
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
     * For example, a default point writes all five tags, because latitude and longitude start as
     * empty strings rather than null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.timestamp, 0);
        _os.write(this.state, 1);
        if (this.latitude != null)
            _os.write(this.latitude, 2);
        if (this.longitude != null)
            _os.write(this.longitude, 3);
        _os.write(this.altitude, 4);
    }

    /**
     * timestamp, state and altitude keep their current values when their tags are absent. The two
     * coordinates are assigned whatever readString returns for tags 2 and 3.
     */
    public void readFrom(JceInputStream _is) {
        this.timestamp = _is.read(this.timestamp, 0, false);
        this.state = _is.read(this.state, 1, false);
        this.latitude = _is.readString(2, false);
        this.longitude = _is.readString(3, false);
        this.altitude = _is.read(this.altitude, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timestamp, "timestamp");
        _ds.display(this.state, "state");
        _ds.display(this.latitude, "latitude");
        _ds.display(this.longitude, "longitude");
        _ds.display(this.altitude, "altitude");
    }
    /**
     * Compact form; only altitude, the last field, passes false, so no separator follows it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timestamp, true);
        _ds.displaySimple(this.state, true);
        _ds.displaySimple(this.latitude, true);
        _ds.displaySimple(this.longitude, true);
        _ds.displaySimple(this.altitude, false);
    }
}
