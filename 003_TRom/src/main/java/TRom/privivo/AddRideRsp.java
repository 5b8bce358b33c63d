/*
 * Response struct for adding a ride: a return code at JCE tag 0 and the ride's id at tag 1,
 * written and read in that order, with equals comparing both fields.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddRideRsp extends JceStruct implements Cloneable {

    /**
     * Return code for the add call; stays 0 until set or decoded.
     */
    public int ret = 0;
    /**
     * 骑行id
     */
    public long track_id = 0L;

    public AddRideRsp() {

    }

    public AddRideRsp(int ret, long track_id) {
        this.ret = ret;
        this.track_id = track_id;
    }

    
    public String className() {
        // The reported name is "privivo.AddRideRsp", without the "TRom." prefix of the Java
        // package.
        return "privivo.AddRideRsp";
    }

    
    public String fullClassName() {
        return "privivo.AddRideRsp";
    }

    
    public int getRet() {
        return ret;
    }

    
    public void setRet(int ret) {
        this.ret = ret;
    }

    
    public long getTrack_id() {
        return track_id;
    }

    
    public void setTrack_id(long track_id) {
        this.track_id = track_id;
    }

    
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        AddRideRsp t = (AddRideRsp) o;
        return (JceUtil.equals(this.ret, t.ret) && JceUtil.equals(this.track_id, t.track_id));
    }

    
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
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    
    public void writeTo(JceOutputStream _os) {
        // Both primitives are written on every call with no null check, so tags 0 and 1 are always
        // present in the output.
        _os.write(this.ret, 0);
        _os.write(this.track_id, 1);
    }

    
    public void readFrom(JceInputStream _is) {
        // The tags read must match those written, 0 for ret and 1 for track_id; both are read as
        // not required.
        this.ret = _is.read(this.ret, 0, false);
        this.track_id = _is.read(this.track_id, 1, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.track_id, "track_id");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for ret and false for track_id, the last field, just as the
        // single-field structs pass false for theirs.
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.track_id, false);
    }

}
