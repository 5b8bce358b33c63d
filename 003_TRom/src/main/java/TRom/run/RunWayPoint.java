/*
 * Represents one sampled point on a run: float latitude, longitude, altitude and speed, an integer
 * heart rate, a long timestamp, a pause flag, and latitude and longitude again as strings. It is a
 * JCE struct: writeTo encodes the nine fields under tags 0 to 8, and readFrom decodes the same
 * tags, so both lists must change together. The float and string coordinates are separate fields
 * with their own tags, and nothing here keeps them consistent with each other. The display methods
 * print the same fields in tag order.
 */
package TRom.run;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunWayPoint extends JceStruct implements Cloneable {
    public float fLatitude;
    public float fLongitude;
    public float fAltitude;
    public int iHeartRate;
    public float fSpeed;
    public long lTime;
    public boolean isPause;
    public String latitude;
    public String longitude;

    /**
     * A new point starts paused (isPause true), with every number 0 and empty coordinate strings.
     * readFrom falls back to these values when a primitive tag is absent.
     */
    public RunWayPoint() {
        this.fLatitude = 0.0f;
        this.fLongitude = 0.0f;
        this.fAltitude = 0.0f;
        this.iHeartRate = 0;
        this.fSpeed = 0.0f;
        this.lTime = 0;
        this.isPause = true;
        this.latitude = "";
        this.longitude = "";
    }

    /**
     * Stores the arguments verbatim. Null strings are accepted and are simply not written by
     * writeTo.
     */
    public RunWayPoint(float fLatitude, float fLongitude, float fAltitude, int iHeartRate, float fSpeed, long lTime, boolean isPause, String latitude, String longitude) {
        this.fLatitude = 0.0f;
        this.fLongitude = 0.0f;
        this.fAltitude = 0.0f;
        this.iHeartRate = 0;
        this.fSpeed = 0.0f;
        this.lTime = 0;
        this.isPause = true;
        this.latitude = "";
        this.longitude = "";
        this.fLatitude = fLatitude;
        this.fLongitude = fLongitude;
        this.fAltitude = fAltitude;
        this.iHeartRate = iHeartRate;
        this.fSpeed = fSpeed;
        this.lTime = lTime;
        this.isPause = isPause;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String className() {
        return "TRom.run.RunWayPoint";
    }

    public String fullClassName() {
        return "TRom.run.RunWayPoint";
    }

    public float getFLatitude() {
        return this.fLatitude;
    }

    public void setFLatitude(float fLatitude) {
        this.fLatitude = fLatitude;
    }

    public float getFLongitude() {
        return this.fLongitude;
    }

    public void setFLongitude(float fLongitude) {
        this.fLongitude = fLongitude;
    }

    public float getFAltitude() {
        return this.fAltitude;
    }

    public void setFAltitude(float fAltitude) {
        this.fAltitude = fAltitude;
    }

    public int getIHeartRate() {
        return this.iHeartRate;
    }

    public void setIHeartRate(int iHeartRate) {
        this.iHeartRate = iHeartRate;
    }

    public float getFSpeed() {
        return this.fSpeed;
    }

    public void setFSpeed(float fSpeed) {
        this.fSpeed = fSpeed;
    }

    public long getLTime() {
        return this.lTime;
    }

    public void setLTime(long lTime) {
        this.lTime = lTime;
    }

    public boolean getIsPause() {
        return this.isPause;
    }

    public void setIsPause(boolean isPause) {
        this.isPause = isPause;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Two points are equal when all nine fields match under JceUtil.equals, including both the
     * float and the string coordinates; null gives false.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RunWayPoint t = (RunWayPoint) o;
        if (JceUtil.equals(this.fLatitude, t.fLatitude) && JceUtil.equals(this.fLongitude, t.fLongitude) && JceUtil.equals(this.fAltitude, t.fAltitude) && JceUtil.equals(this.iHeartRate, t.iHeartRate) && JceUtil.equals(this.fSpeed, t.fSpeed) && JceUtil.equals(this.lTime, t.lTime) && JceUtil.equals(this.isPause, t.isPause) && JceUtil.equals(this.latitude, t.latitude) && JceUtil.equals(this.longitude, t.longitude)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Makes a shallow copy whose only reference fields are the two strings. Since String is
     * immutable, reassigning a field on the copy leaves the original unchanged.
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
     * The seven primitive fields are always written, under tags 0 to 6. The latitude and longitude
     * strings go under tags 7 and 8 only when non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.fLatitude, 0);
        _os.write(this.fLongitude, 1);
        _os.write(this.fAltitude, 2);
        _os.write(this.iHeartRate, 3);
        _os.write(this.fSpeed, 4);
        _os.write(this.lTime, 5);
        _os.write(this.isPause, 6);
        if (this.latitude != null) {
            _os.write(this.latitude, 7);
        }
        if (this.longitude != null) {
            _os.write(this.longitude, 8);
        }
    }

    /**
     * All tags are optional, and each primitive read passes the field's current value as the
     * fallback. Take a new instance reading a stream that carries only tags 0 and 1: altitude,
     * speed, heart rate and time stay 0, and isPause stays true.
     */
    public void readFrom(JceInputStream _is) {
        this.fLatitude = _is.read(this.fLatitude, 0, false);
        this.fLongitude = _is.read(this.fLongitude, 1, false);
        this.fAltitude = _is.read(this.fAltitude, 2, false);
        this.iHeartRate = _is.read(this.iHeartRate, 3, false);
        this.fSpeed = _is.read(this.fSpeed, 4, false);
        this.lTime = _is.read(this.lTime, 5, false);
        this.isPause = _is.read(this.isPause, 6, false);
        this.latitude = _is.readString(7, false);
        this.longitude = _is.readString(8, false);
    }

    /**
     * Appends all nine fields, each labelled with its name, in the same order as the tags.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.fLatitude, "fLatitude");
        _ds.display(this.fLongitude, "fLongitude");
        _ds.display(this.fAltitude, "fAltitude");
        _ds.display(this.iHeartRate, "iHeartRate");
        _ds.display(this.fSpeed, "fSpeed");
        _ds.display(this.lTime, "lTime");
        _ds.display(this.isPause, "isPause");
        _ds.display(this.latitude, "latitude");
        _ds.display(this.longitude, "longitude");
    }

    /**
     * The final call passes false, marking longitude as the last entry, so no separator follows
     * it.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.fLatitude, true);
        _ds.displaySimple(this.fLongitude, true);
        _ds.displaySimple(this.fAltitude, true);
        _ds.displaySimple(this.iHeartRate, true);
        _ds.displaySimple(this.fSpeed, true);
        _ds.displaySimple(this.lTime, true);
        _ds.displaySimple(this.isPause, true);
        _ds.displaySimple(this.latitude, true);
        _ds.displaySimple(this.longitude, false);
    }
}
