/*
 * Carries one sampled point of a run. It holds position as latitude, longitude and altitude, plus
 * the heart field, speed, a pause flag kept as an int, and a time kept as a long. writeTo puts the
 * seven fields on a JCE stream under tags 0 to 6 in declaration order, and readFrom takes them
 * back under the same tags. Any new field therefore needs a fresh tag in both methods. display and
 * displaySimple render the same fields in the same order as debug text.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RunningWayPoint extends JceStruct implements Cloneable {

    private static final long serialVersionUID = 8440153752013901736L;

    public double latitude;

    public double longitude;

    public double altitude;

    public int heart;

    public float speed;

    public int isPause;

    public long time;

    public String className() {
        return "TRom.RunningWayPoint";
    }

    public String fullClassName() {
        return "TRom.TRom.RunningWayPoint";
    }

    public RunningWayPoint() {
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.altitude = 0.0;
        this.heart = 0;
        this.speed = 0.0f;
        this.isPause = 0;
        this.time = 0L;
    }

    /**
     * Fills every field from its arguments; the defaults set first are all overwritten, so passing
     * zeros gives the same object as the no-argument constructor.
     */
    public RunningWayPoint(final double latitude, final double longitude, final double altitude, final int heart, final float speed, final int isPause, final long time) {
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.altitude = 0.0;
        this.heart = 0;
        this.speed = 0.0f;
        this.isPause = 0;
        this.time = 0L;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.heart = heart;
        this.speed = speed;
        this.isPause = isPause;
        this.time = time;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(final double altitude) {
        this.altitude = altitude;
    }

    public int getHeart() {
        return this.heart;
    }

    public void setHeart(final int heart) {
        this.heart = heart;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(final float speed) {
        this.speed = speed;
    }

    public int getIsPause() {
        return this.isPause;
    }

    public void setIsPause(final int isPause) {
        this.isPause = isPause;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    /**
     * Compares all seven fields through JceUtil.equals, so two points match only when position,
     * heart, speed, pause flag and time all agree.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final RunningWayPoint runningWayPoint = (RunningWayPoint)o;
        return JceUtil.equals(this.latitude, runningWayPoint.latitude) && JceUtil.equals(this.longitude, runningWayPoint.longitude) && JceUtil.equals(this.altitude, runningWayPoint.altitude) && JceUtil.equals(this.heart, runningWayPoint.heart) && JceUtil.equals(this.speed, runningWayPoint.speed) && JceUtil.equals(this.isPause, runningWayPoint.isPause) && JceUtil.equals(this.time, runningWayPoint.time);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy via Object.clone; every field is a primitive, so the copy shares no state with
     * the original. The catch is unreachable because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0 to 6 identify each field on the wire, and readFrom uses the same numbers. Renumbering
     * or reordering them here alone would make data decode into the wrong fields.
     */
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.latitude, 0);
        jceOutputStream.write(this.longitude, 1);
        jceOutputStream.write(this.altitude, 2);
        jceOutputStream.write(this.heart, 3);
        jceOutputStream.write(this.speed, 4);
        jceOutputStream.write(this.isPause, 5);
        jceOutputStream.write(this.time, 6);
    }

    /**
     * Each field is optional and is read with its current value as the default. A tag absent from
     * the stream leaves that field unchanged, which on a fresh object means 0.
     */
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.latitude = jceInputStream.read(this.latitude, 0, false);
        this.longitude = jceInputStream.read(this.longitude, 1, false);
        this.altitude = jceInputStream.read(this.altitude, 2, false);
        this.heart = jceInputStream.read(this.heart, 3, false);
        this.speed = jceInputStream.read(this.speed, 4, false);
        this.isPause = jceInputStream.read(this.isPause, 5, false);
        this.time = jceInputStream.read(this.time, 6, false);
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.latitude, "latitude");
        jceDisplayer.display(this.longitude, "longitude");
        jceDisplayer.display(this.altitude, "altitude");
        jceDisplayer.display(this.heart, "heart");
        jceDisplayer.display(this.speed, "speed");
        jceDisplayer.display(this.isPause, "isPause");
        jceDisplayer.display(this.time, "time");
    }

    /**
     * Every value but the last passes true, which asks the displayer for a separator after it;
     * time passes false so the line has no trailing separator.
     */
    @Override
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.latitude, true);
        jceDisplayer.displaySimple(this.longitude, true);
        jceDisplayer.displaySimple(this.altitude, true);
        jceDisplayer.displaySimple(this.heart, true);
        jceDisplayer.displaySimple(this.speed, true);
        jceDisplayer.displaySimple(this.isPause, true);
        jceDisplayer.displaySimple(this.time, false);
    }
}
