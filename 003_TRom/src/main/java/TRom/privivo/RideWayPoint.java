/*
 * Holds one sample on a ride track, a timestamp and a state code, and encodes it as JCE tags 0 and
 * 1. RideTrack carries a list of these as its tag 9 and decodes them using a default instance as
 * its prototype.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 骑行轨迹点
 */
public final class RideWayPoint extends JceStruct implements Cloneable {

    /**
     * 采样点时间戳 s_{0}
     */
    public long timestamp = 0;

    /**
     * 采样点状态 s_{1}
     */
    public int state = 0;


    public String className() {
        return "privivo.RideWayPoint";
    }

    public String fullClassName() {
        return "privivo.RideWayPoint";
    }

    /**
     * RideTrack.readFrom uses an instance built by this constructor as its element prototype.
     */
    public RideWayPoint() {
    }

    public RideWayPoint(long timestamp, int state) {
        this.timestamp = timestamp;
        this.state = state;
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


    /**
     * o is cast without a type test, so only a RideWayPoint or null should be passed. Both fields
     * must match.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RideWayPoint t = (RideWayPoint) o;
        return (JceUtil.equals(this.timestamp, t.timestamp))
                && (JceUtil.equals(this.state, t.state));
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
     * Both fields are primitives, so the shallow copy from Object.clone is fully independent of
     * the original.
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
        _os.write(timestamp, 0);
        _os.write(state, 1);

    }

    /**
     * A missing tag keeps the current field value, since each read passes it as the default with
     * required set to false.
     */
    public void readFrom(JceInputStream _is) {
        this.timestamp = _is.read(timestamp, 0, false);
        this.state = _is.read(state, 1, false);

    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(timestamp, "timestamp");
        _ds.display(state, "state");

    }

    /**
     * Only state gets the false flag, so no separator follows the final value.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(timestamp, true);
        _ds.displaySimple(state, false);

    }

}
