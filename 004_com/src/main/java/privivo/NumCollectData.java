/*
 * A two-field JCE struct holding track_id and value, both longs, which writeTo and readFrom carry
 * under tags 0 and 1. RideCollect embeds four of these as optional nested fields.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class NumCollectData extends JceStruct implements Cloneable {

    public long track_id = 0L;

    public long value = 0L;

    public NumCollectData() {
    }

    public NumCollectData(long track_id, long value) {
        this.track_id = track_id;
        this.value = value;
    }

    public String className() {
        return "privivo.NumCollectData";
    }


    public long getTrack_id() {
        return track_id;
    }

    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }


    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Any non-null argument is cast to this type; two instances are equal when both longs
        // match.
        NumCollectData t = (NumCollectData) o;
        return (JceUtil.equals(this.track_id, t.track_id))
                && (JceUtil.equals(this.value, t.value));
    }

    /**
     * Returns 0 for every instance and prints a stack trace on each call; equal instances thus
     * share a hash, but hash-based collections put them all in one bucket.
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
     * Object.clone gives a shallow field copy, which is complete here because both fields are
     * primitives.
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
        _os.write(this.track_id, 0);
        _os.write(this.value, 1);
    }

    public String fullClassName() {
        return "privivo.NumCollectData";
    }

    /**
     * Both tags are optional; when a tag is absent the stream returns the value passed in, so the
     * field keeps what it held before.
     */
    public void readFrom(JceInputStream _is) {
        this.track_id = _is.read(this.track_id, 0, false);
        this.value = _is.read(this.value, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.track_id, "track_id");
        _ds.display(this.value, "value");
    }

    /**
     * The true flag after track_id puts a separator between the two values; value is the last
     * field and passes false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.track_id, true);
        _ds.displaySimple(this.value, false);
    }

}
