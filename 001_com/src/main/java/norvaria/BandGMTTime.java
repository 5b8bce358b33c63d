package norvaria;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct holding the GMT time (milliseconds) set on the band, on tag 0.
 */
public final class BandGMTTime extends JceStruct implements Cloneable {
    public long timeStamp = 0;

    public String className() {
        return "norvaria.BandGMTTime";
    }

    public BandGMTTime() {
    }

    public BandGMTTime(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.timeStamp, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.timeStamp = _is.read(this.timeStamp, 0, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timeStamp, "timeStamp");
    }
}
