/*
 * Request struct carrying a sport_type string and a trackid, encoded under JCE tags 1 and 2, with
 * no field using tag 0. writeTo skips sport_type when it is null, and readFrom reads both tags as
 * optional.
 */
package privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DelCommSportReq extends JceStruct implements Cloneable {
    public String sport_type = "";
    public long trackid = 0;

    public String className() {
        return "privivo.DelCommSportReq";
    }

    public String fullClassName() {
        return "privivo.DelCommSportReq";
    }

    public DelCommSportReq() {
    }

    public DelCommSportReq(String sport_type, long trackid) {
        this.sport_type = sport_type;
        this.trackid = trackid;
    }

    public String getSport_type() {
        return this.sport_type;
    }

    public void setSport_type(String sport_type) {
        this.sport_type = sport_type;
    }

    public long getTrackid() {
        return this.trackid;
    }

    public void setTrackid(long trackid) {
        this.trackid = trackid;
    }

    /**
     * Equal when both sport_type and trackid match under JceUtil.equals. A null argument returns
     * false.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        DelCommSportReq t = (DelCommSportReq) o;
        return (JceUtil.equals(this.sport_type, t.sport_type))
                && (JceUtil.equals(this.trackid, t.trackid));
    }

    /**
     * Always prints a stack trace and returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    /**
     * Tags 1 and 2 must match readFrom. For example, new DelCommSportReq(null, 5) writes only tag
     * 2 with the value 5.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.sport_type) {
            _os.write(this.sport_type, 1);
        }
        _os.write(this.trackid, 2);
    }

    public void readFrom(JceInputStream _is) {
        // readString gets no default, so the result of reading tag 1 replaces sport_type outright.
        this.sport_type = _is.readString(1, false);
        // A missing tag 2 keeps the current trackid.
        this.trackid = _is.read(this.trackid, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.sport_type, "sport_type");
        _ds.display(this.trackid, "trackid");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.sport_type, true);
        // False on the last field means no separator after trackid.
        _ds.displaySimple(this.trackid, false);
    }

}
