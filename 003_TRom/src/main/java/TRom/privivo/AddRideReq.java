/*
 * Request struct carrying one RideTrack under JCE tag 0: writeTo writes it only when set, readFrom
 * decodes it as optional, and equals and the display methods look at that single field.
 */
package TRom.privivo;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AddRideReq extends JceStruct implements Cloneable {

    /**
     * 骑行数据
     */
    public RideTrack data = null;

    public AddRideReq() {

    }

    public AddRideReq(RideTrack data) {
        this.data = data;
    }

    
    public String className() {
        return "TRom.privivo.AddRideReq";
    }

    
    public String fullClassName() {
        return "TRom.privivo.AddRideReq";
    }

    
    public RideTrack getData() {
        return data;
    }

    
    public void setData(RideTrack data) {
        this.data = data;
    }

    
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        AddRideReq t = (AddRideReq) o;
        return (JceUtil.equals(this.data, t.data));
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
        // A null track is omitted, so the encoded request then has no tag 0 at all.
        if (null != this.data) {
            _os.write(this.data, 0);
        }
    }

    /**
     * Shared, lazily created prototype that tells the input stream which struct type to decode for
     * tag 0; the first readFrom creates it and every later call reuses it.
     */
    static RideTrack cache_data;

    
    public void readFrom(JceInputStream _is) {
        if (cache_data == null) {
            cache_data = new RideTrack();
        }
        // The false argument marks the field optional, matching writeTo's skipping of a null
        // track.
        this.data = (RideTrack) _is.read(cache_data, 0, false);
    }

    
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.data, "data");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.data, false);
    }

}
